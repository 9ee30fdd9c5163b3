// Stands in for the instance server: a small HTTP server (JDK com.sun.net.httpserver + Gson) that
// answers the calls the app makes to an instance (OAuth sign-in and logout, session and user info,
// home menus, documents, lists, records, writebacks, favorites, notifications, preferences,
// attachments, batch, search, the chat REST calls and the AMB long-polling channel at /amb).
// Everything it answers is computed from the data it keeps,
// loaded at start from a JSON data file and changed by the client's writes (in memory only).
//
// Run:  java -cp ~/.m2/repository/com/google/code/gson/gson/2.13.2/gson-2.13.2.jar \
//            stubs/instance-server/InstanceServer.java PORT [DATA_FILE]
// Binds 127.0.0.1 only.

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InstanceServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final SecureRandom RANDOM = new SecureRandom();

    /** The whole data set: loaded from the data file, then changed in place by writes. */
    final JsonObject data;
    final Object lock = new Object();

    /** Signed-in sessions by access token, and by the session cookie handed out with them. */
    final Map<String, Session> byAccessToken = new HashMap<>();
    final Map<String, Session> byCookie = new HashMap<>();
    final Map<String, Session> byRefreshToken = new HashMap<>();
    final Map<String, AuthCode> authCodes = new HashMap<>();

    /** Chat sessions: messages per consumer account, numbered by serial. */
    final Map<String, JsonObject> chatSessions = new HashMap<>();

    final List<Route> routes = new ArrayList<>();

    static final class Session {
        String userSysId;
        String originalUserSysId;
        String accessToken;
        String refreshToken;
        String cookie;
        String csrfToken;
        long accessExpiresAt;
        long refreshExpiresAt;
    }

    static final class AuthCode {
        String userSysId;
        String clientId;
        String redirectUri;
        String challenge;
        String challengeMethod;
        long expiresAt;
    }

    /** One request as the handlers see it. */
    static final class Req {
        com.sun.net.httpserver.Headers headers;
        String method;
        String path;
        Map<String, List<String>> query;
        byte[] body;
        Matcher m;
        Session session;

        String q(String name) {
            List<String> v = query.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        List<String> qAll(String name) {
            List<String> v = query.get(name);
            return v == null ? new ArrayList<>() : v;
        }

        String header(String name) {
            return headers.getFirst(name);
        }

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        JsonElement json() {
            String t = text().trim();
            if (t.isEmpty()) return new JsonObject();
            try {
                return JsonParser.parseString(t);
            } catch (Exception e) {
                throw new HttpError(400, "Body is not JSON");
            }
        }

        JsonObject jsonObject() {
            JsonElement e = json();
            if (!e.isJsonObject()) throw new HttpError(400, "Body is not a JSON object");
            return e.getAsJsonObject();
        }

        Map<String, String> form() {
            Map<String, String> out = new LinkedHashMap<>();
            for (Map.Entry<String, List<String>> e : parseQuery(text()).entrySet()) {
                out.put(e.getKey(), e.getValue().get(0));
            }
            for (Map.Entry<String, List<String>> e : query.entrySet()) {
                out.putIfAbsent(e.getKey(), e.getValue().get(0));
            }
            return out;
        }

        String user() {
            return session.userSysId;
        }
    }

    /** What a handler gives back. */
    static final class Res {
        int status = 200;
        String contentType = "application/json;charset=UTF-8";
        byte[] body = new byte[0];
        Map<String, String> headers = new LinkedHashMap<>();

        static Res json(int status, JsonElement e) {
            Res r = new Res();
            r.status = status;
            r.body = GSON.toJson(e).getBytes(StandardCharsets.UTF_8);
            return r;
        }

        static Res json(JsonElement e) {
            return json(200, e);
        }

        static Res empty(int status) {
            Res r = new Res();
            r.status = status;
            return r;
        }

        static Res html(int status, String html) {
            Res r = new Res();
            r.status = status;
            r.contentType = "text/html;charset=UTF-8";
            r.body = html.getBytes(StandardCharsets.UTF_8);
            return r;
        }

        static Res redirect(String location) {
            Res r = empty(302);
            r.headers.put("Location", location);
            return r;
        }
    }

    static final class HttpError extends RuntimeException {
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    interface Handler {
        Res handle(Req r) throws Exception;
    }

    static final class Route {
        final String method;
        final Pattern pattern;
        final boolean needsAuth;
        final Handler handler;
        /** False for the AMB long poll, which waits without holding the data lock. */
        boolean locked = true;

        Route(String method, String regex, boolean needsAuth, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(regex);
            this.needsAuth = needsAuth;
            this.handler = handler;
        }
    }

    InstanceServer(JsonObject data) {
        this.data = data;
        for (String key : new String[]{"users", "favorites", "notifications", "attachments", "push_installations"}) {
            if (!data.has(key)) data.add(key, new JsonArray());
        }
        for (String key : new String[]{"tables", "lists", "documents", "record_documents", "actions", "badges",
                "applet_launchers", "preferences", "properties", "pre_auth", "home", "oauth", "chat"}) {
            if (!data.has(key)) data.add(key, new JsonObject());
        }
        addRoutes();
    }

    // ---------------------------------------------------------------- routes

    void open(String method, String regex, Handler h) {
        routes.add(new Route(method, regex, false, h));
    }

    void auth(String method, String regex, Handler h) {
        routes.add(new Route(method, regex, true, h));
    }

    void addRoutes() {
        // Sign-in, token and logout; "/" sets the session cookie for a signed-in caller
        open("GET", "/", this::home);
        open("GET", "/oauth_auth\\.do", this::authorizePage);
        open("POST", "/oauth_auth\\.do", this::authorizeSubmit);
        open("POST", "/oauth_token\\.do", this::token);
        open("GET|POST", "/oauth_revoke_token\\.do", this::revoke);
        open("GET|POST", "/logout\\.do", this::logout);
        open("GET", "/api/now/sg/pre_auth", r -> Res.json(data.get("pre_auth")));

        // Session and user
        auth("GET", "/api/now/ui/user/current_user", r -> Res.json(result(currentUser(r))));
        auth("GET", "/api/now(/v2)?/sg/user_client", this::userClient);
        auth("GET", "/api/now/sg/properties", r -> Res.json(result(data.get("properties"))));
        auth("GET", "/api/now/sg/applications", r -> Res.json(data.has("applications") ? data.get("applications") : new JsonArray()));
        auth("GET", "/api/now/sg/analytics/settings", r -> Res.json(result(data.has("analytics") ? data.get("analytics") : new JsonObject())));
        auth("POST", "/api/now/sg/validate_credentials", this::validateCredentials);
        auth("GET", "/api/now/sg/impersonation/session", this::impersonationSession);
        auth("GET", "/api/now/sg/impersonation/users", this::impersonationUsers);
        auth("POST", "/api/now/ui/impersonate/([^/]+)", this::impersonate);
        auth("GET", "/api/now/sg/preferences", this::getPreferences);
        auth("POST", "/api/now/sg/preferences", this::postPreferences);
        auth("GET", "/api/now(/v2)?/sg/offline/generate", this::offlineGenerate);
        auth("GET", "/api/now(/v2)?/sg/offline/retrieve/([^/]+)", this::offlineRetrieve);
        auth("POST", "/api/now/sg/theme/variant", this::changeThemeVariant);

        // Batch: runs each enclosed request against this server as the caller
        auth("POST", "/api/now/v1/batch", this::batch);

        // Search and its recent terms
        auth("GET", "/api/now(/v2)?/sg/search", this::search);
        auth("GET", "/api/now/sg/search/autocomplete", this::autocomplete);
        auth("DELETE", "/api/now/sg/search/autocomplete", this::deleteAutocomplete);

        // Home menus (applet launchers) and badges
        auth("GET", "/api/now(/v2)?/sg/applet_launcher(/initialize|/refresh)?", this::appletLauncher);
        auth("GET", "/api/now/sg/applet_launcher/feed", this::appletLauncherFeed);
        auth("GET", "/api/now/sg/badge_count", this::badgeCounts);

        // Documents, lists, records, writebacks
        auth("POST", "/api/now(/v2)?/sg/document", this::document);
        auth("POST", "/api/now/sg/record/document", this::recordDocument);
        auth("POST", "/api/now(/v2)?/sg/custom_map", this::customMap);
        auth("GET", "/api/now/sg/deeplink/redirect/([^/]+)", this::deeplinkRedirect);
        auth("POST", "/api/now(/v2)?/sg/group", this::group);
        auth("POST", "/api/now(/v2)?/sg/section/initialize", this::sectionInitialize);
        auth("POST", "/api/now/sg/aggregate/daily_items_counts", this::dailyItemsCounts);
        auth("POST", "/api/now/sg/(list|filter_list)", this::list);
        auth("POST", "/api/now(/v2)?/sg/item", this::item);
        auth("POST", "/api/now(/v2)?/sg/reference_list", this::referenceList);
        auth("POST", "/api/now(/v2)?/sg/writeback", this::writeback);
        auth("GET", "/api/now/table/([^/]+)", this::tableQuery);
        auth("GET", "/api/now/table/([^/]+)/([^/]+)", this::tableGet);
        auth("POST", "/api/now/table/([^/]+)", this::tableInsert);
        auth("PUT|PATCH", "/api/now/table/([^/]+)/([^/]+)", this::tableUpdate);
        auth("DELETE", "/api/now/table/([^/]+)/([^/]+)", this::tableDelete);

        // Data visualizations: the data file's visualization definitions; their data computed from the records
        auth("POST", "/api/now/sg/visualization", this::visualizationMetadata);
        auth("POST", "/api/now/sg/visualization/data", this::visualizationData);
        auth("POST", "/api/now(/v2)?/reporting/reports/series/([^/]+)", this::reportSeries);

        // Favorites
        auth("GET", "/api/now(/v2)?/sg/favorite", this::favorites);
        auth("POST", "/api/now(/v2)?/sg/favorite", this::createFavorite);
        auth("PUT", "/api/now(/v2)?/sg/favorite/([^/]+)", this::renameFavorite);
        auth("DELETE", "/api/now(/v2)?/sg/favorite/([^/]+)", this::deleteFavorite);
        auth("GET|POST", "/api/now(/v2)?/sg/favorite/navigate/([^/]+)", this::navigateFavorite);

        // Notifications
        auth("GET", "/api/now/push/([^/]+)/([^/]+)/notifications", this::notifications);
        auth("PUT", "/api/now/push/([^/]+)/([^/]+)/notification/status/([^/]+)", this::notificationState);
        auth("DELETE", "/api/now/push/([^/]+)/([^/]+)/notification/remove", this::removeNotifications);
        auth("PUT", "/api/now/push/([^/]+)/([^/]+)/badge/count/state", this::badgeCountState);
        auth("POST", "/api/now/v1/push/([^/]+)/installation", this::pushInstall);
        auth("POST", "/api/now/v1/push/([^/]+)/removeInstallation", this::pushUninstall);
        auth("GET", "/api/now/v1/notification/preference/category", r -> Res.json(result(named("categories", notifPrefs("categories")))));
        auth("GET", "/api/now/v1/notification/preference/channel", r -> Res.json(result(named("channels", notifPrefs("channels")))));
        auth("POST", "/api/now/v1/notification/preference/channel", this::updateNotifChannel);
        auth("GET", "/api/now/v1/notification/preference", this::notifCategoryPreferences);
        auth("POST", "/api/now/v1/notification/preference", this::updateNotifPreference);

        // Attachments
        auth("POST", "/api/now/attachment/(file|upload)", this::uploadAttachment);
        auth("GET", "/api/now/attachment", this::listAttachments);
        auth("GET", "/api/now/attachment/([^/]+)", r -> Res.json(result(attachmentMeta(findAttachment(r.m.group(1))))));
        auth("GET", "/api/now/attachment/([^/]+)/file", r -> attachmentFile(r.m.group(1)));
        auth("DELETE", "/api/now/attachment/([^/]+)", this::deleteAttachment);
        auth("GET", "/sys_attachment\\.do", r -> attachmentFile(r.q("sys_id")));

        // Chat
        auth("POST", "/api/now/sg/chat_handshake/([^/]+)", this::chatHandshake);
        auth("GET", "/api/now/v1/cs/console/admin/settings", r -> Res.json(chat().has("branding") ? chat().get("branding") : new JsonObject()));
        auth("POST", "/api/now/v2/cs/session", this::chatStartSession);
        auth("POST", "/api/now/v1/cs_message", this::chatPostMessage);
        auth("GET|POST", "/api/now/v1/cs/consumerAccount/([^/]+)/sync", this::chatSync);
        auth("GET", "/api/now/v1/cs/consumerAccount/([^/]+)/message", this::chatHistory);
        auth("GET", "/api/now/v1/cs/consumerAccount/unread(Message|Conversation)", this::chatUnread);
        auth("GET", "/api/now/v1/cs/topics/(tree|suggest)", this::chatTopics);

        // AMB: the Bayeux long-polling message channel
        Route amb = new Route("POST", "/amb", true, this::amb);
        amb.locked = false;
        routes.add(amb);
    }

    // ---------------------------------------------------------------- HTTP plumbing

    void serve(HttpExchange ex) throws IOException {
        Res res;
        try {
            Req r = new Req();
            r.headers = ex.getRequestHeaders();
            r.method = ex.getRequestMethod().toUpperCase();
            // A base URL that ends in "/" gives "//api/..." on the client side: fold repeated slashes.
            r.path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            if (r.path.length() > 1 && r.path.endsWith("/")) r.path = r.path.substring(0, r.path.length() - 1);
            r.query = parseQuery(ex.getRequestURI().getRawQuery());
            r.body = readAll(ex.getRequestBody());
            res = dispatch(r);
        } catch (HttpError e) {
            res = Res.json(e.status, error(e.getMessage()));
        } catch (Exception e) {
            e.printStackTrace();
            res = Res.json(500, error(String.valueOf(e)));
        }
        System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + res.status);
        for (Map.Entry<String, String> h : res.headers.entrySet()) {
            ex.getResponseHeaders().add(h.getKey(), h.getValue());
        }
        if (res.body.length > 0) ex.getResponseHeaders().set("Content-Type", res.contentType);
        boolean noBody = res.body.length == 0 || "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(res.status, noBody ? -1 : res.body.length);
        if (!noBody) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(res.body);
            }
        }
        ex.close();
    }

    Res dispatch(Req r) throws Exception {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(r.path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!r.method.matches(route.method)) continue;
            r.m = m;
            if (!route.locked) {
                synchronized (lock) {
                    r.session = authenticate(r);
                }
                if (r.session == null) return Res.json(401, error("User Not Authenticated", "Required to provide Auth information"));
                return route.handler.handle(r);
            }
            synchronized (lock) {
                if (route.needsAuth) {
                    r.session = authenticate(r);
                    if (r.session == null) {
                        Res res = Res.json(401, error("User Not Authenticated", "Required to provide Auth information"));
                        res.headers.put("WWW-Authenticate", "Bearer realm=\"instance\"");
                        return res;
                    }
                }
                Res res = route.handler.handle(r);
                if (r.session != null) {
                    res.headers.putIfAbsent("Set-Cookie", "JSESSIONID=" + r.session.cookie + "; Path=/; HttpOnly");
                    res.headers.putIfAbsent("X-UserToken-Response", r.session.csrfToken);
                }
                return res;
            }
        }
        return Res.json(pathKnown ? 405 : 404, error(pathKnown ? "Method not allowed" : "Requested URI does not represent any resource"));
    }

    /** Bearer access token first; else the session cookie handed out on an earlier call. */
    Session authenticate(Req r) {
        long now = System.currentTimeMillis();
        String auth = r.header("Authorization");
        if (auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7)) {
            Session s = byAccessToken.get(auth.substring(7).trim());
            return s != null && s.accessExpiresAt > now ? s : null;
        }
        String cookies = r.header("Cookie");
        if (cookies != null) {
            for (String c : cookies.split(";")) {
                String[] kv = c.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals("JSESSIONID")) {
                    Session s = byCookie.get(kv[1]);
                    if (s != null && s.refreshExpiresAt > now) return s;
                }
            }
        }
        return null;
    }

    static JsonObject error(String message) {
        return error(message, null);
    }

    static JsonObject error(String message, String detail) {
        JsonObject e = new JsonObject();
        e.addProperty("message", message);
        if (detail != null) e.addProperty("detail", detail);
        JsonObject o = new JsonObject();
        o.add("error", e);
        o.addProperty("status", "failure");
        return o;
    }

    static JsonObject result(JsonElement e) {
        JsonObject o = new JsonObject();
        o.add("result", e);
        return o;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    static Map<String, List<String>> parseQuery(String raw) {
        Map<String, List<String>> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            String k = URLDecoder.decode(kv[0], StandardCharsets.UTF_8);
            String v = kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "";
            out.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return out;
    }

    static String newId() {
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int intOr(String s, int dflt) {
        try {
            return s == null || s.isEmpty() ? dflt : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    /** First primitive found under any of the keys, searched depth first through the body. */
    static String find(JsonElement e, String... keys) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (String k : keys) {
                JsonElement v = o.get(k);
                if (v != null && v.isJsonPrimitive()) return v.getAsString();
                if (v != null && v.isJsonArray() && v.getAsJsonArray().size() > 0 && v.getAsJsonArray().get(0).isJsonPrimitive()) {
                    return v.getAsJsonArray().get(0).getAsString();
                }
            }
            for (Map.Entry<String, JsonElement> en : o.entrySet()) {
                String f = find(en.getValue(), keys);
                if (f != null) return f;
            }
        } else if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                String f = find(x, keys);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Input values the client sends: every object with "Id" and "Value" (ServerParamValue), by Id. */
    static void collectParams(JsonElement e, Map<String, String> out) {
        if (e == null || e.isJsonNull()) return;
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) collectParams(x, out);
            return;
        }
        if (!e.isJsonObject()) return;
        JsonObject o = e.getAsJsonObject();
        if (o.has("Id") && o.has("Value") && o.get("Id").isJsonPrimitive()) {
            out.put(o.get("Id").getAsString(), plainValue(o.get("Value")));
        }
        // a parameter document's values (ParameterData): input name -> value
        if (o.has("InputValues") && o.get("InputValues").isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : o.getAsJsonObject("InputValues").entrySet()) out.put(en.getKey(), plainValue(en.getValue()));
        }
        for (Map.Entry<String, JsonElement> en : o.entrySet()) collectParams(en.getValue(), out);
    }

    static String plainValue(JsonElement v) {
        if (v == null || v.isJsonNull()) return "";
        if (v.isJsonPrimitive()) return v.getAsString();
        if (v.isJsonArray()) {
            List<String> parts = new ArrayList<>();
            for (JsonElement x : v.getAsJsonArray()) parts.add(plainValue(x));
            return String.join(",", parts);
        }
        JsonObject o = v.getAsJsonObject();
        for (String k : new String[]{"Value", "value", "ItemIds", "Id"}) {
            if (o.has(k)) return plainValue(o.get(k));
        }
        return o.toString();
    }

    // ---------------------------------------------------------------- users and sign-in

    JsonObject userById(String sysId) {
        for (JsonElement e : data.getAsJsonArray("users")) {
            if (sysId != null && sysId.equals(str(e.getAsJsonObject(), "sys_id"))) return e.getAsJsonObject();
        }
        return null;
    }

    JsonObject userByName(String name) {
        for (JsonElement e : data.getAsJsonArray("users")) {
            if (name != null && name.equalsIgnoreCase(str(e.getAsJsonObject(), "user_name"))) return e.getAsJsonObject();
        }
        return null;
    }

    JsonObject checkCredentials(String userName, String password) {
        JsonObject u = userByName(userName);
        if (u == null || password == null || !password.equals(str(u, "password"))) return null;
        if (u.has("active") && !u.get("active").getAsBoolean()) return null;
        return u;
    }

    static boolean hasRole(JsonObject user, String role) {
        if (user == null || !user.has("roles")) return false;
        for (JsonElement r : user.getAsJsonArray("roles")) {
            if (r.getAsString().equals(role) || r.getAsString().equals("admin")) return true;
        }
        return false;
    }

    /** The user as the client sees it: the data file's record without the password. */
    static JsonObject publicUser(JsonObject u) {
        JsonObject copy = u.deepCopy();
        copy.remove("password");
        return copy;
    }

    String displayName(JsonObject u) {
        String n = ((str(u, "first_name") == null ? "" : str(u, "first_name")) + " "
                + (str(u, "last_name") == null ? "" : str(u, "last_name"))).trim();
        return n.isEmpty() ? str(u, "user_name") : n;
    }

    boolean clientAllowed(String clientId) {
        JsonObject oauth = data.getAsJsonObject("oauth");
        if (!oauth.has("client_ids") || oauth.getAsJsonArray("client_ids").size() == 0) return clientId != null;
        for (JsonElement e : oauth.getAsJsonArray("client_ids")) {
            if (e.getAsString().equals(clientId)) return true;
        }
        return false;
    }

    long lifetime(String key, long dfltSeconds) {
        JsonObject oauth = data.getAsJsonObject("oauth");
        return oauth.has(key) ? oauth.get(key).getAsLong() : dfltSeconds;
    }

    Session newSession(String userSysId) {
        Session s = new Session();
        s.userSysId = userSysId;
        s.originalUserSysId = userSysId;
        s.refreshToken = newId();
        s.cookie = newId();
        s.csrfToken = newId();
        s.refreshExpiresAt = System.currentTimeMillis() + lifetime("refresh_token_lifetime", 8640000) * 1000;
        byRefreshToken.put(s.refreshToken, s);
        byCookie.put(s.cookie, s);
        return s;
    }

    JsonObject issueAccessToken(Session s) {
        if (s.accessToken != null) byAccessToken.remove(s.accessToken);
        long life = lifetime("access_token_lifetime", 1800);
        s.accessToken = newId();
        s.accessExpiresAt = System.currentTimeMillis() + life * 1000;
        byAccessToken.put(s.accessToken, s);
        JsonObject t = new JsonObject();
        t.addProperty("access_token", s.accessToken);
        t.addProperty("refresh_token", s.refreshToken);
        t.addProperty("scope", "useraccount");
        t.addProperty("token_type", "Bearer");
        t.addProperty("expires_in", life);
        return t;
    }

    void endSession(Session s) {
        if (s == null) return;
        byAccessToken.remove(s.accessToken);
        byRefreshToken.remove(s.refreshToken);
        byCookie.remove(s.cookie);
    }

    String loginPage(Map<String, String> params, String message) {
        StringBuilder hidden = new StringBuilder();
        for (String k : new String[]{"client_id", "redirect_uri", "state", "response_type", "code_challenge",
                "code_challenge_method", "scope", "nonce"}) {
            if (params.get(k) != null) {
                hidden.append("<input type=\"hidden\" name=\"").append(k).append("\" value=\"")
                        .append(esc(params.get(k))).append("\">\n");
            }
        }
        String name = str(data.getAsJsonObject("pre_auth"), "instance_name");
        return "<!DOCTYPE html>\n<html><head><title>Log in</title></head><body>\n"
                + "<h1>" + esc(name == null ? "Instance" : name) + "</h1>\n"
                + (message == null ? "" : "<p id=\"error\">" + esc(message) + "</p>\n")
                + "<form id=\"login\" method=\"POST\" action=\"/oauth_auth.do\">\n" + hidden
                + "<label>User name <input id=\"user_name\" name=\"user_name\" type=\"text\"></label>\n"
                + "<label>Password <input id=\"user_password\" name=\"user_password\" type=\"password\"></label>\n"
                + "<button id=\"sysverb_login\" type=\"submit\">Log in</button>\n</form>\n</body></html>\n";
    }

    /** GET oauth_auth.do: the authorization-code request; shows the login form. */
    Res authorizePage(Req r) {
        Map<String, String> p = r.form();
        // A response_type other than code gets a 400 JSON error here, even with a usable
        // redirect_uri; OAuth 2.0 instead redirects back to that URI with error
        // unsupported_response_type.
        if (!"code".equals(p.get("response_type")) || p.get("redirect_uri") == null) {
            return Res.json(400, oauthError("invalid_request", "response_type=code and redirect_uri are required"));
        }
        if (!clientAllowed(p.get("client_id"))) return Res.json(400, oauthError("unauthorized_client", "Unknown client_id"));
        return Res.html(200, loginPage(p, null));
    }

    /** POST oauth_auth.do: the login form; on good credentials redirects back with a code. */
    Res authorizeSubmit(Req r) {
        Map<String, String> p = r.form();
        if (!"code".equals(p.get("response_type")) || p.get("redirect_uri") == null) {
            return Res.json(400, oauthError("invalid_request", "response_type=code and redirect_uri are required"));
        }
        if (!clientAllowed(p.get("client_id"))) return Res.json(400, oauthError("unauthorized_client", "Unknown client_id"));
        JsonObject u = checkCredentials(p.get("user_name"), p.get("user_password"));
        if (u == null) return Res.html(401, loginPage(p, "User name or password invalid"));
        AuthCode c = new AuthCode();
        c.userSysId = str(u, "sys_id");
        c.clientId = p.get("client_id");
        c.redirectUri = p.get("redirect_uri");
        c.challenge = p.get("code_challenge");
        c.challengeMethod = p.get("code_challenge_method");
        c.expiresAt = System.currentTimeMillis() + 120_000;
        String code = newId();
        authCodes.put(code, c);
        String sep = c.redirectUri.contains("?") ? "&" : "?";
        return Res.redirect(c.redirectUri + sep + "code=" + enc(code)
                + (p.get("state") != null ? "&state=" + enc(p.get("state")) : ""));
    }

    static JsonObject oauthError(String error, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        o.addProperty("error_description", description);
        return o;
    }

    static boolean pkceMatches(AuthCode c, String verifier) throws Exception {
        if (c.challenge == null) return true;
        if (verifier == null) return false;
        if (c.challengeMethod == null || c.challengeMethod.equals("plain")) return c.challenge.equals(verifier);
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
        return Base64.getUrlEncoder().withoutPadding().encodeToString(digest).equals(c.challenge);
    }

    /** POST oauth_token.do: authorization_code, refresh_token and password grants. */
    Res token(Req r) throws Exception {
        Map<String, String> p = r.form();
        String grant = p.get("grant_type");
        if ("authorization_code".equals(grant)) {
            AuthCode c = authCodes.remove(p.get("code"));
            if (c == null || c.expiresAt < System.currentTimeMillis()) {
                // Failed code and refresh grants get status 401 here, where OAuth 2.0 answers
                // invalid_grant with 400.
                return Res.json(401, oauthError("invalid_grant", "Authorization code unknown or expired"));
            }
            // client_id is compared only when the request carries one; OAuth 2.0 asks a client
            // that does not authenticate to send it with the code.
            if (!c.redirectUri.equals(p.get("redirect_uri")) || (p.get("client_id") != null && !p.get("client_id").equals(c.clientId))) {
                return Res.json(401, oauthError("invalid_grant", "redirect_uri or client_id does not match the authorization request"));
            }
            if (!pkceMatches(c, p.get("code_verifier"))) return Res.json(401, oauthError("invalid_grant", "code_verifier does not match"));
            // The token answer comes without the Cache-Control: no-store header that OAuth 2.0
            // asks of token responses.
            return Res.json(issueAccessToken(newSession(c.userSysId)));
        }
        if ("refresh_token".equals(grant)) {
            Session s = byRefreshToken.get(p.get("refresh_token"));
            if (s == null || s.refreshExpiresAt < System.currentTimeMillis()) {
                return Res.json(401, oauthError("invalid_grant", "Refresh token unknown or expired"));
            }
            return Res.json(issueAccessToken(s));
        }
        if ("password".equals(grant)) {
            if (!clientAllowed(p.get("client_id"))) return Res.json(401, oauthError("invalid_client", "Unknown client_id"));
            JsonObject u = checkCredentials(p.get("username"), p.get("password"));
            if (u == null) return Res.json(401, oauthError("invalid_grant", "User name or password invalid"));
            return Res.json(issueAccessToken(newSession(str(u, "sys_id"))));
        }
        return Res.json(400, oauthError("unsupported_grant_type", "grant_type " + grant + " is not supported"));
    }

    /** oauth_revoke_token.do?token=: ends the session that the access or refresh token belongs to. */
    Res revoke(Req r) {
        String t = r.form().get("token");
        Session s = byAccessToken.get(t);
        if (s == null) s = byRefreshToken.get(t);
        endSession(s);
        return Res.empty(200);
    }

    Res home(Req r) {
        Session s = authenticate(r);
        Res res = Res.html(200, "<!DOCTYPE html>\n<html><body><p>" + (s == null ? "Not logged in" : "Logged in") + "</p></body></html>\n");
        if (s != null) res.headers.put("Set-Cookie", "JSESSIONID=" + s.cookie + "; Path=/; HttpOnly");
        return res;
    }

    Res logout(Req r) {
        endSession(authenticate(r));
        Res res = Res.html(200, "<!DOCTYPE html>\n<html><body><p>You are logged out.</p></body></html>\n");
        res.headers.put("Set-Cookie", "JSESSIONID=; Path=/; Max-Age=0");
        return res;
    }

    // ---------------------------------------------------------------- session and user info

    JsonObject currentUser(Req r) {
        JsonObject u = userById(r.user());
        JsonObject o = new JsonObject();
        o.addProperty("user_sys_id", str(u, "sys_id"));
        o.addProperty("user_name", str(u, "user_name"));
        o.addProperty("user_display_name", displayName(u));
        o.addProperty("first_name", str(u, "first_name"));
        o.addProperty("last_name", str(u, "last_name"));
        o.addProperty("email", str(u, "email"));
        o.addProperty("title", str(u, "title"));
        o.addProperty("time_zone", str(u, "time_zone"));
        o.add("roles", u.has("roles") ? u.get("roles") : new JsonArray());
        o.addProperty("is_impersonating", !r.session.userSysId.equals(r.session.originalUserSysId));
        return o;
    }

    /** The home: the data file's menus (tab bar and the rest) with the signed-in user. */
    Res userClient(Req r) {
        JsonObject out = data.getAsJsonObject("home").deepCopy();
        JsonObject u = publicUser(userById(r.user()));
        u.addProperty("display_name", displayName(u));
        out.add("User", u);
        out.add("SystemProperties", data.get("properties"));
        if (out.has("ThemesData")) for (JsonElement t : out.getAsJsonArray("ThemesData")) applyThemeVariant(t.getAsJsonObject(), r.user());
        // an ALP tab carries its applet launcher's model, as GET sg/applet_launcher gives it
        for (JsonElement t : out.getAsJsonObject("TabBar").getAsJsonArray("Tabs")) {
            JsonObject tab = t.getAsJsonObject();
            if (!tab.has("ALP")) continue;
            String id = str(tab.getAsJsonObject("ALP"), "Id");
            JsonObject alp = fill(launcher(id).get("Model"), null, publicUser(userById(r.user()))).getAsJsonObject();
            if (!alp.has("Id")) alp.addProperty("Id", id);
            tab.add("ALP", alp);
        }
        out.add("DocumentsMetadata", documentsMetadata());
        out.add("ActionsMetadata", actionsMetadata());
        out.add("Metadata", templatesMetadata());
        return Res.json(out);
    }

    /** The metadata of the data file's actions (id, name, params form): the client runs an action it has metadata for. */
    JsonArray actionsMetadata() {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonElement> a : data.getAsJsonObject("actions").entrySet()) {
            JsonObject m = new JsonObject();
            m.addProperty("Id", a.getKey());
            m.addProperty("Name", str(a.getValue().getAsJsonObject(), "Name") != null ? str(a.getValue().getAsJsonObject(), "Name") : a.getKey());
            // an action that asks the user for values carries its params form (Sections of Fields)
            if (a.getValue().getAsJsonObject().has("Form")) m.add("Form", a.getValue().getAsJsonObject().get("Form"));
            list.add(m);
        }
        return list;
    }

    /** The metadata of the data file's documents: id, name and template type, which pick the screen that shows each. */
    JsonArray documentsMetadata() {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonElement> d : data.getAsJsonObject("documents").entrySet()) {
            JsonObject doc = d.getValue().getAsJsonObject();
            JsonObject m = new JsonObject();
            m.addProperty("DocumentId", d.getKey());
            m.addProperty("DocumentName", str(doc, "Name"));
            m.addProperty("DocumentType", str(doc.getAsJsonObject("Template"), "Type"));
            // a report's parameters: the form the user fills before the document opens
            if (doc.has("Form")) m.add("Form", doc.get("Form"));
            list.add(m);
        }
        return list;
    }

    /**
     * The user client's element metadata: "Templates", each document's template keyed by the
     * document id, with the template's plain values (Type, Title, VisualizationId ...).
     */
    JsonObject templatesMetadata() {
        JsonObject templates = new JsonObject();
        for (Map.Entry<String, JsonElement> d : data.getAsJsonObject("documents").entrySet()) {
            JsonObject t = d.getValue().getAsJsonObject().getAsJsonObject("Template");
            if (t == null) continue;
            JsonObject m = new JsonObject();
            for (Map.Entry<String, JsonElement> f : t.entrySet()) if (f.getValue().isJsonPrimitive()) m.add(f.getKey(), f.getValue());
            templates.add(d.getKey(), m);
        }
        JsonObject out = new JsonObject();
        out.add("Templates", templates);
        return out;
    }

    /** Each user's picked variant per theme id (user + "/" + theme id to variant id), kept in memory. */
    final Map<String, String> themeVariants = new HashMap<>();

    /**
     * Marks the user's picked variant of the theme active (the data file's active one until the
     * user picks) and gives the theme that variant's variables (its "variables"), where it has them.
     */
    void applyThemeVariant(JsonObject theme, String user) {
        String picked = themeVariants.get(user + "/" + str(theme, "ThemeId"));
        if (picked == null) return;
        for (JsonElement e : theme.getAsJsonArray("Variants")) {
            JsonObject v = e.getAsJsonObject();
            v.addProperty("IsActive", picked.equals(str(v, "VariantId")));
        }
        JsonObject active = activeVariant(theme);
        if (active != null && active.has("variables")) theme.add("VariableMap", active.get("variables"));
    }

    static JsonObject activeVariant(JsonObject theme) {
        for (JsonElement e : theme.getAsJsonArray("Variants")) {
            JsonObject v = e.getAsJsonObject();
            if (v.has("IsActive") && v.get("IsActive").getAsBoolean()) return v;
        }
        return null;
    }

    /** POST sg/theme/variant {ThemeId, VariantId}: the user's theme switches to that variant. */
    Res changeThemeVariant(Req r) {
        JsonObject body = r.jsonObject();
        String themeId = str(body, "ThemeId");
        String variantId = str(body, "VariantId");
        JsonObject home = data.getAsJsonObject("home");
        JsonObject theme = home.has("ThemesData") && themeId != null ? findBy(home.getAsJsonArray("ThemesData"), "ThemeId", themeId) : null;
        if (theme == null) throw new HttpError(404, "No theme " + themeId);
        if (variantId == null || findBy(theme.getAsJsonArray("Variants"), "VariantId", variantId) == null) throw new HttpError(404, "No variant " + variantId);
        themeVariants.put(r.user() + "/" + themeId, variantId);
        JsonObject applied = theme.deepCopy();
        applyThemeVariant(applied, r.user());
        JsonObject out = new JsonObject();
        out.addProperty("ThemeId", themeId);
        out.addProperty("VariantId", variantId);
        out.add("VariableMap", applied.has("VariableMap") ? applied.get("VariableMap") : new JsonObject());
        return Res.json(out);
    }

    static JsonObject findBy(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (value.equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }

    Res validateCredentials(Req r) {
        JsonObject body = r.jsonObject();
        JsonObject u = userById(r.user());
        String user = find(body, "UserName", "user_name", "username");
        String pw = find(body, "Password", "password", "user_password");
        boolean ok = checkCredentials(user == null ? str(u, "user_name") : user, pw) != null
                && (user == null || user.equalsIgnoreCase(str(u, "user_name")));
        JsonObject o = new JsonObject();
        o.addProperty("Valid", ok);
        if (ok) o.addProperty("ReauthToken", r.session.csrfToken);
        return Res.json(o);
    }

    Res impersonationSession(Req r) {
        JsonObject original = userById(r.session.originalUserSysId);
        JsonObject current = userById(r.user());
        JsonObject o = new JsonObject();
        o.addProperty("CanImpersonate", hasRole(original, "impersonator"));
        o.addProperty("CurrentUser", str(current, "user_name"));
        o.addProperty("OriginalUser", str(original, "user_name"));
        o.addProperty("SessionToken", r.session.csrfToken);
        o.addProperty("InactivityTimeout", (int) lifetime("access_token_lifetime", 1800) / 60);
        return Res.json(o);
    }

    Res impersonationUsers(Req r) {
        if (!hasRole(userById(r.session.originalUserSysId), "impersonator")) throw new HttpError(403, "Not allowed to impersonate");
        int start = intOr(r.q("start"), 0);
        int pageSize = 20;
        String filter = r.q("filter") == null ? "" : r.q("filter").toLowerCase();
        List<JsonObject> matching = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (str(u, "sys_id").equals(r.session.originalUserSysId)) continue;
            if (displayName(u).toLowerCase().contains(filter) || str(u, "user_name").toLowerCase().contains(filter)) matching.add(u);
        }
        JsonArray users = new JsonArray();
        for (int i = start; i < Math.min(matching.size(), start + pageSize); i++) {
            JsonObject item = new JsonObject();
            item.addProperty("UserName", str(matching.get(i), "user_name"));
            item.addProperty("DisplayName", displayName(matching.get(i)));
            item.addProperty("Id", str(matching.get(i), "sys_id"));
            users.add(item);
        }
        JsonObject o = new JsonObject();
        o.addProperty("TotalAvailable", matching.size());
        if (start + pageSize < matching.size()) o.addProperty("NextStart", start + pageSize);
        o.add("Users", users);
        return Res.json(o);
    }

    Res impersonate(Req r) {
        if (!hasRole(userById(r.session.originalUserSysId), "impersonator")) throw new HttpError(403, "Not allowed to impersonate");
        String target = r.m.group(1);
        JsonObject u = userById(target);
        if (u == null) u = userByName(target);
        if (u == null) throw new HttpError(404, "No such user");
        r.session.userSysId = str(u, "sys_id");
        JsonObject o = new JsonObject();
        o.addProperty("user_sys_id", str(u, "sys_id"));
        o.addProperty("user_name", str(u, "user_name"));
        o.addProperty("user_display_name", displayName(u));
        return Res.json(result(o));
    }

    JsonObject prefsOf(String user) {
        JsonObject all = data.getAsJsonObject("preferences");
        if (!all.has(user)) all.add(user, all.has("default") ? all.getAsJsonObject("default").deepCopy() : new JsonObject());
        return all.getAsJsonObject(user);
    }

    Res getPreferences(Req r) {
        JsonObject prefs = prefsOf(r.user());
        List<String> names = r.qAll("sysparm_pref_name");
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : prefs.entrySet()) {
            if (names.isEmpty() || names.contains(e.getKey())) out.add(e.getKey(), e.getValue());
        }
        return Res.json(result(out));
    }

    Res postPreferences(Req r) {
        JsonObject prefs = prefsOf(r.user());
        for (Map.Entry<String, JsonElement> e : r.jsonObject().entrySet()) prefs.add(e.getKey(), e.getValue());
        return Res.json(result(prefs));
    }

    // ---------------------------------------------------------------- offline data

    /** The offline data built for each result token, as retrieve hands it out. */
    final Map<String, JsonObject> offlineResults = new java.util.concurrent.ConcurrentHashMap<>();

    /** generate: builds the user's offline data (its documents as the app reads them) under a new result token. */
    Res offlineGenerate(Req r) {
        String token = java.util.UUID.randomUUID().toString();
        long now = System.currentTimeMillis();
        JsonObject payload = new JsonObject();
        payload.addProperty("ResultId", token);
        payload.addProperty("Timestamp", now);
        payload.addProperty("RefreshTimestamp", now);
        // the offline data is good for a day from when it was built
        payload.addProperty("ExpirationDate", now + 24L * 60 * 60 * 1000);
        JsonArray documents = new JsonArray();
        for (Map.Entry<String, JsonElement> d : data.getAsJsonObject("documents").entrySet()) {
            if (!d.getValue().getAsJsonObject().has("table")) documents.add(renderDocument(d.getKey(), null, r));
        }
        payload.add("Documents", documents);
        // the user's home (menus, properties, metadata) as sg/user_client gives it
        payload.add("UserClient", JsonParser.parseString(new String(userClient(r).body, StandardCharsets.UTF_8)));
        offlineResults.put(token, payload);
        JsonObject out = new JsonObject();
        out.addProperty("ResultToken", token);
        out.add("Attachments", new JsonArray());
        return Res.json(result(out));
    }

    /** retrieve/TOKEN: the offline data that generate built under the token. */
    Res offlineRetrieve(Req r) {
        JsonObject payload = offlineResults.get(r.m.group(2));
        if (payload == null) throw new HttpError(404, "No offline result " + r.m.group(2));
        return Res.json(payload);
    }

    // ---------------------------------------------------------------- records, lists and templates

    JsonArray table(String name) {
        JsonObject tables = data.getAsJsonObject("tables");
        if (!tables.has(name)) tables.add(name, new JsonArray());
        return tables.getAsJsonArray(name);
    }

    JsonObject record(String tableName, String sysId) {
        for (JsonElement e : table(tableName)) {
            if (sysId != null && sysId.equals(str(e.getAsJsonObject(), "sys_id"))) return e.getAsJsonObject();
        }
        return null;
    }

    /** Which table holds a record, when the request names only its sys_id. */
    String tableOf(String sysId) {
        for (Map.Entry<String, JsonElement> t : data.getAsJsonObject("tables").entrySet()) {
            if (record(t.getKey(), sysId) != null) return t.getKey();
        }
        return null;
    }

    /** A filter value "$user" stands for the signed-in user's sys_id. */
    boolean matches(JsonObject rec, JsonObject filter, String user) {
        if (filter == null) return true;
        for (Map.Entry<String, JsonElement> f : filter.entrySet()) {
            String actual = str(rec, f.getKey());
            JsonElement want = f.getValue();
            List<String> options = new ArrayList<>();
            if (want.isJsonArray()) {
                for (JsonElement w : want.getAsJsonArray()) options.add(w.getAsString());
            } else {
                options.add(want.getAsString());
            }
            options.replaceAll(w -> w.equals("$user") ? user : w);
            if (!options.contains(actual)) return false;
        }
        return true;
    }

    /** Encoded query of the table API: a=b^c!=d^fLIKEx^ORDERBYf^ORDERBYDESCf. */
    static boolean matchesQuery(JsonObject rec, String query, String user) {
        if (query == null || query.isEmpty()) return true;
        for (String term : query.split("\\^")) {
            if (term.isEmpty() || term.startsWith("ORDERBY")) continue;
            Matcher m = Pattern.compile("([\\w.]+)(!=|=|LIKE|STARTSWITH)(.*)").matcher(term);
            if (!m.matches()) continue;
            String actual = str(rec, m.group(1));
            String want = m.group(3).equals("javascript:gs.getUserID()") ? user : m.group(3);
            boolean ok = switch (m.group(2)) {
                case "=" -> want.equals(actual);
                case "!=" -> !want.equals(actual);
                case "LIKE" -> actual != null && actual.toLowerCase().contains(want.toLowerCase());
                default -> actual != null && actual.toLowerCase().startsWith(want.toLowerCase());
            };
            if (!ok) return false;
        }
        return true;
    }

    static void sortBy(List<JsonObject> rows, String orderBy) {
        if (orderBy == null || orderBy.isEmpty()) return;
        boolean desc = orderBy.startsWith("-");
        String field = desc ? orderBy.substring(1) : orderBy;
        Comparator<JsonObject> c = Comparator.comparing(o -> str(o, field) == null ? "" : str(o, field));
        rows.sort(desc ? c.reversed() : c);
    }

    /** Records of a list definition: its table, filtered, searched and sorted. */
    List<JsonObject> listRecords(JsonObject def, String user, String search) {
        List<JsonObject> rows = new ArrayList<>();
        JsonArray searchFields = def.has("search_fields") ? def.getAsJsonArray("search_fields") : null;
        for (JsonElement e : table(str(def, "table"))) {
            JsonObject rec = e.getAsJsonObject();
            if (!matches(rec, def.getAsJsonObject("filter"), user)) continue;
            if (search != null && !search.isEmpty()) {
                boolean hit = false;
                for (Map.Entry<String, JsonElement> f : rec.entrySet()) {
                    boolean searchable = searchFields == null || searchFields.contains(new JsonPrimitive(f.getKey()));
                    if (searchable && f.getValue().isJsonPrimitive()
                            && f.getValue().getAsString().toLowerCase().contains(search.toLowerCase())) hit = true;
                }
                if (!hit) continue;
            }
            rows.add(rec);
        }
        sortBy(rows, str(def, "order_by"));
        return rows;
    }

    static final Pattern PLACEHOLDER = Pattern.compile("\\{\\{([\\w.:]+)}}");

    /**
     * Fills a template with a record: "{{field}}" takes the record's field, "{{user.field}}" the
     * signed-in user's. A string that is one placeholder only keeps the value's JSON type.
     */
    JsonElement fill(JsonElement t, JsonObject rec, JsonObject user) {
        if (t == null || t.isJsonNull()) return t;
        if (t.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement x : t.getAsJsonArray()) out.add(fill(x, rec, user));
            return out;
        }
        if (t.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> e : t.getAsJsonObject().entrySet()) out.add(e.getKey(), fill(e.getValue(), rec, user));
            return out;
        }
        if (!t.getAsJsonPrimitive().isString()) return t;
        String s = t.getAsString();
        Matcher whole = PLACEHOLDER.matcher(s);
        if (whole.matches()) {
            JsonElement v = lookup(whole.group(1), rec, user);
            return v == null ? JsonNull.INSTANCE : v;
        }
        Matcher m = PLACEHOLDER.matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            JsonElement v = lookup(m.group(1), rec, user);
            m.appendReplacement(sb, Matcher.quoteReplacement(v == null || v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString()));
        }
        m.appendTail(sb);
        return new JsonPrimitive(sb.toString());
    }

    static JsonElement lookup(String key, JsonObject rec, JsonObject user) {
        if (key.startsWith("user.")) return user == null ? null : user.get(key.substring(5));
        return rec == null ? null : rec.get(key);
    }

    /** One list row: the list's item template filled with the record. */
    JsonObject renderItem(JsonObject def, JsonObject rec, JsonObject user) {
        JsonObject item = def.has("item") ? fill(def.getAsJsonObject("item"), rec, user).getAsJsonObject() : new JsonObject();
        if (!item.has("Id")) item.addProperty("Id", str(rec, "sys_id"));
        // the row is laid out by its list's item view (see itemView), whose text views name its cells by id
        if (!item.has("ViewId") && listIdOf(def) != null) item.addProperty("ViewId", listIdOf(def));
        if (item.has("Cells")) {
            JsonArray cells = item.getAsJsonArray("Cells");
            for (int i = 0; i < cells.size(); i++) if (!cells.get(i).getAsJsonObject().has("Id")) cells.get(i).getAsJsonObject().addProperty("Id", "cell" + i);
        }
        // a tap on the row opens the record in the document the data file gives its table
        String recordDoc = data.has("record_documents") ? str(data.getAsJsonObject("record_documents"), str(def, "table")) : null;
        if (!item.has("Action") && recordDoc != null) item.add("Action", openRecordAction(recordDoc, str(def, "table"), str(rec, "sys_id")));
        if (!item.has("Record")) {
            JsonObject r = new JsonObject();
            r.addProperty("Table", str(def, "table"));
            r.addProperty("SysId", str(rec, "sys_id"));
            item.add("Record", r);
        }
        return item;
    }

    /** A redirection to the document [docId] whose context names the record (RecordId, TableName), as a list row's action. */
    static JsonObject openRecordAction(String docId, String table, String sysId) {
        JsonObject context = new JsonObject();
        context.addProperty("RecordId", sysId);
        context.addProperty("TableName", table);
        context.addProperty("ContextType", "RECORD");
        JsonObject destination = new JsonObject();
        destination.addProperty("DocumentId", docId);
        JsonObject redirection = new JsonObject();
        redirection.addProperty("Type", "Document");
        redirection.add("Destination", destination);
        redirection.add("Context", context);
        JsonObject action = new JsonObject();
        action.addProperty("Type", "Redirection");
        action.addProperty("Id", "open-" + table);
        action.add("Redirection", redirection);
        return action;
    }

    /** The id of a list definition of the data file; null for one made up on the spot. */
    String listIdOf(JsonObject def) {
        for (Map.Entry<String, JsonElement> l : data.getAsJsonObject("lists").entrySet()) if (l.getValue() == def) return l.getKey();
        return null;
    }

    /** The layout of a list's rows (its id is the list's): the item's cells one under the other, each in a text view bound to the cell. */
    JsonObject itemView(String listId) {
        JsonObject item = listDef(listId).getAsJsonObject("item");
        JsonArray cells = item != null && item.has("Cells") ? item.getAsJsonArray("Cells") : new JsonArray();
        JsonArray children = new JsonArray();
        for (int i = 0; i < cells.size(); i++) {
            JsonObject text = new JsonObject();
            text.addProperty("Type", "Text");
            text.addProperty("Id", "text" + i);
            text.addProperty("CellId", cells.get(i).getAsJsonObject().has("Id") ? str(cells.get(i).getAsJsonObject(), "Id") : "cell" + i);
            children.add(text);
        }
        JsonObject root = new JsonObject();
        root.addProperty("Type", "ViewGroup");
        root.addProperty("Orientation", "Vertical");
        root.add("Children", children);
        JsonObject view = new JsonObject();
        view.addProperty("Id", listId);
        view.add("RootView", root);
        return view;
    }

    /** The ids of the lists that a template's groups show. */
    static void collectListIds(JsonElement e, Set<String> ids) {
        if (e == null) return;
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) collectListIds(x, ids);
        if (!e.isJsonObject()) return;
        for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
            if (en.getKey().equals("ListId")) ids.add(en.getValue().getAsString());
            else collectListIds(en.getValue(), ids);
        }
    }

    /** The item views of the lists a template's groups show, in the template's ItemViews. */
    void addItemViews(JsonElement template) {
        if (template == null || !template.isJsonObject() || template.getAsJsonObject().has("ItemViews")) return;
        Set<String> ids = new LinkedHashSet<>();
        collectListIds(template, ids);
        if (ids.isEmpty()) return;
        JsonArray views = new JsonArray();
        for (String id : ids) views.add(itemView(id));
        template.getAsJsonObject().add("ItemViews", views);
    }

    JsonObject listDef(String listId) {
        JsonObject def = data.getAsJsonObject("lists").getAsJsonObject(listId);
        if (def == null) throw new HttpError(404, "No list " + listId);
        return def;
    }

    /** A page of a list: Items, TotalCount, IsLast and the PaginationContext (next offset) that asks for the next page. */
    JsonObject renderList(String listId, String user, String search, int offset, int limit) {
        JsonObject def = listDef(listId);
        JsonObject u = publicUser(userById(user));
        List<JsonObject> rows = listRecords(def, user, search);
        if (limit <= 0) limit = def.has("page_size") ? def.get("page_size").getAsInt() : 50;
        JsonArray items = new JsonArray();
        for (int i = offset; i < Math.min(rows.size(), offset + limit); i++) items.add(renderItem(def, rows.get(i), u));
        JsonObject page = new JsonObject();
        page.addProperty("Id", listId);
        page.add("Items", items);
        page.addProperty("TotalCount", rows.size());
        page.addProperty("IsLast", offset + limit >= rows.size());
        if (offset + limit < rows.size()) page.addProperty("PaginationContext", offset + limit);
        return page;
    }

    /**
     * A document: the data file's template, filled with the record (when the request names one)
     * and with the pages of every list that a "$list" entry names.
     */
    JsonObject renderDocument(String docId, String recordId, Req r) {
        JsonObject doc = data.getAsJsonObject("documents").getAsJsonObject(docId);
        if (doc == null) throw new HttpError(404, "No document " + docId);
        JsonObject rec = null;
        if (recordId != null) {
            String t = str(doc, "table") != null ? str(doc, "table") : tableOf(recordId);
            rec = t == null ? null : record(t, recordId);
            if (rec == null) throw new HttpError(404, "No record " + recordId);
        }
        JsonObject u = publicUser(userById(r.user()));
        // a report's parameter that narrows its lists ("search_param": the parameter's id) searches them
        Map<String, String> params = new HashMap<>();
        if (doc.has("search_param")) collectParams(r.json(), params);
        JsonElement template = expandLists(fill(doc.get("Template"), rec, u), r.user(), params.get(str(doc, "search_param")));
        if (rec != null) expandAttachments(template, str(rec, "sys_id"));
        if (rec != null) expandJournal(template, str(rec, "sys_id"));
        expandCalendar2(template, r.user(), r.json());
        addItemViews(template);
        JsonObject content = new JsonObject();
        content.add("Template", template);
        if (doc.has("EmptyStates")) content.add("EmptyStates", doc.get("EmptyStates"));
        JsonObject out = new JsonObject();
        out.addProperty("Id", docId);
        out.addProperty("Name", str(doc, "Name"));
        JsonArray defaults = new JsonArray();
        if (rec != null) defaults.add(str(rec, "sys_id"));
        out.add("DefaultRecordIds", defaults);
        out.add("Content", content);
        return out;
    }

    JsonElement expandLists(JsonElement t, String user, String search) {
        if (t == null) return null;
        if (t.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement x : t.getAsJsonArray()) out.add(expandLists(x, user, search));
            return out;
        }
        if (!t.isJsonObject()) return t;
        JsonObject o = t.getAsJsonObject();
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (!e.getKey().equals("$list") && !e.getKey().equals("$calendar")) out.add(e.getKey(), expandLists(e.getValue(), user, search));
        }
        if (o.has("$calendar")) out.add("Groups", calendarGroups(o.getAsJsonObject("$calendar"), user));
        if (o.has("$list")) {
            JsonObject page = renderList(o.get("$list").getAsString(), user, search, 0, 0);
            out.addProperty("ListId", o.get("$list").getAsString());
            for (String k : new String[]{"Items", "TotalCount", "IsLast", "PaginationContext"}) {
                if (page.has(k)) out.add(k, page.get(k));
            }
        }
        return out;
    }

    /**
     * A calendar's days ("$calendar": {"list": id, "date_field": field}): the list's records grouped
     * by the UTC day of their date field (epoch milliseconds), one group a day in date order, each
     * with its day's start as Date and the list's rows as Items.
     */
    JsonArray calendarGroups(JsonObject cal, String user) {
        String listId = str(cal, "list"), field = str(cal, "date_field");
        JsonObject def = listDef(listId);
        JsonObject u = publicUser(userById(user));
        java.util.TreeMap<Long, JsonArray> days = new java.util.TreeMap<>();
        for (JsonObject rec : listRecords(def, user, null)) {
            JsonElement v = rec.get(field);
            if (v == null || !v.isJsonPrimitive() || v.getAsString().isEmpty()) continue;
            long day = Math.floorDiv(v.getAsLong(), 86_400_000L) * 86_400_000L;
            days.computeIfAbsent(day, k -> new JsonArray()).add(renderItem(def, rec, u));
        }
        JsonArray groups = new JsonArray();
        for (Map.Entry<Long, JsonArray> d : days.entrySet()) {
            JsonObject g = new JsonObject();
            g.addProperty("Id", listId + "-" + d.getKey());
            g.addProperty("Title", java.time.Instant.ofEpochMilli(d.getKey()).atZone(java.time.ZoneOffset.UTC).toLocalDate().toString());
            g.addProperty("Date", d.getKey());
            g.addProperty("ListId", listId);
            g.add("Items", d.getValue());
            g.addProperty("TotalCount", d.getValue().size());
            g.addProperty("IsLast", true);
            groups.add(g);
        }
        return groups;
    }

    /**
     * An agenda calendar ("$calendar2": {"list": id, "date_field": field}, Template-Calendar2): one
     * group (the list's id) of the list's records whose date field falls in the request's
     * TimeSpanCondition (StartDate..EndDate, epoch milliseconds; all records without one), each
     * record's row with its date as the event's Start and End, and the list's item view.
     */
    void expandCalendar2(JsonElement t, String user, JsonElement body) {
        if (t == null || t.isJsonPrimitive() || t.isJsonNull()) return;
        if (t.isJsonArray()) {
            for (JsonElement x : t.getAsJsonArray()) expandCalendar2(x, user, body);
            return;
        }
        JsonObject o = t.getAsJsonObject();
        for (JsonElement x : o.asMap().values()) expandCalendar2(x, user, body);
        if (!o.has("$calendar2")) return;
        JsonObject cal = o.remove("$calendar2").getAsJsonObject();
        String listId = str(cal, "list");
        String from = find(body, "StartDate"), to = find(body, "EndDate");
        JsonObject def = listDef(listId);
        List<JsonObject> recs = listRecords(def, user, null);
        JsonObject u = publicUser(userById(user));
        JsonArray items = new JsonArray();
        for (long[] day : calendar2Dates(cal, user, from == null ? Long.MIN_VALUE : Long.parseLong(from), to == null ? Long.MAX_VALUE : Long.parseLong(to))) {
            JsonObject item = renderItem(def, recs.get((int) day[1]), u);
            item.addProperty("Start", day[0]);
            item.addProperty("End", day[0]);
            items.add(item);
        }
        JsonObject g = new JsonObject();
        g.addProperty("Id", listId);
        g.addProperty("Title", str(o, "Title"));
        g.add("Items", items);
        g.addProperty("TotalCount", items.size());
        g.addProperty("IsLast", true);
        JsonArray groups = new JsonArray();
        groups.add(g);
        o.add("Groups", groups);
        // the rows' item view (the group names no ListId: the group endpoint keeps its span)
        if (!o.has("ItemViews")) {
            JsonArray views = new JsonArray();
            views.add(itemView(listId));
            o.add("ItemViews", views);
        }
    }

    /** The agenda calendar's records in [from, to]: each as {date, index in the list's records}, in the list's order. */
    List<long[]> calendar2Dates(JsonObject cal, String user, long from, long to) {
        String field = str(cal, "date_field");
        List<JsonObject> recs = listRecords(listDef(str(cal, "list")), user, null);
        List<long[]> out = new ArrayList<>();
        for (int i = 0; i < recs.size(); i++) {
            JsonElement v = recs.get(i).get(field);
            if (v == null || !v.isJsonPrimitive() || v.getAsString().isEmpty()) continue;
            long at = v.getAsLong();
            if (at >= from && at <= to) out.add(new long[]{at, i});
        }
        return out;
    }

    /**
     * sg/aggregate/daily_items_counts {TimeZone, MetadataKey: the document, QueryParameters}: per day
     * (in the body's time zone) of the time span, the number of the agenda calendar's records on it.
     */
    Res dailyItemsCounts(Req r) {
        JsonObject body = r.jsonObject();
        JsonObject doc = data.getAsJsonObject("documents").getAsJsonObject(str(body, "MetadataKey"));
        if (doc == null) throw new HttpError(404, "No document " + str(body, "MetadataKey"));
        JsonObject cal = doc.getAsJsonObject("Template").getAsJsonObject("$calendar2");
        if (cal == null) throw new HttpError(400, "Not an agenda calendar: " + str(body, "MetadataKey"));
        java.time.ZoneId zone = str(body, "TimeZone") != null ? java.time.ZoneId.of(str(body, "TimeZone")) : java.time.ZoneOffset.UTC;
        String from = find(body, "StartDate"), to = find(body, "EndDate");
        java.util.TreeMap<java.time.LocalDate, Integer> days = new java.util.TreeMap<>();
        for (long[] d : calendar2Dates(cal, r.user(), from == null ? Long.MIN_VALUE : Long.parseLong(from), to == null ? Long.MAX_VALUE : Long.parseLong(to))) {
            days.merge(java.time.Instant.ofEpochMilli(d[0]).atZone(zone).toLocalDate(), 1, Integer::sum);
        }
        JsonArray counts = new JsonArray();
        for (Map.Entry<java.time.LocalDate, Integer> e : days.entrySet()) {
            JsonObject date = new JsonObject();
            date.addProperty("Day", e.getKey().getDayOfMonth());
            date.addProperty("Month", e.getKey().getMonthValue());
            date.addProperty("Year", e.getKey().getYear());
            JsonObject c = new JsonObject();
            c.add("DateComponents", date);
            c.addProperty("Count", e.getValue());
            counts.add(c);
        }
        JsonObject out = new JsonObject();
        out.add("DailyItemsCounts", counts);
        return Res.json(out);
    }

    /** An object marked "$attachments": TABLE gets the record's attachments of that table, as the client's Attachments. */
    void expandAttachments(JsonElement t, String recordId) {
        if (t == null || t.isJsonPrimitive() || t.isJsonNull()) return;
        if (t.isJsonArray()) {
            for (JsonElement x : t.getAsJsonArray()) expandAttachments(x, recordId);
            return;
        }
        JsonObject o = t.getAsJsonObject();
        for (JsonElement x : o.asMap().values()) expandAttachments(x, recordId);
        if (!o.has("$attachments")) return;
        String tableName = o.remove("$attachments").getAsString();
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("attachments")) {
            JsonObject a = e.getAsJsonObject();
            if (!tableName.equals(str(a, "table_name")) || !recordId.equals(str(a, "table_sys_id"))) continue;
            JsonObject c = new JsonObject();
            c.addProperty("Id", str(a, "sys_id"));
            c.addProperty("FileName", str(a, "file_name"));
            c.addProperty("ContentType", str(a, "content_type"));
            c.addProperty("FileSize", Long.parseLong(str(a, "size_bytes")));
            JsonObject url = new JsonObject();
            url.addProperty("RedirectURL", str(attachmentMeta(a), "download_link"));
            c.add("DownloadUrl", url);
            list.add(c);
        }
        o.add("Attachments", list);
    }

    /**
     * An object marked "$journal": TABLE (an activity stream) gets the record's journal entries
     * (sys_journal_field: work notes and comments), newest first, as the client's Groups of Items.
     */
    void expandJournal(JsonElement t, String recordId) {
        if (t == null || t.isJsonPrimitive() || t.isJsonNull()) return;
        if (t.isJsonArray()) {
            for (JsonElement x : t.getAsJsonArray()) expandJournal(x, recordId);
            return;
        }
        JsonObject o = t.getAsJsonObject();
        for (JsonElement x : o.asMap().values()) expandJournal(x, recordId);
        if (!o.has("$journal")) return;
        String tableName = o.remove("$journal").getAsString();
        List<JsonObject> entries = new ArrayList<>();
        for (JsonElement e : table("sys_journal_field")) {
            JsonObject j = e.getAsJsonObject();
            if (tableName.equals(str(j, "name")) && recordId.equals(str(j, "element_id"))) entries.add(j);
        }
        sortBy(entries, "-sys_created_on");
        JsonArray items = new JsonArray();
        for (JsonObject j : entries) {
            boolean workNote = "work_notes".equals(str(j, "element"));
            JsonObject activity = new JsonObject();
            activity.addProperty("Type", workNote ? "WorkNote" : "AdditionalComment");
            activity.addProperty("Title", workNote ? "Work notes" : "Additional comments");
            activity.addProperty("Date", j.get("sys_created_on").getAsLong());
            activity.addProperty("Value", str(j, "value"));
            JsonObject u = userById(str(j, "sys_created_by"));
            if (u != null) {
                JsonObject participant = new JsonObject();
                participant.addProperty("Name", displayName(u));
                participant.addProperty("Initials", (str(u, "first_name") + " ").substring(0, 1) + (str(u, "last_name") + " ").substring(0, 1));
                activity.add("Participant", participant);
            }
            JsonObject item = new JsonObject();
            item.addProperty("Id", str(j, "sys_id"));
            item.addProperty("Ordinal", items.size());
            item.add("Activity", activity);
            items.add(item);
        }
        JsonObject group = new JsonObject();
        group.addProperty("Title", str(o, "Title"));
        group.add("Items", items);
        JsonArray groups = new JsonArray();
        groups.add(group);
        o.add("Groups", groups);
    }

    /** The RecordId of the first string of the body that holds a JSON object with one. */
    static String recordIdInJsonText(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonPrimitive()) {
            String text = e.getAsString().trim();
            return text.startsWith("{") ? find(JsonParser.parseString(text), "RecordId") : null;
        }
        Iterable<JsonElement> children = e.isJsonArray() ? e.getAsJsonArray() : e.getAsJsonObject().asMap().values();
        for (JsonElement x : children) {
            String id = recordIdInJsonText(x);
            if (id != null) return id;
        }
        return null;
    }

    String recordIdOf(Req r, JsonElement body) {
        String id = r.q("RecordId");
        if (id == null) id = find(body, "RecordId", "RecordIds", "SysId", "sys_id");
        // the record context a redirection carries (RecordId, TableName) comes as JSON text in a field of the body
        if (id == null) id = recordIdInJsonText(body);
        if (id == null) {
            Map<String, String> params = new HashMap<>();
            collectParams(body, params);
            id = params.get("RecordId") != null ? params.get("RecordId") : params.get("sys_id");
        }
        return id == null || id.isEmpty() ? null : id;
    }

    Res document(Req r) {
        JsonElement body = r.json();
        String docId = r.q("DocumentId") != null ? r.q("DocumentId") : find(body, "DocumentId");
        if (docId == null) throw new HttpError(400, "DocumentId is required");
        return Res.json(renderDocument(docId, recordIdOf(r, body), r));
    }

    /**
     * sg/custom_map {CustomMapId, Attributes, ParameterData, Context}: the custom map document of a
     * form's map input. The input's attributes name the map (CustomMapId, a document of the data
     * file), else the body's own CustomMapId does.
     */
    Res customMap(Req r) {
        JsonObject body = r.jsonObject();
        String mapId = body.get("Attributes") != null ? find(body.get("Attributes"), "CustomMapId") : null;
        if (mapId == null) mapId = str(body, "CustomMapId");
        if (mapId == null) throw new HttpError(400, "CustomMapId is required");
        return Res.json(renderDocument(mapId, null, r));
    }

    // ---------------------------------------------------------------- data visualizations

    /**
     * sg/visualization {visualizationIds}: the metadata of each named visualization of the data
     * file's "visualizations" (name, visualizationId, type, properties), keyed by id; an unknown id
     * gets an errorCode only.
     */
    Res visualizationMetadata(Req r) {
        JsonObject body = r.jsonObject();
        JsonObject defs = data.has("visualizations") ? data.getAsJsonObject("visualizations") : new JsonObject();
        JsonObject visualizations = new JsonObject();
        JsonObject resolved = new JsonObject();
        if (body.has("visualizationIds")) for (JsonElement e : body.getAsJsonArray("visualizationIds")) {
            String id = e.getAsString();
            if (defs.has(id)) {
                visualizations.add(id, defs.get(id));
            } else {
                JsonObject missing = new JsonObject();
                missing.addProperty("errorCode", "NOT_FOUND");
                visualizations.add(id, missing);
            }
        }
        JsonObject colors = new JsonObject();
        colors.add("resolvedColors", resolved);
        colors.add("fixedColors", new JsonArray());
        colors.add("defaultColors", new JsonArray());
        JsonObject out = new JsonObject();
        out.add("visualizations", visualizations);
        out.add("visualizationColors", colors);
        return Res.json(out);
    }

    /**
     * sg/visualization/data {dataConfigs}: per data configuration (a metric over a table, its
     * encoded filterQuery and groupBy fields) the aggregate of the matching records, per value of
     * the first group-by field: data rows [field, metric] then [value, aggregate], with the group's
     * elements labelled from the data file's "dictionary" (table and field labels, choice labels).
     * The aggregate is a count, or SUM/AVG/MIN/MAX of aggregateField when aggregateFunction says so.
     */
    Res visualizationData(Req r) {
        JsonObject body = r.jsonObject();
        JsonArray results = new JsonArray();
        JsonArray configs = body.has("dataConfigs") ? body.getAsJsonArray("dataConfigs") : new JsonArray();
        for (int i = 0; i < configs.size(); i++) {
            JsonObject c = configs.get(i).getAsJsonObject();
            String tableName = str(c, "tableOrViewName");
            String query = str(c, "filterQuery");
            String metric = str(c, "metric") == null ? "count" : str(c, "metric");
            String function = str(c, "aggregateFunction") == null ? "COUNT" : str(c, "aggregateFunction").toUpperCase();
            String field = str(c, "aggregateField");
            String groupField = c.has("groupBy") && c.getAsJsonArray("groupBy").size() > 0 ? c.getAsJsonArray("groupBy").get(0).getAsString() : null;
            JsonObject dict = data.has("dictionary") && tableName != null && data.getAsJsonObject("dictionary").has(tableName)
                    ? data.getAsJsonObject("dictionary").getAsJsonObject(tableName) : new JsonObject();
            JsonObject fieldDict = groupField != null && dict.has("fields") && dict.getAsJsonObject("fields").has(groupField)
                    ? dict.getAsJsonObject("fields").getAsJsonObject(groupField) : new JsonObject();
            JsonObject choices = fieldDict.has("choices") ? fieldDict.getAsJsonObject("choices") : new JsonObject();
            // records per group value: the choices' order first, then other values as found
            Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
            for (String v : choices.keySet()) groups.put(v, new ArrayList<>());
            for (JsonElement e : tableName == null ? new JsonArray() : table(tableName)) {
                JsonObject rec = e.getAsJsonObject();
                if (!matchesQuery(rec, query, r.user())) continue;
                String key = groupField == null ? metric : (str(rec, groupField) == null ? "" : str(rec, groupField));
                groups.computeIfAbsent(key, k -> new ArrayList<>()).add(rec);
            }
            JsonArray rows = new JsonArray();
            JsonArray header = new JsonArray();
            header.add(groupField == null ? metric : groupField);
            header.add(metric);
            rows.add(header);
            JsonArray elements = new JsonArray();
            for (Map.Entry<String, List<JsonObject>> g : groups.entrySet()) {
                if (g.getValue().isEmpty()) continue;
                JsonArray row = new JsonArray();
                row.add(g.getKey());
                row.add(aggregate(g.getValue(), function, field));
                rows.add(row);
                JsonObject element = new JsonObject();
                element.addProperty("id", g.getKey());
                element.addProperty("label", choices.has(g.getKey()) ? choices.get(g.getKey()).getAsString() : g.getKey());
                JsonObject eventData = new JsonObject();
                eventData.addProperty("table", tableName);
                eventData.addProperty("query", (query == null || query.isEmpty() ? "" : query + "^") + groupField + "=" + g.getKey());
                element.add("eventData", eventData);
                elements.add(element);
            }
            JsonObject metadata = new JsonObject();
            metadata.addProperty("dataSourceLabel", str(dict, "label") != null ? str(dict, "label") : tableName);
            JsonObject format = new JsonObject();
            format.addProperty("precision", function.equals("AVG") ? 2 : 0);
            format.addProperty("pattern", "");
            metadata.add("format", format);
            JsonObject aggregate = new JsonObject();
            aggregate.addProperty("fieldType", function.equals("AVG") ? "decimal" : "integer");
            aggregate.addProperty("label", function.equals("COUNT") ? "Count" : function + " of " + field);
            metadata.add("aggregate", aggregate);
            JsonArray groupBy = new JsonArray();
            if (groupField != null) {
                JsonObject gb = new JsonObject();
                gb.addProperty("id", groupField);
                gb.addProperty("label", str(fieldDict, "label") != null ? str(fieldDict, "label") : groupField);
                gb.addProperty("fieldType", choices.size() > 0 ? "choice" : "string");
                gb.add("elements", elements);
                groupBy.add(gb);
            }
            metadata.add("groupBy", groupBy);
            JsonArray series = new JsonArray();
            JsonObject s = new JsonObject();
            s.addProperty("id", metric);
            s.addProperty("label", aggregate.get("label").getAsString());
            s.addProperty("type", function);
            series.add(s);
            metadata.add("series", series);
            JsonObject eventData = new JsonObject();
            eventData.addProperty("table", tableName);
            eventData.addProperty("query", query == null ? "" : query);
            metadata.add("eventData", eventData);
            JsonObject response = new JsonObject();
            response.add("data", rows);
            response.add("metadata", metadata);
            JsonObject result = new JsonObject();
            result.addProperty("order", c.has("order") ? c.get("order").getAsInt() : i);
            result.add("response", response);
            results.add(result);
        }
        JsonObject out = new JsonObject();
        out.add("resultList", results);
        return Res.json(out);
    }

    /**
     * reporting/reports/series/{id}: a report of the data file's "reports" (type pie or bar, title,
     * table, encoded filter, group_by field) over the table's records: one series per value of the
     * group-by field (its label, colour and query) and one row of the counts, keyed by series.
     */
    Res reportSeries(Req r) {
        String id = r.m.group(2);
        JsonObject defs = data.has("reports") ? data.getAsJsonObject("reports") : new JsonObject();
        JsonObject out = new JsonObject();
        out.addProperty("report_id", id);
        if (!defs.has(id)) {
            out.addProperty("status_code", 404);
            return Res.json(out);
        }
        JsonObject def = defs.getAsJsonObject(id);
        String tableName = str(def, "table");
        String query = str(def, "filter");
        String groupField = str(def, "group_by");
        JsonObject dict = data.has("dictionary") && data.getAsJsonObject("dictionary").has(tableName)
                ? data.getAsJsonObject("dictionary").getAsJsonObject(tableName) : new JsonObject();
        JsonObject fieldDict = dict.has("fields") && dict.getAsJsonObject("fields").has(groupField)
                ? dict.getAsJsonObject("fields").getAsJsonObject(groupField) : new JsonObject();
        JsonObject choices = fieldDict.has("choices") ? fieldDict.getAsJsonObject("choices") : new JsonObject();
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (String v : choices.keySet()) counts.put(v, 0);
        for (JsonElement e : table(tableName)) {
            JsonObject rec = e.getAsJsonObject();
            if (!matchesQuery(rec, query, r.user())) continue;
            counts.merge(str(rec, groupField) == null ? "" : str(rec, groupField), 1, Integer::sum);
        }
        // one series per value of the group-by field (a slice of a pie), over one row of counts
        JsonObject row = new JsonObject();
        row.addProperty("x", str(fieldDict, "label") != null ? str(fieldDict, "label") : groupField);
        JsonObject seriesConfig = new JsonObject();
        String[] palette = {"#278ECF", "#4BD762", "#FFCA1F", "#FF9416", "#D42AE8", "#535AD7", "#FF402C"};
        for (Map.Entry<String, Integer> c : counts.entrySet()) {
            if (c.getValue() == 0) continue;
            row.addProperty(c.getKey(), String.valueOf(c.getValue()));
            JsonObject series = new JsonObject();
            series.addProperty("x", "x");
            series.addProperty("y", c.getKey());
            series.addProperty("label", choices.has(c.getKey()) ? choices.get(c.getKey()).getAsString() : c.getKey());
            series.addProperty("x_label", row.get("x").getAsString());
            series.addProperty("color", palette[seriesConfig.size() % palette.length]);
            series.addProperty("filter_query", (query == null || query.isEmpty() ? "" : query + "^") + groupField + "=" + c.getKey());
            series.addProperty("table", tableName);
            seriesConfig.add(c.getKey(), series);
        }
        JsonArray rows = new JsonArray();
        rows.add(row);
        JsonObject payload = new JsonObject();
        payload.addProperty("chart_title", str(def, "title"));
        payload.addProperty("drilldown_url", tableName + "_list.do?sysparm_query=" + (query == null ? "" : query));
        payload.addProperty("y_title", "Count");
        payload.add("data", rows);
        payload.add("series_config", seriesConfig);
        JsonObject result = new JsonObject();
        result.addProperty("type", str(def, "type"));
        result.add("payload", payload);
        out.addProperty("status_code", 200);
        out.add("result", result);
        return Res.json(out);
    }

    /** COUNT of the records, or SUM/AVG/MIN/MAX of a numeric field over them, as text. */
    static String aggregate(List<JsonObject> records, String function, String field) {
        if (function.equals("COUNT") || field == null) return String.valueOf(records.size());
        java.util.DoubleSummaryStatistics stats = new java.util.DoubleSummaryStatistics();
        for (JsonObject rec : records) {
            try {
                if (str(rec, field) != null) stats.accept(Double.parseDouble(str(rec, field)));
            } catch (NumberFormatException ignored) {
                // a value that is not a number does not count
            }
        }
        double v = switch (function) {
            case "SUM" -> stats.getSum();
            case "MIN" -> stats.getCount() == 0 ? 0 : stats.getMin();
            case "MAX" -> stats.getCount() == 0 ? 0 : stats.getMax();
            default -> stats.getAverage();
        };
        return function.equals("AVG") ? String.format(java.util.Locale.ROOT, "%.2f", v) : String.valueOf((long) v);
    }

    /**
     * deeplink/redirect/{payload}: a link's payload is base64 JSON {Table, RecordId} naming a record; the
     * redirection opens the document that the data file gives the table, on that record.
     */
    Res deeplinkRedirect(Req r) {
        JsonObject target;
        try {
            String payload = URLDecoder.decode(r.m.group(1), StandardCharsets.UTF_8).replace('-', '+').replace('_', '/');
            target = JsonParser.parseString(new String(Base64.getDecoder().decode(payload), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new HttpError(400, "Payload is not base64 JSON");
        }
        String table = str(target, "Table");
        String recordId = str(target, "RecordId");
        String docId = str(data.getAsJsonObject("record_documents"), table);
        if (docId == null) throw new HttpError(404, "No document for table " + table);
        if (record(table, recordId) == null) throw new HttpError(404, "No record " + recordId);
        JsonObject res = new JsonObject();
        res.add("Redirection", openRecordAction(docId, table, recordId).get("Redirection"));
        return Res.json(res);
    }

    /** record/document {Table, RecordId}: the document the data file gives the table, for that record. */
    Res recordDocument(Req r) {
        JsonObject body = r.jsonObject();
        String table = str(body, "Table");
        String recordId = str(body, "RecordId");
        String docId = str(data.getAsJsonObject("record_documents"), table);
        if (docId == null) throw new HttpError(404, "No document for table " + table);
        if (record(table, recordId) == null) throw new HttpError(404, "No record " + recordId);
        return Res.json(renderDocument(docId, recordId, r));
    }

    Res group(Req r) {
        JsonElement body = r.json();
        String groupId = r.q("GroupId") != null ? r.q("GroupId") : find(body, "GroupId");
        String docId = r.q("DocumentId") != null ? r.q("DocumentId") : find(body, "DocumentId");
        if (groupId == null || docId == null) throw new HttpError(400, "GroupId and DocumentId are required");
        JsonObject doc = renderDocument(docId, recordIdOf(r, body), r);
        JsonObject g = findById(doc, groupId);
        if (g == null) throw new HttpError(404, "No group " + groupId + " in " + docId);
        if (g.has("ListId")) {
            int offset = intOr(find(body, "Offset", "offset", "PaginationContext"), 0);
            JsonObject page = renderList(g.get("ListId").getAsString(), r.user(), null, offset, intOr(find(body, "Limit", "limit"), 0));
            for (Map.Entry<String, JsonElement> e : page.entrySet()) if (!e.getKey().equals("Id")) g.add(e.getKey(), e.getValue());
        }
        return Res.json(g);
    }

    /**
     * sg/section/initialize {DocumentId, SectionIds}: the items of each named section of a
     * Template-Sections document, as an item feed (SectionId, Document) whose Document is the list
     * document that the section's DocumentId names. The sections are looked up in the document the
     * body names, else in any Template-Sections document of the data file.
     */
    Res sectionInitialize(Req r) {
        JsonObject body = r.jsonObject();
        String docId = str(body, "DocumentId");
        JsonArray feeds = new JsonArray();
        if (body.has("SectionIds")) for (JsonElement id : body.getAsJsonArray("SectionIds")) {
            JsonObject section = itemSection(docId, id.getAsString());
            if (section == null || str(section, "DocumentId") == null) continue;
            JsonObject feed = new JsonObject();
            feed.addProperty("SectionId", id.getAsString());
            feed.add("Document", renderDocument(str(section, "DocumentId"), null, r));
            feeds.add(feed);
        }
        JsonObject out = new JsonObject();
        out.add("ItemFeeds", feeds);
        return Res.json(out);
    }

    /** The section [sectionId] of the Template-Sections document [docId] (any such document when it names none). */
    JsonObject itemSection(String docId, String sectionId) {
        JsonObject docs = data.getAsJsonObject("documents");
        for (Map.Entry<String, JsonElement> d : docs.entrySet()) {
            if (docId != null && docs.has(docId) && !d.getKey().equals(docId)) continue;
            JsonObject t = d.getValue().getAsJsonObject().getAsJsonObject("Template");
            if (!"Template-Sections".equals(str(t, "Type"))) continue;
            JsonObject s = findById(t.get("Body"), sectionId);
            if (s != null) return s;
        }
        return null;
    }

    static JsonObject findById(JsonElement e, String id) {
        if (e == null) return null;
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                JsonObject f = findById(x, id);
                if (f != null) return f;
            }
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (id.equals(str(o, "Id"))) return o;
            for (Map.Entry<String, JsonElement> en : o.entrySet()) {
                JsonObject f = findById(en.getValue(), id);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** sg/list and sg/filter_list: one page of the list, searched by the term the body carries. */
    Res list(Req r) {
        JsonElement body = r.json();
        String listId = r.q("ListId") != null ? r.q("ListId") : find(body, "ListId");
        if (listId == null) throw new HttpError(400, "ListId is required");
        String search = find(body, "SearchTerm", "SearchQuery", "SearchText", "Term", "Query");
        int offset = intOr(find(body, "Offset", "offset", "Start", "PaginationContext"), 0);
        int limit = intOr(find(body, "Limit", "limit", "PageSize"), 0);
        JsonObject page = renderList(listId, r.user(), search, offset, limit);
        JsonObject list = new JsonObject();
        list.add("Items", page.get("Items"));
        list.add("TotalCount", page.get("TotalCount"));
        list.addProperty("CountSent", page.getAsJsonArray("Items").size());
        page.add("List", list);
        return Res.json(page);
    }

    /**
     * sg/reference_list: one page of the records a reference input can point at. The input's
     * Attributes name the table ("Table"); its rows are laid out by the data file's list of that
     * table, and the PagingKey is the next offset that the previous page handed out (past the last
     * row, an empty page).
     */
    Res referenceList(Req r) {
        JsonObject body = r.json().getAsJsonObject();
        JsonObject attributes = body.has("Attributes") && body.get("Attributes").isJsonObject() ? body.getAsJsonObject("Attributes") : new JsonObject();
        String t = str(attributes, "Table");
        if (t == null) throw new HttpError(400, "The input's Attributes name no Table");
        String listId = null;
        for (Map.Entry<String, JsonElement> l : data.getAsJsonObject("lists").entrySet()) {
            if (t.equals(str(l.getValue().getAsJsonObject(), "table"))) {
                listId = l.getKey();
                break;
            }
        }
        if (listId == null) throw new HttpError(404, "No list of " + t);
        String pagingKey = body.has("PagingKey") && body.get("PagingKey").isJsonPrimitive() ? body.get("PagingKey").getAsString() : null;
        int offset = intOr(pagingKey, 0);
        JsonObject page = renderList(listId, r.user(), null, offset, 0);
        // the client asks for pages until one comes back empty, each with the context of the one before
        page.addProperty("PaginationContext", offset + page.getAsJsonArray("Items").size());
        JsonArray groups = new JsonArray();
        groups.add(page);
        JsonArray views = new JsonArray();
        views.add(itemView(listId));
        JsonObject template = new JsonObject();
        template.addProperty("Type", "Template-List");
        template.add("ItemViews", views);
        template.add("Groups", groups);
        JsonObject content = new JsonObject();
        content.add("Template", template);
        JsonObject document = new JsonObject();
        document.add("Content", content);
        JsonObject out = new JsonObject();
        out.add("document", document);
        return Res.json(out);
    }

    /** sg/item: the record's row again, as it stands now. */
    Res item(Req r) {
        JsonElement body = r.json();
        String recordId = recordIdOf(r, body);
        if (recordId == null) throw new HttpError(400, "RecordId is required");
        String t = tableOf(recordId);
        if (t == null) throw new HttpError(404, "No record " + recordId);
        JsonObject def = null;
        for (Map.Entry<String, JsonElement> l : data.getAsJsonObject("lists").entrySet()) {
            if (t.equals(str(l.getValue().getAsJsonObject(), "table"))) {
                def = l.getValue().getAsJsonObject();
                break;
            }
        }
        if (def == null) {
            def = new JsonObject();
            def.addProperty("table", t);
        }
        JsonObject out = new JsonObject();
        out.add("RefreshedItem", renderItem(def, record(t, recordId), publicUser(userById(r.user()))));
        return Res.json(out);
    }

    /**
     * sg/writeback?ActionId=: runs the data file's action on the record, its "set" values filled
     * from the client's inputs ("{{param:Id}}") and the record ("{{field}}").
     */
    Res writeback(Req r) {
        JsonElement body = r.json();
        String actionId = r.q("ActionId") != null ? r.q("ActionId") : find(body, "ActionId");
        JsonObject action = actionId == null ? null : data.getAsJsonObject("actions").getAsJsonObject(actionId);
        if (action == null) throw new HttpError(404, "No action " + actionId);
        if (action.has("requires_reauth") && action.get("requires_reauth").getAsBoolean()
                && !r.session.csrfToken.equals(r.header("Reauth-Token"))) {
            throw new HttpError(401, "Re-authentication required");
        }
        Map<String, String> params = new HashMap<>();
        collectParams(body, params);
        String tableName = str(action, "table");
        String op = str(action, "operation") == null ? "update" : str(action, "operation");
        JsonObject rec;
        if (op.equals("insert")) {
            rec = new JsonObject();
            rec.addProperty("sys_id", newId());
            rec.addProperty("sys_created_on", System.currentTimeMillis());
        } else {
            String recordId = recordIdOf(r, body);
            rec = record(tableName, recordId);
            if (rec == null) throw new HttpError(404, "No record " + recordId + " in " + tableName);
        }
        if (op.equals("delete")) {
            table(tableName).remove(rec);
        } else {
            // a journal action adds the text of its param to the record's journal (a work note, a comment)
            if (op.equals("journal")) {
                String text = params.get(str(action, "param"));
                if (text == null || text.isBlank()) throw new HttpError(400, "No text for " + str(action, "element"));
                JsonObject entry = new JsonObject();
                entry.addProperty("sys_id", newId());
                entry.addProperty("name", tableName);
                entry.addProperty("element_id", str(rec, "sys_id"));
                entry.addProperty("element", str(action, "element"));
                entry.addProperty("value", text);
                entry.addProperty("sys_created_by", r.user());
                entry.addProperty("sys_created_on", System.currentTimeMillis());
                table("sys_journal_field").add(entry);
            }
            JsonObject set = action.has("set") ? action.getAsJsonObject("set") : new JsonObject();
            JsonObject ctx = rec.deepCopy();
            for (Map.Entry<String, String> p : params.entrySet()) ctx.addProperty("param:" + p.getKey(), p.getValue());
            ctx.addProperty("param:user", r.user());
            for (Map.Entry<String, JsonElement> s : set.entrySet()) rec.add(s.getKey(), fill(s.getValue(), ctx, null));
            if (action.has("fields_from_params") && action.get("fields_from_params").getAsBoolean()) {
                for (Map.Entry<String, String> p : params.entrySet()) {
                    if (!p.getKey().equals("sys_id")) rec.addProperty(p.getKey(), p.getValue());
                }
            }
            rec.addProperty("sys_updated_on", System.currentTimeMillis());
            rec.addProperty("sys_updated_by", str(userById(r.user()), "user_name"));
            if (op.equals("insert")) {
                if (!rec.has("number")) number(tableName, rec);
                table(tableName).add(rec);
            }
        }
        JsonObject alert = new JsonObject();
        alert.addProperty("Type", "Success");
        alert.addProperty("Message", str(action, "message") != null ? fill(action.get("message"), rec, null).getAsString() : "Done");
        JsonArray alerts = new JsonArray();
        alerts.add(alert);
        JsonObject out = new JsonObject();
        out.add("Alerts", alerts);
        out.addProperty("Table", tableName);
        out.addProperty("RecordId", str(rec, "sys_id"));
        // an updated record comes back as its document, as it stands now
        String recordDoc = data.has("record_documents") ? str(data.getAsJsonObject("record_documents"), tableName) : null;
        if (!op.equals("delete") && recordDoc != null) out.add("Document", renderDocument(recordDoc, str(rec, "sys_id"), r));
        return Res.json(out);
    }

    /** Next record number of a table whose records carry one (INC0010004 -> INC0010005). */
    void number(String tableName, JsonObject rec) {
        String prefix = null;
        long max = -1;
        int width = 7;
        for (JsonElement e : table(tableName)) {
            Matcher m = Pattern.compile("([A-Z]+)(\\d+)").matcher(String.valueOf(str(e.getAsJsonObject(), "number")));
            if (!m.matches()) continue;
            prefix = m.group(1);
            width = m.group(2).length();
            max = Math.max(max, Long.parseLong(m.group(2)));
        }
        if (prefix != null) rec.addProperty("number", prefix + String.format("%0" + width + "d", max + 1));
    }

    // Table API: plain reads and writes of the records

    Res tableQuery(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : table(r.m.group(1))) {
            if (matchesQuery(e.getAsJsonObject(), r.q("sysparm_query"), r.user())) rows.add(e.getAsJsonObject());
        }
        String q = r.q("sysparm_query") == null ? "" : r.q("sysparm_query");
        Matcher ob = Pattern.compile("ORDERBY(DESC)?([\\w.]+)").matcher(q);
        if (ob.find()) sortBy(rows, (ob.group(1) != null ? "-" : "") + ob.group(2));
        int offset = intOr(r.q("sysparm_offset"), 0);
        int limit = intOr(r.q("sysparm_limit"), 10000);
        JsonArray out = new JsonArray();
        for (int i = offset; i < Math.min(rows.size(), offset + limit); i++) out.add(pick(rows.get(i), r.q("sysparm_fields")));
        Res res = Res.json(result(out));
        res.headers.put("X-Total-Count", String.valueOf(rows.size()));
        return res;
    }

    static JsonObject pick(JsonObject rec, String fields) {
        if (fields == null || fields.isEmpty()) return rec;
        JsonObject o = new JsonObject();
        for (String f : fields.split(",")) if (rec.has(f.trim())) o.add(f.trim(), rec.get(f.trim()));
        return o;
    }

    Res tableGet(Req r) {
        JsonObject rec = record(r.m.group(1), r.m.group(2));
        if (rec == null) throw new HttpError(404, "No Record found");
        return Res.json(result(pick(rec, r.q("sysparm_fields"))));
    }

    Res tableInsert(Req r) {
        JsonObject rec = r.jsonObject();
        if (!rec.has("sys_id")) rec.addProperty("sys_id", newId());
        rec.addProperty("sys_created_on", System.currentTimeMillis());
        rec.addProperty("sys_created_by", str(userById(r.user()), "user_name"));
        if (!rec.has("number")) number(r.m.group(1), rec);
        table(r.m.group(1)).add(rec);
        return Res.json(201, result(rec));
    }

    Res tableUpdate(Req r) {
        JsonObject rec = record(r.m.group(1), r.m.group(2));
        if (rec == null) throw new HttpError(404, "No Record found");
        for (Map.Entry<String, JsonElement> e : r.jsonObject().entrySet()) {
            if (!e.getKey().equals("sys_id")) rec.add(e.getKey(), e.getValue());
        }
        rec.addProperty("sys_updated_on", System.currentTimeMillis());
        rec.addProperty("sys_updated_by", str(userById(r.user()), "user_name"));
        return Res.json(result(rec));
    }

    Res tableDelete(Req r) {
        JsonObject rec = record(r.m.group(1), r.m.group(2));
        if (rec == null) throw new HttpError(404, "No Record found");
        table(r.m.group(1)).remove(rec);
        return Res.empty(204);
    }

    // ---------------------------------------------------------------- batch and search

    /** REST batch: rest_requests [{id, url, method, headers [{name, value}], body (base64)}]. */
    Res batch(Req r) throws Exception {
        JsonObject body = r.jsonObject();
        JsonArray serviced = new JsonArray();
        JsonArray unserviced = new JsonArray();
        JsonArray requests = body.has("rest_requests") ? body.getAsJsonArray("rest_requests") : new JsonArray();
        for (JsonElement e : requests) {
            JsonObject sub = e.getAsJsonObject();
            String url = str(sub, "url") == null ? "" : str(sub, "url");
            Req inner = new Req();
            inner.headers = new com.sun.net.httpserver.Headers();
            for (String h : new String[]{"Authorization", "Cookie"}) {
                if (r.header(h) != null) inner.headers.set(h, r.header(h));
            }
            if (sub.has("headers")) {
                for (JsonElement h : sub.getAsJsonArray("headers")) {
                    inner.headers.set(str(h.getAsJsonObject(), "name"), str(h.getAsJsonObject(), "value"));
                }
            }
            inner.method = str(sub, "method") == null ? "GET" : str(sub, "method").toUpperCase();
            String[] pq = url.split("\\?", 2);
            inner.path = ("/" + pq[0]).replaceAll("/{2,}", "/");
            inner.query = parseQuery(pq.length > 1 ? pq[1] : null);
            inner.body = str(sub, "body") == null ? new byte[0] : Base64.getDecoder().decode(str(sub, "body"));
            if (inner.path.equals("/amb") || inner.path.equals("/api/now/v1/batch")) {
                unserviced.add(sub.get("id"));
                continue;
            }
            Res res;
            try {
                res = dispatch(inner);
            } catch (HttpError he) {
                res = Res.json(he.status, error(he.getMessage()));
            }
            JsonObject done = new JsonObject();
            done.add("id", sub.get("id"));
            done.addProperty("status_code", res.status);
            done.addProperty("status_text", res.status < 300 ? "OK" : "Error");
            done.addProperty("body", Base64.getEncoder().encodeToString(res.body));
            JsonArray headers = new JsonArray();
            boolean exclude = sub.has("exclude_response_headers") && sub.get("exclude_response_headers").getAsBoolean();
            if (!exclude) {
                JsonObject ct = new JsonObject();
                ct.addProperty("name", "Content-Type");
                ct.addProperty("value", res.contentType);
                headers.add(ct);
            }
            done.add("headers", headers);
            done.addProperty("execution_time", 0);
            serviced.add(done);
        }
        JsonObject out = new JsonObject();
        out.add("batch_request_id", body.get("batch_request_id"));
        out.add("serviced_requests", serviced);
        out.add("unserviced_requests", unserviced);
        return Res.json(out);
    }

    JsonArray recentSearches(String user) {
        JsonObject all = data.has("recent_searches") ? data.getAsJsonObject("recent_searches") : new JsonObject();
        data.add("recent_searches", all);
        if (!all.has(user)) all.add(user, new JsonArray());
        return all.getAsJsonArray(user);
    }

    /** sg/search: the data file's search document, its lists narrowed to the term; the term joins the recent ones. */
    Res search(Req r) {
        String term = r.q("sysparm_term") == null ? "" : r.q("sysparm_term").trim();
        JsonObject search = data.has("search") ? data.getAsJsonObject("search") : new JsonObject();
        if (!search.has("Template")) throw new HttpError(404, "No search document");
        JsonObject u = publicUser(userById(r.user()));
        JsonElement template = expandLists(fill(search.get("Template"), null, u), r.user(), term);
        if (!term.isEmpty()) {
            JsonArray recent = recentSearches(r.user());
            recent.remove(new JsonPrimitive(term));
            JsonArray updated = new JsonArray();
            updated.add(term);
            updated.addAll(recent);
            while (updated.size() > 10) updated.remove(updated.size() - 1);
            data.getAsJsonObject("recent_searches").add(r.user(), updated);
        }
        JsonObject out = new JsonObject();
        out.add("SearchDocument", template);
        return Res.json(out);
    }

    Res autocomplete(Req r) {
        String term = r.q("sysparm_term") == null ? "" : r.q("sysparm_term");
        JsonArray values = new JsonArray();
        for (JsonElement e : recentSearches(r.user())) {
            if (e.getAsString().toLowerCase().startsWith(term.toLowerCase())) {
                JsonObject v = new JsonObject();
                v.addProperty("Term", e.getAsString());
                v.addProperty("Type", "recent");
                values.add(v);
            }
        }
        JsonObject group = new JsonObject();
        group.addProperty("Name", "Recent searches");
        group.add("Values", values);
        JsonArray suggestions = new JsonArray();
        suggestions.add(group);
        JsonObject out = new JsonObject();
        out.add("Suggestions", suggestions);
        out.addProperty("EnteredText", term);
        return Res.json(out);
    }

    Res deleteAutocomplete(Req r) {
        recentSearches(r.user()).remove(new JsonPrimitive(r.q("sysparm_term") == null ? "" : r.q("sysparm_term")));
        return Res.empty(204);
    }

    // ---------------------------------------------------------------- home menus and badges

    JsonObject launcher(String id) {
        JsonObject alp = data.getAsJsonObject("applet_launchers").getAsJsonObject(id == null ? "" : id);
        if (alp == null) throw new HttpError(404, "No applet launcher " + id);
        return alp;
    }

    Res appletLauncher(Req r) {
        JsonObject alp = launcher(r.q("applet_launcher_id"));
        JsonObject out = fill(alp.get("Model"), null, publicUser(userById(r.user()))).getAsJsonObject();
        if (!out.has("Id")) out.addProperty("Id", r.q("applet_launcher_id"));
        if (r.path.endsWith("/initialize") || r.path.endsWith("/refresh")) {
            JsonObject wrapped = new JsonObject();
            wrapped.add("AppletLauncher", out);
            wrapped.add("Feeds", feeds(alp, r.user()));
            return Res.json(wrapped);
        }
        return Res.json(out);
    }

    /** Counts of the list behind every badge the launcher shows, by the place the badge sits. */
    JsonObject feeds(JsonObject alp, String user) {
        JsonArray badgeFeeds = new JsonArray();
        JsonArray iconFeeds = new JsonArray();
        if (alp.has("badges")) {
            for (JsonElement b : alp.getAsJsonArray("badges")) {
                JsonObject def = data.getAsJsonObject("badges").getAsJsonObject(b.getAsString());
                if (def == null) continue;
                int count = listRecords(listDef(str(def, "list")), user, null).size();
                JsonObject f = new JsonObject();
                // A badge on a navigation row is that row's icon feed (its id and count); others sit by location.
                if (navigationIds(alp).contains(str(def, "location"))) {
                    f.addProperty("Id", str(def, "location"));
                    f.addProperty("Count", String.valueOf(count));
                    iconFeeds.add(f);
                    continue;
                }
                f.addProperty("Location", str(def, "location"));
                f.addProperty("Count", count);
                badgeFeeds.add(f);
            }
        }
        JsonObject out = new JsonObject();
        out.add("ItemFeeds", new JsonArray());
        out.add("CardFeeds", new JsonArray());
        out.add("BadgeCountFeeds", badgeFeeds);
        out.add("IconFeeds", iconFeeds);
        out.add("HiddenNavigationIds", new JsonArray());
        return out;
    }

    /** The ids of the launcher's navigation rows. */
    static List<String> navigationIds(JsonObject alp) {
        List<String> ids = new ArrayList<>();
        JsonElement navs = alp.getAsJsonObject("Model").getAsJsonObject("Body").get("Navigations");
        if (navs != null) for (JsonElement n : navs.getAsJsonArray()) ids.add(n.getAsJsonObject().get("Id").getAsString());
        return ids;
    }

    Res appletLauncherFeed(Req r) {
        return Res.json(feeds(launcher(r.q("applet_launcher_id")), r.user()));
    }

    Res badgeCounts(Req r) {
        String ids = r.q("sysparm_badge_count_ids");
        JsonArray out = new JsonArray();
        JsonObject badges = data.getAsJsonObject("badges");
        List<String> wanted = new ArrayList<>();
        if (ids == null || ids.isEmpty()) {
            wanted.addAll(badges.keySet());
        } else {
            for (String id : ids.split(",")) wanted.add(id.trim());
        }
        for (String id : wanted) {
            JsonObject def = badges.getAsJsonObject(id);
            if (def == null) continue;
            JsonObject b = new JsonObject();
            b.addProperty("Id", id);
            b.addProperty("Count", listRecords(listDef(str(def, "list")), r.user(), null).size());
            out.add(b);
        }
        return Res.json(out);
    }

    // ---------------------------------------------------------------- favorites

    List<JsonObject> userFavorites(String user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("favorites")) {
            if (user.equals(str(e.getAsJsonObject(), "user"))) out.add(e.getAsJsonObject());
        }
        return out;
    }

    JsonObject favorite(String user, String id) {
        for (JsonObject f : userFavorites(user)) if (id.equals(str(f, "Id"))) return f;
        throw new HttpError(404, "No favorite " + id);
    }

    static JsonObject favoriteModel(JsonObject f) {
        JsonObject o = f.deepCopy();
        o.remove("user");
        return o;
    }

    Res favorites(Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject f : userFavorites(r.user())) list.add(favoriteModel(f));
        JsonObject out = new JsonObject();
        out.add("Favorites", list);
        return Res.json(out);
    }

    Res createFavorite(Req r) {
        JsonObject f = r.jsonObject();
        f.addProperty("Id", newId());
        if (!f.has("Title") && f.has("Name")) f.add("Title", f.get("Name"));
        // as the client's favorite model reads it: its id, the document it leads to, the saved context, icon and dates
        f.addProperty("FavoriteId", str(f, "Id"));
        String docId = str(f, "DocumentId");
        if (!f.has("Redirection") && docId != null) {
            JsonObject destination = new JsonObject();
            destination.addProperty("DocumentId", docId);
            JsonObject redirection = new JsonObject();
            redirection.addProperty("Type", "Document");
            redirection.add("Destination", destination);
            f.add("Redirection", redirection);
        }
        if (!f.has("FavoriteContext") && f.has("Context")) f.add("FavoriteContext", f.get("Context"));
        if (!f.has("Icon")) {
            JsonObject icon = new JsonObject();
            icon.addProperty("Value", favoriteIcon(docId));
            f.add("Icon", icon);
        }
        f.addProperty("CreatedDate", System.currentTimeMillis());
        f.addProperty("LastUsedDate", System.currentTimeMillis());
        f.addProperty("user", r.user());
        data.getAsJsonArray("favorites").add(f);
        return Res.json(favoriteModel(f));
    }

    /** The icon glyph of the client's favorite types (IconModel: list, form, map, calendar, chart, web) for a document's template. */
    String favoriteIcon(String docId) {
        JsonObject doc = docId == null ? null : data.getAsJsonObject("documents").getAsJsonObject(docId);
        String type = doc == null ? "" : String.valueOf(find(doc.get("Template"), "Type"));
        switch (type) {
            case "Template-Form": return "F15C";
            case "Template-Map": return "F279";
            case "Template-Calendar": case "Template-Calendar2": return "F073";
            case "Template-Chart": return "F080";
            case "Template-Browser": return "F2D0";
            default: return "E90F";
        }
    }

    Res renameFavorite(Req r) {
        JsonObject f = favorite(r.user(), r.m.group(2));
        String title = str(r.jsonObject(), "Title");
        if (title == null) throw new HttpError(400, "Title is required");
        f.addProperty("Title", title);
        return Res.json(favoriteModel(f));
    }

    Res deleteFavorite(Req r) {
        data.getAsJsonArray("favorites").remove(favorite(r.user(), r.m.group(2)));
        return Res.empty(204);
    }

    /** The document a favorite leads to, rendered now; else its stored redirection. */
    Res navigateFavorite(Req r) {
        JsonObject f = favorite(r.user(), r.m.group(2));
        String docId = find(f, "DocumentId", "DestinationDocumentId");
        if (docId != null && data.getAsJsonObject("documents").has(docId)) {
            return Res.json(renderDocument(docId, find(f, "RecordId"), r));
        }
        JsonObject out = new JsonObject();
        out.add("Redirection", f.has("Redirection") ? f.get("Redirection") : JsonNull.INSTANCE);
        return Res.json(out);
    }

    // ---------------------------------------------------------------- notifications

    List<JsonObject> userNotifications(String user, String types) {
        List<String> typeList = new ArrayList<>();
        if (types != null && !types.isEmpty()) for (String t : types.split(",")) typeList.add(t.trim());
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("notifications")) {
            JsonObject n = e.getAsJsonObject();
            if (!user.equals(str(n, "user"))) continue;
            if (!typeList.isEmpty() && !typeList.contains(find(n.get("type"), "name", "Name", "type"))
                    && !typeList.contains(str(n, "type"))) continue;
            out.add(n);
        }
        out.sort(Comparator.comparingLong((JsonObject n) -> n.has("UpdatedDate") ? n.get("UpdatedDate").getAsLong() : 0).reversed());
        return out;
    }

    int unread(String user, String types) {
        int c = 0;
        for (JsonObject n : userNotifications(user, types)) if (!n.has("Read") || !n.get("Read").getAsBoolean()) c++;
        return c;
    }

    Res notifications(Req r) {
        List<JsonObject> all = userNotifications(r.user(), r.q("types"));
        int offset = intOr(r.q("sysparm_offset"), 0);
        int limit = intOr(r.q("sysparm_limit"), 50);
        JsonArray page = new JsonArray();
        for (int i = offset; i < Math.min(all.size(), offset + limit); i++) {
            JsonObject n = all.get(i).deepCopy();
            n.remove("user");
            page.add(n);
        }
        JsonObject out = new JsonObject();
        out.add("notifications", page);
        out.addProperty("totalCount", all.size());
        out.addProperty("unreadCount", unread(r.user(), r.q("types")));
        out.addProperty("badgeCount", unread(r.user(), null));
        return Res.json(result(out));
    }

    JsonObject operationResult(String user, boolean success) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("badgeCount", unread(user, null));
        o.addProperty("unreadPushTypeCount", unread(user, null));
        return o;
    }

    static List<String> strings(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsString());
        else if (e != null && e.isJsonPrimitive()) for (String s : e.getAsString().split(",")) if (!s.isEmpty()) out.add(s.trim());
        return out;
    }

    /** status/{read|unread}: sets Read on the notifications named by mobileRequestIds (or all of the types). */
    Res notificationState(Req r) {
        String state = r.m.group(3);
        if (!state.equals("read") && !state.equals("unread")) throw new HttpError(400, "State must be read or unread");
        JsonObject body = r.jsonObject();
        List<String> ids = strings(body.get("mobileRequestIds"));
        List<String> types = strings(body.get("types"));
        for (JsonObject n : userNotifications(r.user(), types.isEmpty() ? null : String.join(",", types))) {
            if (ids.isEmpty() || ids.contains(str(n, "mobileRequestId"))) n.addProperty("Read", state.equals("read"));
        }
        return Res.json(result(operationResult(r.user(), true)));
    }

    Res removeNotifications(Req r) {
        List<String> ids = strings(new JsonPrimitive(r.q("mobileRequestIds") == null ? "" : r.q("mobileRequestIds")));
        for (JsonObject n : userNotifications(r.user(), r.q("types"))) {
            if (ids.isEmpty() || ids.contains(str(n, "mobileRequestId"))) data.getAsJsonArray("notifications").remove(n);
        }
        return Res.json(result(operationResult(r.user(), true)));
    }

    Res badgeCountState(Req r) {
        JsonObject body = r.jsonObject();
        for (JsonElement e : data.getAsJsonArray("push_installations")) {
            JsonObject i = e.getAsJsonObject();
            if (str(body, "token") != null && str(body, "token").equals(str(i, "token"))) i.add("sendBadgeCount", body.get("sendBadgeCount"));
        }
        JsonObject o = new JsonObject();
        o.addProperty("badgeCount", unread(r.user(), null));
        return Res.json(result(o));
    }

    Res pushInstall(Req r) {
        JsonObject body = r.jsonObject();
        JsonArray installs = data.getAsJsonArray("push_installations");
        String token = find(body, "token", "Token", "device_token");
        for (int i = installs.size() - 1; i >= 0; i--) {
            if (token != null && token.equals(str(installs.get(i).getAsJsonObject(), "token"))) installs.remove(i);
        }
        JsonObject inst = new JsonObject();
        inst.addProperty("app", r.m.group(1));
        inst.addProperty("user", r.user());
        inst.addProperty("token", token);
        inst.add("registration", body);
        installs.add(inst);
        return Res.json(result(inst));
    }

    Res pushUninstall(Req r) {
        String token = find(r.json(), "token", "Token", "device_token");
        JsonArray installs = data.getAsJsonArray("push_installations");
        for (int i = installs.size() - 1; i >= 0; i--) {
            JsonObject inst = installs.get(i).getAsJsonObject();
            if (r.m.group(1).equals(str(inst, "app")) && (token == null || token.equals(str(inst, "token")))) installs.remove(i);
        }
        return Res.empty(200);
    }

    JsonElement notifPrefs(String key) {
        JsonObject np = data.has("notification_preferences") ? data.getAsJsonObject("notification_preferences") : new JsonObject();
        return np.has(key) ? np.get(key) : new JsonArray();
    }

    /** POST notification/preference/channel {channel, active}: the whole channel on or off. */
    Res updateNotifChannel(Req r) {
        JsonObject body = r.jsonObject();
        String id = find(body, "channel", "sys_id", "id");
        JsonObject ch = id == null ? null : findByKey(notifPrefs("channels"), id);
        if (ch == null) throw new HttpError(404, "No channel " + id);
        if (body.has("active")) {
            ch.add("active", body.get("active"));
            ch.add("logical_active", body.get("active"));
        }
        return Res.empty(200);
    }

    static JsonObject named(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    static JsonObject findByKey(JsonElement list, String id) {
        if (list == null || !list.isJsonArray()) return null;
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            if (id.equals(str(o, "sys_id")) || id.equals(str(o, "id"))) return o;
        }
        return null;
    }

    /** GET notification/preference?category=: the category's preferences with their record per channel. */
    Res notifCategoryPreferences(Req r) {
        String category = r.q("category");
        JsonArray out = new JsonArray();
        JsonElement all = notifPrefs("preferences");
        if (all.isJsonArray()) {
            for (JsonElement e : all.getAsJsonArray()) {
                if (category == null || category.equals(str(e.getAsJsonObject(), "category"))) out.add(renderNotifPreference(e.getAsJsonObject()));
            }
        }
        return Res.json(result(named("preferences", out)));
    }

    /** A preference as the client reads it: its category and each record's channel as objects. */
    JsonObject renderNotifPreference(JsonObject p) {
        JsonObject out = p.deepCopy();
        JsonObject cat = str(p, "category") == null ? null : findByKey(notifPrefs("categories"), str(p, "category"));
        if (cat != null) out.add("category", cat);
        JsonArray records = new JsonArray();
        if (p.has("records")) {
            for (JsonElement e : p.getAsJsonArray("records")) {
                JsonObject rec = e.getAsJsonObject().deepCopy();
                JsonObject ch = findByKey(notifPrefs("channels"), str(rec, "channel"));
                if (ch != null) rec.add("channel", ch);
                records.add(rec);
            }
        }
        out.add("records", records);
        return out;
    }

    /**
     * POST notification/preference {preference: {sys_id, table, channel, active, notification}}:
     * sets the preference's record for that channel (a new record when sys_id is null).
     */
    Res updateNotifPreference(Req r) {
        JsonObject body = r.jsonObject().has("preference") ? r.jsonObject().getAsJsonObject("preference") : r.jsonObject();
        String notification = str(body, "notification");
        JsonObject pref = null;
        JsonElement all = notifPrefs("preferences");
        if (all.isJsonArray() && notification != null) {
            for (JsonElement e : all.getAsJsonArray()) {
                JsonObject p = e.getAsJsonObject();
                if (p.has("notification") && notification.equals(str(p.getAsJsonObject("notification"), "sys_id"))) pref = p;
            }
        }
        if (pref == null) throw new HttpError(404, "No preference for notification " + notification);
        String channel = str(body, "channel");
        if (channel == null || findByKey(notifPrefs("channels"), channel) == null) throw new HttpError(404, "No channel " + channel);
        if (!pref.has("records")) pref.add("records", new JsonArray());
        JsonObject rec = str(body, "sys_id") == null ? null : findByKey(pref.get("records"), str(body, "sys_id"));
        if (rec == null) {
            for (JsonElement e : pref.getAsJsonArray("records")) {
                if (channel.equals(str(e.getAsJsonObject(), "channel"))) rec = e.getAsJsonObject();
            }
        }
        if (rec == null) {
            rec = new JsonObject();
            rec.addProperty("sys_id", newId());
            rec.addProperty("table", str(body, "table") != null ? str(body, "table") : "sys_notif_subscription");
            rec.addProperty("channel", channel);
            rec.addProperty("readonly", false);
            rec.addProperty("readonly_reason", "");
            pref.getAsJsonArray("records").add(rec);
        }
        boolean active = body.has("active") && body.get("active").getAsBoolean();
        rec.addProperty("active", active);
        rec.addProperty("logical_active", active);
        return Res.json(result(renderNotifPreference(pref)));
    }

    // ---------------------------------------------------------------- attachments

    JsonObject findAttachment(String id) {
        for (JsonElement e : data.getAsJsonArray("attachments")) {
            if (id != null && id.equals(str(e.getAsJsonObject(), "sys_id"))) return e.getAsJsonObject();
        }
        throw new HttpError(404, "No attachment " + id);
    }

    static JsonObject attachmentMeta(JsonObject a) {
        JsonObject o = a.deepCopy();
        o.remove("data_base64");
        o.addProperty("download_link", "/api/now/attachment/" + str(a, "sys_id") + "/file");
        return o;
    }

    Res attachmentFile(String id) {
        JsonObject a = findAttachment(id);
        Res res = new Res();
        res.contentType = str(a, "content_type") == null ? "application/octet-stream" : str(a, "content_type");
        res.body = Base64.getDecoder().decode(str(a, "data_base64") == null ? "" : str(a, "data_base64"));
        res.headers.put("Content-Disposition", "attachment; filename=\"" + str(a, "file_name") + "\"");
        return res;
    }

    /** attachment/file takes the raw body; attachment/upload and multipart bodies take the file part. */
    Res uploadAttachment(Req r) {
        String tableName = r.q("table_name");
        String tableSysId = r.q("table_sys_id");
        String fileName = r.q("file_name");
        String contentType = r.header("Content-Type");
        byte[] bytes = r.body;
        if (contentType != null && contentType.startsWith("multipart/")) {
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
            if (!b.find()) throw new HttpError(400, "Multipart body without boundary");
            for (Part p : multipart(r.body, b.group(1))) {
                if (p.fileName != null) {
                    fileName = fileName == null ? p.fileName : fileName;
                    contentType = p.contentType;
                    bytes = p.data;
                } else if (p.name != null) {
                    String v = new String(p.data, StandardCharsets.UTF_8);
                    if (p.name.equals("table_name")) tableName = v;
                    if (p.name.equals("table_sys_id")) tableSysId = v;
                }
            }
        }
        if (fileName == null) fileName = "attachment";
        JsonObject a = new JsonObject();
        a.addProperty("sys_id", newId());
        a.addProperty("file_name", fileName);
        a.addProperty("content_type", contentType == null || contentType.startsWith("multipart/") ? "application/octet-stream" : contentType);
        a.addProperty("size_bytes", String.valueOf(bytes.length));
        a.addProperty("table_name", tableName);
        a.addProperty("table_sys_id", tableSysId);
        a.addProperty("sys_created_by", str(userById(r.user()), "user_name"));
        a.addProperty("sys_created_on", System.currentTimeMillis());
        a.addProperty("data_base64", Base64.getEncoder().encodeToString(bytes));
        data.getAsJsonArray("attachments").add(a);
        JsonObject out = result(attachmentMeta(a));
        JsonObject session = new JsonObject();
        session.add("notifications", new JsonArray());
        out.add("session", session);
        return Res.json(201, out);
    }

    Res listAttachments(Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("attachments")) {
            if (matchesQuery(e.getAsJsonObject(), r.q("sysparm_query"), r.user())) out.add(attachmentMeta(e.getAsJsonObject()));
        }
        return Res.json(result(out));
    }

    Res deleteAttachment(Req r) {
        data.getAsJsonArray("attachments").remove(findAttachment(r.m.group(1)));
        return Res.empty(204);
    }

    static final class Part {
        String name;
        String fileName;
        String contentType;
        byte[] data;
    }

    static List<Part> multipart(byte[] body, String boundary) {
        List<Part> parts = new ArrayList<>();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the boundary
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headerEnd < 0 || next < 0) break;
            Part p = new Part();
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    Matcher n = Pattern.compile("[^e]name=\"([^\"]*)\"").matcher(line);
                    if (n.find()) p.name = n.group(1);
                    Matcher f = Pattern.compile("filename=\"([^\"]*)\"").matcher(line);
                    if (f.find()) p.fileName = f.group(1);
                } else if (lower.startsWith("content-type:")) {
                    p.contentType = line.substring(13).trim();
                }
            }
            int dataEnd = next - 2; // CRLF before the next boundary
            p.data = java.util.Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, dataEnd));
            parts.add(p);
            pos = next;
        }
        return parts;
    }

    static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- chat

    JsonObject chat() {
        return data.getAsJsonObject("chat");
    }

    /** The consumer account of a user: one per user, made on first use. */
    String consumerAccount(String user) {
        JsonObject accounts = chat().has("consumer_accounts") ? chat().getAsJsonObject("consumer_accounts") : new JsonObject();
        chat().add("consumer_accounts", accounts);
        if (!accounts.has(user)) accounts.addProperty(user, newId());
        return accounts.get(user).getAsString();
    }

    JsonObject chatState(String consumerAccountId) {
        return chatSessions.computeIfAbsent(consumerAccountId, k -> {
            JsonObject s = new JsonObject();
            s.addProperty("conversationId", newId());
            s.addProperty("sessionId", newId());
            s.add("messages", new JsonArray());
            // The virtual agent opens a new conversation with the service desk's topics to pick from.
            s.getAsJsonArray("messages").add(topicPicker(s));
            return s;
        });
    }

    /** The agent's topic picker: one category (the chat's topic_name) holding data.json's topics. */
    JsonObject topicPicker(JsonObject s) {
        JsonArray options = new JsonArray();
        for (JsonElement t : chat().has("topics") ? chat().getAsJsonArray("topics") : new JsonArray()) {
            JsonObject o = new JsonObject();
            o.addProperty("label", str(t.getAsJsonObject(), "title"));
            o.addProperty("value", str(t.getAsJsonObject(), "id"));
            o.addProperty("promoted", t.getAsJsonObject().has("promoted") && t.getAsJsonObject().get("promoted").getAsBoolean());
            options.add(o);
        }
        JsonObject category = new JsonObject();
        category.addProperty("label", str(chat(), "topic_name"));
        category.add("options", options);
        JsonArray categories = new JsonArray();
        categories.add(category);
        JsonObject uiMetadata = new JsonObject();
        uiMetadata.add("categories", categories);
        JsonObject richControl = new JsonObject();
        richControl.addProperty("uiType", "TopicPicker");
        richControl.addProperty("type", "topic");
        richControl.add("uiMetadata", uiMetadata);
        return agentMessage(s, richControl);
    }

    /** A message of the virtual agent in the conversation of s, numbered after the ones before it. */
    JsonObject agentMessage(JsonObject s, JsonObject richControl) {
        JsonObject m = new JsonObject();
        m.addProperty("messageId", newId());
        m.addProperty("conversationId", str(s, "conversationId"));
        m.addProperty("sessionId", str(s, "sessionId"));
        m.addProperty("serialNumber", s.getAsJsonArray("messages").size() + 1);
        m.addProperty("direction", "outbound");
        m.addProperty("isAgent", false);
        m.addProperty("receiveTime", System.currentTimeMillis());
        m.add("richControl", richControl);
        return m;
    }

    /** A chat launcher's handshake: the user's session information, as cs/session gives it (the app keeps it as the chat's start session). */
    Res chatHandshake(Req r) {
        return chatStartSession(r);
    }

    Res chatStartSession(Req r) {
        JsonObject req = r.jsonObject();
        String ca = consumerAccount(r.user());
        JsonObject s = chatState(ca);
        if (str(req, "deviceId") != null) s.addProperty("deviceId", str(req, "deviceId"));
        JsonObject settings = chat().has("settings") ? chat().getAsJsonObject("settings").deepCopy() : new JsonObject();
        JsonObject o = new JsonObject();
        o.addProperty("sessionId", str(s, "sessionId"));
        o.addProperty("consumerId", r.user());
        o.addProperty("consumerAccountId", ca);
        o.addProperty("conversationId", str(s, "conversationId"));
        o.addProperty("channelId", "/cs/messages/" + ca);
        o.add("settings", settings);
        JsonObject messages = new JsonObject();
        messages.addProperty("responseId", newId());
        messages.addProperty("responseTime", String.valueOf(System.currentTimeMillis()));
        messages.add("conversations", conversations(s));
        o.add("messages", messages);
        o.addProperty("liveAgentOnlyMode", false);
        o.addProperty("csrftoken", r.session.csrfToken);
        return Res.json(o);
    }

    JsonArray conversations(JsonObject s) {
        JsonObject c = new JsonObject();
        c.addProperty("topicId", str(s, "conversationId"));
        c.addProperty("topicTypeName", str(chat(), "topic_name"));
        // newest first, as the app reads a conversation's messages
        JsonArray newestFirst = new JsonArray();
        JsonArray all = s.getAsJsonArray("messages");
        for (int i = all.size() - 1; i >= 0; i--) newestFirst.add(all.get(i));
        c.add("messages", newestFirst);
        c.addProperty("status", "IN-PROGRESS");
        c.addProperty("deviceType", "android");
        JsonArray out = new JsonArray();
        out.add(c);
        return out;
    }

    /**
     * cs_message: stores the client's message (the envelope's data), numbered, on the consumer account
     * its channel names, and reflects the envelope on the channel. An answer to the topic picker
     * starts that topic: the agent replies with the topic's reply from data.json.
     */
    Res chatPostMessage(Req r) {
        String channel = r.header("amb-channel");
        String ca = channel != null && channel.startsWith("/cs/messages/") ? channel.substring(13) : consumerAccount(r.user());
        if (!ca.equals(consumerAccount(r.user()))) throw new HttpError(403, "Not your channel");
        JsonObject s = chatState(ca);
        JsonObject msg = r.jsonObject();
        JsonObject inner = msg.has("data") && msg.get("data").isJsonObject() ? msg.getAsJsonObject("data") : msg;
        JsonArray messages = s.getAsJsonArray("messages");
        inner.addProperty("serialNumber", messages.size() + 1);
        if (str(inner, "messageId") == null) inner.addProperty("messageId", newId());
        inner.addProperty("conversationId", str(s, "conversationId"));
        inner.addProperty("receiveTime", System.currentTimeMillis());
        messages.add(inner);
        ambDeliver("/cs/messages/" + ca, msg);
        JsonObject rc = inner.has("richControl") && inner.get("richControl").isJsonObject() ? inner.getAsJsonObject("richControl") : null;
        if (rc != null && "TopicPicker".equals(str(rc, "uiType")) && chat().has("topics")) {
            // a picked topic comes as its value; a typed message as searchText, matched to a topic by its words
            String picked = str(rc, "value") != null ? str(rc, "value") : topicMatching(str(rc, "searchText"));
            if (picked == null && str(rc, "searchText") != null) chatNotUnderstood(s, ca);
            for (JsonElement t : chat().getAsJsonArray("topics")) {
                if (!t.getAsJsonObject().get("id").getAsString().equals(picked)) continue;
                JsonObject text = new JsonObject();
                text.addProperty("uiType", "OutputText");
                text.addProperty("value", str(t.getAsJsonObject(), "reply"));
                JsonObject reply = agentMessage(s, text);
                messages.add(reply);
                JsonObject envelope = new JsonObject();
                envelope.add("data", reply);
                envelope.addProperty("source", "server");
                ambDeliver("/cs/messages/" + ca, envelope);
            }
        }
        return Res.empty(200);
    }

    /** The topic whose title shares the most words (of four letters or more) with the typed text; null when none does. */
    String topicMatching(String text) {
        if (text == null) return null;
        java.util.Set<String> words = new java.util.HashSet<>();
        for (String w : text.toLowerCase(java.util.Locale.ROOT).split("[^\\p{L}\\p{N}]+")) if (w.length() >= 4) words.add(w);
        String best = null;
        int bestShared = 0;
        for (JsonElement t : chat().getAsJsonArray("topics")) {
            int shared = 0;
            for (String w : str(t.getAsJsonObject(), "title").toLowerCase(java.util.Locale.ROOT).split("[^\\p{L}\\p{N}]+")) if (words.contains(w)) shared++;
            if (shared > bestShared) { bestShared = shared; best = str(t.getAsJsonObject(), "id"); }
        }
        return best;
    }

    /** A typed message that matches no topic: the agent says so (data.json's not_understood) and offers the topics again. */
    void chatNotUnderstood(JsonObject s, String ca) {
        JsonObject text = new JsonObject();
        text.addProperty("uiType", "OutputText");
        text.addProperty("value", str(chat(), "not_understood"));
        JsonObject reply = agentMessage(s, text);
        s.getAsJsonArray("messages").add(reply);
        chatDeliverAgent(ca, reply);
        JsonObject picker = topicPicker(s);
        s.getAsJsonArray("messages").add(picker);
        chatDeliverAgent(ca, picker);
    }

    void chatDeliverAgent(String ca, JsonObject m) {
        JsonObject envelope = new JsonObject();
        envelope.add("data", m);
        envelope.addProperty("source", "server");
        ambDeliver("/cs/messages/" + ca, envelope);
    }

    JsonObject ownChat(Req r) {
        String ca = r.m.group(1);
        if (!ca.equals(consumerAccount(r.user()))) throw new HttpError(403, "Not your consumer account");
        return chatState(ca);
    }

    Res chatSync(Req r) {
        JsonObject s = ownChat(r);
        int after = intOr(r.q("serialNumber"), 0);
        JsonArray out = new JsonArray();
        for (JsonElement m : s.getAsJsonArray("messages")) {
            if (m.getAsJsonObject().get("serialNumber").getAsInt() > after) out.add(m);
        }
        JsonObject o = new JsonObject();
        o.addProperty("responseTime", System.currentTimeMillis());
        o.add("messages", out);
        o.addProperty("lastReadSerialNumber", s.getAsJsonArray("messages").size());
        return Res.json(o);
    }

    Res chatHistory(Req r) {
        JsonObject s = ownChat(r);
        JsonArray convs = conversations(s);
        int limit = intOr(r.q("sysparm_limit"), 50);
        JsonArray all = s.getAsJsonArray("messages");
        JsonArray page = new JsonArray();
        for (int i = all.size() - 1; i >= Math.max(0, all.size() - limit); i--) page.add(all.get(i));
        convs.get(0).getAsJsonObject().add("messages", page);
        JsonObject o = new JsonObject();
        o.add("conversations", convs);
        return Res.json(o);
    }

    Res chatUnread(Req r) {
        JsonObject s = chatState(consumerAccount(r.user()));
        int unread = 0;
        for (JsonElement m : s.getAsJsonArray("messages")) {
            if (!"client".equals(str(m.getAsJsonObject(), "source"))) unread++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("count", r.m.group(1).equals("Conversation") ? (unread > 0 ? 1 : 0) : unread);
        return Res.json(result(o));
    }

    Res chatTopics(Req r) {
        String term = r.q("sysparm_message") == null ? "" : r.q("sysparm_message").toLowerCase();
        JsonArray out = new JsonArray();
        if (chat().has("topics")) {
            for (JsonElement t : chat().getAsJsonArray("topics")) {
                String title = str(t.getAsJsonObject(), "title");
                if (r.m.group(1).equals("tree") || (title != null && title.toLowerCase().contains(term))) out.add(t);
            }
        }
        JsonObject o = new JsonObject();
        o.add("topics", out);
        return Res.json(result(o));
    }

    // ---------------------------------------------------------------- AMB (Bayeux long polling)

    static final class AmbClient {
        String userSysId;
        final List<String> subscriptions = new ArrayList<>();
        final List<JsonObject> queue = new ArrayList<>();
    }

    final Object ambLock = new Object();
    final Map<String, AmbClient> ambClients = new HashMap<>();
    static final long AMB_TIMEOUT = 20000;

    static boolean channelMatches(String subscription, String channel) {
        if (subscription.endsWith("/**")) return channel.startsWith(subscription.substring(0, subscription.length() - 2));
        if (subscription.endsWith("/*")) {
            String base = subscription.substring(0, subscription.length() - 1);
            return channel.startsWith(base) && !channel.substring(base.length()).contains("/");
        }
        return subscription.equals(channel);
    }

    /** Queues a message for every AMB client subscribed to the channel and wakes their long polls. */
    void ambDeliver(String channel, JsonElement payload) {
        synchronized (ambLock) {
            for (AmbClient c : ambClients.values()) {
                for (String sub : c.subscriptions) {
                    if (channelMatches(sub, channel)) {
                        JsonObject m = new JsonObject();
                        m.addProperty("channel", channel);
                        m.add("data", payload);
                        c.queue.add(m);
                        break;
                    }
                }
            }
            ambLock.notifyAll();
        }
    }

    static JsonObject ambReply(JsonObject req, String clientId, boolean ok) {
        JsonObject m = new JsonObject();
        m.addProperty("channel", str(req, "channel"));
        if (clientId != null) m.addProperty("clientId", clientId);
        if (req.has("id")) m.add("id", req.get("id"));
        m.addProperty("successful", ok);
        return m;
    }

    static JsonObject advice(String reconnect) {
        JsonObject a = new JsonObject();
        a.addProperty("reconnect", reconnect);
        a.addProperty("interval", 0);
        a.addProperty("timeout", AMB_TIMEOUT);
        return a;
    }

    /** A chat channel "/cs/messages/<consumer account>" may be read only by that account's user. */
    boolean mayUse(String user, String channel) {
        if (!channel.startsWith("/cs/messages/")) return true;
        synchronized (lock) {
            return channel.substring(13).equals(consumerAccount(user));
        }
    }

    Res amb(Req r) throws InterruptedException {
        JsonElement body = r.json();
        List<JsonObject> in = new ArrayList<>();
        if (body.isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray()) if (e.isJsonObject()) in.add(e.getAsJsonObject());
        } else if (body.isJsonObject()) {
            in.add(body.getAsJsonObject());
        }
        JsonArray out = new JsonArray();
        AmbClient polling = null;
        JsonObject connectReply = null;
        for (JsonObject req : in) {
            String channel = str(req, "channel") == null ? "" : str(req, "channel");
            String clientId = str(req, "clientId");
            if (channel.equals("/meta/handshake")) {
                String id = newId();
                AmbClient c = new AmbClient();
                c.userSysId = r.user();
                synchronized (ambLock) {
                    ambClients.put(id, c);
                }
                JsonObject m = ambReply(req, id, true);
                m.addProperty("version", "1.0");
                JsonArray types = new JsonArray();
                types.add("long-polling");
                m.add("supportedConnectionTypes", types);
                m.add("advice", advice("retry"));
                out.add(m);
                continue;
            }
            AmbClient c;
            synchronized (ambLock) {
                c = clientId == null ? null : ambClients.get(clientId);
            }
            if (c == null || !c.userSysId.equals(r.user())) {
                JsonObject m = ambReply(req, clientId, false);
                m.addProperty("error", "402::Unknown client");
                m.add("advice", advice("handshake"));
                out.add(m);
                continue;
            }
            switch (channel) {
                case "/meta/connect" -> {
                    polling = c;
                    connectReply = ambReply(req, clientId, true);
                    connectReply.add("advice", advice("retry"));
                }
                case "/meta/subscribe", "/meta/unsubscribe" -> {
                    String sub = str(req, "subscription");
                    boolean ok = sub != null && mayUse(r.user(), sub);
                    if (ok) {
                        synchronized (ambLock) {
                            c.subscriptions.remove(sub);
                            if (channel.equals("/meta/subscribe")) c.subscriptions.add(sub);
                        }
                    }
                    JsonObject m = ambReply(req, clientId, ok);
                    m.addProperty("subscription", sub);
                    if (!ok) m.addProperty("error", "403::Subscription denied");
                    out.add(m);
                }
                case "/meta/disconnect" -> {
                    synchronized (ambLock) {
                        ambClients.remove(clientId);
                        ambLock.notifyAll();
                    }
                    out.add(ambReply(req, clientId, true));
                }
                default -> {
                    boolean ok = !channel.startsWith("/meta/") && mayUse(r.user(), channel);
                    if (ok) ambDeliver(channel, req.has("data") ? req.get("data") : new JsonObject());
                    out.add(ambReply(req, clientId, ok));
                }
            }
        }
        if (polling != null) {
            // The long poll: hold the connect until a message is queued for this client or the timeout ends.
            synchronized (ambLock) {
                long end = System.currentTimeMillis() + AMB_TIMEOUT;
                while (polling.queue.isEmpty() && ambClients.containsValue(polling) && System.currentTimeMillis() < end) {
                    ambLock.wait(Math.max(1, end - System.currentTimeMillis()));
                }
                out.add(connectReply);
                for (JsonObject m : polling.queue) out.add(m);
                polling.queue.clear();
            }
        }
        return Res.json(out);
    }

    // ---------------------------------------------------------------- start

    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: InstanceServer PORT [DATA_FILE]");
            System.exit(2);
        }
        int port = Integer.parseInt(args[0]);
        Path dataFile = args.length > 1 ? Paths.get(args[1]) : defaultDataFile();
        JsonObject data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        InstanceServer s = new InstanceServer(data);
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", s::serve);
        http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        http.start();
        System.out.println("Instance server stand-in on http://127.0.0.1:" + http.getAddress().getPort() + " with " + dataFile);
    }

    /** data.json next to this source file, or under stubs/instance-server from the project root. */
    static Path defaultDataFile() {
        Path here = Paths.get("data.json");
        return Files.exists(here) ? here : Paths.get("stubs", "instance-server", "data.json");
    }
}
