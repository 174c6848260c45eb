/*
 * Keeps per-device state in memory, keyed by the device id from Req.device(): accounts, user
 * lists, downloaded wallpaper ids and the package names a device reports. Nothing is saved, so all
 * of it is lost when the process ends. account, listSync, browseLists, listItems, downloaded,
 * appSync and dbUpgrade are synchronized on the instance, so the maps and the nextUserId and
 * nextListId counters change only under that lock. List items are stored under "ctype:id" keys,
 * and wallpapers() turns the wallpaper keys back into catalogue entries, which listItems and
 * dbUpgrade then page or render through ContentServer. auth() hands out fresh random access and
 * refresh tokens on each call, but nothing here stores or checks them.
 */
package net.solbeno.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.solbeno.stubs.server.ContentServer.ApiError;
import net.solbeno.stubs.server.ContentServer.Req;

import static net.solbeno.stubs.server.ContentServer.map;

/** What the server keeps per device (Zid header): accounts, lists, downloads, installed packages. */
class Devices {

    static final int TYPE_FAVORITES = 1, TYPE_FOLLOWING = 2;

    static class Account {
        String email, password, username;
        long userid, registered;
    }

    static class UserList {
        final int id;
        final String uuid, owner;
        String title;
        int type, version = 1;
        boolean pub, deleted;
        long ctime = now(), mtime = now();
        List<String> tags = new ArrayList<>();
        final Map<String, long[]> items = new LinkedHashMap<>(); // "ctype:id" -> {ctype, added}

        UserList(int id, String uuid, String owner) {
            this.id = id;
            this.uuid = uuid;
            this.owner = owner;
        }
    }

