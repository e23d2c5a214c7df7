/*
 * Walks the main path of adding a robot screen by screen: product list, guide, Wi-Fi form, hotspot
 * page, and the provisioning page that sends the Wi-Fi settings to the robot and waits for the
 * cloud to bind it. A separate test covers the timeout that ends on the failure page. Each test
 * builds one screen from the intent the previous screen would send, using the product and
 * home-network beans defined here. It then checks the next started intent and its extras rather
 * than running the whole chain. The signed-in user, catalogue product and robot come from
 * AddRobotTestBase.
 */
package com.sc.iot.app330.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.quadanex.common.bean.ProductInfo;
import com.quadanex.common.bean.ScanDev;
import com.quadanex.common.utils.ServerConfig;
import com.quadanex.common.utils.UserInfoManager;
import com.quadanex.device.R;
import com.quadanex.device.ui.ConfigDeviceSelectActivity;
import com.quadanex.device.ui.ConfigNetworkErrActivity;
import com.quadanex.device.ui.ConfigTipActivity;
import com.quadanex.device.ui.ConnectDevHostPotActivity;
import com.quadanex.device.ui.ConnectDeviceActivity;
import com.quadanex.device.ui.WifiConfigActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import standin.CloudServer;
import standin.HomeRoutes;
import standin.RobotStandIn;

public class AddRobotTest extends AddRobotTestBase {

    /** The product as the cloud lists it. */
    static ProductInfo product() {
        // Built from JSON so the bean is filled as a server reply would fill it;
        // distributionNetworkStep is a JSON string inside the JSON, and its step 1 value is the
        // name the hotspot page shows.
        return new Gson().fromJson("{\"id\":\"" + PRODUCT_ID + "\",\"name\":\"Robot 330G\",\"describe\":\"Robot 330G\","
                + "\"guideDesc\":\"" + GUIDE + "\",\"dmsPrefix\":\"" + HOTSPOT_PREFIX + "\","
                + "\"distributionNetworkStep\":\"[{\\\"step\\\":1,\\\"value\\\":\\\"Robot330G-xxxx\\\"}]\"}", ProductInfo.class);
    }

    /** What the Wi-Fi form hands on: the home network typed by the user. */
    static ScanDev homeWifi() {
        // netWorkId 3 matches the id HomeWifi is joined under in setup; the hotspot page must pass
        // it on unchanged.
        return new Gson().fromJson("{\"photoUrl\":\"\",\"wifiAlia\":\"IPlus\",\"ssid\":\"HomeWifi\",\"password\":\"secret123\","
                + "\"devCount\":1,\"netWorkId\":3}", ScanDev.class);
    }

    /**
     * The intent the hotspot page hands to the provisioning page, carrying both beans;
     * AddRobotRulesTest reuses it.
     */
    static Intent provisioning() {
        return new Intent(app(), ConnectDeviceActivity.class)
                .putExtra("config_info", homeWifi()).putExtra("config_network_dev", product());
    }

    @Test
    public void productListOpensTheGuideOfTheTappedProduct() throws Exception {
        // Navigating by route without an activity leaves the started intent on the application's
        // shadow, which nextStarted consumes.
        ARouter.getInstance().build("/device/configDeviceSelect").navigation();
        ConfigDeviceSelectActivity select = Robolectric.buildActivity(ConfigDeviceSelectActivity.class, nextStarted()).setup().get();
        RecyclerView list = select.findViewById(R.id.rv_device_config_select);

        // The list fills from the cloud's product list off the test thread, and that request must
        // carry a lang query parameter.
        waitFor("products", () -> list.getAdapter().getItemCount() == 1);
        assertNotNull(cloud.requests("device-service/app/product/list").get(0).query.get("lang"));
        // Measured and laid out by hand at 1080 x 1920, since the list has no row views until a
        // layout pass creates them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View item = list.getChildAt(0);
        assertEquals("Robot 330G", item.<TextView>findViewById(R.id.tv_item_robot_list).getText().toString());
        item.performClick();

        Intent guide = nextStarted();
        assertEquals(ConfigTipActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals(HOTSPOT_PREFIX, guide.<ProductInfo>getParcelableExtra("config_network_dev").getDmsPrefix());
    }

    @Test
    public void guideShowsTheProductAndNeedsTheCheckBeforeNext() {
        Intent intent = new Intent(app(), ConfigTipActivity.class).putExtra("config_network_dev", product());
        ConfigTipActivity tip = Robolectric.buildActivity(ConfigTipActivity.class, intent).setup().get();

        assertEquals(GUIDE, tip.binding.tvGuideText.getText().toString());
        // Next stays disabled until the check box is ticked.
        assertFalse(tip.binding.nextView.isEnabled());
        tip.binding.checkView.performClick();
        assertTrue(tip.binding.nextView.isEnabled());
        tip.binding.nextView.performClick();

        Intent wifi = shadowOf(tip).getNextStartedActivity();
        assertEquals(WifiConfigActivity.class.getName(), wifi.getComponent().getClassName());
        assertEquals(PRODUCT_ID, wifi.<ProductInfo>getParcelableExtra("config_network_dev").getId());
    }

    @Test
    public void wifiFormTakesThePasswordOfTheCurrentNetwork() {
        Intent intent = new Intent(app(), WifiConfigActivity.class).putExtra("config_network_dev", product());
        WifiConfigActivity form = Robolectric.buildActivity(WifiConfigActivity.class, intent).setup().get();

        // The network name comes from the connection set in setup; next enables only once a
        // password is typed.
        assertEquals("HomeWifi", form.binding.tvWifiName.getText().toString());
        assertFalse(form.binding.btnNext.isEnabled());
        EditText password = form.binding.etPsd;
        password.setText("secret123");
        assertTrue(form.binding.btnNext.isEnabled());
        form.binding.btnNext.performClick();
        // The confirmation dialog is added through a fragment transaction, so the looper must run
        // before it can be found by tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment confirm = (DialogFragment) form.getSupportFragmentManager().findFragmentByTag("showConfigWifiDialog");
        confirm.requireView().findViewById(com.quadanex.res.R.id.tv_nikename_ok).performClick();

        Intent hotspot = shadowOf(form).getNextStartedActivity();
        assertEquals(ConnectDevHostPotActivity.class.getName(), hotspot.getComponent().getClassName());
        ScanDev wifi = hotspot.getParcelableExtra("config_info");
        assertEquals("HomeWifi", wifi.getSsid());
        assertEquals("secret123", wifi.getPassword());
        // The password is also kept in user storage under passwordKey, read back here with
        // secretKey.
        assertEquals("secret123", UserInfoManager.INSTANCE.getString(ServerConfig.passwordKey, ServerConfig.secretKey));
    }

    @Test
    public void hotspotPageGoesOnOnceThePhoneIsOnTheRobotsHotspot() {
        Intent intent = new Intent(app(), ConnectDevHostPotActivity.class)
                .putExtra("config_info", homeWifi()).putExtra("config_network_dev", product());
        // The page moves on in onResume rather than on a callback, so the test cycles pause and
        // resume to make it check the network again.
        ActivityController<ConnectDevHostPotActivity> page = Robolectric.buildActivity(ConnectDevHostPotActivity.class, intent).setup();

        assertEquals("Robot330G-xxxx", page.get().<TextView>findViewById(R.id.tvDevName).getText().toString());
        // Tapping the hotspot text opens the system Wi-Fi settings so the user can switch
        // networks.
        page.get().binding.potText.performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(page.get()).getNextStartedActivity().getAction());
        page.pause().resume();
        // Still on HomeWifi after the round trip, so the page stays open.
        assertFalse(page.get().isFinishing());

        // Network id 9 is the hotspot; the extra passed on must keep the home network's id 3.
        joinWifi(HOTSPOT_PREFIX + "_A1B2", 9);
        page.pause().resume();
        Intent next = shadowOf(page.get()).getNextStartedActivity();
        assertEquals(ConnectDeviceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.<ScanDev>getParcelableExtra("config_info").getNetWorkId());
        assertTrue(page.get().isFinishing());
    }

