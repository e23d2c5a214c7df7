package com.sc.iot.app330.maps;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.mivevo.glview.GlobalView;
import com.quadanex.common.device.DeviceInfo;
import com.quadanex.common.device.IotBase;
import com.quadanex.common.utils.UserInfoManager;
import com.quadanex.splash.ui.SplashActivity;
import com.sc.iot.app330.AppTestBase;
import com.sc.iot.app330.R;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.render2.GlobalRenderer;
import robot.map.RobotMapApi;
import standin.RobotMap;
import standin.RobotStandIn;

/**
 * A robot with one saved map ("Home": Kitchen 10, Bedroom 11) is open, as after the home list: the app is subscribed
 * to its topics and has read its properties; the robot's map files go to the cloud stand-in's storage.
 */
public abstract class MapsTestBase extends AppTestBase {
    static final String PRODUCT_ID = "p350";
    static final String SN = "SNMAP0001";
    static final String MAC = "AA:BB:CC:00:22:33";
    static final String MODE_TYPE = "350Ai";

    protected RobotStandIn robot;
    protected RobotMap home;

    @Before
    public void robotOpened() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor("domain list", () -> UserInfoManager.INSTANCE.getTargetUrls() != null);
        IotBase.INSTANCE.setGetMapAccessUrl(null);
        IotBase.INSTANCE.setGetTempMapAccessUrl(null);
        IotBase.INSTANCE.setCurrentRobotInfo(new DeviceInfo("dev-map", SN, "Robot", MAC, "1.0.0", 100, "1.0.0", PRODUCT_ID,
                MODE_TYPE, "room-1", "user-1", true));
        robot = new RobotStandIn(IotBase.INSTANCE.getTenantId(), PRODUCT_ID, SN, MAC);
        robot.attachStorage(cloud.storage(), MODE_TYPE);
        home = robot.addMap(RobotMap.withRooms(1, "Home", "Kitchen", "Bedroom"));
        robot.connect("tcp://127.0.0.1:" + MQTT_PORT);
        robotOpened(PRODUCT_ID, SN, "user-1");
    }

    @After
    public void robotOff() {
        robot.close();
    }

    /** Opens a page by its route, as the settings hub does, and returns it set up. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T openRoute(String path, Class<T> page) {
        ARouter.getInstance().build(path).navigation();
        return Robolectric.buildActivity(page, started(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), page))
                .setup().get();
    }

    /** The page the given one started last, opened. */
    static <T extends Activity> T next(Activity from, Class<T> page) {
        return Robolectric.buildActivity(page, started(shadowOf(from).getNextStartedActivity(), page)).setup().get();
    }

    private static Intent started(Intent intent, Class<?> page) {
        if (intent == null || !intent.getComponent().getClassName().equals(page.getName())) {
            throw new AssertionError("expected " + page.getSimpleName() + " to be started, got " + intent);
        }
        return intent;
    }

    /** The robot's received commands with this method, as their params. */
    JsonObject lastParams(String method) {
        List<RobotStandIn.Message> messages = robot.received(method);
        return messages.isEmpty() ? null : messages.get(messages.size() - 1).json().getAsJsonObject("params");
    }

    void waitForCommand(String method) throws InterruptedException {
        waitFor(method, () -> !robot.received(method).isEmpty());
    }

    /** The view showing text (a TextView's text or any view's content description), searched from root. */
    static View find(View root, String text) {
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) return root;
        if (root.getContentDescription() != null && text.contentEquals(root.getContentDescription())) return root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void click(Activity page, int textId) {
        View view = find(page.getWindow().getDecorView(), page.getString(textId));
        if (view == null) throw new AssertionError("nothing shows " + page.getString(textId));
        view.performClick();
    }

    static boolean toasted(String text) {
        return ShadowToast.showedCustomToast(text, android.R.id.message);
    }

    /** The bottom dialog shown last, confirmed with its positive button. */
    static void confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_positive_button).performClick();
    }

    /** Lets the page's animations (the map re-centring) run to their end. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Waits until the page's map view shows a parsed map of roomCount rooms. */
    static void waitForParse(RobotMapApi api, int roomCount) throws InterruptedException {
        waitFor("map drawn with " + roomCount + " rooms", () -> drained(api.getGlobalView()) && api.getCleanPlanInfo() != null
                && api.getCleanPlanInfo().getCleanRoomList() != null && api.getCleanPlanInfo().getCleanRoomList().size() == roomCount);
    }

    // GL events run in order: once this one has run, every event queued before it has
    private static boolean drained(GlobalView view) throws RuntimeException {
        AtomicBoolean done = new AtomicBoolean();
        view.queueEvent(() -> done.set(true));
        long end = System.currentTimeMillis() + 5000;
        while (!done.get() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(5);
        }
        return done.get();
    }

    static GlobalRenderer renderer(RobotMapApi api) {
        return ReflectionHelpers.getField(api.getGlobalView(), "render");
    }

    /** Gives the map view its laid-out size, as the GL surface would, so screen and world points convert. */
    static void surface(RobotMapApi api) {
        GlobalView view = api.getGlobalView();
        renderer(api).onSurfaceChanged(null, view.getWidth(), view.getHeight());
    }

    /** A tap on the map view at the screen point of world point (x, y). */
    static void tapAt(RobotMapApi api, float x, float y) {
        float[] point = api.worldToScreen(x, y);
        long now = SystemClock.uptimeMillis();
        api.getGlobalView().onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point[0], point[1], 0));
        api.getGlobalView().onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, point[0], point[1], 0));
    }

    /** A finger drawn across a view from one point to another (view coordinates). */
    static void drag(View view, float[] from, float[] to) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from[0], from[1], 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, (from[0] + to[0]) / 2, (from[1] + to[1]) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, to[0], to[1], 0));
    }
}