    final Map<String, Account> accounts = new HashMap<>();
    final Map<String, List<UserList>> lists = new HashMap<>();
    final Map<String, Set<Integer>> downloads = new HashMap<>();
    final Map<String, Set<String>> packages = new HashMap<>();
    private int nextUserId = 1000, nextListId = 1;

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static boolean validEmail(String email) {
        return email != null && email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    static String str(JsonObject j, String key) {
        return j.has(key) && !j.get(key).isJsonNull() ? j.get(key).getAsString() : null;
    }

    static String secret() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    // ---- accounts (socialconnect) ----

    synchronized Object account(Req r, String action, String mode) {
        String zid = r.device();
        Account a = accounts.get(zid);
        switch (action + (mode == null ? "" : "/" + mode)) {
            case "register": {
                JsonObject j = r.json();
                String email = str(j, "email"), password = str(j, "password"), username = str(j, "username");
                checkEmail(email, null);
                if (password != null) checkNewPassword(password);
                if (a != null) throw new ApiError(409, 7, "this device already has an account: " + a.email);
                a = new Account();
                a.email = email;
                a.password = password;
                a.username = username != null && !username.isEmpty() ? username : email.substring(0, email.indexOf('@'));
                a.userid = nextUserId++;
                a.registered = now();
                accounts.put(zid, a);
                System.out.println("account: registered " + a.email + " (user " + a.userid + ") for zid " + zid);
                return auth(a, zid);
            }
            case "account":
                need(a);
                return map("email", a.email, "registered", a.registered, "has_password", a.password != null,
                        "social_networks", Collections.emptyList(), "userid", a.userid, "username", a.username);
            case "validate": {
                String email = r.param("email"), username = r.param("username");
                if (email == null && username == null) throw new ApiError(400, 1, "missing parameter: email or username");
                if (email != null && !validEmail(email)) throw new ApiError(400, 5, "bad email: " + email);
                boolean free = accounts.values().stream().noneMatch(x -> email != null && x.email.equalsIgnoreCase(email)
                        || username != null && x.username.equalsIgnoreCase(username));
                return map("success", free);
            }
            case "webview":
                return ContentServer.html("Account", a == null ? "<p>No account on this device.</p>"
                        : "<p>" + a.username + " &lt;" + a.email + "&gt;, user " + a.userid + "</p>");
            case "deleteaccount":
                need(a);
                checkPassword(a, r.param("password"));
                accounts.remove(zid);
                System.out.println("account: deleted " + a.email + " for zid " + zid);
                return map("success", true);
            case "email/set": case "email/edit": {
                need(a);
                JsonObject j = r.json();
                String email = str(j, "email");
                checkPassword(a, str(j, "password"));
                checkEmail(email, a);
                System.out.println("account: email of user " + a.userid + " " + a.email + " -> " + email);
                a.email = email;
                return map("success", true);
            }
            case "password/set":
                need(a);
                if (a.password != null) throw new ApiError(409, 10, "the account already has a password");
                a.password = secret().substring(0, 10);
                // The generated password is only printed to standard output, and no mail is sent.
                // The client gets only "success", so this console line is the one place the
                // password can be read.
                System.out.println("account: mail to " + a.email + ": your password is " + a.password);
                return map("success", true);
            case "password/forgot": {
                String email = r.required("email");
                Account owner = accounts.values().stream().filter(x -> x.email.equalsIgnoreCase(email)).findFirst()
                        .orElseThrow(() -> new ApiError(404, 11, "unknown email: " + email));
                owner.password = secret().substring(0, 10);
                // As with password/set, the reset password is only printed to standard output and
                // not mailed to the owner.
                System.out.println("account: mail to " + owner.email + ": your new password is " + owner.password);
                return map("success", true);
            }
            case "password/edit":
                need(a);
                checkPassword(a, r.param("current"));
                checkNewPassword(r.param("new"));
                a.password = r.param("new");
                return auth(a, zid);
            default:
                throw new ApiError(404, 404, "no such account action: " + action + (mode == null ? "" : "/" + mode));
        }
    }

    static void need(Account a) {
        if (a == null) throw new ApiError(404, 12, "no account on this device");
    }

    static void checkPassword(Account a, String given) {
        if (a.password != null && !a.password.equals(given)) throw new ApiError(403, 9, "wrong password");
    }

    static void checkNewPassword(String password) {
        if (password == null || password.length() < 4) throw new ApiError(400, 6, "the password needs 4 characters or more");
    }

    void checkEmail(String email, Account self) {
        if (!validEmail(email)) throw new ApiError(400, 5, "bad email: " + email);
        for (Account x : accounts.values())
            if (x != self && x.email.equalsIgnoreCase(email)) throw new ApiError(409, 8, "email already registered: " + email);
    }

    static Map<String, Object> auth(Account a, String zid) {
        return map("success", true, "zid", zid, "oauth", map("access_token", secret(), "token_type", "Bearer",
                "refresh_token", secret(), "expires_in", 3600, "solbeno_username", a.username, "zid", zid, "email", a.email));
    }

    // ---- lists ----

    /** Applies the posted lists ({"lists":[...]}, [...] or one list; JSON or a "lists" form field) and answers all of the device's lists. */
    synchronized Object listSync(Req r) {
        String zid = r.device(), text = r.text().trim();
        if (!text.startsWith("{") && !text.startsWith("[") && r.form().containsKey("lists")) text = r.form().get("lists");
        JsonArray posted = new JsonArray();
        if (!text.isEmpty()) {
            JsonElement e;
            try {
                e = JsonParser.parseString(text);
            } catch (RuntimeException ex) {
                throw new ApiError(400, 1, "lists must be JSON");
            }
            if (e.isJsonObject() && e.getAsJsonObject().has("lists")) posted = e.getAsJsonObject().getAsJsonArray("lists");
            else if (e.isJsonObject()) posted.add(e);
            else if (e.isJsonArray()) posted = e.getAsJsonArray();
            else throw new ApiError(400, 1, "lists must be JSON");
        }
        List<UserList> mine = lists.computeIfAbsent(zid, k -> new ArrayList<>());
        for (JsonElement el : posted) apply(zid, mine, el.getAsJsonObject());
        List<Object> out = new ArrayList<>();
        for (UserList l : mine) out.add(listItem(l, r));
        return map("lists", out, "messages", Collections.emptyList());
    }

    private void apply(String zid, List<UserList> mine, JsonObject j) {
        int id = j.has("id") ? j.get("id").getAsInt() : 0;
        String uuid = str(j, "uuid");
        UserList l = mine.stream().filter(x -> x.id == id && id > 0 || uuid != null && uuid.equals(x.uuid)).findFirst().orElse(null);
        if (l == null) {
            if (id > 0) throw new ApiError(404, 13, "unknown list: " + id);
            l = new UserList(nextListId++, uuid != null ? uuid : UUID.randomUUID().toString(), zid);
            l.type = j.has("type") ? j.get("type").getAsInt() : 0;
            l.title = l.type == TYPE_FAVORITES ? "Favorites" : "List " + l.id;
            mine.add(l);
        }
        boolean changed = j.has("deleted") && j.get("deleted").getAsBoolean();
        l.deleted |= changed;
        if (j.has("changes"))
            for (JsonElement ce : j.getAsJsonArray("changes")) {
                JsonObject c = ce.getAsJsonObject();
                changed = true;
                for (String k : Arrays.asList("added", "deleted")) {
                    if (!c.has(k)) continue;
                    JsonObject ci = c.getAsJsonObject(k);
                    int ctype = ci.has("ctype") ? ci.get("ctype").getAsInt() : ContentServer.CTYPE_WALLPAPER;
                    String key = ctype + ":" + str(ci, "id");
                    if (k.equals("added")) l.items.put(key, new long[] {ctype, ci.has("added") ? ci.get("added").getAsLong() : now()});
                    else l.items.remove(key);
                }
                if (c.has("title")) l.title = str(c, "title");
                if (c.has("public")) l.pub = c.get("public").getAsBoolean();
                if (c.has("creation_time")) l.ctime = c.get("creation_time").getAsLong();
                if (c.has("tags")) {
                    l.tags = new ArrayList<>();
                    for (JsonElement t : c.getAsJsonArray("tags")) l.tags.add(t.getAsString());
                }
            }
        if (changed) {
            l.version++;
            l.mtime = now();
        }
    }

    Map<String, Object> listItem(UserList l, Req r) {
        List<Object> items = new ArrayList<>();
        String thumb = null;
        for (Map.Entry<String, long[]> e : l.items.entrySet()) {
            String id = e.getKey().substring(e.getKey().indexOf(':') + 1);
            items.add(map("ctype", e.getValue()[0], "id", id, "added", e.getValue()[1]));
            if (thumb == null && e.getValue()[0] == ContentServer.CTYPE_WALLPAPER) thumb = r.base + "/img/" + id + ".png?xs=270&ys=480";
        }
        Account owner = accounts.get(l.owner);
        return map("id", l.id, "ctype", ContentServer.CTYPE_LISTS, "uuid", l.uuid, "title", l.title, "type", l.type,
                "version", l.version, "public", l.pub, "deleted", l.deleted, "editable", l.owner.equals(r.zid),
                "ctime", l.ctime, "mtime", l.mtime, "tags", l.tags, "item_count", l.items.size(), "items", items,
                "thumb", thumb, "author", map("id", owner == null ? 0 : owner.userid, "name", owner == null ? "device " + l.owner : owner.username));
    }

    /** my_lists ("mine"), public (everyone's public lists) or following (the device's followed lists). */
    synchronized Object browseLists(Req r, String which, ContentServer cs) {
        String zid = r.device();
        List<Object> out = new ArrayList<>();
        for (List<UserList> ls : lists.values())
            for (UserList l : ls) {
                if (l.deleted) continue;
                boolean mine = l.owner.equals(zid);
                if (which.equals("mine") ? mine : which.equals("public") ? l.pub : mine && l.type == TYPE_FOLLOWING)
                    out.add(listItem(l, r));
            }
        return cs.page(r, out, r.param("cursor"));
    }

    synchronized Object listItems(Req r, int listId, ContentServer cs) {
        UserList l = lists.values().stream().flatMap(List::stream).filter(x -> x.id == listId && !x.deleted
                && (x.pub || x.owner.equals(r.zid))).findFirst().orElseThrow(() -> new ApiError(404, 13, "unknown list: " + listId));
        return cs.page(r, wallpapers(l.items.keySet(), cs), r.param("cursor"));
    }

    private static List<Catalogue.Wallpaper> wallpapers(Iterable<String> keys, ContentServer cs) {
        List<Catalogue.Wallpaper> out = new ArrayList<>();
        for (String k : keys)
            if (k.startsWith(ContentServer.CTYPE_WALLPAPER + ":")) {
                Catalogue.Wallpaper w = cs.catalogue.items.get((int) ContentServer.parseLong(k.substring(2)));
                if (w != null) out.add(w);
            }
        return out;
    }

    synchronized void downloaded(String zid, int id) {
        downloads.computeIfAbsent(zid, k -> new LinkedHashSet<>()).add(id);
    }

    // ---- app sync and database upgrade ----

    /** Remembers the device's packages; those gone since the last sync come back as deleted. */
    synchronized Object appSync(Req r) {
        Set<String> now = new LinkedHashSet<>(Arrays.asList(r.required("pkgs").split("[,\\s]+")));
        Set<String> before = packages.put(r.device(), now);
        List<Object> deleted = new ArrayList<>();
        if (before != null)
            for (String p : before)
                if (!now.contains(p)) deleted.add(map("id", p, "package_name", p));
        System.out.println("appsync: zid " + r.device() + " has " + now.size() + " packages, " + deleted.size() + " removed");
        return map("app_sync_data", map("deleted", deleted, "items", Collections.emptyList()));
    }

    /** Answers the device's favorites (its lists of type 1) and downloads, as the "lists" parameter asks. */
    synchronized Object dbUpgrade(Req r, ContentServer cs) {
        String zid = r.device();
        List<String> wanted = Arrays.asList(r.param("lists") == null ? new String[] {"favorites"} : r.param("lists").split(","));
        Map<String, Object> out = new LinkedHashMap<>();
        Set<Catalogue.Wallpaper> all = new LinkedHashSet<>();
        Map<String, Object> paths = new LinkedHashMap<>();
        for (String name : wanted) {
            Set<String> keys = new LinkedHashSet<>();
            if (name.equals("favorites")) {
                for (UserList l : lists.getOrDefault(zid, Collections.emptyList()))
                    if (l.type == TYPE_FAVORITES && !l.deleted) keys.addAll(l.items.keySet());
            } else if (name.equals("downloads")) {
                for (int id : downloads.getOrDefault(zid, Collections.emptySet())) keys.add(ContentServer.CTYPE_WALLPAPER + ":" + id);
            } else {
                throw new ApiError(400, 1, "unknown list: " + name);
            }
            List<Object> entries = new ArrayList<>();
            for (Catalogue.Wallpaper w : wallpapers(keys, cs)) {
                entries.add(map("id", w.id, "ctype", ContentServer.CTYPE_WALLPAPER));
                all.add(w);
                if (name.equals("downloads")) paths.put(Integer.toString(w.id), "say/" + w.id + ".png");
            }
            out.put(name, entries);
        }
        List<Object> items = new ArrayList<>();
        for (Catalogue.Wallpaper w : all) items.add(cs.item(r, w));
        System.out.println("dbupgrade: zid " + zid + " sent a " + r.body.length + " byte database, lists " + wanted);
        return map("items", items, "lists", out, "storage_directories", paths.isEmpty() ? Collections.emptyList() : Arrays.asList("say"),
                "storage_paths", paths, "gw_sorting", Collections.emptyList());
    }
}
