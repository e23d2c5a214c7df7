/*
 * Runs before each add-robot test, in this order: loads the domain list through the splash screen,
 * and signs in by saving a token and family directly rather than through the login pages. It then
 * registers the product, attaches the robot to the cloud, grants location, turns GPS on and joins
 * HomeWifi as network 3. The robot is closed after every test. Static helpers give the
 * application, the hotspot port, a way to change the phone's current Wi-Fi and the next intent
 * started from the application.
 */
package com.sc.iot.app330.device;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.google.gson.Gson;
import com.quadanex.common.bean.UserInfo;
import com.quadanex.common.bean.databean.FamilyDetail;
import com.quadanex.common.device.IotBase;
import com.quadanex.common.utils.UserInfoManager;
import com.quadanex.device.R;
import com.quadanex.splash.ui.SplashActivity;
import com.sc.iot.app330.AppTestBase;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import standin.CloudServer;
import standin.DeviceRoutes;
import standin.HomeRoutes;
import standin.RobotStandIn;

/**
 * A signed-in user with a family (as after login and the home list), a product in the cloud's
 * catalogue, and a robot of that product whose set-up hotspot is not switched on yet.
 */
public abstract class AddRobotTestBase extends AppTestBase {
    static final String PRODUCT_ID = "p330g";
    static final String HOTSPOT_PREFIX = "Robot330G";
    static final String GUIDE = "Hold the home button for 3 s until the light flashes.";

    protected CloudServer.Account account;
    protected DeviceRoutes devices;
    protected RobotStandIn robot;

    @Before
    public void signedInWithAProduct() throws Exception {
        // Target URLs must be loaded before any page sends a request, so setup waits for them.
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor("domain list", () -> UserInfoManager.INSTANCE.getTargetUrls() != null);
        account = cloud.addAccount("86-13900000000", "Abcd1234");
        // The account's token is set to the same value saved in UserInfo below, so the cloud and
        // the app agree on the signed-in user.
        account.auth = "tok-device";
        UserInfoManager.INSTANCE.saveUserInfo(new Gson().fromJson(
                "{\"AUTH\":\"tok-device\",\"userId\":\"" + account.userId + "\"}", UserInfo.class));
        UserInfoManager.INSTANCE.saveFamilyDetail(new Gson().fromJson(
                "{\"id\":\"" + HomeRoutes.of(cloud).familyOf(account.userId) + "\"}", FamilyDetail.class));
        devices = DeviceRoutes.of(cloud);
        devices.addProduct(PRODUCT_ID, "330G", "Robot 330G", GUIDE, HOTSPOT_PREFIX, new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // The robot takes the tenant id from IotBase so it matches the app's tenant.
        robot = new RobotStandIn(IotBase.INSTANCE.getTenantId(), PRODUCT_ID, "SN330G0001", "AA:BB:CC:00:11:22");
        devices.attach(robot);
        // Granted permissions, GPS on and HomeWifi are the state the forms need to pass; the
        // refusal tests undo one of them.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager location = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        joinWifi("HomeWifi", 3);
    }

    @After
    public void robotOff() {
        // Runs after every test, failed ones included.
        robot.close();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The port that res/values/server_config.xml gives the robot's hotspot. */
    static int hotspotPort() {
        return app().getResources().getInteger(R.integer.robot_hotspot_port);
    }

    /** The host's part: the phone is now on this Wi-Fi network. */
    static void joinWifi(String ssid, int networkId) {
        // Replaces the connection info WifiManager reports, so later reads of the SSID and network
        // id see this network.
        WifiManager wifi = (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setNetworkId(networkId);
        shadowOf(wifi).setConnectionInfo(info);
    }

    static Intent nextStarted() {
        // Consumes the intent, so a second call returns the one started after it.
        return shadowOf(app()).getNextStartedActivity();
    }
}
