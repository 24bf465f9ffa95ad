/*
 * Answers the app's API calls over local HTTP. answer() checks the Authorization token against the
 * in-memory sessions that login creates. It then picks a special handler or a data file, looking
 * in the role's folder first and then the shared one. A path with no file is treated as a write
 * and acknowledged with an id counting up from 1000. Each request that answer() completes is kept
 * in memory and appended as a JSON line to the log file, where requests(), lastRequest() and
 * writes() can read it back. A missing or unknown token on a non-public path gets result -2.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stands in for the school's backend (the server behind "<college url>/api/"), which can't be had.
 * One small HTTP server on 127.0.0.1: it routes on the path after /api/ for any method, merges query,
 * form and JSON-object body parameters, and always answers HTTP 200 with {"result":..,"msg":..,"data":..}.
 * "data" comes from JSON files under the data directory (see stubs/server/README.md); a few paths do real
 * work: security/login, security/logout, security/userInfo, roleAuthority/switchRole, roleAuthority/otherRole,
 * school/list, upload/image (images are served back under /files/), the password paths (security/password/edit,
 * msm/register, security/password/forget) and the answers to what the user typed or scanned (smart/device,
 * smart/access/control/nfc/opendoor, checks/checksAssets, attendance/meAttendance, attendance/findAttendance).
 */
