package net.solbeno.stubs.server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

/**
 * The wallpapers the server holds, read from a tab separated file (id, title, category, tags,
 * date added), with the counts and ratings it gathers while running.
 */
class Catalogue {

    static final int FULL_W = 1080, FULL_H = 1920;

    static class Wallpaper {
        final int id, category;
        final String title;
        final List<String> tags;
        final long ctime;
        volatile int downloads;
        final Map<String, Integer> ratings = new ConcurrentHashMap<>(); // zid -> stars

        Wallpaper(int id, String title, int category, List<String> tags, long ctime) {
            this.id = id; this.title = title; this.category = category; this.tags = tags; this.ctime = ctime;
        }

        int stars() {
            return (int) Math.round(ratings.values().stream().mapToInt(i -> i).average().orElse(0));
        }

        /** The lower-case words of the title and the tags. */
        Set<String> words() {
            Set<String> words = new LinkedHashSet<>(Arrays.asList(title.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")));
            words.addAll(tags);
            words.remove("");
            return words;
        }
    }

    final Map<Integer, Wallpaper> items = new LinkedHashMap<>();
    final List<String> categories = new ArrayList<>(); // category id = index + 1
    private Map<String, Integer> sha1s;

    Catalogue(Path file) throws IOException {
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] f = line.split("\t");
            if (!categories.contains(f[2])) categories.add(f[2]);
            long ctime = LocalDate.parse(f[4]).atStartOfDay().toEpochSecond(ZoneOffset.UTC);
            int id = Integer.parseInt(f[0]);
            items.put(id, new Wallpaper(id, f[1], categories.indexOf(f[2]) + 1, Arrays.asList(f[3].split(",")), ctime));
        }
    }

    String categoryName(int id) {
        return id >= 1 && id <= categories.size() ? categories.get(id - 1) : null;
    }

    /** Items in the order a section lists them: featured (file order), popular, recent/newest, title. */
    List<Wallpaper> sorted(String order, Predicate<Wallpaper> filter) {
        Comparator<Wallpaper> c;
        switch (order) {
            case "featured": c = null; break;
            case "popular": c = Comparator.comparingInt((Wallpaper w) -> -w.downloads).thenComparingInt(w -> -w.stars()); break;
            case "recent": case "newest": c = Comparator.comparingLong((Wallpaper w) -> -w.ctime); break;
            case "title": c = Comparator.comparing((Wallpaper w) -> w.title); break;
            default: return null;
        }
        List<Wallpaper> list = items.values().stream().filter(filter).collect(Collectors.toList());
        if (c != null) list.sort(c.thenComparingInt(w -> w.id));
        return list;
    }

    /** True when every word of the query is a word of the item's title or one of its tags. */
    static Predicate<Wallpaper> matching(String query) {
        if (query == null || query.isBlank()) return w -> true;
        List<String> words = Arrays.stream(query.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+"))
                .filter(s -> !s.isEmpty()).collect(Collectors.toList());
        return w -> w.words().containsAll(words);
    }

    /** Title words and tags starting with kw, with the number of items holding each, most hits first. */
    Map<String, Integer> suggest(String kw, int count) {
        String prefix = kw == null ? "" : kw.toLowerCase(Locale.ROOT).trim();
        Map<String, Integer> hits = new TreeMap<>();
        for (Wallpaper w : items.values())
            for (String word : w.words())
                if (word.startsWith(prefix) && word.length() > 1) hits.merge(word, 1, Integer::sum);
        return hits.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).limit(count)
                .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue, (a, b) -> a, LinkedHashMap::new));
    }

    /** The item's own colour: hues spread by the golden ratio. */
    static Color colour(int id) {
        return Color.getHSBColor((id * 0.618034f) % 1f, 0.55f, 0.85f);
    }

    static boolean isDark(int id) {
        Color c = colour(id);
        return 0.299 * c.getRed() + 0.587 * c.getGreen() + 0.114 * c.getBlue() < 140;
    }

    /** A PNG of the given size in the item's colour. */
    static byte[] image(int id, int width, int height) {
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(colour(id));
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** The item whose full-size image has this SHA-1 (hex), hashing every image on first use. */
    synchronized Wallpaper bySha1(String sha1) {
        if (sha1s == null) {
            sha1s = new HashMap<>();
            for (Wallpaper w : items.values()) sha1s.put(sha1(image(w.id, FULL_W, FULL_H)), w.id);
        }
        Integer id = sha1s.get(sha1.toLowerCase(Locale.ROOT));
        return id == null ? null : items.get(id);
    }

    static String sha1(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(data)) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
