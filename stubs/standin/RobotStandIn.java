// Stands in for the robot vacuum: joins the MQTT broker as one robot, answers the app's commands from the state it keeps, serves the Wi-Fi set-up hotspot and uploads its map files to the cloud stand-in's storage.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.io.IOException;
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
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Topics (base = /mqtt/&lt;productId&gt;/&lt;sn&gt;/): it takes thing/service/property/set|get, thing/service_invoke/&lt;name&gt;,
 * ota/service/upgrade/set|get, and answers on the topics the app subscribes to: property set_reply and get_reply (data),
 * service_invoke_reply/&lt;name&gt;, ota/service/upgrade/set_reply|get_reply|post, ota/service/version/post, and pushes
 * changed properties on thing/event/property/post (params). Replies are {msgId, code, data}; code 0 is success.
 * Work modes follow the app's groups (IotBase): per clean kind an idle, working, paused and going-home code.
 */
public class RobotStandIn implements AutoCloseable {
    /** One MQTT message, as received or sent. */
    public static final class Message {
        public final String topic;
        public final String payload;

        Message(String topic, String payload) {
            this.topic = topic;
            this.payload = payload;
        }

        public JsonObject json() {
            try {
                return JsonParser.parseString(payload).getAsJsonObject();
            } catch (RuntimeException e) {
                return new JsonObject();
            }
        }

        public String method() {
            JsonElement method = json().get("method");
            return method == null || method.isJsonNull() ? null : method.getAsString();
        }

        @Override
        public String toString() {
            return topic + " " + payload;
        }
    }

    /** The Wi-Fi configuration the app wrote to the hotspot (WifiDataBean). */
    public static final class WifiConfig {
        public final int cmdId;
        public final String ssid;
        public final String password;
        public final String httpHost;
        public final Integer httpPort;
        public final String mqttHost;
        public final int mqttPort;
        public final String bindKey;
        public final String uid;
        public final String district;
        public final JsonObject json;

        WifiConfig(int cmdId, JsonObject json) {
            this.cmdId = cmdId;
            this.json = json;
            ssid = string(json, "ssid");
            password = string(json, "pwd");
            httpHost = string(json, "http_host");
            httpPort = json.has("http_port") && !json.get("http_port").isJsonNull() ? json.get("http_port").getAsInt() : null;
            mqttHost = string(json, "mqtt_host");
            mqttPort = json.has("mqtt_port") ? json.get("mqtt_port").getAsInt() : 0;
            bindKey = string(json, "key");
            uid = string(json, "uid");
            district = string(json, "district");
        }

        @Override
        public String toString() {
            return json.toString();
        }
    }

    private static final Gson GSON = new Gson();
    // idle, working, paused, going home: the work_mode codes IotBase groups by clean kind
    private static final int[][] MODES = {
            {0x00, 0x01, 0x04, 0x05}, // whole house and rooms
            {0x0E, 0x07, 0x09, 0x0C}, // point (spot)
            {0x23, 0x1E, 0x1F, 0x20}, // zone
            {0x1D, 0x19, 0x1B, 0x1A}, // edge
            {0x28, 0x24, 0x25, 0x26}, // mop
            {0x31, 0x2D, 0x2E, 0x2F}, // building a map
    };
    private static final int WHOLE = 0, POINT = 1, ZONE = 2, EDGE = 3, EXPLORE = 5;
    private static final int IDLE = 0, WORKING = 1, PAUSED = 2, HOME = 3;
    private static final int REMOTE = 2;
    /** code of a reply the robot refuses; unknown commands get UNKNOWN. */
    public static final int REFUSED = 1;
    public static final int UNKNOWN = -1;
    public static final int MAX_PLANS = 10;

    private final String tenantId;
    private final String productId;
    private final String sn;
    private final String mac;
    private final String base;
    private final ScheduledExecutorService worker;
    private final List<Message> received = new CopyOnWriteArrayList<>();
    private final List<Message> sent = new CopyOnWriteArrayList<>();
    private final List<WifiConfig> wifiConfigs = new CopyOnWriteArrayList<>();
    private final List<Consumer<WifiConfig>> configuredListeners = new CopyOnWriteArrayList<>();

    private JsonObject props;
    private final Map<Integer, RobotMap> maps = new LinkedHashMap<>();
    private final List<JsonObject> plans = new ArrayList<>();
    private final Map<Integer, Map<Integer, JsonArray>> preferences = new LinkedHashMap<>();
    private JsonArray zonePoints;
    private JsonArray targetPoint;
    private List<Integer> cleaningRooms = new ArrayList<>();
    private int findCount;
    private int calibrationCount;
    private int nextPlanId = 1;
    private long packageId;
    private final JsonObject ota = new JsonObject();
    private long otaStepMillis = 200;

    private MqttClient client;
    private RobotHotspot hotspot;
    private ObjectStore store;
    private String modeType;
    private String zone = "CHN";
    private boolean gridTempMap;

