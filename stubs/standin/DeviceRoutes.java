// Stands in for the vendor's cloud API of adding a robot: the product catalogue and the binding of a robot that took the Wi-Fi settings to the user who sent them.
package standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Routes: GET device-service/app/product/list?lang= (the products), POST
 * smart-home-service/smartHome/device/bindInfo {bindKey, familyId} (the robot that reported that
 * bind key for the calling user, bound to the user's family in HomeRoutes; an error until the robot
 * has reported). A robot reports itself through {@link #attach(RobotStandIn)} once it has taken the settings.
 */
public final class DeviceRoutes {
    static final int NOT_REPORTED = 1301;

    private static final Map<CloudServer, DeviceRoutes> INSTANCES = Collections.synchronizedMap(new WeakHashMap<>());

    /** A product of the catalogue; modelCode as "330G", hotspotPrefix the start of its set-up hotspot's SSID. */
    public static final class Product {
        public final String id;
        public final String modelCode;
        public final String name;
        public final String guideText;
        public final String hotspotPrefix;
        final byte[] photo;

        Product(String id, String modelCode, String name, String guideText, String hotspotPrefix, byte[] photo) {
            this.id = id;
            this.modelCode = modelCode;
            this.name = name;
            this.guideText = guideText;
            this.hotspotPrefix = hotspotPrefix;
            this.photo = photo;
        }
    }

    /** A robot bound through this cloud's bind poll, as it stands now in HomeRoutes. */
    public static final class Bound {
        public final String deviceId;
        public final String sn;
        public final String mac;
        public final String productId;
        public final String userId;
        public final String familyId;
        public final String nickname;

        Bound(HomeRoutes.Robot robot) {
            this.deviceId = robot.deviceId;
            this.sn = robot.sn;
            this.mac = robot.mac;
            this.productId = robot.productId;
            this.userId = robot.owner;
            this.familyId = robot.familyId;
            this.nickname = robot.nickname;
        }
    }

    // what a robot reported after taking the Wi-Fi settings: its identity, the bind key and the user it was given
    private static final class Report {
        final String sn;
        final String mac;
        final String productId;
        final String bindKey;
        final String uid;

        Report(String sn, String mac, String productId, String bindKey, String uid) {
            this.sn = sn;
            this.mac = mac;
            this.productId = productId;
            this.bindKey = bindKey;
            this.uid = uid;
        }
    }

    private final CloudServer cloud;
    private final List<Product> products = new ArrayList<>();
    private final List<Report> reports = new ArrayList<>();
    private final List<String> boundIds = new ArrayList<>();

    private DeviceRoutes(CloudServer cloud) {
        this.cloud = cloud;
    }

    static void install(CloudServer cloud) {
        DeviceRoutes routes = new DeviceRoutes(cloud);
        INSTANCES.put(cloud, routes);
        cloud.route("GET", "device-service/app/product/list", routes::productList);
        cloud.route("POST", "smart-home-service/smartHome/device/bindInfo", routes::bindInfo);
    }

    /** The device routes of a cloud stand-in. */
    public static DeviceRoutes of(CloudServer cloud) {
        return INSTANCES.get(cloud);
    }

    /** Adds a product; its photo, guide and hotspot images are served from the cloud's storage. */
    public Product addProduct(String id, String modelCode, String name, String guideText, String hotspotPrefix, byte[] photo) {
        Product product = new Product(id, modelCode, name, guideText, hotspotPrefix, photo);
        for (String image : new String[]{"photo", "guide", "hotspot"}) {
            cloud.storage().putObject(ObjectStore.OSS_BUCKET, "product/" + id + "/" + image + ".png", photo);
        }
        synchronized (this) {
            products.add(product);
        }
        return product;
    }

    /** The robot reports itself to this cloud each time it has taken Wi-Fi settings on its hotspot. */
    public void attach(RobotStandIn robot) {
        robot.onConfigured(config -> {
            synchronized (this) {
                reports.add(new Report(robot.sn(), robot.mac(), robot.productId(), config.bindKey, config.uid));
            }
        });
    }

    /** The robots bound through the bind poll that are still bound, oldest first. */
    public synchronized List<Bound> bound() {
        List<Bound> list = new ArrayList<>();
        for (String deviceId : boundIds) {
            HomeRoutes.Robot robot = HomeRoutes.of(cloud).device(deviceId);
            if (robot != null) list.add(new Bound(robot));
        }
        return list;
    }

    // GET device-service/app/product/list: the catalogue, image URLs on the host the app called
    private synchronized Object productList(CloudServer.Received call) throws CloudServer.ApiError {
        if (call.query.get("lang") == null) throw new CloudServer.ApiError(400, "lang is required");
        String base = "http://" + call.header("Host") + "/" + ObjectStore.OSS_BUCKET + "/product/";
        List<JsonObject> list = new ArrayList<>();
        for (Product product : products) {
            JsonObject item = new JsonObject();
            item.addProperty("id", product.id);
            item.addProperty("name", product.name);
            item.addProperty("describe", product.name);
            item.addProperty("photoUrl", base + product.id + "/photo.png");
            item.addProperty("guideTitle", product.name);
            item.addProperty("guideUrl", base + product.id + "/guide.png");
            item.addProperty("guideDesc", product.guideText);
            item.addProperty("hotspotImgUrl", base + product.id + "/hotspot.png");
            item.addProperty("dmsPrefix", product.hotspotPrefix);
            item.addProperty("distributionNetworkStep", "[{\"step\":1,\"value\":\"" + product.hotspotPrefix + "-xxxx\"}]");
            item.addProperty("communicationProtocol", 1);
            item.addProperty("status", 1);
            item.addProperty("tenantId", call.header("tenantId"));
            list.add(item);
        }
        return list;
    }

    // POST smart-home-service/smartHome/device/bindInfo: binds the robot that reported the bind key to the caller
    private synchronized Object bindInfo(CloudServer.Received call) throws CloudServer.ApiError {
        String userId = call.header("id");
        if (userId == null || call.header("authorization") == null) throw new CloudServer.ApiError(401, "not logged in");
        JsonObject body = call.json();
        if (!body.has("bindKey") || !body.has("familyId")) throw new CloudServer.ApiError(400, "bindKey and familyId are required");
        String bindKey = body.get("bindKey").getAsString();
        Report report = null;
        for (Report candidate : reports) {
            if (candidate.bindKey != null && candidate.bindKey.equals(bindKey) && userId.equals(candidate.uid)) report = candidate;
        }
        if (report == null) throw new CloudServer.ApiError(NOT_REPORTED, "device has not reported yet");
        HomeRoutes home = HomeRoutes.of(cloud);
        boolean isNew = true;
        for (HomeRoutes.Robot owned : home.devices(userId)) {
            if (owned.sn.equals(report.sn) && userId.equals(owned.owner)) isNew = false;
        }
        Product product = product(report.productId);
        HomeRoutes.Robot now = home.bindDevice(userId, new HomeRoutes.Robot(report.sn, report.mac, report.productId,
                product == null ? null : product.modelCode, product == null ? report.productId : product.name));
        if (!boundIds.contains(now.deviceId)) boundIds.add(now.deviceId);
        JsonObject result = new JsonObject();
        result.addProperty("nickname", now.nickname);
        result.addProperty("sn", now.sn);
        result.addProperty("mac", now.mac);
        result.addProperty("productId", now.productId);
        result.addProperty("deviceId", now.deviceId);
        result.addProperty("isNew", isNew);
        return result;
    }

    private Product product(String productId) {
        for (Product product : products) {
            if (product.id.equals(productId)) return product;
        }
        return null;
    }
}
