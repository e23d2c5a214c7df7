// Stands in for the vendor's cloud API of the home screen: each user's family, the robots bound to or shared with a user, deleting and unsharing them, and the app-update service.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Routes (the caller is the user of the {@code id} and {@code authorization} headers):
 * GET smart-home-service/smartHome/family/list?userId= (the user's family, made on first use),
 * GET smart-home-service/smartHome/family/roomDevIds?familyId= (the family's rooms and their robots),
 * GET smart-home-service/smartHome/device/userDevices?userId= (the robots the user owns or was given),
 * POST smart-home-service/smartHome/device/untie {deviceId, roomId} (the owner removes a robot),
 * POST smart-home-service/smartHome/device/shareUntie {deviceId, roomId} (a user gives a shared robot back),
 * POST service-publish/open/upgrade/try_upgrade {factoryId, versionCode, packageVersions...} (the newest
 * app package published for the tenant; the app compares versions itself).
 * Robots are bound through {@link #bindDevice(String, Robot)}.
 */
public final class HomeRoutes {
    static final int NOT_LOGGED_IN = 401;
    static final int NOT_FOUND = 1404;
    static final int NOT_OWNER = 1403;

    private static final Map<CloudServer, HomeRoutes> INSTANCES = Collections.synchronizedMap(new WeakHashMap<>());

    /** A robot as the cloud keeps it; deviceId, owner, familyId and roomId are set when it is bound. */
    public static final class Robot {
        public String deviceId;
        public final String sn;
        public final String mac;
        public final String productId;
        /** The product model, e.g. "3i.330A" (the app reads it as productModeCode). */
        public final String productModeCode;
        public volatile String nickname;
        public volatile String owner;
        public volatile String familyId;
        public volatile String roomId;
        /** 1 online, 0 offline. */
        public volatile int status = 1;
        public volatile int firmwareVersion = 1;
        public volatile int windLevel = 4;
        public volatile int carpetPress = 0;
        final Set<String> sharedWith = Collections.synchronizedSet(new LinkedHashSet<>());

        public Robot(String sn, String mac, String productId, String productModeCode, String nickname) {
            this.sn = sn;
            this.mac = mac;
            this.productId = productId;
            this.productModeCode = productModeCode;
            this.nickname = nickname;
        }

        public boolean sharedWith(String userId) {
            return sharedWith.contains(userId);
        }
    }

    /** An app package published on the update service. */
    public static final class AppPackage {
        public final int version;
        public final String versionName;
        public final String downloadUrl;
        public final int size;

        AppPackage(int version, String versionName, String downloadUrl, int size) {
            this.version = version;
            this.versionName = versionName;
            this.downloadUrl = downloadUrl;
            this.size = size;
        }
    }

    private static final class Family {
        final String id;
        final String userId;
        final String roomId;
        final String tenantId;

        Family(String id, String userId, String roomId, String tenantId) {
            this.id = id;
            this.userId = userId;
            this.roomId = roomId;
            this.tenantId = tenantId;
        }
    }

    private final Map<String, Family> families = new LinkedHashMap<>();
    private final Map<String, Robot> robots = new LinkedHashMap<>();
    private final Map<String, AppPackage> appPackages = new LinkedHashMap<>();
    private final AtomicLong nextId = new AtomicLong(7001);

    private HomeRoutes() {
    }

    static void install(CloudServer cloud) {
        HomeRoutes routes = new HomeRoutes();
        INSTANCES.put(cloud, routes);
        cloud.route("GET", "smart-home-service/smartHome/family/list", routes::familyList);
        cloud.route("GET", "smart-home-service/smartHome/family/roomDevIds", routes::roomDevIds);
        cloud.route("GET", "smart-home-service/smartHome/device/userDevices", routes::userDevices);
        cloud.route("POST", "smart-home-service/smartHome/device/untie", routes::untie);
        cloud.route("POST", "smart-home-service/smartHome/device/shareUntie", routes::shareUntie);
        cloud.route("POST", "service-publish/open/upgrade/try_upgrade", routes::tryUpgrade);
    }

    /** The home routes of a cloud stand-in. */
    public static HomeRoutes of(CloudServer cloud) {
        return INSTANCES.get(cloud);
    }

    /** The id of the user's family, made on first use. */
    public synchronized String familyOf(String userId) {
        return family(userId, null).id;
    }

    /**
     * Binds the robot to the user's family, as the cloud does once a robot that took the user's
     * Wi-Fi settings has reported: a robot of the same sn already bound to this user is returned
     * as it is, one bound to another user moves to this one (its shares end).
     */
    public synchronized Robot bindDevice(String userId, Robot robot) {
        for (Robot bound : robots.values()) {
            if (bound.sn.equals(robot.sn)) {
                if (userId.equals(bound.owner)) return bound;
                robots.remove(bound.deviceId);
                break;
            }
        }
        Family family = family(userId, null);
        robot.deviceId = String.valueOf(nextId.getAndIncrement());
        robot.owner = userId;
        robot.familyId = family.id;
        robot.roomId = family.roomId;
        robot.sharedWith.clear();
        robots.put(robot.deviceId, robot);
        return robot;
    }

    /** The owner shares the robot with another user. */
    public synchronized void shareDevice(String deviceId, String userId) {
        robots.get(deviceId).sharedWith.add(userId);
    }

    public synchronized Robot device(String deviceId) {
        return robots.get(deviceId);
    }

    /** The robots the user owns, then those shared with the user. */
    public synchronized List<Robot> devices(String userId) {
        List<Robot> list = new ArrayList<>();
        for (Robot robot : robots.values()) {
            if (userId.equals(robot.owner)) list.add(robot);
        }
        for (Robot robot : robots.values()) {
            if (robot.sharedWith(userId)) list.add(robot);
        }
        return list;
    }

    /** Publishes an app package for the tenant; the newest one is offered. */
    public synchronized void publishApp(String tenantId, int version, String versionName, String downloadUrl) {
        appPackages.put(tenantId, new AppPackage(version, versionName, downloadUrl, 0));
    }

    private Family family(String userId, String tenantId) {
        Family family = families.get(userId);
        if (family == null) {
            family = new Family(String.valueOf(nextId.getAndIncrement()), userId, String.valueOf(nextId.getAndIncrement()), tenantId);
            families.put(userId, family);
        }
        return family;
    }

    private static String caller(CloudServer.Received call) throws CloudServer.ApiError {
        String userId = call.header("id");
        if (userId == null || call.header("authorization") == null) throw new CloudServer.ApiError(NOT_LOGGED_IN, "not logged in");
        return userId;
    }

    private static String required(String value, String name) throws CloudServer.ApiError {
        if (value == null || value.isEmpty()) throw new CloudServer.ApiError(400, name + " is required");
        return value;
    }

    private static String string(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private List<Robot> inFamily(Family family) {
        List<Robot> list = new ArrayList<>();
        for (Robot robot : robots.values()) {
            if (family.id.equals(robot.familyId)) list.add(robot);
        }
        return list;
    }

    // GET smart-home-service/smartHome/family/list: the user's own family
    private synchronized Object familyList(CloudServer.Received call) throws CloudServer.ApiError {
        caller(call);
        String userId = required(call.query.get("userId"), "userId");
        Family family = family(userId, call.header("tenantId"));
        JsonObject item = familyJson(family);
        item.addProperty("deviceNum", inFamily(family).size());
        item.addProperty("roomNum", 1);
        item.addProperty("memberNum", 1);
        item.addProperty("isSelfFamily", true);
        JsonArray list = new JsonArray();
        list.add(item);
        return list;
    }

    // GET smart-home-service/smartHome/family/roomDevIds: the family's room and the ids of its robots
    private synchronized Object roomDevIds(CloudServer.Received call) throws CloudServer.ApiError {
        caller(call);
        String familyId = required(call.query.get("familyId"), "familyId");
        for (Family family : families.values()) {
            if (family.id.equals(familyId)) {
                JsonObject result = familyJson(family);
                JsonArray ids = new JsonArray();
                for (Robot robot : inFamily(family)) ids.add(robot.deviceId);
                JsonObject room = new JsonObject();
                room.addProperty("roomId", family.roomId);
                room.addProperty("roomName", "Home");
                room.addProperty("roomType", 0);
                room.addProperty("deviceNum", ids.size());
                room.add("deviceIds", ids);
                JsonArray rooms = new JsonArray();
                rooms.add(room);
                result.add("roomDeviceInfoVoList", rooms);
                return result;
            }
        }
        throw new CloudServer.ApiError(NOT_FOUND, "family not found");
    }

    private static JsonObject familyJson(Family family) {
        JsonObject item = new JsonObject();
        item.addProperty("id", family.id);
        item.addProperty("familyName", "Home");
        item.addProperty("creatorId", family.userId);
        item.addProperty("tenantId", family.tenantId);
        item.addProperty("address", "");
        item.addProperty("city", "");
        item.addProperty("country", "");
        item.addProperty("createTime", "");
        item.addProperty("deleteFlag", "0");
        item.addProperty("headUrl", "");
        item.addProperty("latitude", "");
        item.addProperty("longitude", "");
        item.addProperty("updateId", family.userId);
        item.addProperty("updateTime", "");
        return item;
    }

    // GET smart-home-service/smartHome/device/userDevices: owned robots, then shared ones
    private synchronized Object userDevices(CloudServer.Received call) throws CloudServer.ApiError {
        caller(call);
        String userId = required(call.query.get("userId"), "userId");
        JsonArray list = new JsonArray();
        for (Robot robot : devices(userId)) {
            JsonObject item = new JsonObject();
            item.addProperty("deviceId", robot.deviceId);
            item.addProperty("sn", robot.sn);
            item.addProperty("mac", robot.mac);
            item.addProperty("nickname", robot.nickname);
            item.addProperty("owner", robot.owner);
            item.addProperty("productId", robot.productId);
            item.addProperty("productModeCode", robot.productModeCode);
            item.addProperty("photoUrl", "");
            item.addProperty("status", robot.status);
            item.addProperty("roomId", robot.roomId);
            item.addProperty("isDefault", false);
            item.addProperty("isShare", !userId.equals(robot.owner));
            item.addProperty("versions", "[{\"packageType\":\"robot\",\"version\":" + robot.firmwareVersion
                    + ",\"versionName\":\"1.0." + robot.firmwareVersion + "\",\"data\":{\"windlevel\":" + robot.windLevel
                    + ",\"carpetPrss\":" + robot.carpetPress + "}}]");
            list.add(item);
        }
        return list;
    }

    private Robot robotOf(CloudServer.Received call) throws CloudServer.ApiError {
        Robot robot = robots.get(required(string(call.json(), "deviceId"), "deviceId"));
        if (robot == null) throw new CloudServer.ApiError(NOT_FOUND, "device not found");
        return robot;
    }

    // POST smart-home-service/smartHome/device/untie: the owner unbinds the robot; its shares end
    private synchronized Object untie(CloudServer.Received call) throws CloudServer.ApiError {
        String userId = caller(call);
        Robot robot = robotOf(call);
        if (!userId.equals(robot.owner)) throw new CloudServer.ApiError(NOT_OWNER, "not the owner");
        robots.remove(robot.deviceId);
        return true;
    }

    // POST smart-home-service/smartHome/device/shareUntie: the caller gives a shared robot back
    private synchronized Object shareUntie(CloudServer.Received call) throws CloudServer.ApiError {
        String userId = caller(call);
        Robot robot = robotOf(call);
        if (!robot.sharedWith.remove(userId)) throw new CloudServer.ApiError(NOT_FOUND, "device not shared with this user");
        return true;
    }

    // POST service-publish/open/upgrade/try_upgrade: the newest app package of the tenant, if any
    private synchronized Object tryUpgrade(CloudServer.Received call) throws CloudServer.ApiError {
        JsonObject body = call.json();
        String tenantId = required(string(body, "factoryId"), "factoryId");
        JsonArray packages = new JsonArray();
        AppPackage published = appPackages.get(tenantId);
        if (published != null) {
            JsonObject item = new JsonObject();
            item.addProperty("packageType", "android");
            item.addProperty("version", published.version);
            item.addProperty("versionName", published.versionName);
            item.addProperty("force", false);
            item.addProperty("silence", false);
            item.addProperty("downloadUrl", published.downloadUrl);
            item.addProperty("size", published.size);
            packages.add(item);
        }
        JsonObject result = new JsonObject();
        result.add("targetUrls", new JsonArray());
        result.add("packageList", packages);
        return result;
    }
}