    public RobotStandIn(String tenantId, String productId, String sn, String mac) {
        this.tenantId = tenantId;
        this.productId = productId;
        this.sn = sn;
        this.mac = mac;
        this.base = "/mqtt/" + productId + "/" + sn + "/";
        this.worker = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "robot-" + sn);
            t.setDaemon(true);
            return t;
        });
        this.props = defaultProperties();
        ota.addProperty("state", "idle");
        ota.addProperty("progress", "0");
    }

    public String tenantId() {
        return tenantId;
    }

    public String productId() {
        return productId;
    }

    public String sn() {
        return sn;
    }

    public String mac() {
        return mac;
    }

    // ---- MQTT ----

    /** Joins the broker (e.g. tcp://127.0.0.1:1883) and subscribes to the robot's command topics. */
    public synchronized void connect(String brokerUrl) throws MqttException {
        if (client != null && client.isConnected()) return;
        client = new MqttClient(brokerUrl, "robot_" + sn, new MemoryPersistence());
        client.setCallback(new MqttCallback() {
            @Override
            public void connectionLost(Throwable cause) {
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) {
                String payload = new String(message.getPayload(), StandardCharsets.UTF_8);
                worker.execute(() -> handle(topic, payload));
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
            }
        });
        MqttConnectOptions options = new MqttConnectOptions();
        options.setCleanSession(true);
        options.setConnectionTimeout(10);
        client.connect(options);
        client.subscribe(new String[]{base + "thing/service/property/set", base + "thing/service/property/get",
                base + "thing/service_invoke/+", base + "ota/service/upgrade/set", base + "ota/service/upgrade/get"},
                new int[]{0, 0, 0, 0, 0});
    }

    public synchronized boolean isOnline() {
        return client != null && client.isConnected();
    }

    public synchronized void disconnect() {
        if (client == null) return;
        try {
            if (client.isConnected()) client.disconnect();
            client.close();
        } catch (MqttException e) {
            // already gone
        }
        client = null;
    }

    /** Every message received on the robot's topics, oldest first. */
    public List<Message> received() {
        return new ArrayList<>(received);
    }

    /** The received messages whose method is method (e.g. "prop.set", "service.start_clean"). */
    public List<Message> received(String method) {
        List<Message> found = new ArrayList<>();
        for (Message message : received) if (method.equals(message.method())) found.add(message);
        return found;
    }

    /** Every message the robot published, oldest first. */
    public List<Message> sent() {
        return new ArrayList<>(sent);
    }

    private synchronized void handle(String topic, String payload) {
        received.add(new Message(topic, payload));
        JsonObject request;
        try {
            request = JsonParser.parseString(payload).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        String msgId = request.has("msgId") && !request.get("msgId").isJsonNull()
                ? request.get("msgId").getAsString() : String.valueOf(System.currentTimeMillis() / 1000);
        JsonObject params = request.has("params") && request.get("params").isJsonObject()
                ? request.getAsJsonObject("params") : new JsonObject();
        if (topic.equals(base + "thing/service/property/set")) {
            setProperties(msgId, params);
        } else if (topic.equals(base + "thing/service/property/get")) {
            reply(base + "thing/service/property/get_reply", msgId, 0, selected(params));
        } else if (topic.startsWith(base + "thing/service_invoke/")) {
            String name = topic.substring((base + "thing/service_invoke/").length());
            Result result = service(name, params);
            reply(base + "thing/service_invoke_reply/" + name, msgId, result.code, result.data);
            if (result.after != null) result.after.run();
        } else if (topic.equals(base + "ota/service/upgrade/set")) {
            startUpgrade(msgId, params);
        } else if (topic.equals(base + "ota/service/upgrade/get")) {
            reply(base + "ota/service/upgrade/get_reply", msgId, 0, ota.deepCopy());
        }
    }

    private static final class Result {
        final int code;
        final JsonElement data;
        Runnable after;

        Result(int code, JsonElement data) {
            this.code = code;
            this.data = data;
        }
    }

    private static Result ok() {
        return new Result(0, null);
    }

    private static Result ok(JsonElement data) {
        return new Result(0, data);
    }

    private static Result refused() {
        return new Result(REFUSED, null);
    }

    private void reply(String topic, String msgId, int code, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("msgId", msgId);
        reply.addProperty("code", code);
        if (data != null) reply.add("data", data);
        publish(topic, reply);
    }

    private void publish(String topic, JsonObject message) {
        String text = message.toString();
        MqttClient c = client;
        if (c == null || !c.isConnected()) return;
        try {
            c.publish(topic, text.getBytes(StandardCharsets.UTF_8), 0, false);
            sent.add(new Message(topic, text));
        } catch (MqttException e) {
            // dropped, as qos 0 would
        }
    }

    // ---- properties ----

    private JsonObject defaultProperties() {
        JsonObject p = new JsonObject();
        p.addProperty("manufacturer", "standin");
        p.addProperty("model", 1);
        p.addProperty("serial_number", sn);
        p.addProperty("firmware", "1.0.0");
        p.addProperty("firmware_code", "100");
        p.addProperty("base_upgrade", 0);
        p.addProperty("status", 2);
        p.addProperty("fault", 0);
        p.addProperty("wind", 2);
        p.addProperty("water", 2);
        p.addProperty("mode", 1);
        p.addProperty("quantity", 100);
        p.addProperty("alarm", 1);
        p.addProperty("volume", 5);
        for (String consumable : new String[]{"hypa", "main_brush", "side_brush", "mop_life"}) p.addProperty(consumable, 0);
        JsonObject net = new JsonObject();
        net.addProperty("rssi", "-50");
        net.addProperty("loss", 0);
        net.addProperty("ping", 20);
        net.addProperty("ip", "127.0.0.1");
        net.addProperty("mac", mac);
        p.add("net_status", net);
        for (String name : new String[]{"repeat_state", "tank_state", "cloth_state", "sweep_type", "mop_route", "time_zone",
                "cleaning_time", "cleaning_area", "custom_type", "sound", "work_mode", "tank_shake", "shake_shift",
                "electrolysis", "station_act", "back_to_wash", "break_charging", "current_map_id", "map_num", "has_new_map",
                "build_map", "quiet_is_open", "broken_clean", "dust_action"}) {
            p.addProperty(name, 0);
        }
        p.addProperty("language", 1);
        p.addProperty("charge_state", 1);
        p.addProperty("memory_map", 1);
        p.addProperty("quiet_begin_time", 22 * 60);
        p.addProperty("quiet_end_time", 8 * 60);
        JsonObject orders = new JsonObject();
        orders.addProperty("total", 0);
        orders.addProperty("enable", 0);
        p.add("order_total", orders);
        JsonObject privacy = new JsonObject();
        for (String name : new String[]{"ai_recognize", "dirt_recognize", "pet_recognize", "carpet_turbo", "carpet_avoid",
                "carpet_show", "auto_upgrade", "map_uploads", "record_uploads"}) {
            privacy.addProperty(name, 0);
        }
        p.add("privacy", privacy);
        p.add("cur_path", new JsonArray());
        return p;
    }

    /** A property by name; nested ones as "privacy.carpet_turbo". Null when the robot has none. */
    public synchronized JsonElement property(String path) {
        JsonElement value = props;
        for (String name : path.split("\\.")) {
            if (value == null || !value.isJsonObject()) return null;
            value = value.getAsJsonObject().get(name);
        }
        return value == null ? null : value.deepCopy();
    }

    public int intProperty(String path) {
        return property(path).getAsInt();
    }

    /** Every property, as prop.get answers them. */
    public synchronized JsonObject properties() {
        return props.deepCopy();
    }

    /** Changes a property as the robot itself would (battery, fault, cleaning time...); postProperties pushes it. */
    public synchronized void setProperty(String path, Object value) {
        String[] names = path.split("\\.");
        JsonObject parent = props;
        for (int i = 0; i < names.length - 1; i++) parent = parent.getAsJsonObject(names[i]);
        parent.add(names[names.length - 1], GSON.toJsonTree(value));
    }

    /** Pushes the named properties (top-level names; all of them when none) on event/property/post. */
    public synchronized void postProperties(String... names) {
        JsonObject values = new JsonObject();
        if (names.length == 0) {
            values = props.deepCopy();
        } else {
            for (String name : names) {
                String top = name.split("\\.")[0];
                if (props.has(top)) values.add(top, props.get(top).deepCopy());
            }
        }
        post(values);
    }

    private void post(JsonObject values) {
        JsonObject message = new JsonObject();
        message.addProperty("method", "event.property.post");
        message.addProperty("msgId", String.valueOf(System.currentTimeMillis() / 1000));
        message.addProperty("tenantId", tenantId);
        message.addProperty("version", "3.0");
        message.add("params", values);
        publish(base + "thing/event/property/post", message);
    }

    private JsonObject selected(JsonObject params) {
        if (!params.has("property") || !params.get("property").isJsonArray()) return props.deepCopy();
        JsonObject values = new JsonObject();
        for (JsonElement name : params.getAsJsonArray("property")) {
            if (props.has(name.getAsString())) values.add(name.getAsString(), props.get(name.getAsString()).deepCopy());
        }
        return values;
    }

    // prop.set: every key (and every key of a nested object) must be one the robot has, with a value; then all are set at once
    private void setProperties(String msgId, JsonObject params) {
        if (params.has("work_mode")) {
            setWorkMode(msgId, params);
            return;
        }
        boolean known = params.size() > 0;
        for (Map.Entry<String, JsonElement> entry : params.entrySet()) {
            JsonElement current = props.get(entry.getKey());
            if (current == null || entry.getValue().isJsonNull()
                    || current.isJsonObject() != entry.getValue().isJsonObject()) known = false;
            else if (current.isJsonObject()) {
                for (String key : entry.getValue().getAsJsonObject().keySet()) known &= current.getAsJsonObject().has(key);
            }
        }
        if (!known) {
            reply(base + "thing/service/property/set_reply", msgId, REFUSED, null);
            return;
        }
        JsonObject changed = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : params.entrySet()) {
            if (entry.getValue().isJsonObject()) {
                JsonObject target = props.getAsJsonObject(entry.getKey());
                for (Map.Entry<String, JsonElement> inner : entry.getValue().getAsJsonObject().entrySet()) {
                    target.add(inner.getKey(), inner.getValue().deepCopy());
                }
            } else {
                props.add(entry.getKey(), entry.getValue().deepCopy());
            }
            changed.add(entry.getKey(), props.get(entry.getKey()).deepCopy());
        }
        reply(base + "thing/service/property/set_reply", msgId, 0, null);
        post(changed);
    }

    // work_mode is set as a command, not stored: 5 hands the robot to manual (remote) control, reported as REMOTE; 0 stops its work
    private void setWorkMode(String msgId, JsonObject params) {
        int mode = integer(params, "work_mode");
        if (params.size() > 1 || (mode != 0 && mode != 5)) {
            reply(base + "thing/service/property/set_reply", msgId, REFUSED, null);
            return;
        }
        if (mode == 5) remote();
        else setMode(WHOLE, IDLE);
        reply(base + "thing/service/property/set_reply", msgId, 0, null);
        postProperties("work_mode", "status", "charge_state");
    }

    private void remote() {
        props.addProperty("work_mode", REMOTE);
        props.addProperty("charge_state", 0);
        props.addProperty("status", 12);
    }

    private int prop(String name) {
        return props.get(name).getAsInt();
    }

    // ---- cleaning state ----

    private static int group(int workMode) {
        for (int g = 0; g < MODES.length; g++) for (int code : MODES[g]) if (code == workMode) return g;
        return WHOLE;
    }

    private static int phase(int workMode) {
        for (int[] codes : MODES) for (int p = 0; p < codes.length; p++) if (codes[p] == workMode) return p;
        return IDLE;
    }

    private void setMode(int group, int phase) {
        props.addProperty("work_mode", MODES[group][phase]);
        if (phase != IDLE) props.addProperty("charge_state", 0);
        int status = phase == WORKING ? (group == POINT ? 6 : 3) : phase == PAUSED ? 7 : phase == HOME ? 4
                : prop("charge_state") == 1 ? 2 : 1;
        props.addProperty("status", status);
    }

    private Result modeChanged() {
        Result result = ok();
        result.after = () -> postProperties("work_mode", "status", "charge_state", "build_map", "station_act");
        return result;
    }

    // ctrl_value of the clean commands: 0 stop, 1 start, 2 pause, 3 pause, 4 idle
    private Result control(int group, int ctrl) {
        int phase = phase(prop("work_mode"));
        if (ctrl == 1) setMode(group, WORKING);
        else if (ctrl == 2 || ctrl == 3) {
            if (phase != WORKING) return refused();
            setMode(group(prop("work_mode")), PAUSED);
        } else if (ctrl == 0 || ctrl == 4) setMode(group, IDLE);
        else return refused();
        return modeChanged();
    }

    /** The robot reaches its dock: idle, charging. */
    public synchronized void arriveAtDock() {
        props.addProperty("charge_state", 1);
        props.addProperty("build_map", 0);
        setMode(WHOLE, IDLE);
        cleaningRooms = new ArrayList<>();
        postProperties("work_mode", "status", "charge_state", "build_map");
    }

    /** The rooms of the running room clean (empty for a whole-house clean). */
    public synchronized List<Integer> cleaningRooms() {
        return new ArrayList<>(cleaningRooms);
    }

    public synchronized JsonArray zonePoints() {
        return zonePoints == null ? null : zonePoints.deepCopy();
    }

    public synchronized JsonArray targetPoint() {
        return targetPoint == null ? null : targetPoint.deepCopy();
    }

    public synchronized int findCount() {
        return findCount;
    }

    public synchronized int calibrationCount() {
        return calibrationCount;
    }

    // ---- services ----

    private Result service(String name, JsonObject p) {
        int workMode = prop("work_mode");
        switch (name) {
            case "start_clean":
                if (phase(workMode) == PAUSED) setMode(group(workMode), WORKING);
                else {
                    cleaningRooms = new ArrayList<>();
                    setMode(WHOLE, WORKING);
                }
                return modeChanged();
            case "pause_clean":
                return control(group(workMode), 2);
            case "start_recharge":
                if (phase(workMode) == IDLE && prop("charge_state") == 1) return ok();
                setMode(group(workMode), HOME);
                return modeChanged();
            case "stop_recharge":
                if (phase(workMode) != HOME) return ok();
                setMode(group(workMode), IDLE);
                return modeChanged();
            case "set_room_clean": {
                List<Integer> rooms = ints(p.get("room_ids"));
                RobotMap map = currentMap();
                for (int room : rooms) if (map == null || map.room(room) == null) return refused();
                if (integer(p, "ctrl_value") == 1) cleaningRooms = rooms;
                return control(integer(p, "clean_type") == 1 ? EDGE : WHOLE, integer(p, "ctrl_value"));
            }
            case "set_zone_points":
                if (!p.has("zone_points") || p.getAsJsonArray("zone_points").size() < 4) return refused();
                zonePoints = p.getAsJsonArray("zone_points").deepCopy();
                return ok();
            case "set_zone_clean":
                if (integer(p, "ctrl_value") == 1 && zonePoints == null) return refused();
                return control(ZONE, integer(p, "ctrl_value"));
            case "start_point_clean":
                if (p.has("target_point") && p.get("target_point").isJsonArray()) {
                    targetPoint = p.getAsJsonArray("target_point").deepCopy();
                }
                if (integer(p, "ctrl_value") == 1 && targetPoint == null) return refused();
                return control(POINT, integer(p, "ctrl_value"));
            case "set_point_clean":
                if (integer(p, "ctrl_value") == 1 && targetPoint == null) return refused();
                return control(POINT, integer(p, "ctrl_value"));
            case "start_station_act":
                if (prop("charge_state") != 1) return refused();
                props.addProperty("station_act", integer(p, "ctrl_value") == 1 ? integer(p, "station_act") : 0);
                return modeChanged();
            case "build_map":
                props.addProperty("build_map", integer(p, "ctrl_value") == 1 ? 1 : 0);
                if (integer(p, "ctrl_value") == 1) setMode(EXPLORE, WORKING);
                else setMode(WHOLE, IDLE);
                return modeChanged();
            case "set_direction": {
                int direction = integer(p, "direction");
                if (direction >= 1 && direction <= 5) remote();
                else setMode(WHOLE, IDLE);
                return modeChanged();
            }
            case "set_remote_data":
                // video type 0 ends manual control; any other opens it
                if (integer(p, "video_type") != 0) remote();
                else if (workMode == REMOTE) setMode(WHOLE, IDLE);
                return modeChanged();
            case "cur_charge_point":
            case "cur_robot_point": {
                RobotMap map = currentMap();
                if (map == null) return refused();
                float[] pose = name.equals("cur_charge_point") ? map.chargePose() : map.robotPose();
                JsonArray point = new JsonArray();
                point.add(map.cellX(pose[0]));
                point.add(map.cellY(pose[1]));
                point.add(Math.round(Math.toDegrees(pose[2])));
                JsonObject data = new JsonObject();
                data.add(name, point);
                return ok(data);
            }
            case "find_device":
                findCount++;
                return ok();
            case "set_calibration":
                calibrationCount++;
                return ok();
            case "set_quiet_time":
                props.addProperty("quiet_is_open", integer(p, "is_open"));
                props.addProperty("quiet_begin_time", integer(p, "quiet_begin_time"));
                props.addProperty("quiet_end_time", integer(p, "quiet_end_time"));
                return posting(ok(), "quiet_is_open", "quiet_begin_time", "quiet_end_time");
            case "reset_consumable": {
                String[] names = {null, "main_brush", "side_brush", "hypa", "mop_life"};
                int consumable = integer(p, "consumable");
                if (consumable < 1 || consumable >= names.length) return refused();
                props.addProperty(names[consumable], 0);
                return posting(ok(), names[consumable]);
            }
            case "reset_factory": {
                Result result = ok();
                result.after = this::resetFactory;
                return result;
            }
            default:
                Result mapResult = mapService(name, p);
                if (mapResult != null) return mapResult;
                Result planResult = planService(name, p);
                return planResult != null ? planResult : new Result(UNKNOWN, null);
        }
    }

    private Result posting(Result result, String... names) {
        result.after = () -> postProperties(names);
        return result;
    }

    private void resetFactory() {
        String firmware = props.get("firmware").getAsString();
        String firmwareCode = props.get("firmware_code").getAsString();
        props = defaultProperties();
        props.addProperty("firmware", firmware);
        props.addProperty("firmware_code", firmwareCode);
        maps.clear();
        plans.clear();
        preferences.clear();
        zonePoints = null;
        targetPoint = null;
        cleaningRooms = new ArrayList<>();
        postProperties();
    }

    private static int integer(JsonObject p, String name) {
        JsonElement value = p.get(name);
        return value == null || value.isJsonNull() ? 0 : value.getAsInt();
    }

    private static List<Integer> ints(JsonElement array) {
        List<Integer> values = new ArrayList<>();
        if (array != null && array.isJsonArray()) for (JsonElement e : array.getAsJsonArray()) values.add(e.getAsInt());
        return values;
    }

    private static String string(JsonObject p, String name) {
        JsonElement value = p.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    // ---- maps ----

    /** Adds a map the robot built: it becomes the current map (ends map building) and is uploaded as the live map. */
    public synchronized RobotMap addMap(RobotMap map) {
        maps.put(map.id(), map);
        props.addProperty("current_map_id", map.id());
        props.addProperty("map_num", maps.size());
        props.addProperty("has_new_map", 1);
        if (prop("build_map") == 1) {
            props.addProperty("build_map", 0);
            setMode(WHOLE, IDLE);
        }
        mapChanged(map);
        postProperties("current_map_id", "map_num", "has_new_map", "build_map", "work_mode", "status");
        return map;
    }

    public synchronized RobotMap currentMap() {
        return maps.get(prop("current_map_id"));
    }

    public synchronized RobotMap map(int id) {
        return maps.get(id);
    }

    public synchronized List<RobotMap> maps() {
        return new ArrayList<>(maps.values());
    }

    private RobotMap mapParam(JsonObject p) {
        return p.has("map_id") ? maps.get(integer(p, "map_id")) : currentMap();
    }

    private static JsonObject mapInfo(RobotMap map, int mapType) {
        JsonObject info = new JsonObject();
        info.addProperty("map_id", map.id());
        info.addProperty("map_type", mapType);
        info.addProperty("timestamp", map.timestamp());
        return info;
    }

    // the live map (file 1) follows every change of the current map
    private void mapChanged(RobotMap map) {
        if (store != null && map == currentMap()) uploadMap(map, 1);
    }

    private Result mapService(String name, JsonObject p) {
        switch (name) {
            case "get_map_list": {
                JsonArray list = new JsonArray();
                for (RobotMap map : maps.values()) {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("id", map.id());
                    entry.addProperty("name", map.name());
                    entry.addProperty("cur", map.id() == prop("current_map_id"));
                    list.add(entry);
                }
                JsonObject data = new JsonObject();
                data.add("map_list", list);
                return ok(data);
            }
            case "upload_by_maptype": {
                RobotMap map = currentMap();
                int mapType = integer(p, "map_type");
                if (map == null || store == null) return refused();
                uploadMap(map, mapType == 0 ? 1 : 2);
                return ok(mapInfo(map, mapType));
            }
            case "upload_by_mapid": {
                RobotMap map = mapParam(p);
                if (map == null || store == null) return refused();
                uploadMap(map, 2);
                return ok(mapInfo(map, 3));
            }
            case "set_cur_map": {
                RobotMap map = mapParam(p);
                if (map == null) return refused();
                props.addProperty("current_map_id", map.id());
                mapChanged(map);
                return posting(ok(), "current_map_id");
            }
            case "del_map":
            case "reset_map": {
                RobotMap map = name.equals("del_map") ? mapParam(p) : currentMap();
                if (map == null) return name.equals("del_map") ? refused() : ok();
                maps.remove(map.id());
                preferences.remove(map.id());
                if (prop("current_map_id") == map.id()) props.addProperty("current_map_id", 0);
                props.addProperty("map_num", maps.size());
                return posting(ok(), "current_map_id", "map_num");
            }
            case "rename_map": {
                RobotMap map = mapParam(p);
                String mapName = string(p, "map_name");
                if (map == null || mapName == null || mapName.isEmpty()) return refused();
                map.setName(mapName);
                return ok();
            }
            case "arrange_room": {
                RobotMap map = mapParam(p);
                if (map == null || !map.merge(ints(p.get("room_ids")))) return refused();
                mapChanged(map);
                return ok(mapInfo(map, 3));
            }
            case "split_room": {
                RobotMap map = mapParam(p);
                List<Float> line = new ArrayList<>();
                if (p.has("split_points") && p.get("split_points").isJsonArray()) {
                    for (JsonElement e : p.getAsJsonArray("split_points")) line.add(e.getAsFloat());
                }
                if (map == null || line.size() < 4) {
                    JsonObject failed = new JsonObject();
                    failed.addProperty("result", RobotMap.SPLIT_FAILED);
                    return new Result(REFUSED, failed);
                }
                int result = map.split(integer(p, "room_id"), line.get(0), line.get(1), line.get(2), line.get(3));
                JsonObject data = mapInfo(map, 3);
                data.addProperty("result", result);
                if (result == RobotMap.SPLIT_OK) mapChanged(map);
                return new Result(result == RobotMap.SPLIT_OK ? 0 : REFUSED, data);
            }
            case "rename_room": {
                RobotMap map = mapParam(p);
                if (map == null || !map.renameRoom(integer(p, "room_id"), string(p, "room_name"))) return refused();
                mapChanged(map);
                return ok(mapInfo(map, 3));
            }
            case "set_virtual_wall": {
                RobotMap map = currentMap();
                if (map == null || !p.has("virwall") || !p.get("virwall").isJsonArray()) return refused();
                List<RobotMap.Area> areas = new ArrayList<>();
                JsonArray walls = p.getAsJsonArray("virwall");
                // [count, [id, type, x1, y1, ...], ...]; an entry without points is a removed wall
                for (int i = 1; i < walls.size(); i++) {
                    if (!walls.get(i).isJsonArray() || walls.get(i).getAsJsonArray().size() < 4) continue;
                    JsonArray wall = walls.get(i).getAsJsonArray();
                    float[] points = new float[wall.size() - 2];
                    for (int k = 0; k < points.length; k++) points[k] = wall.get(k + 2).getAsFloat();
                    areas.add(new RobotMap.Area(wall.get(0).getAsInt(), wall.get(1).getAsInt(), points));
                }
                map.setWalls(areas);
                mapChanged(map);
                return ok();
            }
            case "get_preference": {
                RobotMap map = mapParam(p);
                JsonObject data = new JsonObject();
                JsonArray material = new JsonArray();
                JsonArray rooms = new JsonArray();
                if (map != null) {
                    for (RobotMap.Room room : map.rooms()) {
                        JsonArray entry = new JsonArray();
                        entry.add(room.id);
                        entry.add(room.materialId);
                        material.add(entry);
                    }
                    for (JsonArray row : preferences.getOrDefault(map.id(), Collections.emptyMap()).values()) rooms.add(row.deepCopy());
                }
                data.add("material", material);
                data.addProperty("prefer_on", prop("custom_type"));
                data.add("room", rooms);
                return ok(data);
            }
            case "set_preference": {
                RobotMap map = mapParam(p);
                if (map == null || !p.has("room_preference") || !p.get("room_preference").isJsonArray()) return refused();
                // the rows in the order sent, then the rows kept that were not sent
                Map<Integer, JsonArray> rows = new LinkedHashMap<>();
                for (JsonElement row : p.getAsJsonArray("room_preference")) {
                    if (!row.isJsonArray() || row.getAsJsonArray().size() == 0) return refused();
                    rows.put(row.getAsJsonArray().get(0).getAsInt(), row.getAsJsonArray().deepCopy());
                }
                preferences.getOrDefault(map.id(), Collections.emptyMap()).forEach(rows::putIfAbsent);
                preferences.put(map.id(), rows);
                return ok();
            }
            case "erase_preference": {
                RobotMap map = mapParam(p);
                if (map == null) return refused();
                List<Integer> ids = ints(p.get("erase_ids"));
                Map<Integer, JsonArray> rows = preferences.getOrDefault(map.id(), new LinkedHashMap<>());
                if (ids.isEmpty()) rows.clear();
                else rows.keySet().removeAll(ids);
                return ok();
            }
            case "set_preference_type":
                props.addProperty("custom_type", integer(p, "prefer_type"));
                return posting(ok(), "custom_type");
            default:
                return null;
        }
    }

    /** The room preference rows the app set for a map (set_preference), by room id. */
    public synchronized Map<Integer, JsonArray> preferences(int mapId) {
        Map<Integer, JsonArray> copy = new LinkedHashMap<>();
        preferences.getOrDefault(mapId, Collections.emptyMap()).forEach((id, row) -> copy.put(id, row.deepCopy()));
        return copy;
    }

    // ---- plans ----

    private Result planService(String name, JsonObject p) {
        switch (name) {
            case "add_order": {
                String idKey = p.has("order_id") ? "order_id" : "id";
                int id = integer(p, idKey);
                JsonObject plan = p.deepCopy();
                if (id == 0) {
                    if (plans.size() >= MAX_PLANS) return refused();
                    plan.addProperty(idKey, nextPlanId++);
                } else if (!plans.removeIf(old -> planId(old) == id)) {
                    return refused();
                }
                plans.add(plan);
                plans.sort((a, b) -> Integer.compare(planId(a), planId(b)));
                return plansChanged();
            }
            case "del_order": {
                if (!plans.removeIf(plan -> planId(plan) == planId(p))) return refused();
                return plansChanged();
            }
            case "get_order": {
                JsonArray list = new JsonArray();
                for (JsonObject plan : plans) list.add(plan.deepCopy());
                JsonObject data = new JsonObject();
                data.add("order_data_lite", list);
                data.add("orders", list.deepCopy());
                return ok(data);
            }
            default:
                return null;
        }
    }

    // OrderData carries "id", OrderData330 "order_id"
    private static int planId(JsonObject plan) {
        return plan.has("order_id") ? integer(plan, "order_id") : integer(plan, "id");
    }

    private Result plansChanged() {
        JsonObject total = props.getAsJsonObject("order_total");
        total.addProperty("total", plans.size());
        total.addProperty("enable", (int) plans.stream().filter(plan -> integer(plan, "enable") == 1).count());
        if (store != null) uploadPlans();
        return posting(ok(), "order_total");
    }

    /** The plans (add_order params as sent, with the id the robot gave them). */
    public synchronized List<JsonObject> plans() {
        List<JsonObject> copy = new ArrayList<>();
        for (JsonObject plan : plans) copy.add(plan.deepCopy());
        return copy;
    }

    // ---- OTA ----

    /** Delay between the upgrade steps the robot reports. */
    public synchronized void setOtaStepMillis(long millis) {
        otaStepMillis = millis;
    }

    /** {progress, state} as ota.progress.get answers it. */
    public synchronized JsonObject ota() {
        return ota.deepCopy();
    }

    private void startUpgrade(String msgId, JsonObject p) {
        String state = ota.get("state").getAsString();
        String versionName = string(p, "versionName");
        String versionCode = string(p, "versionCode");
        boolean busy = !state.equals("idle") && !state.equals("failed");
        if (busy || versionName == null || versionCode == null || !versionCode.matches("\\d+")) {
            reply(base + "ota/service/upgrade/set_reply", msgId, REFUSED, null);
            return;
        }
        reply(base + "ota/service/upgrade/set_reply", msgId, 0, null);
        // The upgrade is only a timer. These six fixed states are reported otaStepMillis apart,
        // and no firmware file is fetched or checked. The last step then takes versionName and
        // versionCode as given. An OTA upgrade on a real device downloads and installs an image
        // before it reports a new version.
        String[][] steps = {{"downloading", "0"}, {"downloading", "50"}, {"downloading", "100"}, {"downloaded", "100"},
                {"installing", "100"}, {"idle", "100"}};
        for (int i = 0; i < steps.length; i++) {
            String[] step = steps[i];
            worker.schedule(() -> upgradeStep(step[0], step[1], versionName, versionCode), otaStepMillis * (i + 1),
                    TimeUnit.MILLISECONDS);
        }
    }

    private synchronized void upgradeStep(String state, String progress, String versionName, String versionCode) {
        ota.addProperty("state", state);
        ota.addProperty("progress", progress);
        if (state.equals("installing")) {
            props.addProperty("status", 11);
            postProperties("status");
        }
        if (state.equals("idle")) {
            props.addProperty("firmware", versionName);
            props.addProperty("firmware_code", versionCode);
            setMode(group(prop("work_mode")), phase(prop("work_mode")));
            postProperties("firmware", "firmware_code", "status");
            JsonObject version = new JsonObject();
            version.addProperty("versionName", versionName);
            version.addProperty("versionCode", versionCode);
            reply(base + "ota/service/version/post", String.valueOf(System.currentTimeMillis() / 1000), 0, version);
        }
        JsonObject message = new JsonObject();
        message.addProperty("method", "ota.upgrade.post");
        message.addProperty("msgId", String.valueOf(System.currentTimeMillis() / 1000));
        message.add("params", ota.deepCopy());
        publish(base + "ota/service/upgrade/post", message);
    }

    // ---- cloud files ----

    /** Where the robot puts its files: the cloud stand-in's store; modeType is the product's (DeviceInfo.modeType). */
    public synchronized void attachStorage(ObjectStore store, String modeType) {
        this.store = store;
        this.modeType = modeType;
    }

    /** Zone of the robot's data centre ("CHN" stores in the OSS bucket, others in S3); the hotspot's district sets it too. */
    public synchronized void setZone(String zone) {
        this.zone = zone;
    }

    /** 330 robots: the live map (file 1) is the raw grid package, not the encrypted protobuf map. */
    public synchronized void setGridTempMap(boolean grid) {
        this.gridTempMap = grid;
    }

    public synchronized String bucket() {
        return "CHN".equals(zone) ? ObjectStore.OSS_BUCKET : ObjectStore.S3_BUCKET;
    }

    /** IotBase.getMapDir: the object key of file type 1 (live map), 2 (saved map) or 3 (plans). */
    public static String fileKey(String tenantId, String modeType, String sn, int fileType) {
        return tenantId + "/" + modeType + "/" + sn + "/01-01-2022/map/temp/0046690461_" + sn + "_" + fileType;
    }

    public synchronized String fileKey(int fileType) {
        return fileKey(tenantId, modeType, sn, fileType);
    }

    /** Stores a file under fileKey(fileType), encrypted with the device key when encrypt; returns the key. */
    public synchronized String uploadFile(int fileType, byte[] content, boolean encrypt) {
        if (store == null) throw new IllegalStateException("attachStorage first");
        String key = fileKey(fileType);
        store.putObject(bucket(), key, encrypt ? encryptFile(content, deviceKey(sn, productId, mac)) : content);
        return key;
    }

    /** Uploads a map as file type 1 (live) or 2 (saved): compressed protobuf, encrypted; or the 330 grid package. */
    public synchronized String uploadMap(RobotMap map, int fileType) {
        if (gridTempMap && fileType == 1) return uploadFile(fileType, map.gridPackage(++packageId), false);
        return uploadFile(fileType, RobotMap.compress(map.globalMapInfo(fileType == 1 ? 0 : 3, maps.values())), true);
    }

    /** Uploads given map file bytes (already in the app's format) as file type 1 or 2, encrypted as the app decrypts it. */
    public synchronized String uploadMap(byte[] mapFile, int fileType) {
        return uploadFile(fileType, mapFile, !(gridTempMap && fileType == 1));
    }

    /**
     * Uploads the current map for map_type (0 live, else saved) and tells the app as a reply on
     * service_invoke_reply/upload_by_maptype: ControlVM downloads on any such reply.
     */
    public synchronized void pushMap(int mapType) {
        RobotMap map = currentMap();
        if (map == null) throw new IllegalStateException("no current map");
        uploadMap(map, mapType == 0 ? 1 : 2);
        reply(base + "thing/service_invoke_reply/upload_by_maptype", String.valueOf(System.currentTimeMillis() / 1000), 0,
                mapInfo(map, mapType));
    }

    private void uploadPlans() {
        JsonObject file = new JsonObject();
        JsonArray list = new JsonArray();
        for (JsonObject plan : plans) list.add(plan.deepCopy());
        file.add("order_data", list);
        file.addProperty("timestamp", (int) (System.currentTimeMillis() / 1000));
        uploadFile(3, file.toString().getBytes(StandardCharsets.UTF_8), true);
    }

    /** ByteCipher.buildKey: MD5 (middle 16 hex) of Base64(AES(sn+"+"+productId+"+"+sn)) keyed by (mac without colons + productId)[0,16). */
    public static String deviceKey(String sn, String productId, String mac) {
        String aesKey = (mac.replace(":", "").toLowerCase(Locale.ROOT) + productId).substring(0, 16);
        byte[] encrypted = aes(Cipher.ENCRYPT_MODE, aesKey, (sn + "+" + productId + "+" + sn).getBytes(StandardCharsets.UTF_8));
        return md5Middle(Base64.getEncoder().encodeToString(encrypted));
    }

    /** A cloud file as ByteCipher.decrypt(bytes, key) reads it: Base64 of AES over the content's hex text. */
    public static byte[] encryptFile(byte[] content, String key) {
        StringBuilder hex = new StringBuilder(content.length * 2);
        for (byte b : content) hex.append(String.format("%02x", b));
        byte[] encrypted = aes(Cipher.ENCRYPT_MODE, key, hex.toString().getBytes(StandardCharsets.US_ASCII));
        return Base64.getEncoder().encode(encrypted);
    }

    /** The reverse of encryptFile. */
    public static byte[] decryptFile(byte[] file, String key) {
        String hex = new String(aes(Cipher.DECRYPT_MODE, key, Base64.getDecoder().decode(file)), StandardCharsets.US_ASCII);
        byte[] content = new byte[hex.length() / 2];
        for (int i = 0; i < content.length; i++) content[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return content;
    }

    /** The tenant's AES key (ByteCipher.encrypt/decrypt): middle 16 hex of MD5(tenantId). */
    public static String tenantKey(String tenantId) {
        return md5Middle(tenantId);
    }

    private static String md5Middle(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.substring(8, 24);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    // AES with the default transformation (ECB, PKCS5), as the app's Cipher.getInstance("AES")
    private static byte[] aes(int mode, String key, byte[] input) {
        try {
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return cipher.doFinal(input);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }

    // ---- hotspot (adding the robot) ----

    /** Serves the set-up hotspot on 127.0.0.1:port (0 picks a free port); returns the port. */
    public synchronized int startHotspot(int port) throws IOException {
        if (hotspot != null) return hotspot.port();
        hotspot = new RobotHotspot(this);
        return hotspot.start(port);
    }

    public synchronized void stopHotspot() {
        if (hotspot == null) return;
        try {
            hotspot.close();
        } catch (IOException e) {
            // closed anyway
        }
        hotspot = null;
    }

    /** The last Wi-Fi configuration received (null before any). */
    public WifiConfig wifiConfig() {
        return wifiConfigs.isEmpty() ? null : wifiConfigs.get(wifiConfigs.size() - 1);
    }

    /** Every configuration frame the robot could read, repeats included. */
    public List<WifiConfig> wifiConfigs() {
        return new ArrayList<>(wifiConfigs);
    }

    /**
     * Called once per set-up, after the robot answered it and went online (joined the broker the configuration names,
     * when that is a loopback host and the robot was not connected yet): the place to bind it in the cloud stand-in.
     */
    public void onConfigured(Consumer<WifiConfig> listener) {
        configuredListeners.add(listener);
    }

    // a frame's body: Base64 of the Wi-Fi JSON, AES-encrypted with the tenant key; null when it is not that
    WifiConfig readWifiFrame(int cmdId, String body) {
        try {
            byte[] json = aes(Cipher.DECRYPT_MODE, tenantKey(tenantId), Base64.getDecoder().decode(body.trim()));
            WifiConfig config = new WifiConfig(cmdId, JsonParser.parseString(new String(json, StandardCharsets.UTF_8)).getAsJsonObject());
            wifiConfigs.add(config);
            return config;
        } catch (RuntimeException e) {
            return null;
        }
    }

    byte[] deviceInfoReply() {
        JsonObject info = new JsonObject();
        info.addProperty("sn", sn);
        info.addProperty("mac", mac);
        info.addProperty("productId", productId);
        byte[] encrypted = aes(Cipher.ENCRYPT_MODE, tenantKey(tenantId), info.toString().getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encode(encrypted);
    }

    void configured(WifiConfig config) {
        synchronized (this) {
            if (config.district != null && !config.district.isEmpty()) zone = config.district;
        }
        worker.execute(() -> {
            // Going online is automatic only when the configured broker is a loopback host. For
            // any other host the robot stays offline, unless connect is called, but the listeners
            // still run. A robot on a real network would join whatever broker the configuration
            // names.
            if (!isOnline() && isLoopback(config.mqttHost) && config.mqttPort > 0) {
                try {
                    connect("tcp://" + config.mqttHost + ":" + config.mqttPort);
                } catch (MqttException e) {
                    // stays offline
                }
            }
            for (Consumer<WifiConfig> listener : configuredListeners) listener.accept(config);
        });
    }

    private static boolean isLoopback(String host) {
        return host != null && (host.startsWith("127.") || host.equals("localhost") || host.equals("::1"));
    }

    @Override
    public void close() {
        stopHotspot();
        disconnect();
        worker.shutdownNow();
    }
}
