/*
 * Exercises the main screen under Robolectric after a real login through the splash and login
 * screens. The user has one robot of their own and one robot shared by a friend. The tests cover
 * the bottom-tab shell, the robot list fetched and polled from the cloud, opening control screens,
 * deleting and unsharing robots, the app-update offer, and a forced logout. Screens from other
 * modules are reached through the router, so their routes are swapped in the router's static route
 * table for local placeholder activities and put back after every test. The shared fields account,
 * home and main are set by logInWithTwoRobots, and the list helpers only work after it has run.
 */
package com.sc.iot.app330.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quadanex.common.device.IotBase;
import com.quadanex.common.utils.UserInfoManager;
import com.quadanex.login.ui.LoginActivity;
import com.quadanex.main.R;
import com.quadanex.main.ui.HomeFragment;
import com.quadanex.main.ui.MainActivity;
import com.quadanex.res.dialog.WarningTipDialog;
import com.quadanex.res.ui.SwipeMenuView;
import com.quadanex.splash.ui.SplashActivity;
import com.sc.iot.app330.AppTestBase;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.CloudServer;
import standin.HomeRoutes;

public class HomeTest extends AppTestBase {
    /**
     * The cloud path of the robot list; counting its recorded requests counts the polls.
     */
    private static final String DEVICES = "smart-home-service/smartHome/device/userDevices";

    /** Stands for the screens of other modules that a route opens (the route asked for is what is checked). */
    public static class Control330Screen extends Activity {
    }

    public static class ControlScreen extends Activity {
    }

    public static class DeviceSelectScreen extends Activity {
    }

    /**
     * For each path replaced in this test, holds the original route, or null when the path had no
     * route before.
     */
    private final Map<String, RouteMeta> replacedRoutes = new HashMap<>();
    private CloudServer.Account account;
    private HomeRoutes home;
    private ActivityController<MainActivity> main;