    @Test
    public void provisioningSendsTheSettingsAndBindsTheRobot() throws Exception {
        // The robot's hotspot is started on the port from resources; the timeout test below leaves
        // it off.
        robot.startHotspot(hotspotPort());
        ConnectDeviceActivity connect = Robolectric.buildActivity(ConnectDeviceActivity.class, provisioning()).setup().get();

        // The robot records the configuration command it received; its 4-character bind key must
        // later match the bind request sent to the cloud.
        waitFor("robot configured", () -> robot.wifiConfig() != null);
        RobotStandIn.WifiConfig config = robot.wifiConfig();
        assertEquals(101, config.cmdId);
        assertEquals("HomeWifi", config.ssid);
        assertEquals("secret123", config.password);
        assertEquals(account.userId, config.uid);
        assertEquals(MQTT_PORT, config.mqttPort);
        assertEquals(4, config.bindKey.length());
        // waitUntil rather than waitFor, because the bind poll runs on a 1 s main-looper timer
        // that advances only when the looper is idled.
        waitUntil("robot bound", () -> connect.isFinishing());

        List<HomeRoutes.Robot> home = HomeRoutes.of(cloud).devices(account.userId);
        assertEquals(1, home.size());
        assertEquals("SN330G0001", home.get(0).sn);
        assertEquals("330G", home.get(0).productModeCode);
        CloudServer.Received bind = cloud.requests("smart-home-service/smartHome/device/bindInfo").get(0);
        assertEquals(config.bindKey, bind.json().get("bindKey").getAsString());
        // Step state 4 and the third tick shown mark every step done.
        assertEquals(4, connect.getStepState().get().intValue());
        assertEquals(View.VISIBLE, connect.binding.imageThird.getVisibility());
    }

    @Test
    public void robotThatNeverAnswersEndsOnTheFailurePageAndBackToTheGuide() throws Exception {
        // No hotspot was started, so the robot never answers; 121 s of looper time run the page
        // out, and it finishes and starts the error page.
        ConnectDeviceActivity connect = Robolectric.buildActivity(ConnectDeviceActivity.class, provisioning()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));

        assertTrue(connect.isFinishing());
        Intent failed = shadowOf(connect).getNextStartedActivity();
        assertEquals(ConfigNetworkErrActivity.class.getName(), failed.getComponent().getClassName());
        ConfigNetworkErrActivity error = Robolectric.buildActivity(ConfigNetworkErrActivity.class, failed).setup().get();
        // Retry finishes the error page and starts the guide again with the same product.
        error.findViewById(R.id.tv_config_error_retry).performClick();
        Intent guide = shadowOf(error).getNextStartedActivity();
        assertTrue(error.isFinishing());
        ConfigTipActivity tip = Robolectric.buildActivity(ConfigTipActivity.class, guide).setup().get();
        assertEquals(GUIDE, tip.binding.tvGuideText.getText().toString());
    }

    /** Like waitFor, but also lets the app's 1 s timers run (the bind poll). */
    static void waitUntil(String what, java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Deadline is 15 s of wall-clock time, not looper time.
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            // Advances looper time 200 ms per round while real time also passes, so timers and
            // background threads both make progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            // The real sleep lets background threads deliver replies between idles.
            Thread.sleep(50);
        }
    }
}
