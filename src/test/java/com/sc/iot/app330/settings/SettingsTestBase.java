/*
 * Before each test, builds a signed-in account with one bound 330G robot that the app treats as
 * its current robot, plus a RobotStandIn for that robot on the local MQTT broker. robotOpened runs
 * the steps in a fixed order: splash page and domain list, then account and saved login, binding,
 * current DeviceInfo, robot connection, and last AppTestBase's robotOpened. robotOff closes the
 * robot after each test. The static helpers drive pages as a user would, and propSets reads back
 * what the app sent to the robot.
 */
package com.sc.iot.app330.settings;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sc.iot.app330.R;

import com.google.gson.Gson;
import com.quadanex.common.bean.UserInfo;
import com.quadanex.common.device.DeviceInfo;
import com.quadanex.common.device.IotBase;
import com.quadanex.common.utils.ServerConfig;
import com.quadanex.common.utils.UserInfoManager;
import com.quadanex.splash.ui.SplashActivity;
import com.sc.iot.app330.AppTestBase;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import standin.CloudServer;
import standin.HomeRoutes;
import standin.RobotStandIn;
import standin.SettingsRoutes;

/**
 * A signed-in owner whose 330G robot is open (as after the home list): the app is subscribed to the
 * robot's topics and has read its properties once.
 */
public abstract class SettingsTestBase extends AppTestBase {
    /**
     * These three values are used for the binding, the current DeviceInfo and the RobotStandIn
     * alike, so all three name the same robot.
     */
    static final String PRODUCT_ID = "p330g";
    static final String SN = "SN330G0001";
    static final String MAC = "AA:BB:CC:00:11:22";

    protected CloudServer.Account account;
    protected RobotStandIn robot;
    protected SettingsRoutes settings;
    protected HomeRoutes.Robot bound;

    @Before
    public void robotOpened() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Polls until the splash page set up above has stored the domain list in UserInfoManager.
        waitFor("domain list", () -> UserInfoManager.INSTANCE.getTargetUrls() != null);
        account = cloud.addAccount("86-13900000000", "Abcd1234");
        // This is the same token as the AUTH saved next, so the token the app holds belongs to
        // this account.
        account.auth = "tok-settings";
        // USERNAME is saved in the form CloudServer.encrypt gives under the tenant's key; the JSON
        // is built by hand and read into UserInfo by Gson.
        UserInfoManager.INSTANCE.saveUserInfo(new Gson().fromJson("{\"AUTH\":\"tok-settings\",\"userId\":\"" + account.userId
                + "\",\"USERNAME\":\"" + CloudServer.encrypt(account.username, CloudServer.tenantKey(IotBase.INSTANCE.getTenantId()))
                + "\"}", UserInfo.class));
        settings = SettingsRoutes.of(cloud);
        IotBase.INSTANCE.setProjectName("330G");
        // The deviceId and roomId of the returned binding go into the DeviceInfo below, so the
        // current robot is the one the cloud has bound.
        bound = HomeRoutes.of(cloud).bindDevice(account.userId, new HomeRoutes.Robot(SN, MAC, PRODUCT_ID, "330G", "Robot"));
        IotBase.INSTANCE.setCurrentRobotInfo(new DeviceInfo(bound.deviceId, SN, "Robot", MAC, "1.0.0", 100, "1.0.0", PRODUCT_ID,
                "330G", bound.roomId, account.userId, true));
        // Built from the app's tenant id and the shared PRODUCT_ID, SN and MAC, then connected to
        // the broker on MQTT_PORT before robotOpened runs.
        robot = new RobotStandIn(IotBase.INSTANCE.getTenantId(), PRODUCT_ID, SN, MAC);
        robot.connect("tcp://127.0.0.1:" + MQTT_PORT);
        robotOpened(PRODUCT_ID, SN, account.userId);
    }

    @After
    public void robotOff() {
        // Each test builds its own RobotStandIn, so this test's robot is closed here.
        robot.close();
    }

    /** Opens a page of the module, as another page's startActivity would. */
    static <T extends Activity> ActivityController<T> open(Class<T> page, Intent intent) {
        // A null intent becomes a plain explicit intent for the page; setup takes the page through
        // create, start and resume.
        return Robolectric.buildActivity(page, intent == null ? new Intent(RuntimeEnvironment.getApplication(), page) : intent).setup();
    }

    /** The page the given one started last, opened. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        // Robolectric drops the intent it returns from its record, so a second call does not see
        // it again.
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails when no page was started or a different one was.
        if (next == null || !next.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to be started, got " + next);
        }
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** Clicks the row (the parent of the label) that shows text. */
    static void clickRow(Activity page, String text) {
        TextView label = find(page.getWindow().getDecorView(), text);
        if (label == null) throw new AssertionError("no row " + text);
        ((View) label.getParent()).performClick();
    }

    static TextView find(View view, String text) {
        // The search is depth-first in child order, and the first TextView whose text has exactly
        // these characters wins; null when none does.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A user's tap on a switch or checkbox (the pages act only on pressed ones). */
    static void tap(CompoundButton button) {
        button.setPressed(true);
        button.performClick();
        button.setPressed(false);
    }

    /** The dialog fragment shown last, confirmed with its OK button. */
    static void confirmWarning(androidx.fragment.app.FragmentActivity page) throws InterruptedException {
        waitFor("warning shown", () -> !page.getSupportFragmentManager().getFragments().isEmpty());
        // The last fragment in the manager's list is taken as the dialog, since the wait only
        // proves that some fragment is attached.
        androidx.fragment.app.Fragment dialog = page.getSupportFragmentManager().getFragments().get(page.getSupportFragmentManager().getFragments().size() - 1);
        dialog.requireView().findViewById(R.id.tv_nikename_ok).performClick();
    }

    /** The prop.set messages the robot received, as JSON. */
    List<JsonObject> propSets() {
        List<JsonObject> sets = new ArrayList<>();
        // Keeps each message's params object, in the order robot.received lists them.
        for (RobotStandIn.Message message : robot.received("prop.set")) sets.add(message.json().getAsJsonObject("params"));
        return sets;
    }
}
