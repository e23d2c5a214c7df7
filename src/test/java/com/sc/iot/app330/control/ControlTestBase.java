package com.sc.iot.app330.control;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quadanex.common.bean.UserInfo;
import com.quadanex.common.bean.mqtt.DevProperties;
import com.quadanex.common.device.DeviceInfo;
import com.quadanex.common.device.IotBase;
import com.quadanex.common.network.mqtt.client.MqttManager;
import com.quadanex.common.utils.UserInfoManager;
import com.quadanex.splash.ui.SplashActivity;
import com.sc.iot.app330.AppTestBase;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.CloudServer;
import standin.RobotMap;
import standin.RobotStandIn;

/**
 * A signed-in owner connected to the broker, and a robot (the stand-in) on the broker with a map in
 * the cloud storage; the robot is opened as the home list does it (IotBase filled, then the route).
 */
public abstract class ControlTestBase extends AppTestBase {
    static final String SN = "SN330G0001";
    static final String MAC = "AA:BB:CC:00:11:22";

    /** Stand for the screens of other modules that a route opens (the route asked for is what is checked). */
    public static class SettingsScreen extends Activity {
    }

    public static class UpgradeScreen extends Activity {
    }

    protected CloudServer.Account account;
    protected RobotStandIn robot;
    protected RobotMap map;
    private final Map<String, RouteMeta> replacedRoutes = new HashMap<>();
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void signedInWithARobot() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor("domain list", () -> UserInfoManager.INSTANCE.getTargetUrls() != null);
        account = cloud.addAccount("86-13900000000", "Abcd1234");
        account.auth = "tok-control";
        UserInfoManager.INSTANCE.saveUserInfo(new Gson().fromJson("{\"AUTH\":\"tok-control\",\"userId\":\"" + account.userId
                + "\",\"username\":\"" + CloudServer.encrypt(account.username, CloudServer.tenantKey(IotBase.INSTANCE.getTenantId()))
                + "\"}", UserInfo.class));
        IotBase.INSTANCE.setCurrentDevProperties(new DevProperties());
        IotBase.INSTANCE.setGetTempMapAccessUrl(null);
        IotBase.INSTANCE.setGetMapAccessUrl(null);
        MqttManager.INSTANCE.createConnection("mq-token", account.userId, "app");
        waitFor("app on the broker", MqttManager.INSTANCE::isConnected);
    }

    @After
    public void robotOff() throws Exception {
        // closing the screens ends their polls
        for (ActivityController<?> screen : opened) screen.pause().stop().destroy();
        opened.clear();
        if (robot != null) robot.close();
        Map<String, RouteMeta> routes = routeTable();
        for (Map.Entry<String, RouteMeta> entry : replacedRoutes.entrySet()) {
            if (entry.getValue() == null) routes.remove(entry.getKey()); else routes.put(entry.getKey(), entry.getValue());
        }
    }

    /** The robot joins the broker with a map of two rooms; projectName and modeType as the home list gives them. */
    RobotStandIn robotOnline(String productId, String projectName) throws Exception {
        IotBase.INSTANCE.setProjectName(projectName);
        IotBase.INSTANCE.setWindLevel(4);
        IotBase.INSTANCE.setCurrentRobotInfo(new DeviceInfo("dev-1", SN, "Robot", MAC, "", 100, "1.0.0", productId,
                projectName, "room-1", account.userId, true));
        robot = new RobotStandIn(IotBase.INSTANCE.getTenantId(), productId, SN, MAC);
        robot.attachStorage(cloud.storage(), projectName);
        map = RobotMap.withRooms(7, "Home", "Kitchen", "Bedroom");
        robot.addMap(map);
        robot.connect("tcp://127.0.0.1:" + MQTT_PORT);
        return robot;
    }

    /** Opens a screen by its route, as the home list does (no context: ARouter starts it from the application). */
    static <T extends Activity> T open(String path, Class<T> screen) throws InterruptedException {
        ARouter.getInstance().build(path).navigation();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(screen.getName())) {
            throw new AssertionError("expected " + screen.getSimpleName() + ", got " + next);
        }
        ActivityController<T> controller = Robolectric.buildActivity(screen, next).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Once the screen subscribed (the robot's replies reach the app) and the robot's properties were read. */
    static void waitOpened() throws InterruptedException {
        waitFor("subscribed to the robot", () -> MqttManager.INSTANCE.getLastMessageTime() > 0);
        waitFor("properties read", () -> IotBase.INSTANCE.getCurrentDevProperties().getFirmware() != null);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, RouteMeta> routeTable() throws Exception {
        Field routes = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("routes");
        routes.setAccessible(true);
        return (Map<String, RouteMeta>) routes.get(null);
    }

    /** The route opens screen from now on (another module's page). */
    void standIn(String path, Class<? extends Activity> screen) throws Exception {
        Map<String, RouteMeta> routes = routeTable();
        if (!replacedRoutes.containsKey(path)) replacedRoutes.put(path, routes.get(path));
        routes.put(path, RouteMeta.build(RouteType.ACTIVITY, screen, path, path.split("/")[1], null, -1, Integer.MIN_VALUE));
    }

    /** The screen that from started last. */
    static String started(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** The params of the messages with that method the robot received, oldest first. */
    List<JsonObject> received(String method) {
        List<JsonObject> found = new ArrayList<>();
        for (RobotStandIn.Message message : robot.received(method)) found.add(message.json().getAsJsonObject("params"));
        return found;
    }

    static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
