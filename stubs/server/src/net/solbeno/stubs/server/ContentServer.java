package net.solbeno.stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's content server (the API behind BaseUppsalaActivity.DEFAULT_API_BASE_URL
 * and its connection-problem probe). It serves the config, browsing, search, images, info pages,
 * accounts, ratings, lists and the log and report sinks, all computed from the request and its
 * in-memory state: a catalogue of wallpapers read from catalogue.tsv, and per-device data keyed
 * by the Zid header. It listens on 127.0.0.1 only.
 *
 * Run: ContentServer <port> [catalogue.tsv]; port 0 picks a free port.
 */
public class ContentServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final String JSON = "application/json; charset=utf-8";
    static final int PAGE_SIZE = 50, CTYPE_WALLPAPER = 1, CTYPE_LISTS = 6;
    static final List<String> SECTIONS = Arrays.asList("featured", "popular", "recent", "newest", "search", "category");

    final Catalogue catalogue;
    final Devices devices = new Devices();
    /** Until then (ms) every /api/ request gets 503 with the back-off headers. */
    volatile long unavailableUntil;
    volatile String unavailableMessage;

    ContentServer(Catalogue catalogue) {
        this.catalogue = catalogue;
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: ContentServer <port> [catalogue.tsv]");
            System.exit(2);
        }
        HttpServer server = start(Integer.parseInt(args[0]), args.length > 1 ? Paths.get(args[1]) : null);
        System.out.println("Content server replacement at http://127.0.0.1:" + server.getAddress().getPort());
    }

    /** Starts on 127.0.0.1 with the catalogue at stubs/server/catalogue.tsv (or -Dsay.stubs.catalogue). */
    public static HttpServer start(int port) throws IOException {
        return start(port, null);
    }

    public static HttpServer start(int port, Path catalogueFile) throws IOException {
        if (catalogueFile == null)
            catalogueFile = Paths.get(System.getProperty("say.stubs.catalogue", "stubs/server/catalogue.tsv"));
        System.setProperty("java.awt.headless", "true");
        ContentServer cs = new ContentServer(new Catalogue(catalogueFile));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", cs::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "content-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return server;
    }

    // ---- HTTP plumbing ----

    static final class ApiError extends RuntimeException {
        final int status, code;

        ApiError(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    static final class Raw {
        final String type;
        final byte[] data;

        Raw(String type, byte[] data) {
            this.type = type;
            this.data = data;
        }
    }

    static final class Req {
        final String method, path, zid, base;
        final Map<String, String> query;
        final byte[] body;
        final String contentType;
        private Map<String, String> form;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getRawPath();
            query = parseForm(ex.getRequestURI().getRawQuery());
            body = ex.getRequestBody().readAllBytes();
            contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String host = ex.getRequestHeaders().getFirst("Host");
            base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
            zid = ex.getRequestHeaders().getFirst("Zid");
        }

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        Map<String, String> form() {
            if (form == null) form = contentType.contains("x-www-form-urlencoded") ? parseForm(text()) : new LinkedHashMap<>();
            return form;
        }

        /** A query or form parameter. */
        String param(String name) {
            return query.containsKey(name) ? query.get(name) : form().get(name);
        }

        String required(String name) {
            String v = param(name);
            if (v == null || v.isEmpty()) throw new ApiError(400, 1, "missing parameter: " + name);
            return v;
        }

        JsonObject json() {
            try {
                JsonElement e = JsonParser.parseString(text());
                if (e.isJsonObject()) return e.getAsJsonObject();
            } catch (RuntimeException ignored) {
            }
            throw new ApiError(400, 1, "body must be a JSON object");
        }

        /** The zid of the device: the Zid header, else a zid parameter. */
        String device() {
            String z = zid != null && !zid.isEmpty() ? zid : param("zid");
            if (z == null || z.isEmpty()) throw new ApiError(400, 1, "missing Zid header");
            return z;
        }
    }

    static Map<String, String> parseForm(String s) {
        Map<String, String> map = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return map;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            map.put(decode(i < 0 ? pair : pair.substring(0, i)), i < 0 ? "" : decode(pair.substring(i + 1)));
        }
        return map;
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw new ApiError(400, 1, "bad URL encoding: " + s);
        }
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static int intParam(String v, String name, int dflt) {
        if (v == null || v.isEmpty()) return dflt;
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(400, 1, "not a number: " + name);
        }
    }

    void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String type = JSON;
        byte[] out;
        String path = ex.getRequestURI().getPath();
        try {
            Req r = new Req(ex);
            if (r.path.startsWith("/api/") && System.currentTimeMillis() < unavailableUntil) {
                ex.getResponseHeaders().add("Solbeno-API-Unavailable", unavailableMessage);
                ex.getResponseHeaders().add("Solbeno-API-Backoff-Period",
                        Long.toString((unavailableUntil - System.currentTimeMillis() + 999) / 1000));
                throw new ApiError(503, 503, unavailableMessage);
            }
            Object result = route(r);
            if (result instanceof Raw) {
                type = ((Raw) result).type;
                out = ((Raw) result).data;
            } else {
                out = GSON.toJson(result).getBytes(StandardCharsets.UTF_8);
            }
        } catch (ApiError e) {
            status = e.status;
            out = GSON.toJson(map("error", e.getMessage(), "errorCode", e.code)).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = GSON.toJson(map("error", String.valueOf(e), "errorCode", 500)).getBytes(StandardCharsets.UTF_8);
        }
        System.out.println(ex.getRequestMethod() + " " + path + " -> " + status);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** Matches the whole path against a pattern, or returns null. */
    static Matcher m(String path, String regex) {
        Matcher m = Pattern.compile(regex).matcher(path);
        return m.matches() ? m : null;
    }

    Object route(Req r) throws IOException {
        String p = r.path;
        Matcher m;
        switch (p) {
            case "/api/config/v2/appconfig": return config(r);
            case "/api/content/ping": return map("zid", r.device(), "status", "ok");
            case "/connprob.php": return text("Content server replacement is reachable; no known connection problem.\n");
            case "/api/content/v1/log": return LogDecoder.log(r);
            case "/api/content/v1/crashreport": return crashReport(r);
            case "/api/content/v1/counts": return counts(r);
            case "/api/content/v1/suggest": return suggest(r);
            case "/api/content/v1/feedback": return feedback(r);
            case "/api/content/v1/rate": return rate(r);
            case "/api/content/v1/appsync": return devices.appSync(r);
            case "/api/content/v1/listsync": return devices.listSync(r);
            case "/api/content/v1/dbupgrade": return devices.dbUpgrade(r, this);
            case "/api/content/v1/wallpaper/itemlookup": return itemLookup(r);
            case "/api/content/v1/wallpaper/appreferrer": return appReferrer(r);
            case "/api/content/v1/lists/mine": case "/api/content/v1/lists/public": case "/api/content/v1/lists/following":
                return devices.browseLists(r, p.substring(p.lastIndexOf('/') + 1), this);
            case "/pages/about.html": return html("About", "<p>This is the content server replacement. It holds "
                    + catalogue.items.size() + " wallpapers in " + catalogue.categories.size() + " categories.</p>");
            case "/pages/terms.html": return html("Terms", "<p>Wallpapers are served for testing only. Accounts, "
                    + "ratings and lists live in memory and are gone when the server stops.</p>");
            case "/stub/unavailable": return unavailable(r);
            default:
        }
        if ((m = m(p, "/api/content/v1/wallpaper/(\\w+)")) != null && SECTIONS.contains(m.group(1)))
            return browse(r, m.group(1), null);
        if ((m = m(p, "/api/content/v1/wallpaper/category/([^/]+)/([^/]+)")) != null)
            return browse(r, decode(m.group(2)), intParam(decode(m.group(1)), "category", 0));
        if ((m = m(p, "/api/content/v1/wallpaper/item/(\\d+)")) != null)
            return page(r, Collections.singletonList(wallpaper(m.group(1))), "");
        if ((m = m(p, "/api/content/v1/wallpaper/download/([^/]+)")) != null) return download(r, wallpaper(m.group(1)));
        if ((m = m(p, "/api/content/v1/wallpaper/browse/([^/]+)/([^/]+)")) != null) {
            Catalogue.Wallpaper w = wallpaper(m.group(1));
            List<Catalogue.Wallpaper> list = catalogue.sorted(decode(m.group(2)), x -> x.category == w.category && x != w);
            if (list == null) throw new ApiError(400, 1, "unknown section: " + decode(m.group(2)));
            return page(r, list, r.param("cursor"));
        }
        if ((m = m(p, "/api/content/v1/lists/(\\d+)/items")) != null) return devices.listItems(r, Integer.parseInt(m.group(1)), this);
        if ((m = m(p, "/api/socialconnect/v1/(\\w+)(?:/(\\w+))?")) != null) return devices.account(r, m.group(1), m.group(2));
        if ((m = m(p, "/img/(\\d+)\\.png")) != null) {
            Catalogue.Wallpaper w = wallpaper(m.group(1));
            return new Raw("image/png", Catalogue.image(w.id, size(r.query.get("xs"), 1080), size(r.query.get("ys"), 1920)));
        }
        if ((m = m(p, "/pages/item/(\\d+)")) != null) {
            Catalogue.Wallpaper w = wallpaper(m.group(1));
            return html(w.title, "<p>" + catalogue.categoryName(w.category) + " &middot; " + String.join(", ", w.tags)
                    + "</p><img src=\"/img/" + w.id + ".png?xs=270&amp;ys=480\" alt=\"\">");
        }
        throw new ApiError(404, 404, "no such endpoint: " + p);
    }

    static Raw text(String s) {
        return new Raw("text/plain; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
    }

    static Raw html(String title, String body) {
        return new Raw("text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    /** An image side, 1..4096. */
    static int size(String v, int dflt) {
        return Math.max(1, Math.min(4096, intParam(v, "image size", dflt)));
    }

    Catalogue.Wallpaper wallpaper(String id) {
        Catalogue.Wallpaper w = catalogue.items.get(intParam(decode(id), "item id", -1));
        if (w == null) throw new ApiError(404, 2, "unknown item: " + id);
        return w;
    }

    // ---- config ----

    Object config(Req r) {
        String zid = r.param("zid");
        if (zid == null || zid.isEmpty()) zid = r.zid != null ? r.zid : "z" + Long.toHexString(System.nanoTime());
        String c = r.base + "/api/content/v1/", s = r.base + "/api/socialconnect/v1/", wp = c + "wallpaper/";
        Map<String, Object> stubs = new LinkedHashMap<>();
        for (String name : Arrays.asList("featured", "popular", "recent", "newest", "search", "category", "itemlookup", "appreferrer"))
            stubs.put(name, wp + name);
        stubs.put("category_sorted", wp + "category/{category}/{sort}");
        stubs.put("download", wp + "download/{itemid}");
        stubs.put("item", wp + "item/{itemid}");
        stubs.put("browse", wp + "browse/{itemid}/{section}");
        stubs.put("list_items", c + "lists/{list_id}/items");
        stubs.put("my_lists", c + "lists/mine");
        stubs.put("public", c + "lists/public");
        stubs.put("following", c + "lists/following");
        Map<String, Object> global = new LinkedHashMap<>();
        for (String name : Arrays.asList("counts", "suggest", "appsync", "feedback", "listsync", "dbupgrade", "crashreport", "rate", "log"))
            global.put(name, c + name);
        Map<String, Object> social = new LinkedHashMap<>();
        for (String name : Arrays.asList("validate", "deleteaccount", "register", "account", "webview")) social.put(name, s + name);
        social.put("password", s + "password/{mode}");
        social.put("email", s + "email/{mode}");
        List<Object> categories = new ArrayList<>();
        for (int i = 0; i < catalogue.categories.size(); i++) categories.add(Arrays.asList(catalogue.categories.get(i), i + 1));
        List<List<String>> sorting = Arrays.asList(Arrays.asList("Popular", "popular"), Arrays.asList("Recent", "recent"),
                Arrays.asList("Title", "title"));
        Map<String, Object> wallpaper = map("id", CTYPE_WALLPAPER, "name", "wallpaper", "short_form", "wp",
                "extension", "png", "ugc", false,
                "config", map("browse_type", 2, "item_page_type", 1),
                "thumb_size", map("width", 540, "height", 960),
                "graphics", map("thumb", map("max_width", 540, "max_height", 960),
                        "featured", map("max_width", Catalogue.FULL_W, "max_height", Catalogue.FULL_H),
                        "screenshot", map("max_width", Catalogue.FULL_W, "max_height", Catalogue.FULL_H)),
                "strings", map("name", "Wallpaper", "plural_name", "Wallpapers", "ctype_settings", "Wallpaper settings",
                        "rate_this_ctype", "Rate this wallpaper"),
                "validation", map("titleMinLen", 2, "titleMaxLen", 40, "titleValidRegex", ".{2,40}", "tagsMinItem", 0,
                        "tagsMaxItem", 10, "tagsMinLen", 2, "tagsMaxLen", 20, "tagsValidRegex", "[\\p{L}\\p{N} ,]*",
                        "listsMaxItems", 100, "listsPublicMinItems", 3),
                "api_stubs", stubs,
                "sections", Arrays.asList(map("label", "Featured", "stub", "featured"), map("label", "Popular", "stub", "popular"),
                        map("label", "Recent", "stub", "recent")),
                "categories", categories,
                "sorting", map("category", sorting),
                "share_config", Arrays.asList(
                        map("label", "Send link", "mime_type", "text/plain", "icon", "ic_share_text_link", "enable_text", true),
                        map("label", "Send picture", "mime_type", "image/png", "icon", "ic_direct_message", "enable_item", true)));
        long deviceTime = parseLong(r.param("device_time"));
        String locale = r.param("locale"), network = r.param("network_type");
        List<Object> segments = new ArrayList<>();
        if (locale != null) segments.add(map("type", 1, "id", "locale:" + locale, "confidence", 1.0));
        if (network != null) segments.add(map("type", 2, "id", "network:" + network, "confidence", 1.0));
        System.out.println("config for zid " + zid + " (version " + r.param("version") + ", build " + r.param("buildtype")
                + ", locale " + locale + ", network " + network + ", launchers " + r.param("installed_launchers") + ")");
        return map("zid", zid,
                "config_refresh", 3600,
                "session_timeout", 1800,
                "max_log_delay", 30,
                "browse_limit", PAGE_SIZE,
                "trackers", Arrays.asList("flurry", "google_analytics"),
                "experiment", "exp-" + (Math.abs(zid.hashCode()) % 2 == 0 ? "a" : "b"),
                "clock_adjustment", deviceTime > 0 ? System.currentTimeMillis() - deviceTime : 0,
                "client", r.param("client"),
                "user", map("country", 0, "segments", segments),
                "info_pages", map("label", "Info", "submenu", Arrays.asList(
                        map("id", "about", "label", "About", "url", r.base + "/pages/about.html"),
                        map("id", "terms", "label", "Terms", "url", r.base + "/pages/terms.html"))),
                "share_url_template", r.base + "/pages/item/{itemid}",
                "default_ctype_in_menu", "wallpaper",
                "content_types", map("wallpaper", wallpaper),
                "api_stubs", global,
                "socialconnect", map("stubs", social, "providers", Collections.emptyList()),
                "adconfig", Collections.emptyList());
    }

    static long parseLong(String v) {
        try {
            return v == null ? 0 : Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- content ----

    /** One section of the catalogue, filtered by the query and category parameters, paged by cursor. */
    Object browse(Req r, String section, Integer pathCategory) {
        String order = section.equals("search") || section.equals("category") ? "featured" : section;
        String query = r.param("query");
        if (section.equals("search") && (query == null || query.isBlank())) throw new ApiError(400, 1, "missing parameter: query");
        Integer category = pathCategory != null ? pathCategory : r.param("category") == null ? null : intParam(r.param("category"), "category", 0);
        if (category != null && catalogue.categoryName(category) == null) throw new ApiError(404, 3, "unknown category: " + category);
        Predicate<Catalogue.Wallpaper> filter = Catalogue.matching(query);
        List<Catalogue.Wallpaper> list = catalogue.sorted(order, category == null ? filter : filter.and(w -> w.category == category));
        if (list == null) throw new ApiError(400, 1, "unknown sort: " + section);
        return page(r, list, r.param("cursor"));
    }

    /**
     * A page of items. Page n's cursor is "(n+1)..(offset)"; every answer lists the cursors of all
     * pages ("1..0" and "" both mean the first), so the client asks for all[n] and stops past the end.
     */
    Map<String, Object> page(Req r, List<?> all, String cursor) {
        int limit = Math.max(1, Math.min(100, intParam(r.param("limit"), "limit", PAGE_SIZE)));
        int offset = 0;
        if (cursor != null && !cursor.isEmpty()) {
            Matcher c = Pattern.compile("\\d+\\.\\.(\\d+)").matcher(cursor);
            if (!c.matches()) throw new ApiError(400, 4, "bad cursor: " + cursor);
            offset = Integer.parseInt(c.group(1));
        }
        List<String> cursors = new ArrayList<>();
        for (int i = 0; i == 0 || i * limit < all.size(); i++) cursors.add((i + 1) + ".." + (i * limit));
        List<Object> items = new ArrayList<>();
        for (Object o : all.subList(Math.min(offset, all.size()), Math.min(offset + limit, all.size())))
            items.add(o instanceof Catalogue.Wallpaper ? item(r, (Catalogue.Wallpaper) o) : o);
        return map("items", items, "item_count", all.size(), "navigation", map("all", cursors, "page_size", limit));
    }

    /** The fields the request asks for ("fields" or "fields[1]"), without sizes; null means all. */
    static String fields(Req r) {
        String f = r.param("fields");
        return f != null ? f : r.param("fields[" + CTYPE_WALLPAPER + "]");
    }

    /** Width and height of an image field such as "thumb:540x0" (0 keeps the 9:16 shape). */
    static int[] imageSize(String fields, String name, int w, int h) {
        Matcher m = fields == null ? null : Pattern.compile("(?:^|,)" + name + ":(\\d+)x(\\d+)").matcher(fields);
        if (m != null && m.find()) {
            int fw = Integer.parseInt(m.group(1)), fh = Integer.parseInt(m.group(2));
            if (fw > 0 || fh > 0) {
                w = fw > 0 ? fw : fh * 9 / 16;
                h = fh > 0 ? fh : fw * 16 / 9;
            }
        }
        return new int[] {Math.min(w, 4096), Math.min(h, 4096)};
    }

    Map<String, Object> item(Req r, Catalogue.Wallpaper w) {
        String fields = fields(r);
        int[] thumb = imageSize(fields, "thumb", 270, 480), preview = imageSize(fields, "preview", Catalogue.FULL_W, Catalogue.FULL_H);
        Map<String, Object> all = map("id", w.id, "ctype", CTYPE_WALLPAPER, "title", w.title, "tags", w.tags,
                "description", w.title + " (" + catalogue.categoryName(w.category) + ")",
                "category", w.category, "category_name", catalogue.categoryName(w.category),
                "thumb", r.base + "/img/" + w.id + ".png?xs=" + thumb[0] + "&ys=" + thumb[1],
                "preview", r.base + "/img/" + w.id + ".png?xs=" + preview[0] + "&ys=" + preview[1],
                "downloads", w.downloads, "stars", w.stars(), "size", Catalogue.FULL_W * Catalogue.FULL_H * 3,
                "share_url", r.base + "/pages/item/" + w.id, "ctime", w.ctime, "creator", "Stub Studio",
                "subtype", 0, "contrast", Catalogue.isDark(w.id) ? "dark" : "light");
        if (fields == null) return all;
        Map<String, Object> out = map("id", w.id, "ctype", CTYPE_WALLPAPER);
        for (String f : fields.replaceAll("\\([^)]*\\)", "").split(",")) {
            String key = f.split(":")[0].trim();
            if (all.containsKey(key)) out.put(key, all.get(key));
        }
        return out;
    }

    Object itemLookup(Req r) {
        List<Catalogue.Wallpaper> found = new ArrayList<>();
        String ids = r.param("ids"), sha1s = r.param("sha1hashes");
        if ((ids == null || ids.isEmpty()) && (sha1s == null || sha1s.isEmpty())) throw new ApiError(400, 1, "missing parameter: ids or sha1hashes");
        if (ids != null)
            for (String id : ids.split(",")) {
                Catalogue.Wallpaper w = id.isBlank() ? null : catalogue.items.get(intParam(id, "ids", 0));
                if (w != null) found.add(w);
            }
        if (sha1s != null)
            for (String h : sha1s.split(",")) {
                Catalogue.Wallpaper w = h.isBlank() ? null : catalogue.bySha1(h.trim());
                if (w != null && !found.contains(w)) found.add(w);
            }
        return page(r, found, "");
    }

    Object download(Req r, Catalogue.Wallpaper w) {
        if ("1".equals(r.param("dl"))) {
            synchronized (this) {
                w.downloads++;
            }
            if (r.zid != null) devices.downloaded(r.zid, w.id);
        }
        return new Raw("image/png", Catalogue.image(w.id, size(r.query.get("xs"), Catalogue.FULL_W), size(r.query.get("ys"), Catalogue.FULL_H)));
    }

    Object appReferrer(Req r) {
        String pkg = r.required("package_name");
        if (!pkg.matches("[A-Za-z][\\w]*(\\.[A-Za-z][\\w]*)+")) throw new ApiError(400, 1, "bad package name: " + pkg);
        String referrer = "utm_source=say&zid=" + r.device() + (r.param("line_item_id") != null ? "&line_item_id=" + r.param("line_item_id") : "");
        return map("url", "market://details?id=" + pkg + "&referrer=" + java.net.URLEncoder.encode(referrer, StandardCharsets.UTF_8));
    }

    Object counts(Req r) {
        String query = r.param("query");
        long n = catalogue.items.values().stream().filter(Catalogue.matching(query)).count();
        Map<String, Object> count = map("item_count", n);
        return map(Integer.toString(CTYPE_WALLPAPER), count, "wallpaper", count);
    }

    Object suggest(Req r) {
        int count = Math.max(1, Math.min(50, intParam(r.param("count"), "count", 10)));
        List<Object> list = new ArrayList<>();
        catalogue.suggest(r.param("kw"), count).forEach((k, v) -> list.add(map("keyword", k, "hits", Integer.toString(v))));
        return map(Integer.toString(CTYPE_WALLPAPER), list);
    }

    synchronized Object rate(Req r) {
        if (intParam(r.param("ctype"), "ctype", CTYPE_WALLPAPER) != CTYPE_WALLPAPER) throw new ApiError(400, 1, "only wallpapers can be rated");
        Catalogue.Wallpaper w = wallpaper(r.required("item_id"));
        int stars = intParam(r.required("stars"), "stars", 0);
        if (stars < 1 || stars > 5) throw new ApiError(400, 1, "stars must be 1 to 5");
        w.ratings.put(r.device(), stars);
        System.out.println("rate: item " + w.id + " " + stars + " stars by zid " + r.device());
        return map("stars", w.stars(), "votes", w.ratings.size());
    }

    Object feedback(Req r) {
        String message = r.required("message"), email = r.param("email");
        if (email != null && !email.isEmpty() && !Devices.validEmail(email)) throw new ApiError(400, 5, "bad email: " + email);
        StringBuilder extras = new StringBuilder();
        r.form().forEach((k, v) -> {
            if (k.startsWith("extra_")) extras.append(' ').append(k.substring(6)).append('=').append(v);
        });
        System.out.println("feedback from zid " + r.zid + " <" + email + ">:" + extras + "\n  " + message);
        return map();
    }

    Object crashReport(Req r) {
        StringBuilder head = new StringBuilder();
        for (String k : Arrays.asList("severity", "pkg", "version", "os", "osver", "model", "thread_name", "zid", "low_memory"))
            if (r.query.containsKey(k)) head.append(' ').append(k).append('=').append(r.query.get(k));
        System.out.println("crash report:" + head + "\n  " + r.text().replace("\n", "\n  "));
        return map();
    }

    synchronized Object unavailable(Req r) {
        int seconds = intParam(r.param("seconds"), "seconds", 60);
        unavailableMessage = r.param("message") != null ? r.param("message") : "The service is down for maintenance";
        unavailableUntil = System.currentTimeMillis() + seconds * 1000L;
        return map("unavailable_seconds", seconds, "message", unavailableMessage);
    }
}
