/*
 * Tests the refusal and failure paths of adding a robot. The Wi-Fi form must refuse an overlong
 * password and the phone being on the robot's own hotspot, and must ask for the location switch
 * and permission; a provisioning run must fail when the robot never appears in the account. Each
 * test starts from the base class's passing state and changes one condition before opening the
 * form.
 */
package com.sc.iot.app330.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.quadanex.device.R;
import com.quadanex.device.ui.ConnectDeviceActivity;
import com.quadanex.device.ui.WifiConfigActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import standin.HomeRoutes;
import standin.RobotStandIn;

public class AddRobotRulesTest extends AddRobotTestBase {

    /**
     * Builds a new, fully set-up form on each call, which is how the tests see what a fresh form
     * restores.
     */
    private static WifiConfigActivity wifiForm() {
        Intent intent = new Intent(app(), WifiConfigActivity.class).putExtra("config_network_dev", AddRobotTest.product());
        return Robolectric.buildActivity(WifiConfigActivity.class, intent).setup().get();
    }

    /**
     * Idles the main looper first so a dialog shown through a pending fragment transaction is
     * attached before the lookup; returns null when none was shown.
     */
    private static DialogFragment dialog(WifiConfigActivity form, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) form.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void wifiFormRefusesTheRobotsHotspotAndOverlongSettingsAndOffersTheSavedPassword() {
        WifiConfigActivity first = wifiForm();
        // 34 characters, too long for the form: next shows the length toast and opens no
        // confirmation dialog.
        first.binding.etPsd.setText("0123456789012345678901234567890123");
        first.binding.btnNext.performClick();
        assertTrue(ShadowToast.showedCustomToast(first.getString(R.string.config_device_not_support_wifi_length), android.R.id.message));
        assertNull(dialog(first, "showConfigWifiDialog"));

        // A new form still offers the refused password, so it was stored even though next was
        // refused.
        assertEquals("0123456789012345678901234567890123", wifiForm().binding.etPsd.getText().toString());

        // An SSID starting with the product's hotspot prefix means the phone is on the robot
        // itself, so the form shows the error tip and offers no password.
        joinWifi(HOTSPOT_PREFIX + "_IPlus", 9);
        WifiConfigActivity onRobot = wifiForm();
        assertEquals(onRobot.getString(R.string.please_selet_wifi_tip_error), onRobot.binding.tvWifiTip.getText().toString());
        assertEquals("", onRobot.binding.etPsd.getText().toString());
    }

    @Test
    public void wifiFormAsksForTheLocationSwitchAndThePermission() {
        LocationManager location = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        // With GPS off the form opens the location tip dialog, whose OK button leads to the system
        // location settings.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        WifiConfigActivity switchOff = wifiForm();
        DialogFragment ask = dialog(switchOff, "LocationTipDialog");
        ask.requireView().findViewById(com.quadanex.res.R.id.tv_nikename_ok).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(switchOff).getNextStartedActivity().getAction());

        // With both location permissions denied the form requests them on open; answering with two
        // denials makes it show the permission tip dialog.
        shadowOf(app()).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        WifiConfigActivity denied = wifiForm();
        assertNotNull(shadowOf(denied).getLastRequestedPermission());
        denied.onRequestPermissionsResult(0, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertNotNull(dialog(denied, "LocationPermissionTipDialog"));
    }

    @Test
    public void robotThatNeverJoinsTheAccountFailsAtTheThirdStep() throws Exception {
        // A second robot with its own serial and MAC answers on the hotspot but is never attached
        // to the cloud, so it never joins the account; 121 s of looper time let the page's wait
        // run out after step 3 starts.
        try (RobotStandIn unreported = new RobotStandIn(robot.tenantId(), PRODUCT_ID, "SN330G0002", "AA:BB:CC:00:11:33")) {
            unreported.startHotspot(hotspotPort());
            ConnectDeviceActivity connect = Robolectric.buildActivity(ConnectDeviceActivity.class, AddRobotTest.provisioning()).setup().get();
            waitFor("device info", () -> connect.getStepState().get() == 3);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));

            assertEquals(View.VISIBLE, connect.findViewById(R.id.tvFailThird).getVisibility());
            assertEquals(View.VISIBLE, connect.findViewById(R.id.tvTryAgain).getVisibility());
            assertEquals(View.GONE, connect.findViewById(R.id.pb_step_3).getVisibility());
            assertTrue(HomeRoutes.of(cloud).devices(account.userId).isEmpty());
        }
    }
}