    @After
    public void restoreRoutes() throws Exception {
        Map<String, RouteMeta> routes = routeTable();
        for (Map.Entry<String, RouteMeta> entry : replacedRoutes.entrySet()) {
            if (entry.getValue() == null) routes.remove(entry.getKey()); else routes.put(entry.getKey(), entry.getValue());
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, RouteMeta> routeTable() throws Exception {
        Field routes = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("routes");
        routes.setAccessible(true);
        return (Map<String, RouteMeta>) routes.get(null);
    }

    private void routeTo(String path, Class<? extends Activity> screen) throws Exception {
        Map<String, RouteMeta> routes = routeTable();
        // Only the first replacement of a path records the original, so a second routeTo for the
        // same path cannot save a placeholder as the original.
        if (!replacedRoutes.containsKey(path)) replacedRoutes.put(path, routes.get(path));
        // The route group is the second path segment: "/control/controlMain330" splits into "",
        // "control" and "controlMain330", so the group is "control".
        routes.put(path, RouteMeta.build(RouteType.ACTIVITY, screen, path, path.split("/")[1], null, -1, Integer.MIN_VALUE));
    }

    private static boolean routeExists(String path) {
        try {
            // completion throws when the path has no route, which is how a module that was not
            // built shows up.
            com.alibaba.android.arouter.core.LogisticsCenter.completion(ARouter.getInstance().build(path));
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * Consumes started intents until one targets the given class and discards the others; the
     * one-element array lets the lambda keep what it found.
     */
    private static Intent nextStarted(Class<?> screen) throws InterruptedException {
        Intent[] found = new Intent[1];
        waitFor(screen.getSimpleName() + " started", () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private HomeRoutes.Robot bind(String userId, String sn, String model, String nickname) {
        // The MAC ends with the last two characters of the serial, so "SN330A01" gives
        // "AA:BB:CC:00:00:01", and the product becomes "p-" plus the model.
        return home.bindDevice(userId, new HomeRoutes.Robot(sn, "AA:BB:CC:00:00:" + sn.substring(sn.length() - 2), "p-" + model, model, nickname));
    }

    /** A user with a robot of their own and one shared by another user, logged in on the login screen. */
    private MainActivity logInWithTwoRobots() throws Exception {
        home = HomeRoutes.of(cloud);
        account = cloud.addAccount("86-13800000000", "Abcd1234");
        CloudServer.Account friend = cloud.addAccount("86-13900000000", "Abcd1234");
        HomeRoutes.Robot own = bind(account.userId, "SN330A01", "3i.330A", "Kitchen robot");
        // The wind level 2 and carpet setting 1 are later expected in IotBase when this robot is
        // opened.
        own.windLevel = 2;
        own.carpetPress = 1;
        HomeRoutes.Robot shared = bind(friend.userId, "SN350A02", "350Ai", "Friend's robot");
        // The friend owns the second robot and shares it with the user, so it appears in the
        // user's list as a shared device.
        home.shareDevice(shared.deviceId, account.userId);

        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor("login screen", () -> splash.get().isFinishing());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(splash.get()).getNextStartedActivity()).setup().get();
        login.<EditText>findViewById(com.quadanex.login.R.id.et_account_login).setText("13800000000");
        login.<EditText>findViewById(com.quadanex.login.R.id.et_pwd_login).setText("Abcd1234");
        login.binding.loginButton.performClick();
        // MainActivity is built from the intent the login started, and the controller is kept for
        // the lifecycle and recreate steps.
        main = Robolectric.buildActivity(MainActivity.class, nextStarted(MainActivity.class)).setup();
        // Returns only once both robots are drawn as rows, so every test starts with a complete
        // list.
        waitFor("two robots listed", () -> rows().size() == 2);
        return main.get();
    }

    private HomeFragment homeFragment() {
        // The home fragment is looked up by its class name used as the tag; the result is null
        // until the fragment is added.
        return (HomeFragment) main.get().getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
    }

    private RecyclerView list() {
        RecyclerView list = homeFragment().getBinding().getRoot().findViewById(R.id.rv_home_list_view);
        // Robolectric does not lay out views on its own, so the list is measured and laid out at
        // 1080 by 1920 to make the RecyclerView bind its rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The names shown in the rows of the robot list. */
    private List<String> rows() {
        // Returns an empty list while the fragment or its view is missing, so waitFor can poll
        // this before the home screen exists.
        if (homeFragment() == null || homeFragment().getView() == null) return List.of();
        RecyclerView list = list();
        List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only laid-out children are read, and children without a name view are skipped.
            TextView name = list.getChildAt(i).findViewById(R.id.tv_home_dev_name);
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    private View row(int position, int id) {
        // The view holder is null unless its row is laid out, which list() takes care of first.
        return list().findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private boolean mqttConnected(String userId) {
        return broker.listConnectedClients().stream().anyMatch(c -> c.getClientID().startsWith(userId + "_"));
    }

    @Test
    public void aLogInOnAnotherPhoneSendsThisOneToTheLoginScreen() throws Exception {
        MainActivity activity = logInWithTwoRobots();
        String tenant = IotBase.INSTANCE.getTenantId();
        // The key used to encrypt credentials depends on the tenant.
        String key = CloudServer.tenantKey(tenant);
        // A second login for the same account is sent straight over HTTP, as another phone would
        // send it, with the credentials encrypted under the tenant's key.
        java.net.http.HttpRequest elsewhere = java.net.http.HttpRequest.newBuilder(java.net.URI.create(cloud.baseUrl() + "user-center/auth/login"))
                .header("tenantId", tenant).header("Content-Type", "application/json")
                .POST(java.net.http.HttpRequest.BodyPublishers.ofString("{\"username\":\"" + CloudServer.encrypt(account.username, key)
                        + "\",\"password\":\"" + CloudServer.encrypt(account.password, key) + "\"}")).build();
        java.net.http.HttpClient.newHttpClient().send(elsewhere, java.net.http.HttpResponse.BodyHandlers.ofString());

        // Moves the main looper clock ahead so the list poll runs, and its rejected reply leads to
        // the kick-out.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3)); // the robot list's next poll
        String kicked = activity.getString(com.quadanex.common.R.string.ver_code_not_exist);
        waitFor("kick-out", () -> ShadowToast.showedCustomToast(kicked, android.R.id.message));
        // After the kick-out the saved auth is cleared while the UserInfo object remains.
        assertNull(UserInfoManager.INSTANCE.getUserInfo().getAuth());
        nextStarted(LoginActivity.class);
    }

    @Test
    public void homeShellKeepsTheRobotTabAndDisconnectsOnLeaving() throws Exception {
        MainActivity activity = logInWithTwoRobots();
        BottomNavigationView tabs = activity.findViewById(R.id.bottomTab);
        // The bottom bar has exactly two tabs.
        assertEquals(2, tabs.getMenu().size());
        Fragment first = homeFragment();
        assertTrue(first.isVisible());

        tabs.setSelectedItemId(R.id.menu_main_home);
        // Re-delivering an intent with the home tab selected must keep the same home fragment
        // instance and add none.
        main.newIntent(new Intent(activity, MainActivity.class));
        waitFor("home tab shown", () -> tabs.getSelectedItemId() == R.id.menu_main_home && homeFragment().isVisible());
        assertSame(first, homeFragment());
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());

        // Back is consumed without finishing the activity.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(activity.isFinishing());
        waitFor("MQTT connected", () -> mqttConnected(account.userId));
        // Destroying the main screen is what closes the MQTT connection, so the broker's client
        // list is polled until the user is gone.
        main.pause().stop().destroy();
        waitFor("MQTT disconnected", () -> !mqttConnected(account.userId));
    }

    @Test
    public void mineTabShowsTheMineScreenOnce() throws Exception {
        // Skips the test rather than failing it when no route exists for the mine screen.
        assumeTrue("the mine module is built", routeExists("/mine/mineMain"));
        MainActivity activity = logInWithTwoRobots();
        BottomNavigationView tabs = activity.findViewById(R.id.bottomTab);
        tabs.setSelectedItemId(R.id.menu_main_my);
        // The mine fragment is added as the second fragment, and the home fragment is hidden
        // rather than removed.
        waitFor("mine tab shown", () -> activity.getSupportFragmentManager().getFragments().size() == 2 && !homeFragment().isVisible());
        Fragment mine = activity.getSupportFragmentManager().getFragments().get(1);
        tabs.setSelectedItemId(R.id.menu_main_home);
        // Switching away and back must reuse the mine fragment, so the count stays at two.
        tabs.setSelectedItemId(R.id.menu_main_my);
        waitFor("mine tab shown again", () -> mine.isVisible());
        assertEquals(2, activity.getSupportFragmentManager().getFragments().size());

        // recreate() restores the fragments from saved state; the count of two afterwards shows
        // the tabs reuse the restored fragments instead of adding new ones.
        main.recreate(); // restored from saved state, on the Mine tab
        main.get().<BottomNavigationView>findViewById(R.id.bottomTab).setSelectedItemId(R.id.menu_main_home);
        waitFor("home tab shown after a restore", () -> homeFragment().isVisible());
        assertEquals(2, main.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void robotListComesFromTheCloudAndIsPolled() throws Exception {
        logInWithTwoRobots();
        // The user's own robot is listed before the shared one.
        assertEquals(List.of("Kitchen robot", "Friend's robot"), rows());
        assertEquals(account.userId, cloud.requests(DEVICES).get(0).query.get("userId"));
        // The family id saved in UserInfoManager is expected to be the user's family on the cloud.
        assertEquals(home.familyOf(account.userId), UserInfoManager.INSTANCE.getFamilyDetail().getId());
        waitFor("room ids asked", () -> cloud.requests("smart-home-service/smartHome/family/roomDevIds").size() == 1);
        // The share badge is hidden on the own robot's row and shown on the shared robot's row.
        assertEquals(View.GONE, row(0, R.id.tv_home_dev_share).getVisibility());
        assertEquals(View.VISIBLE, row(1, R.id.tv_home_dev_share).getVisibility());

        // The robot is bound only on the cloud, so the app can only learn of it through a poll.
        bind(account.userId, "SN330G03", "3i.330G", "Hall robot");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor("polled list shows the new robot", () -> rows().size() == 3);
        // The new robot is expected second, between the kitchen robot and the shared one.
        assertEquals("Hall robot", rows().get(1));
    }

    @Test
    public void tappingARobotFillsTheCurrentRobotAndOpensThe330Screen() throws Exception {
        // The route is replaced before login, so the tap reaches the placeholder instead of the
        // control module.
        routeTo("/control/controlMain330", Control330Screen.class);
        logInWithTwoRobots();
        row(0, R.id.ll_home_dev_content).performClick();

        nextStarted(Control330Screen.class);
        // The model "3i.330A" is expected to give the project name "330A".
        assertEquals("330A", IotBase.INSTANCE.getProjectName());
        assertEquals("SN330A01", IotBase.INSTANCE.getCurrentRobotInfo().getDeviceSn());
        assertEquals("3i.330A", IotBase.INSTANCE.getCurrentRobotInfo().getModeType());
        assertTrue(IotBase.INSTANCE.getCurrentRobotInfo().isConnected());
        // These two values come from the settings stored on the robot at bind time.
        assertEquals(2, IotBase.INSTANCE.getWindLevel());
        assertEquals(1, IotBase.INSTANCE.getCarpetPress());
    }

    @Test
    public void deletingOwnRobotUntiesItAndUnsharingGivesTheOtherBack() throws Exception {
        MainActivity activity = logInWithTwoRobots();
        // The first row's item view is the swipe container that holds the delete button.
        SwipeMenuView swiped = (SwipeMenuView) list().findViewHolderForAdapterPosition(0).itemView;
        long t = SystemClock.uptimeMillis();
        // Each entry holds an action and an x position at y 40: down at 900, then moves to 700 and
        // 600, then up at 600, which drags 300 px to the left and opens the menu. All events share
        // one timestamp.
        for (float[] e : new float[][]{{MotionEvent.ACTION_DOWN, 900}, {MotionEvent.ACTION_MOVE, 700}, {MotionEvent.ACTION_MOVE, 600}, {MotionEvent.ACTION_UP, 600}}) {
            swiped.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) e[0], e[1], 40, 0));
        }
        assertTrue(swiped.isExpand());
        row(0, R.id.tv_home_dev_delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The confirmation dialog names the robot through the home_device_delete format string.
        assertEquals(activity.getString(R.string.home_device_delete, "Kitchen robot"),
                dialog.<TextView>findViewById(com.quadanex.res.R.id.dialog_text_message).getText().toString());
        dialog.findViewById(com.quadanex.res.R.id.dialog_positive_button).performClick();
        waitFor("own robot deleted", () -> rows().equals(List.of("Friend's robot")));
        // Deleting an own robot sends exactly one untie request, and the robot is gone from the
        // user's devices on the cloud.
        assertEquals(1, cloud.requests("smart-home-service/smartHome/device/untie").size());
        assertTrue(home.devices(account.userId).stream().noneMatch(r -> r.sn.equals("SN330A01")));
        assertTrue(ShadowToast.showedCustomToast(activity.getString(R.string.del_success), android.R.id.message));

        // The shared robot is now at position 0; deleting it calls shareUntie instead of untie.
        row(0, R.id.tv_home_dev_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.quadanex.res.R.id.dialog_positive_button).performClick();
        waitFor("shared robot given back", () -> rows().isEmpty());
        assertEquals(1, cloud.requests("smart-home-service/smartHome/device/shareUntie").size());
        // The friend still owns their robot, so unsharing does not delete it.
        assertEquals(1, home.devices(cloud.account("86-13900000000").userId).size());
    }

    @Test
    public void addAreaOpensTheProductChoice() throws Exception {
        routeTo("/device/configDeviceSelect", DeviceSelectScreen.class);
        logInWithTwoRobots();
        homeFragment().getBinding().contentLayout.performClick();
        nextStarted(DeviceSelectScreen.class);
    }

    @Test
    public void newerAppVersionOffersTheDownload() throws Exception {
        // The update is published with version code 2; the app reports 1 in its check, so the
        // update counts as newer.
        HomeRoutes.of(cloud).publishApp(IotBase.INSTANCE.getTenantId(), 2, "1.1", "http://127.0.0.1:18080/app-1.1.apk");
        MainActivity activity = logInWithTwoRobots();
        waitFor("update offered", () -> activity.getSupportFragmentManager().findFragmentByTag("showUpdateAppDialog") != null);
        CloudServer.Received check = cloud.requests("service-publish/open/upgrade/try_upgrade").get(0);
        assertEquals(1, check.json().get("versionCode").getAsInt());
        // The update check sends the bare phone number, without the "86-" prefix.
        assertEquals("13800000000", check.json().get("username").getAsString());
        WarningTipDialog dialog = (WarningTipDialog) activity.getSupportFragmentManager().findFragmentByTag("showUpdateAppDialog");
        assertEquals(activity.getString(R.string.setting_has_new_version),
                dialog.requireView().<TextView>findViewById(com.quadanex.res.R.id.tvContent).getText().toString());

        // The dialog's confirm button opens the download URL in an ACTION_VIEW intent.
        dialog.requireView().findViewById(com.quadanex.res.R.id.tv_nikename_ok).performClick();
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://127.0.0.1:18080/app-1.1.apk", download.getDataString());
    }

    // ---- rules and error paths ----

    @Test
    public void noDialogWhenTheServedVersionIsNotNewer() throws Exception {
        // Version 1 matches the code the app reports, so no dialog may appear.
        HomeRoutes.of(cloud).publishApp(IotBase.INSTANCE.getTenantId(), 1, "1.0", "http://127.0.0.1:18080/app-1.0.apk");
        MainActivity activity = logInWithTwoRobots();
        waitFor("update checked", () -> cloud.requests("service-publish/open/upgrade/try_upgrade").size() == 1);
        // After the check is recorded, 500 ms of looper time lets any dialog post before its
        // absence is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("showUpdateAppDialog"));
    }

    @Test
    public void otherModelsOpenTheGenericControlScreen() throws Exception {
        routeTo("/control/controlMain", ControlScreen.class);
        logInWithTwoRobots();
        // Row 1 is the shared "350Ai" robot, which the router sends to the generic control screen.
        row(1, R.id.ll_home_dev_content).performClick();
        nextStarted(ControlScreen.class);
        assertEquals("350Ai", IotBase.INSTANCE.getProjectName());
        assertFalse(IotBase.INSTANCE.getCurrentRobotInfo().getOwner().equals(account.userId));
    }

    @Test
    public void cancellingTheDeleteKeepsTheRobot() throws Exception {
        logInWithTwoRobots();
        row(0, R.id.tv_home_dev_delete).performClick();
        // The negative button closes the dialog; idling the looper lets any request it posted run
        // before the checks.
        ShadowDialog.getLatestDialog().findViewById(com.quadanex.res.R.id.dialog_negative_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cloud.requests("smart-home-service/smartHome/device/untie").isEmpty());
        assertEquals(2, rows().size());
    }

    @Test
    public void pullToRefreshReloadsAndPollingStopsWhileHidden() throws Exception {
        MainActivity activity = logInWithTwoRobots();
        // The current count is taken as a baseline, because login already loaded the family list.
        int families = cloud.requests("smart-home-service/smartHome/family/list").size();
        homeFragment().getBinding().refreshLayout.autoRefresh();
        // Five seconds of looper time give the refresh time to run, and it must reload the family
        // list exactly once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor("families reloaded", () -> cloud.requests("smart-home-service/smartHome/family/list").size() == families + 1);

        activity.getSupportFragmentManager().beginTransaction().hide(homeFragment()).commitNow();
        // Short real-time sleeps let in-flight HTTP calls land, so the baseline and the final
        // count are not skewed by a request already sent.
        Thread.sleep(300);
        int polls = cloud.requests(DEVICES).size();
        // Ten seconds of looper time would cover several polls, so an unchanged count shows
        // polling stops while the fragment is hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Thread.sleep(300);
        assertEquals(polls, cloud.requests(DEVICES).size());
    }
}