public class StubServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** Paths the app calls without a token. */
    private static final Set<String> PUBLIC_PATHS = new HashSet<>(Arrays.asList(
            "school/list", "security/login", "security/password/forget", "msm/register", "versions/versionsUpdate"));

    private static final int DEFAULT_PAGE_SIZE = 20;

    private final HttpServer server;
    private final ExecutorService executor;
    private final Path dataDir;
    private final Path uploadDir;
    private final Path logFile;
    private final List<LoggedRequest> log = new CopyOnWriteArrayList<>();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(1000);
    private final AtomicInteger nextUpload = new AtomicInteger(1);
    private final SecureRandom random = new SecureRandom();
    /** Passwords changed during this run (username → MD5); users.json is never written. */
    private final Map<String, String> changedPasswords = new ConcurrentHashMap<>();
    /** The codes msm/register made, by the account they were asked for; each resets one password. */
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();

    /** A logged-in token: whose it is and the role it currently acts in. */
    private static class Session {
        final JsonObject account;
        volatile String role;

        Session(JsonObject account, String role) {
            this.account = account;
            this.role = role;
        }

        String username() {
            return account.get("username").getAsString();
        }
    }

    private StubServer(int port, Path dataDir) throws IOException {
        if (!Files.isDirectory(dataDir)) {
            throw new IOException("stub data directory not found: " + dataDir.toAbsolutePath()
                    + " (run from the project root or set -Dstub.data=...)");
        }
        this.dataDir = dataDir;
        this.uploadDir = Files.createTempDirectory("stub-uploads");
        this.logFile = chooseLogFile();
        Files.write(logFile, new byte[0]);
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on the port (0 = a free one) with the data directory of -Dstub.data, default stubs/server/data. */
    public static StubServer start(int port) throws IOException {
        return start(port, Paths.get(System.getProperty("stub.data", "stubs/server/data")));
    }

    public static StubServer start(int port, Path dataDir) throws IOException {
        return new StubServer(port, dataDir);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StubServer stub = start(port);
        System.out.println("stub server listening on " + stub.url());
        System.out.println("data " + stub.dataDir.toAbsolutePath() + ", request log " + stub.logFile.toAbsolutePath());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT", no trailing slash; the app's base URL is this plus "/api/". */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public Path dataDir() {
        return dataDir;
    }

    public Path logFile() {
        return logFile;
    }

    /** Every request so far, oldest first. */
    public List<LoggedRequest> requests() {
        return new ArrayList<>(log);
    }

    /** The requests to one path (after /api/, e.g. "assets/borrow/addBorrows"), oldest first. */
    public List<LoggedRequest> requests(String path) {
        List<LoggedRequest> list = new ArrayList<>();
        for (LoggedRequest r : log) {
            if (r.path.equals(path)) {
                list.add(r);
            }
        }
        return list;
    }

    /** The latest request to the path, or null. */
    public LoggedRequest lastRequest(String path) {
        List<LoggedRequest> list = requests(path);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /** The requests answered as writes (paths with no data file). */
    public List<LoggedRequest> writes() {
        List<LoggedRequest> list = new ArrayList<>();
        for (LoggedRequest r : log) {
            if (r.isWrite()) {
                list.add(r);
            }
        }
        return list;
    }

    public void clearRequests() {
        log.clear();
    }

    /** Forgets the password changes of this run: every password is the one in users.json again. */
    public void forgetPasswordChanges() {
        changedPasswords.clear();
        smsCodes.clear();
    }

    private static Path chooseLogFile() throws IOException {
        String configured = System.getProperty("stub.log");
        if (configured != null) {
            return Paths.get(configured);
        }
        if (Files.isDirectory(Paths.get("target"))) {
            return Paths.get("target", "stub-requests.log");
        }
        return Files.createTempFile("stub-requests", ".log");
    }

    /* ------------------------------------------------------------------ HTTP */

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String rawPath = exchange.getRequestURI().getPath();
            if (rawPath.startsWith("/files/")) {
                serveFile(exchange, rawPath.substring("/files/".length()));
                return;
            }
            JsonObject reply;
            try {
                reply = answer(exchange);
            } catch (RuntimeException | IOException e) {
                e.printStackTrace();
                reply = envelope(0, "stub server error: " + e, new JsonObject());
            }
            byte[] bytes = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } finally {
            exchange.close();
        }
    }

    private JsonObject answer(HttpExchange exchange) throws IOException {
        String path = apiPath(exchange.getRequestURI().getPath());
        String body = readBody(exchange.getRequestBody());
        JsonObject params = new JsonObject();
        addUrlEncoded(params, exchange.getRequestURI().getRawQuery());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.contains("application/x-www-form-urlencoded")) {
            addUrlEncoded(params, body);
        } else if (body.trim().startsWith("{")) {
            try {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                    params.add(e.getKey(), e.getValue());
                }
            } catch (RuntimeException ignored) {
                // not JSON after all: the raw body is still logged
            }
        }
        String token = exchange.getRequestHeaders().getFirst("Authorization");
        return answer(exchange.getRequestMethod(), path, params, body, token);
    }

    /** "/api/assets/detail/" → "assets/detail"; blanks around segments (" assets/maintain/feedback") are dropped. */
    static String apiPath(String rawPath) {
        String p = rawPath.replaceAll("/+", "/");
        if (p.startsWith("/")) {
            p = p.substring(1);
        }
        if (p.startsWith("api/")) {
            p = p.substring(4);
        }
        StringBuilder sb = new StringBuilder();
        for (String seg : p.split("/")) {
            String s = seg.trim();
            if (s.isEmpty()) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('/');
            }
            sb.append(s);
        }
        return sb.toString();
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void addUrlEncoded(JsonObject params, String text) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            params.addProperty(key, value);
        }
    }

    private void serveFile(HttpExchange exchange, String name) throws IOException {
        Path file = null;
        if (name.matches("[A-Za-z0-9._-]+")) {
            file = uploadDir.resolve(name);
            if (!Files.isRegularFile(file)) {
                file = dataDir.resolve("files").resolve(name);
            }
        }
        if (file == null || !Files.isRegularFile(file)) {
            byte[] bytes = "not found".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(404, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
            return;
        }
        byte[] bytes = Files.readAllBytes(file);
        exchange.getResponseHeaders().set("Content-Type", contentType(name));
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String contentType(String name) {
        if (name.endsWith(".png")) {
            return "image/png";
        }
        if (name.endsWith(".jpg") || name.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (name.endsWith(".gif")) {
            return "image/gif";
        }
        return "application/octet-stream";
    }

    /* ---------------------------------------------------------------- routing */

    private JsonObject answer(String method, String path, JsonObject params, String body, String token) throws IOException {
        Session session = token == null ? null : sessions.get(token);
        String kind = "read";
        String smsCode = null;
        JsonObject reply;
        if (!PUBLIC_PATHS.contains(path) && session == null) {
            kind = "rejected";
            reply = envelope(-2, "Login expired", new JsonObject());
        } else {
            switch (path) {
                case "security/login":
                    kind = path;
                    reply = login(params);
                    break;
                case "security/logout":
                    kind = path;
                    sessions.remove(token);
                    reply = envelope(1, "ok", new JsonObject());
                    break;
                case "security/userInfo":
                    reply = envelope(1, "ok", userInfo(session));
                    break;
                case "roleAuthority/switchRole":
                    kind = path;
                    reply = switchRole(session, text(params.get("roleName")));
                    break;
                case "roleAuthority/otherRole":
                    reply = envelope(1, "ok", otherRole(session, params));
                    break;
                case "school/list":
                    reply = envelope(1, "ok", schoolList(params));
                    break;
                case "upload/image":
                    kind = path;
                    reply = uploadImage(params);
                    break;
                case "security/password/edit":
                    kind = path;
                    reply = editPassword(session, params);
                    break;
                case "msm/register":
                    kind = path;
                    reply = sendCode(text(params.get("mobile")));
                    smsCode = reply.get("result").getAsInt() == 1 ? smsCodes.get(text(params.get("mobile"))) : null;
                    break;
                case "security/password/forget":
                    kind = path;
                    reply = resetPassword(params);
                    break;
                case "smart/device":
                    reply = scan(session, text(params.get("sign")));
                    break;
                case "smart/access/control/nfc/opendoor":
                    reply = nfcDoor(session, text(params.get("nfcCode")));
                    break;
                case "checks/checksAssets":
                    reply = countAssets(session, text(params.get("useType")), text(params.get("nfcNo")));
                    break;
                case "attendance/meAttendance":
                    reply = signIn(session, params);
                    break;
                case "attendance/findAttendance":
                    reply = signCode(session, params);
                    break;
                default:
                    JsonElement data = readData(path, session, params);
                    if (data != null) {
                        reply = envelope(1, "ok", data);
                    } else {
                        kind = "write";
                        JsonObject ack = new JsonObject();
                        ack.addProperty("id", nextId.getAndIncrement());
                        reply = envelope(1, "success", ack);
                    }
                    break;
            }
        }
        // The session may have ended (logout) or changed role (switchRole) while answering.
        LoggedRequest entry = new LoggedRequest(kind, method, path, params, body, token,
                session == null ? null : session.username(), session == null ? null : session.role,
                reply.get("result").getAsInt(), smsCode);
        log.add(entry);
        synchronized (this) {
            Files.write(logFile, (entry.toJsonLine() + "\n").getBytes(StandardCharsets.UTF_8),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        }
        return reply;
    }

    static JsonObject envelope(int result, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("result", result);
        o.addProperty("msg", msg);
        o.add("data", data);
        return o;
    }

    /* ------------------------------------------------------------- data files */

    /**
     * The data for a path: data/ROLE/path.json when the session's role has one, else data/path.json, else null.
     * "{{url}}" in the file becomes this server's url; a {"byId":{..}} file yields the record for the id
     * parameter; a list under "page.result" (or a top-level "result" when pageNo is sent) is sliced into a page.
     */
    private JsonElement readData(String path, Session session, JsonObject params) throws IOException {
        JsonElement data = loadJson(path, session);
        if (data == null) {
            return null;
        }
        data = pickById(data, params);
        return paginate(data, params);
    }

    private JsonElement loadJson(String path, Session session) throws IOException {
        // users.json (plain passwords) is not a reply; ".." would leave the data directory.
        if (!path.matches("[A-Za-z0-9_/.-]+") || path.contains("..") || path.equals("users")) {
            return null;
        }
        Path file = null;
        if (session != null) {
            file = dataDir.resolve(session.role).resolve(path + ".json");
        }
        if (file == null || !Files.isRegularFile(file)) {
            file = dataDir.resolve(path + ".json");
        }
        if (!Files.isRegularFile(file)) {
            return null;
        }
        String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8).replace("{{url}}", url());
        return JsonParser.parseString(text);
    }

    /** {"byId":{"7":{..},"8":{..}}, other keys...} → the record for id (the first one when id is unknown), plus the other keys. */
    private static JsonElement pickById(JsonElement data, JsonObject params) {
        if (!data.isJsonObject() || !data.getAsJsonObject().has("byId")) {
            return data;
        }
        JsonObject all = data.getAsJsonObject();
        JsonObject byId = all.getAsJsonObject("byId");
        String id = params.has("id") ? text(params.get("id")) : null;
        JsonElement record = id == null ? null : byId.get(id);
        if (record == null && !byId.entrySet().isEmpty()) {
            record = byId.entrySet().iterator().next().getValue();
        }
        if (record == null) {
            record = new JsonObject();
        }
        if (record.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : all.entrySet()) {
                if (!e.getKey().equals("byId") && !record.getAsJsonObject().has(e.getKey())) {
                    record.getAsJsonObject().add(e.getKey(), e.getValue());
                }
            }
        }
        return record;
    }

    private static JsonElement paginate(JsonElement data, JsonObject params) {
        if (!data.isJsonObject()) {
            return data;
        }
        JsonObject d = data.getAsJsonObject();
        JsonElement page = d.get("page");
        if (page != null && page.isJsonObject() && page.getAsJsonObject().has("result")
                && page.getAsJsonObject().get("result").isJsonArray()) {
            slice(page.getAsJsonObject(), params);
        } else if (params.has("pageNo") && d.has("result") && d.get("result").isJsonArray()) {
            slice(d, params);
        }
        return d;
    }

    /** Replaces holder.result by the page asked for and sets hasNext, isHasNext, totalCount, pageNo, pageSize. */
    private static void slice(JsonObject holder, JsonObject params) {
        JsonArray all = holder.getAsJsonArray("result");
        int pageNo = Math.max(1, intParam(params, "pageNo", 1));
        int pageSize = Math.max(1, intParam(params, "pageSize", DEFAULT_PAGE_SIZE));
        int total = all.size();
        int from = Math.min(total, (pageNo - 1) * pageSize);
        int to = Math.min(total, from + pageSize);
        JsonArray part = new JsonArray();
        for (int i = from; i < to; i++) {
            part.add(all.get(i));
        }
        holder.add("result", part);
        holder.addProperty("hasNext", to < total);
        holder.addProperty("isHasNext", to < total);
        holder.addProperty("totalCount", total);
        holder.addProperty("pageNo", pageNo);
        holder.addProperty("pageSize", pageSize);
    }

    private static int intParam(JsonObject params, String name, int fallback) {
        JsonElement e = params.get(name);
        if (e == null || e.isJsonNull()) {
            return fallback;
        }
        try {
            return (int) Double.parseDouble(text(e));
        } catch (NumberFormatException ex) {
            return fallback;
        }
    }

    /** A JSON value as text: strings as they are, whole numbers without ".0". */
    static String text(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (p.isNumber()) {
                double d = p.getAsDouble();
                if (d == Math.rint(d) && !Double.isInfinite(d)) {
                    return Long.toString((long) d);
                }
            }
            return p.getAsString();
        }
        return e.toString();
    }

    /** A copy of the parameters with long strings (base64 images) cut short, for the log file. */
    static JsonObject shorten(JsonObject params) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : params.entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() && v.getAsString().length() > 200) {
                v = new JsonPrimitive(v.getAsString().substring(0, 200) + "...(" + v.getAsString().length() + " chars)");
            }
            o.add(e.getKey(), v);
        }
        return o;
    }

    /* ---------------------------------------------------------- special paths */

    private JsonObject users() throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(dataDir.resolve("users.json")),
                StandardCharsets.UTF_8).replace("{{url}}", url())).getAsJsonObject();
    }

    /** security/login: username (or the user's mobile) and the MD5 of the password, as data/users.json holds them. */
    private JsonObject login(JsonObject params) throws IOException {
        JsonObject account = account(text(params.get("username")));
        String password = text(params.get("password"));
        if (account != null && password != null && password.equalsIgnoreCase(passwordMd5(account))) {
            String role = account.getAsJsonArray("roles").get(0).getAsString();
            String token = randomHex();
            sessions.put(token, new Session(account, role));
            JsonObject data = new JsonObject();
            data.addProperty("token", token);
            data.addProperty("refreshToken", randomHex());
            data.addProperty("roleName", role);
            return envelope(1, "ok", data);
        }
        return envelope(0, "Wrong account or password", new JsonObject());
    }

    /** The account of data/users.json whose username or mobile is name, or null. */
    private JsonObject account(String name) throws IOException {
        for (JsonElement e : users().getAsJsonArray("users")) {
            JsonObject account = e.getAsJsonObject();
            if (name != null && (name.equals(text(account.get("username")))
                    || name.equals(text(account.getAsJsonObject("user").get("mobile"))))) {
                return account;
            }
        }
        return null;
    }

    /** The MD5 of the account's password: the one set during this run, else the one in users.json. */
    private String passwordMd5(JsonObject account) {
        String changed = changedPasswords.get(text(account.get("username")));
        return changed != null ? changed : md5(text(account.get("password")));
    }

    /** security/password/edit {oldPassword, newPassword} (MD5s): the old one must be the session user's. */
    private JsonObject editPassword(Session session, JsonObject params) {
        String oldPassword = text(params.get("oldPassword"));
        if (oldPassword == null || !oldPassword.equalsIgnoreCase(passwordMd5(session.account))) {
            return envelope(0, "The old password is wrong", new JsonObject());
        }
        changedPasswords.put(session.username(), text(params.get("newPassword")));
        return envelope(1, "ok", new JsonObject());
    }

    /** msm/register {mobile}: makes a code for a known user; no SMS goes out, the console and the request log show it. */
    private JsonObject sendCode(String mobile) throws IOException {
        if (account(mobile) == null) {
            return envelope(0, "Unknown mobile number", new JsonObject());
        }
        String code = String.valueOf(100000 + random.nextInt(900000));
        smsCodes.put(mobile, code);
        System.out.println("stub server: verification code for " + mobile + " is " + code);
        return envelope(1, "ok", new JsonObject());
    }

    /** security/password/forget {username, newPassword (MD5), mobileCode}: the code msm/register made for username. */
    private JsonObject resetPassword(JsonObject params) throws IOException {
        String name = text(params.get("username"));
        JsonObject account = account(name);
        if (account == null || !smsCodes.remove(name, String.valueOf(text(params.get("mobileCode"))))) {
            return envelope(0, "Wrong mobile number or verification code", new JsonObject());
        }
        changedPasswords.put(text(account.get("username")), text(params.get("newPassword")));
        return envelope(1, "ok", new JsonObject());
    }

    /**
     * smart/device {sign}: what carries that code on its label. An electric box (type 1) or a door (2) answers its id,
     * isOpen and status; an asset on an inventory task's list (4) that entry's id, the asset's id and the entry's
     * status; any other asset (3) its id and status. An unknown code answers result 0.
     */
    private JsonObject scan(Session session, String sign) throws IOException {
        JsonObject data = new JsonObject();
        JsonObject box = recordWith(session, "smart/electric/box/detail", "electricBox", "code", sign);
        JsonObject door = recordWith(session, "smart/access/control/detail", "accessControl", "code", sign);
        JsonObject asset = recordWith(session, "assets/detail", "assetsMap", "code", sign);
        JsonObject entry = null;
        for (JsonObject e : taskEntries(session, null)) {
            if (entry == null && text(e.get("code")).equals(sign)) {
                entry = e;
            }
        }
        if (box != null || door != null) {
            JsonObject device = box != null ? box : door;
            data.addProperty("type", box != null ? "1" : "2");
            data.add("id", device.getAsJsonObject(box != null ? "electricBox" : "accessControl").get("id"));
            data.add("isOpen", device.get("isOpen"));
            data.add("status", device.get("status"));
        } else if (entry != null) {
            data.addProperty("type", "4");
            data.add("id", entry.get("id"));
            data.add("assetsId", entry.get("assetsId"));
            data.add("status", entry.get("status"));
        } else if (asset != null) {
            data.addProperty("type", "3");
            data.add("id", asset.getAsJsonObject("assetsMap").get("id"));
            data.add("status", asset.getAsJsonObject("assetsMap").get("status"));
        } else {
            return envelope(0, "Nothing is registered under the code " + sign, new JsonObject());
        }
        return envelope(1, "ok", data);
    }

    /** smart/access/control/nfc/opendoor {nfcCode}: the door with that tag ({id, message}); an unknown tag answers result 0. */
    private JsonObject nfcDoor(Session session, String nfcCode) throws IOException {
        JsonObject door = recordWith(session, "smart/access/control/detail", "accessControl", "nfcCode", nfcCode);
        if (door == null) {
            return envelope(0, "This NFC tag belongs to no door", new JsonObject());
        }
        JsonObject data = new JsonObject();
        data.add("id", door.getAsJsonObject("accessControl").get("id"));
        data.addProperty("message", "Door opened: " + text(door.getAsJsonObject("accessControl").get("name")));
        return envelope(1, "ok", data);
    }

    /** The record of a {"byId":..} data file whose object under key has that value in field, or null. */
    private JsonObject recordWith(Session session, String path, String key, String field, String value)
            throws IOException {
        JsonObject byId = loadJson(path, session).getAsJsonObject().getAsJsonObject("byId");
        for (Map.Entry<String, JsonElement> e : byId.entrySet()) {
            JsonObject record = e.getValue().getAsJsonObject();
            if (value != null && value.equals(text(record.getAsJsonObject(key).get(field)))) {
                return record;
            }
        }
        return null;
    }

    /** The entries {id, code, assetsId, status..} on the asset lists of checks/views: one task's, or all tasks' (taskId null). */
    private List<JsonObject> taskEntries(Session session, String taskId) throws IOException {
        List<JsonObject> entries = new ArrayList<>();
        JsonObject tasks = loadJson("checks/views", session).getAsJsonObject().getAsJsonObject("byId");
        for (Map.Entry<String, JsonElement> task : tasks.entrySet()) {
            if (taskId == null || taskId.equals(task.getKey())) {
                for (JsonElement e : task.getValue().getAsJsonObject().getAsJsonObject("page").getAsJsonArray("result")) {
                    entries.add(e.getAsJsonObject());
                }
            }
        }
        return entries;
    }

    /** checks/checksAssets {useType: the task's id, nfcNo: codes joined by ","}: codes on the task's list succeed, others fail. */
    private JsonObject countAssets(Session session, String taskId, String codes) throws IOException {
        Set<String> onList = new HashSet<>();
        for (JsonObject e : taskEntries(session, taskId)) {
            onList.add(text(e.get("code")));
        }
        int counted = 0;
        JsonArray errors = new JsonArray();
        for (String code : (codes == null ? "" : codes).split(",")) {
            if (onList.contains(code.trim())) {
                counted++;
            } else if (!code.trim().isEmpty()) {
                errors.add(code.trim() + ": not an asset of this inventory");
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("successCount", counted);
        data.addProperty("errorCount", errors.size());
        data.add("errorMsg", errors);
        return envelope(1, "ok", data);
    }

    /** The sign-in (topSignCode) and sign-out (downSignCode) codes of the lesson id, as its detail shows them. */
    private JsonObject lessonCodes(Session session, JsonObject params) throws IOException {
        JsonObject lesson = readData("course/arrangeCourse/detail", session, params).getAsJsonObject();
        return lesson.getAsJsonObject("meCourseCheckDTO");
    }

    /** attendance/meAttendance {id, code}: the lesson's sign-in code answers status 1, its sign-out code 2, others result 0. */
    private JsonObject signIn(Session session, JsonObject params) throws IOException {
        JsonObject codes = lessonCodes(session, params);
        String code = text(params.get("code"));
        JsonObject data = new JsonObject();
        if (text(codes.get("topSignCode")).equals(code)) {
            data.addProperty("status", "1");
        } else if (text(codes.get("downSignCode")).equals(code)) {
            data.addProperty("status", "2");
        } else {
            return envelope(0, "Wrong sign-in code", new JsonObject());
        }
        return envelope(1, "ok", data);
    }

    /** attendance/findAttendance {id, type}: the lesson's sign-in code (type 1) or sign-out code (type 2). */
    private JsonObject signCode(Session session, JsonObject params) throws IOException {
        JsonObject data = new JsonObject();
        String key = "2".equals(text(params.get("type"))) ? "downSignCode" : "topSignCode";
        data.add("attendanceCode", lessonCodes(session, params).get(key));
        return envelope(1, "ok", data);
    }

    /** security/userInfo: the session's current role and the user record of data/users.json. */
    private JsonObject userInfo(Session session) {
        JsonObject data = new JsonObject();
        data.addProperty("roleName", session.role);
        data.add("user", session.account.getAsJsonObject("user").deepCopy());
        return data;
    }

    /** roleAuthority/switchRole {roleName}: only to a role the user holds. */
    private JsonObject switchRole(Session session, String roleName) {
        for (JsonElement r : session.account.getAsJsonArray("roles")) {
            if (r.getAsString().equals(roleName)) {
                session.role = roleName;
                return envelope(1, "ok", new JsonObject());
            }
        }
        return envelope(0, "No such role: " + roleName, new JsonObject());
    }

    /**
     * roleAuthority/otherRole: the role's own file (module lists); nowRoleName, nowRolePermission and roleList
     * (the user's other roles) are filled in when the file lacks them, and missing module lists become [].
     */
    private JsonObject otherRole(Session session, JsonObject params) throws IOException {
        JsonElement loaded = readData("roleAuthority/otherRole", session, params);
        JsonObject data = loaded != null && loaded.isJsonObject() ? loaded.getAsJsonObject() : new JsonObject();
        JsonObject roleNames = users().getAsJsonObject("roleNames");
        if (!data.has("nowRoleName")) {
            data.addProperty("nowRoleName", showName(roleNames, session.role));
        }
        if (!data.has("nowRolePermission")) {
            data.addProperty("nowRolePermission", session.role);
        }
        if (!data.has("roleList")) {
            JsonArray list = new JsonArray();
            for (JsonElement r : session.account.getAsJsonArray("roles")) {
                String role = r.getAsString();
                if (role.equals(session.role)) {
                    continue;
                }
                JsonObject item = new JsonObject();
                item.addProperty("name", role);
                item.addProperty("showName", showName(roleNames, role));
                item.addProperty("isChecked", 0);
                item.addProperty("count", 1);
                item.addProperty("msgTime", "2024-05-20 09:30");
                list.add(item);
            }
            data.add("roleList", list);
        }
        for (String key : new String[]{"roleModuleList", "smartModuleList", "assetModuleList", "borrowModuleList", "consumeModuleList"}) {
            if (!data.has(key)) {
                data.add(key, new JsonArray());
            }
        }
        return data;
    }

    private static String showName(JsonObject roleNames, String role) {
        return roleNames != null && roleNames.has(role) ? roleNames.get(role).getAsString() : role;
    }

    /** school/list: data/school/list.json with each school's url set to this server, filtered by name, paged. */
    private JsonObject schoolList(JsonObject params) throws IOException {
        JsonElement loaded = loadJson("school/list", null);
        JsonObject data = loaded != null && loaded.isJsonObject() ? loaded.getAsJsonObject() : new JsonObject();
        if (!data.has("page")) {
            data.add("page", new JsonObject());
        }
        JsonObject page = data.getAsJsonObject("page");
        JsonArray schools = page.has("result") ? page.getAsJsonArray("result") : new JsonArray();
        String name = text(params.get("name"));
        JsonArray kept = new JsonArray();
        for (JsonElement e : schools) {
            JsonObject school = e.getAsJsonObject();
            school.addProperty("url", url());
            if (name == null || name.isEmpty() || text(school.get("name")).contains(name)) {
                kept.add(school);
            }
        }
        page.add("result", kept);
        slice(page, params);
        return data;
    }

    /** upload/image {data: base64, type}: stores the image and answers {src, name}; GET /files/NAME serves it. */
    private JsonObject uploadImage(JsonObject params) throws IOException {
        String base64 = text(params.get("data"));
        if (base64 == null || base64.isEmpty()) {
            return envelope(0, "No image data", new JsonObject());
        }
        int comma = base64.indexOf(',');
        if (base64.startsWith("data:") && comma > 0) {
            base64 = base64.substring(comma + 1);
        }
        byte[] bytes;
        try {
            bytes = Base64.getDecoder().decode(base64.replaceAll("\\s", ""));
        } catch (IllegalArgumentException e) {
            return envelope(0, "Image data is not base64", new JsonObject());
        }
        String name = "upload-" + nextUpload.getAndIncrement() + extension(bytes);
        Files.write(uploadDir.resolve(name), bytes);
        JsonObject data = new JsonObject();
        data.addProperty("src", url() + "/files/" + name);
        data.addProperty("name", name);
        return envelope(1, "ok", data);
    }

    private static String extension(byte[] b) {
        if (b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
            return ".png";
        }
        if (b.length > 2 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) {
            return ".jpg";
        }
        if (b.length > 2 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') {
            return ".gif";
        }
        return ".bin";
    }

    /** Lowercase hex MD5, as the app sends passwords. */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String randomHex() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }
}
