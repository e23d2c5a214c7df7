// Stands in for the vendor's cloud API: plain HTTP on 127.0.0.1, {code,msg,result} envelopes, state kept in memory.
package standin;

import com.google.gson.Gson;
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
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CloudServer {
    private static final String HOST = "127.0.0.1";

    /** One received request, as the handlers and tests see it. */
    public static final class Received {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, List<String>> headers;
        public final String body;

        Received(String method, String path, Map<String, String> query, Map<String, List<String>> headers, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        public String header(String name) {
            List<String> values = headers.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        public JsonObject json() {
            JsonElement element = body.isEmpty() ? null : JsonParser.parseString(body);
            return element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        }

        @Override
        public String toString() {
            return method + " " + path + " " + query + " " + body;
        }
    }

    /** A reply with a non-zero code. */
    public static final class ApiError extends Exception {
        public final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public interface Handler {
        /** Returns the envelope's result. */
        Object handle(Received call) throws ApiError;
    }

    private final Gson gson = new Gson();
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final List<Received> calls = Collections.synchronizedList(new ArrayList<>());
    private final ObjectStore store = new ObjectStore();
    private final List<JsonObject> runtimeReports = Collections.synchronizedList(new ArrayList<>());
    private final int requestedPort;
    private volatile int mqttPort = 1883;
    private HttpServer server;
    private ExecutorService executor;

    public CloudServer(int port) {
        this.requestedPort = port;
        route("GET", "network-service/domains/list", this::domainsList);
        addAccountRoutes();
        route("POST", "storage-management/storage/oss/getAccessUrl", call -> accessUrl(call, ObjectStore.OSS_BUCKET));
        route("POST", "storage-management/storage/aws/getAccessUrl", call -> accessUrl(call, ObjectStore.S3_BUCKET));
        route("POST", "log-service/log/app/report/runtime", this::reportRuntime);
        DeviceRoutes.install(this);
        MineRoutes.install(this);
        SettingsRoutes.install(this);
        HomeRoutes.install(this);
    }

    public void setMqttPort(int mqttPort) {
        this.mqttPort = mqttPort;
    }

    /** Adds or replaces the handler of method + path (path without leading slash). */
    public synchronized void route(String method, String path, Handler handler) {
        routes.put(method.toUpperCase() + " " + trimSlashes(path), handler);
    }

    public synchronized void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName(HOST), requestedPort), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "cloud-standin");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://" + HOST + ":" + port() + "/";
    }

    /** Every request received so far, oldest first. */
    public List<Received> requests() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    public List<Received> requests(String path) {
        List<Received> found = new ArrayList<>();
        for (Received call : requests()) {
            if (call.path.equals(trimSlashes(path))) found.add(call);
        }
        return found;
    }

    /** The cloud storage: objects the app and the robot uploaded. */
    public ObjectStore storage() {
        return store;
    }

    /** The runtime log reports received, oldest first. */
    public List<JsonObject> runtimeReports() {
        synchronized (runtimeReports) {
            return new ArrayList<>(runtimeReports);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            Map<String, List<String>> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            headers.putAll(exchange.getRequestHeaders());
            byte[] raw = exchange.getRequestBody().readAllBytes();
            String body = new String(raw, StandardCharsets.UTF_8);
            Received call = new Received(exchange.getRequestMethod().toUpperCase(),
                    trimSlashes(exchange.getRequestURI().getRawPath()),
                    parseQuery(exchange.getRequestURI().getRawQuery()), headers, body);
            calls.add(call);
            if (store.serves(call)) {
                store.serve(exchange, call, raw);
                return;
            }
            // a token that a later log-in of its account replaced: signed in elsewhere (a password log-in brings a new one)
            String auth = "user-center/auth/login".equals(call.path) ? string(call.json(), "token") : call.header("authorization");
            if (auth != null && replacedTokens.contains(auth)) {
                reply(exchange, 200, envelope(SIGNED_IN_ELSEWHERE, "signed in elsewhere", null));
                return;
            }
            Handler handler;
            synchronized (this) {
                handler = routes.get(call.method + " " + call.path);
            }
            if (handler == null) {
                reply(exchange, 404, envelope(404, "not found: " + call.path, null));
                return;
            }
            JsonObject envelope;
            try {
                envelope = envelope(0, "success", handler.handle(call));
            } catch (ApiError e) {
                envelope = envelope(e.code, e.getMessage(), null);
            }
            reply(exchange, 200, envelope);
        } catch (RuntimeException e) {
            reply(exchange, 500, envelope(500, String.valueOf(e), null));
        } finally {
            exchange.close();
        }
    }

    private JsonObject envelope(int code, String msg, Object result) {
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.addProperty("msg", msg);
        json.add("result", gson.toJsonTree(result));
        return json;
    }

    private static void reply(HttpExchange exchange, int status, JsonObject json) throws IOException {
        byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) return query;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    private static String trimSlashes(String path) {
        int start = 0, end = path.length();
        while (start < end && path.charAt(start) == '/') start++;
        while (end > start && path.charAt(end - 1) == '/') end--;
        return path.substring(start, end);
    }

    // GET network-service/domains/list: the hosts of this machine, AES-encrypted with the tenant key.
    private Object domainsList(Received call) throws ApiError {
        String tenantId = call.query.get("tenantId");
        if (tenantId == null || tenantId.isEmpty()) throw new ApiError(400, "tenantId is required");
        String http = HOST + ":" + port();
        String mqtt = HOST + ":" + mqttPort;
        Map<String, String> urls = new LinkedHashMap<>();
        urls.put("MQTT", mqtt);
        urls.put("MQTT_ga", mqtt);
        for (String name : new String[]{"APP_api", "APP_cdn", "MAP_cdn", "DEV_api", "DEV_ota", "APP_log",
                "dev_log", "APP_api_CDN", "DEV_api_CDN", "DEV_ota_CDN"}) {
            urls.put(name, http);
        }
        String key = tenantKey(tenantId);
        Map<String, String> result = new LinkedHashMap<>();
        result.put("tenantId", tenantId);
        result.put("projectType", call.query.get("productModeCode"));
        result.put("version", call.query.get("version"));
        result.put("zone", call.query.get("zone"));
        result.put("key", key);
        result.put("domain", encrypt(gson.toJson(urls), key));
        return result;
    }

    // POST storage-management/storage/{oss,aws}/getAccessUrl: a grant on dir in the zone's bucket, served by this
    // server. OSS: host is this server by name, so <bucket>.<host> (the SDK's and the log form's address) is a bucket's
    // virtual host, which the test JVM's hosts file (src/test/resources/hosts) maps to this machine. S3: the CDN domain is this server's
    // path of the bucket; the presigned URL names the bucket's S3 host for robot files (serviceType 2) and the upload
    // host for the app's own uploads, the hosts the app swaps for the CDN domain.
    private Object accessUrl(Received call, String bucket) throws ApiError {
        JsonObject req = call.json();
        if (!req.has("district") || !req.has("tenantId")) throw new ApiError(400, "district and tenantId are required");
        String dir = req.has("dir") && !req.get("dir").isJsonNull() ? req.get("dir").getAsString() : "";
        Map<String, String> grant = store.grant(bucket, dir);
        String host = HOST + ":" + port();
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("accessid", store.accessKeyId());
        result.put("bucket", bucket);
        result.put("dir", dir);
        result.put("expire", ObjectStore.VALIDITY_MS);
        result.put("policy", grant.get("policy"));
        result.put("secret", "");
        result.put("signature", grant.get("signature"));
        if (bucket.equals(ObjectStore.OSS_BUCKET)) {
            result.put("host", "localhost:" + port());
            result.put("cdnDomain", "");
            result.put("url", baseUrl() + bucket + "/" + ObjectStore.encodePath(dir));
        } else {
            String region = req.get("district").getAsString().toLowerCase(Locale.ROOT);
            String s3Host = req.has("serviceType") && req.get("serviceType").getAsInt() == 2
                    ? bucket + ".s3." + region + ".amazonaws.com" : "upload.storage.example";
            result.put("host", region);
            result.put("cdnDomain", host + "/" + bucket);
            result.put("url", "http://" + s3Host + "/" + ObjectStore.encodePath(dir)
                    + "?X-Amz-Algorithm=AWS4-HMAC-SHA256&X-Amz-Credential=" + store.accessKeyId()
                    + "&X-Amz-Expires=" + ObjectStore.VALIDITY_MS / 1000
                    + "&X-Amz-Signature=" + URLEncoder.encode(grant.get("signature"), StandardCharsets.UTF_8));
        }
        return result;
    }

    // POST log-service/log/app/report/runtime: keeps the app's report of an uploaded log or feedback file.
    private Object reportRuntime(Received call) throws ApiError {
        JsonObject report = call.json();
        if (!report.has("tenantId")) throw new ApiError(400, "tenantId is required");
        runtimeReports.add(report);
        return String.valueOf(runtimeReports.size());
    }

    /** The 16-character AES key of a tenant: characters 8..24 of the lowercase MD5 hex of the tenant id. */
    public static String tenantKey(String tenantId) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(tenantId.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b));
            return hex.substring(8, 24);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** AES (ECB, PKCS5) with the key's bytes, then Base64: the form ByteCipher.decrypt reads. */
    public static String encrypt(String text, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- accounts: log-in (password or token), verification codes, register, forgotten password ----

    /** A registered account; username and password are kept in plain text, as the client typed them. */
    public static final class Account {
        public final String userId;
        public final String username;
        public volatile String password;
        public volatile String auth;
        public volatile String mqToken;
        /** The phone the account logged in with last, as the log-in sent it (encrypted). */
        public volatile String phoneBrand;

        Account(String userId, String username, String password) {
            this.userId = userId;
            this.username = username;
            this.password = password;
        }
    }

    private final Map<String, Account> accounts = new java.util.concurrent.ConcurrentHashMap<>();
    private final Map<String, String> authCodes = new java.util.concurrent.ConcurrentHashMap<>();
    private final java.util.Set<String> replacedTokens = java.util.concurrent.ConcurrentHashMap.newKeySet();
    static final int SIGNED_IN_ELSEWHERE = 609;
    private final java.util.concurrent.atomic.AtomicLong nextUserId = new java.util.concurrent.atomic.AtomicLong(10001);

    private void addAccountRoutes() {
        route("POST", "user-center/auth/login", this::login);
        route("POST", "user-center/auth/obtain/authcode", this::obtainAuthCode);
        route("POST", "user-center/auth/register", this::register);
        route("POST", "user-center/auth/password/forget", this::forgetPassword);
    }

    /** Adds an account as registering would (username as the client sends it, e.g. "86-13800000000"). */
    public Account addAccount(String username, String password) {
        Account account = new Account(String.valueOf(nextUserId.getAndIncrement()), username, password);
        accounts.put(username, account);
        return account;
    }

    public Account account(String username) {
        return accounts.get(username);
    }

    /** The account with that user id, or null. */
    public Account accountById(String userId) {
        for (Account account : accounts.values()) {
            if (account.userId.equals(userId)) return account;
        }
        return null;
    }

    /** Removes an account (its owner deleted it); the account removed, or null. */
    public Account removeAccount(String username) {
        return accounts.remove(username);
    }

    /** The last code issued for scope ("register", "forgetPassword") and username, or null. */
    public String authCode(String scope, String username) {
        return authCodes.get(scope + ":" + username);
    }

    // POST user-center/auth/login: by username + password (both encrypted), or by token + userId.
    private Object login(Received call) throws ApiError {
        JsonObject body = call.json();
        String key = tenantKey(tenantOf(call));
        Account account;
        if (body.has("token") && !body.get("token").isJsonNull()) {
            account = null;
            for (Account candidate : accounts.values()) {
                if (candidate.userId.equals(string(body, "userId")) && body.get("token").getAsString().equals(candidate.auth)) {
                    account = candidate;
                }
            }
            if (account == null) throw new ApiError(601, "token invalid");
        } else {
            account = accounts.get(decrypt(string(body, "username"), key));
            if (account == null || !account.password.equals(decrypt(string(body, "password"), key))) {
                throw new ApiError(620, "wrong account or password");
            }
            if (account.auth != null) replacedTokens.add(account.auth);
            account.auth = java.util.UUID.randomUUID().toString();
            account.mqToken = java.util.UUID.randomUUID().toString();
        }
        if (body.has("phoneBrand")) account.phoneBrand = string(body, "phoneBrand");
        Map<String, String> data = new LinkedHashMap<>();
        data.put("AUTH", account.auth);
        data.put("TENANT_ID", tenantOf(call));
        data.put("USERNAME", encrypt(account.username, key));
        data.put("EMQ_TOKEN", account.mqToken);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("clientType", "app");
        result.put("data", data);
        result.put("id", account.userId);
        return result;
    }

    // POST user-center/auth/obtain/authcode: a new 6-digit code for scope + username.
    private Object obtainAuthCode(Received call) throws ApiError {
        JsonObject body = call.json();
        String username = decrypt(string(body, "username"), tenantKey(tenantOf(call)));
        String scope = string(body, "scope");
        if ("forgetPassword".equals(scope) && !accounts.containsKey(username)) throw new ApiError(604, "account not found");
        authCodes.put(scope + ":" + username, String.format("%06d", new java.util.Random().nextInt(1000000)));
        return null;
    }

    // POST user-center/auth/register: a new account when the register code matches.
    private Object register(Received call) throws ApiError {
        JsonObject body = call.json();
        String key = tenantKey(tenantOf(call));
        String username = decrypt(string(body, "username"), key);
        checkAuthCode("register", username, decrypt(string(body, "authcode"), key));
        if (accounts.containsKey(username)) throw new ApiError(603, "account already registered");
        return addAccount(username, decrypt(string(body, "password"), key)).userId;
    }

    // POST user-center/auth/password/forget: a new password when the forgetPassword code matches.
    private Object forgetPassword(Received call) throws ApiError {
        JsonObject body = call.json();
        String key = tenantKey(tenantOf(call));
        String username = decrypt(string(body, "username"), key);
        Account account = accounts.get(username);
        if (account == null) throw new ApiError(604, "account not found");
        checkAuthCode("forgetPassword", username, decrypt(string(body, "authcode"), key));
        account.password = decrypt(string(body, "password"), key);
        account.auth = null;
        return true;
    }

    private void checkAuthCode(String scope, String username, String code) throws ApiError {
        String issued = authCodes.get(scope + ":" + username);
        if (issued == null || !issued.equals(code)) throw new ApiError(602, "wrong verification code");
        authCodes.remove(scope + ":" + username);
    }

    private static String tenantOf(Received call) {
        String tenantId = call.header("tenantId");
        return tenantId != null ? tenantId : string(call.json(), "tenantId");
    }

    private static String string(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** The reverse of encrypt; text that is missing or not of that form is a bad request. */
    public static String decrypt(String base64, String key) throws ApiError {
        if (base64 == null) throw new ApiError(400, "missing field");
        try {
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new ApiError(400, "cannot decrypt: " + e.getMessage());
        }
    }
}
