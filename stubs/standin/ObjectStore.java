// Stands in for the vendor's cloud storage (Aliyun OSS, S3 and its CDN): objects in memory, served as /<bucket>/<key>.
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Access is granted per directory by the getAccessUrl calls: a grant is a POST policy and its signature
 * (HMAC-SHA1 with the store's secret). The signature authorises, until the grant expires, requests on keys under
 * the directory, sent as the Authorization header (OSS SDK), as X-Amz-Signature (S3 presigned URL) or as the
 * signature field of a POST form. A GET without a signature is a CDN read and is served as is.
 */
public class ObjectStore {
    public static final String OSS_BUCKET = "standin-oss";
    public static final String S3_BUCKET = "standin-s3";
    /** How long a grant lasts; getAccessUrl answers it as expire (milliseconds, as the app reads it). */
    public static final int VALIDITY_MS = 60 * 60 * 1000;

    private static final class Stored {
        final byte[] bytes;
        final String contentType;

        Stored(byte[] bytes, String contentType) {
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }

    private static final class Grant {
        final String bucket;
        final String dir;
        final long expiresAt;

        Grant(String bucket, String dir, long expiresAt) {
            this.bucket = bucket;
            this.dir = dir;
            this.expiresAt = expiresAt;
        }
    }

    private final String accessKeyId;
    private final String accessKeySecret;
    private final Map<String, Stored> objects = new ConcurrentHashMap<>();
    private final Map<String, Grant> grants = new ConcurrentHashMap<>();

    public ObjectStore() {
        byte[] secret = new byte[24];
        new SecureRandom().nextBytes(secret);
        accessKeyId = "STANDIN" + UUID.randomUUID().toString().replace("-", "").substring(0, 16).toUpperCase();
        accessKeySecret = Base64.getEncoder().encodeToString(secret);
    }

    public String accessKeyId() {
        return accessKeyId;
    }

    /** Grants access to keys under dir in bucket; returns policy and signature of the grant. */
    public Map<String, String> grant(String bucket, String dir) {
        long expiresAt = System.currentTimeMillis() + VALIDITY_MS;
        String policyJson = "{\"expiration\":\"" + Instant.ofEpochMilli(expiresAt) + "\",\"conditions\":[[\"eq\",\"$bucket\",\""
                + bucket + "\"],[\"starts-with\",\"$key\",\"" + dir.replace("\"", "\\\"") + "\"]]}";
        String policy = Base64.getEncoder().encodeToString(policyJson.getBytes(StandardCharsets.UTF_8));
        String signature = sign(policy);
        grants.put(signature, new Grant(bucket, dir, expiresAt));
        Map<String, String> grant = new LinkedHashMap<>();
        grant.put("policy", policy);
        grant.put("signature", signature);
        return grant;
    }

    /** Every stored object, by "bucket/key". */
    public Map<String, byte[]> objects() {
        Map<String, byte[]> copy = new LinkedHashMap<>();
        objects.forEach((path, stored) -> copy.put(path, stored.bytes.clone()));
        return copy;
    }

    public byte[] object(String bucket, String key) {
        Stored stored = objects.get(bucket + "/" + key);
        return stored == null ? null : stored.bytes.clone();
    }

    /** The object stored under key in any bucket, or null. */
    public byte[] object(String key) {
        for (String bucket : new String[]{OSS_BUCKET, S3_BUCKET}) {
            byte[] bytes = object(bucket, key);
            if (bytes != null) return bytes;
        }
        return null;
    }

    /** Stores an object as its owner (the robot's upload), without a grant. */
    public void putObject(String bucket, String key, byte[] bytes) {
        objects.put(bucket + "/" + key, new Stored(bytes.clone(), "application/octet-stream"));
    }

    /** The key as a URL path: each segment encoded. */
    public static String encodePath(String key) {
        List<String> segments = new ArrayList<>();
        for (String segment : key.split("/", -1)) {
            segments.add(URLEncoder.encode(segment, StandardCharsets.UTF_8).replace("+", "%20"));
        }
        return String.join("/", segments);
    }

    /** Whether the request is for the store: a path under a bucket, or any request on a bucket's virtual host. */
    boolean serves(CloudServer.Received call) {
        String first = call.path.split("/", 2)[0];
        return first.equals(OSS_BUCKET) || first.equals(S3_BUCKET) || bucketOfHost(call) != null;
    }

    void serve(HttpExchange exchange, CloudServer.Received call, byte[] body) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
        String[] parts = path.split("/", 2);
        String bucket = bucketOfHost(call) != null ? bucketOfHost(call) : parts[0];
        String key = bucketOfHost(call) != null ? path : parts.length < 2 ? "" : parts[1];
        String requestId = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        exchange.getResponseHeaders().set("x-oss-request-id", requestId);
        if (call.method.equals("POST")) {
            Map<String, byte[]> form = multipart(call.header("Content-Type"), body);
            key = text(form.get("key"));
            String policy = text(form.get("policy"));
            // Only the signature over the policy and the grant it names are checked; the policy
            // itself is never decoded, whereas OSS decodes it and rejects a form that breaks its
            // expiration or conditions.
            if (!accessKeyId.equals(text(form.get("OSSAccessKeyId"))) || !sign(policy).equals(text(form.get("signature")))
                    || !granted(text(form.get("signature")), bucket, key) || form.get("file") == null) {
                error(exchange, 403, "AccessDenied", "Invalid according to Policy", requestId);
                return;
            }
            objects.put(bucket + "/" + key, new Stored(form.get("file"), "application/octet-stream"));
            reply(exchange, 204, null, null);
            return;
        }
        // The whole Authorization header value, or X-Amz-Signature, is only looked up among this
        // store's grants, whatever request carries it; OSS and S3 instead recompute a signature
        // from each request's method, path, headers and date and reject one that does not match.
        String signature = call.header("Authorization") != null ? call.header("Authorization") : call.query.get("X-Amz-Signature");
        if (signature != null ? !granted(signature, bucket, key) : !call.method.equals("GET")) {
            error(exchange, 403, "AccessDenied", "The request signature does not grant access to " + key, requestId);
            return;
        }
        if (call.method.equals("PUT")) {
            String contentType = call.header("Content-Type");
            objects.put(bucket + "/" + key, new Stored(body, contentType == null ? "application/octet-stream" : contentType));
            exchange.getResponseHeaders().set("ETag", etag(body));
            reply(exchange, 200, null, null);
        } else if (call.method.equals("GET")) {
            // A GET always returns the whole object and ignores any Range header, and an empty key
            // (the bucket itself) gives NoSuchKey; OSS and S3 answer a Range with 206 and a GET on
            // the bucket with a listing of its objects.
            Stored stored = objects.get(bucket + "/" + key);
            if (stored == null) {
                error(exchange, 404, "NoSuchKey", "The specified key does not exist.", requestId);
                return;
            }
            exchange.getResponseHeaders().set("ETag", etag(stored.bytes));
            reply(exchange, 200, stored.contentType, stored.bytes);
        } else {
            // HEAD, DELETE and every other method end here with 405, while OSS and S3 both support
            // HEAD and DELETE on objects.
            error(exchange, 405, "MethodNotAllowed", "The specified method is not allowed against this resource.", requestId);
        }
    }

    private boolean granted(String signature, String bucket, String key) {
        Grant grant = signature == null ? null : grants.get(signature);
        return grant != null && grant.bucket.equals(bucket) && key.startsWith(grant.dir)
                && System.currentTimeMillis() < grant.expiresAt;
    }

    private static String bucketOfHost(CloudServer.Received call) {
        String host = call.header("Host");
        String first = host == null ? "" : host.split("\\.", 2)[0];
        return first.equals(OSS_BUCKET) || first.equals(S3_BUCKET) ? first : null;
    }

    private String sign(String content) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(accessKeySecret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(String.valueOf(content).getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String etag(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder("\"");
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) hex.append(String.format("%02X", b));
            return hex.append('"').toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The parts of a multipart/form-data body, by field name. */
    private static Map<String, byte[]> multipart(String contentType, byte[] body) {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) return parts;
        byte[] delimiter = ("--" + contentType.substring(b + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headersStart);
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (next < 0 || headersEnd < 0 || headersEnd > next) break;
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            int n = headers.indexOf("name=\"");
            if (n >= 0) {
                String name = headers.substring(n + 6, headers.indexOf('"', n + 6));
                parts.put(name, Arrays.copyOfRange(body, headersEnd + 4, next - 2));
            }
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static String text(byte[] bytes) {
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    private static void error(HttpExchange exchange, int status, String code, String message, String requestId)
            throws IOException {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + message
                + "</Message><RequestId>" + requestId + "</RequestId><HostId>" + exchange.getRequestHeaders().getFirst("Host")
                + "</HostId></Error>";
        reply(exchange, status, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        if (contentType != null) exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes == null ? -1 : bytes.length);
        if (bytes != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }
}
