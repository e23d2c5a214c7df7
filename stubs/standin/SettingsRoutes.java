// Stands in for the vendor's cloud API of the robot settings pages: nickname, FAQ and feedback, the manual, clean records, firmware and the privacy list.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Routes (state in memory, filled by the tests or the robot through the add* methods):
 * PUT device-service/app/modify/nickname (the robot's nickname, kept with the robots of HomeRoutes),
 * GET content-service/app/metadata/faqType and content-service/app/faq, POST content-service/app/feedback/report,
 * GET content-service/app/specification (the URL of the product's manual, a PDF in the object store),
 * GET data-statistics-service/app/data/flow/eventStatistics/page (clean records of a robot),
 * POST upgrade-service/firmware/tryUpgrade (836 when the robot's firmware is the newest) and
 * GET user-center/app/user/privacy (the personal data kept of the calling account: its user name and the phone it
 * logged in with, encrypted with the tenant key).
 */
public final class SettingsRoutes {
    /** tryUpgrade: the firmware the robot reports is already the newest. */
    public static final int LATEST = 836;

    private static final Map<CloudServer, SettingsRoutes> INSTANCES = Collections.synchronizedMap(new WeakHashMap<>());

    /** A firmware package the cloud offers for a product. */
    public static final class Firmware {
        public final int versionCode;
        public final String versionName;

        Firmware(int versionCode, String versionName) {
            this.versionCode = versionCode;
            this.versionName = versionName;
        }
    }

    private final CloudServer cloud;
    private final Map<String, Map<String, String>> faqTypes = new LinkedHashMap<>();
    private final List<Map<String, Object>> faqs = new ArrayList<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final Map<String, String> manuals = new LinkedHashMap<>();
    private final Map<String, List<Map<String, Object>>> records = new LinkedHashMap<>();
    private final Map<String, Firmware> firmware = new LinkedHashMap<>();

    private SettingsRoutes(CloudServer cloud) {
        this.cloud = cloud;
    }

    static void install(CloudServer cloud) {
        SettingsRoutes routes = new SettingsRoutes(cloud);
        INSTANCES.put(cloud, routes);
        cloud.route("PUT", "device-service/app/modify/nickname", routes::modifyNickname);
        cloud.route("GET", "content-service/app/metadata/faqType", routes::faqTypes);
        cloud.route("GET", "content-service/app/faq", routes::faq);
        cloud.route("POST", "content-service/app/feedback/report", routes::report);
        cloud.route("GET", "content-service/app/specification", routes::specification);
        cloud.route("GET", "data-statistics-service/app/data/flow/eventStatistics/page", routes::eventStatistics);
        cloud.route("POST", "upgrade-service/firmware/tryUpgrade", routes::tryUpgrade);
        cloud.route("GET", "user-center/app/user/privacy", routes::privacy);
    }

    public static SettingsRoutes of(CloudServer cloud) {
        return INSTANCES.get(cloud);
    }

    // ---- state the tests (or the robot) give ----

    /** An FAQ entry of a product under a type (label = type id, value = the type's name, as the app reads them). */
    public synchronized void addFaq(String productId, String typeId, String typeName, String question, String answer) {
        faqTypes.computeIfAbsent(productId, p -> new LinkedHashMap<>()).put(typeId, typeName);
        Map<String, Object> faq = new LinkedHashMap<>();
        faq.put("id", String.valueOf(faqs.size() + 1));
        faq.put("productId", productId);
        faq.put("typeId", typeId);
        faq.put("question", question);
        faq.put("result", answer);
        faq.put("lang", "en");
        faq.put("tenantId", "");
        faq.put("createTime", System.currentTimeMillis());
        faq.put("updateTime", System.currentTimeMillis());
        faqs.add(faq);
    }

    /** The product's manual: a PDF of that many pages, put in the object store. Returns its key. */
    public synchronized String addManual(String productId, int pages) {
        String key = "manual/" + productId + ".pdf";
        cloud.storage().putObject(ObjectStore.OSS_BUCKET, key, pdf(pages));
        manuals.put(productId, key);
        return key;
    }

    /** A clean record the robot reported (the fields of identifierValue: record_use_time in s, record_clean_area in m2/100...). */
    public synchronized void addCleanRecord(String sn, long timestamp, JsonObject record) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("createBy", "robot");
        row.put("identifier", "clean_record");
        row.put("identifierValue", record.toString());
        row.put("identifierValueType", "json");
        row.put("productKey", "");
        row.put("sn", sn);
        row.put("tenantId", "");
        row.put("time", String.valueOf(timestamp));
        row.put("timestamp", timestamp);
        row.put("version", "3.0");
        row.put("zone", "CHN");
        // the statistics row repeats the record's own fields beside its JSON text
        for (Map.Entry<String, JsonElement> field : record.entrySet()) row.put(field.getKey(), field.getValue());
        records.computeIfAbsent(sn, s -> new ArrayList<>()).add(row);
    }

    public synchronized void setFirmware(String productId, int versionCode, String versionName) {
        firmware.put(productId, new Firmware(versionCode, versionName));
    }

    // ---- what the app did ----

    public synchronized List<JsonObject> feedback() {
        return new ArrayList<>(feedback);
    }

    // ---- handlers ----

    private synchronized Object modifyNickname(CloudServer.Received call) throws CloudServer.ApiError {
        JsonObject body = call.json();
        String deviceId = string(body, "deviceId");
        String nickname = string(body, "nickname");
        if (deviceId == null || nickname == null || nickname.trim().isEmpty()) throw new CloudServer.ApiError(400, "deviceId and nickname are required");
        HomeRoutes.Robot robot = HomeRoutes.of(cloud).device(deviceId);
        if (robot == null) throw new CloudServer.ApiError(404, "device not found");
        robot.nickname = nickname;
        return true;
    }

    private synchronized Object faqTypes(CloudServer.Received call) {
        List<Map<String, String>> types = new ArrayList<>();
        faqTypes.getOrDefault(call.query.get("productId"), Collections.emptyMap()).forEach((id, name) -> {
            Map<String, String> type = new LinkedHashMap<>();
            type.put("label", id);
            type.put("value", name);
            types.add(type);
        });
        return types;
    }

    private synchronized Object faq(CloudServer.Received call) {
        String typeId = call.query.get("typeId");
        String productId = call.query.get("productId");
        int page = Integer.parseInt(call.query.getOrDefault("page", "1"));
        int size = Integer.parseInt(call.query.getOrDefault("pageSize", "10"));
        List<Map<String, Object>> matching = new ArrayList<>();
        for (Map<String, Object> faq : faqs) {
            if (faq.get("typeId").equals(typeId) && faq.get("productId").equals(productId)) matching.add(faq);
        }
        int from = Math.min((page - 1) * size, matching.size());
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("current", String.valueOf(page));
        result.put("hitCount", false);
        result.put("isSearchCount", true);
        result.put("optimizeCountSql", true);
        result.put("orders", new ArrayList<>());
        result.put("records", matching.subList(from, Math.min(from + size, matching.size())));
        result.put("size", String.valueOf(size));
        result.put("total", String.valueOf(matching.size()));
        return result;
    }

    private synchronized Object report(CloudServer.Received call) throws CloudServer.ApiError {
        JsonObject body = call.json();
        String question = string(body, "question");
        if (question == null || question.isEmpty()) throw new CloudServer.ApiError(400, "question is required");
        feedback.add(body);
        return String.valueOf(feedback.size());
    }

    private synchronized Object specification(CloudServer.Received call) throws CloudServer.ApiError {
        String key = manuals.get(call.query.get("productId"));
        if (key == null) throw new CloudServer.ApiError(404, "no manual for this product");
        return cloud.baseUrl() + ObjectStore.OSS_BUCKET + "/" + ObjectStore.encodePath(key);
    }

    private synchronized Object eventStatistics(CloudServer.Received call) throws CloudServer.ApiError {
        if (!"clean_record".equals(call.query.get("identifier"))) throw new CloudServer.ApiError(400, "unknown identifier");
        List<Map<String, Object>> rows = new ArrayList<>(records.getOrDefault(call.query.get("sn"), Collections.emptyList()));
        rows.sort((a, b) -> Long.compare((Long) b.get("timestamp"), (Long) a.get("timestamp")));
        int current = Integer.parseInt(call.query.getOrDefault("current", "1"));
        int size = Integer.parseInt(call.query.getOrDefault("size", "10"));
        int from = Math.min((current - 1) * size, rows.size());
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("current", current);
        result.put("currentPageSize", size);
        result.put("records", rows.subList(from, Math.min(from + size, rows.size())));
        result.put("total", (rows.size() + size - 1) / size);
        result.put("totalCount", rows.size());
        return result;
    }

    private synchronized Object tryUpgrade(CloudServer.Received call) throws CloudServer.ApiError {
        JsonObject body = call.json();
        Firmware offered = firmware.get(string(body, "productId"));
        String code = string(body, "curVersionCode");
        int current = code == null || !code.matches("\\d+") ? 0 : Integer.parseInt(code);
        if (offered == null || offered.versionCode <= current) throw new CloudServer.ApiError(LATEST, "already the latest version");
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("productModelCode", string(body, "productModelCode"));
        info.put("packageSize", "1024");
        info.put("packageType", "host_fw");
        info.put("versionName", offered.versionName);
        info.put("versionCode", offered.versionCode);
        info.put("packageUrl", cloud.baseUrl() + "firmware/" + offered.versionCode + ".bin");
        info.put("md5", "0");
        info.put("feature", 0);
        info.put("silence", 0);
        return info;
    }

    // the calling account's entries (field, project label the app sorts by, content, purpose, scene, info)
    private Object privacy(CloudServer.Received call) throws CloudServer.ApiError {
        CloudServer.Account account = cloud.accountById(String.valueOf(call.header("id")));
        if (account == null || account.auth == null || !account.auth.equals(call.header("authorization"))) {
            throw new CloudServer.ApiError(HomeRoutes.NOT_LOGGED_IN, "not logged in");
        }
        List<Map<String, String>> list = new ArrayList<>();
        list.add(privacyEntry("username", "用户名", CloudServer.encrypt(account.username, CloudServer.tenantKey(tenantOf(call))),
                "Registration and log-in", "Log-in"));
        if (account.phoneBrand != null) list.add(privacyEntry("phoneBrand", "手机品牌", account.phoneBrand, "App support", "Log-in"));
        return list;
    }

    private static Map<String, String> privacyEntry(String field, String project, String content, String purpose, String scene) {
        Map<String, String> entry = new LinkedHashMap<>();
        entry.put("field", field);
        entry.put("project", project);
        entry.put("content", content);
        entry.put("purpose", purpose);
        entry.put("scene", scene);
        entry.put("info", "");
        return entry;
    }

    private static String tenantOf(CloudServer.Received call) {
        String tenantId = call.header("tenantId");
        return tenantId != null ? tenantId : "";
    }

    private static String string(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** A small PDF with that many (empty) pages. */
    static byte[] pdf(int pages) {
        StringBuilder kids = new StringBuilder();
        StringBuilder objects = new StringBuilder();
        for (int i = 0; i < pages; i++) {
            kids.append(3 + i).append(" 0 R ");
            objects.append(3 + i).append(" 0 obj\n<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] >>\nendobj\n");
        }
        String text = "%PDF-1.4\n1 0 obj\n<< /Type /Catalog /Pages 2 0 R >>\nendobj\n2 0 obj\n<< /Type /Pages /Kids ["
                + kids + "] /Count " + pages + " >>\nendobj\n" + objects + "trailer\n<< /Root 1 0 R >>\n%%EOF\n";
        return text.getBytes(StandardCharsets.ISO_8859_1);
    }
}
