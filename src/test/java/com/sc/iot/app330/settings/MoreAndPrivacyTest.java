/*
 * Robolectric tests drive the More settings page and the privacy and security pages, then check
 * the effect on the robot and cloud objects or on the intent that was started. Each test opens its
 * page with open, acts through clickRow, tap or the latest dialog's positive button, and polls
 * with waitFor because robot properties and page text change asynchronously. Assertions read robot
 * properties, service messages the robot received, and the bound device entry in HomeRoutes.
 */
package com.sc.iot.app330.settings;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quadanex.settings.ui.more.MoreSettingActivity;
import com.quadanex.settings.ui.security.PrivacySecurityActivity;
import com.quadanex.settings.ui.security.PrivacySecurityPermissionsActivity;
import com.quadanex.settings.ui.security.PrivacySecurityPersonInfoActivity;
import com.sc.iot.app330.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.TimeZone;

import standin.HomeRoutes;

public class MoreAndPrivacyTest extends SettingsTestBase {

    @Test
    public void moreSettingsShowTheRobotAndSyncItsTimeZone() throws Exception {
        // The default zone is set to UTC+8 before the page opens, so the sync must send 8 × 3600 =
        // 28800 seconds; until then the page still shows GMT.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
        MoreSettingActivity more = open(MoreSettingActivity.class, null).get();
        assertEquals(SN, more.<TextView>findViewById(R.id.tv_robot_id).getText().toString());
        assertEquals(MAC, more.<TextView>findViewById(R.id.tv_robot_mac).getText().toString());
        assertEquals("GMT", more.<TextView>findViewById(R.id.tv_time_zone).getText().toString());

        clickRow(more, "On time zone click");
        confirmWarning(more);

        waitFor("time zone set", () -> robot.intProperty("time_zone") == 8 * 3600);
        waitFor("shown", () -> more.<TextView>findViewById(R.id.tv_time_zone).getText().toString().equals("GMT+08:00"));
    }

    @Test
    public void uploadsAreSwitchedOffAndAuthorisationWithdrawn() throws Exception {
        PrivacySecurityActivity privacy = open(PrivacySecurityActivity.class, null).get();

        tap(privacy.findViewById(R.id.upload_maps_switch));
        // The switch only opens a confirmation, and the robot sees the change after the positive
        // button. A value of 1 means uploads are off.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button).performClick();
        waitFor("map uploads off", () -> robot.intProperty("privacy.map_uploads") == 1);

        clickRow(privacy, "Withdraw authorization");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button).performClick();
        // Withdrawing must both remove the device from the cloud's home routes and send exactly
        // one factory reset to the robot.
        waitFor("robot reset and unbound", () -> HomeRoutes.of(cloud).device(bound.deviceId) == null);
        assertEquals(1, robot.received("service.reset_factory").size());
    }

    @Test
    public void permissionsOpenTheSystemSettingsOfTheApp() throws Exception {
        PrivacySecurityPermissionsActivity permissions = open(PrivacySecurityPermissionsActivity.class, null).get();

        clickRow(permissions, "Open app settings");

        // The page is expected to request the app's own details screen through a package: URI
        // built from its package name.
        android.content.Intent started = org.robolectric.Shadows.shadowOf(permissions).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        assertEquals("package:" + permissions.getPackageName(), started.getDataString());
    }

    @Test
    public void personalInformationIsListedDecrypted() throws Exception {
        account.phoneBrand = com.quadanex.common.utils.ByteCipher.INSTANCE.encrypt("Pixel"); // the phone it logged in with

        PrivacySecurityPersonInfoActivity info = open(PrivacySecurityPersonInfoActivity.class, null).get();

        RecyclerView person = info.findViewById(R.id.rv_person_info);
        RecyclerView device = info.findViewById(R.id.rv_device_info);
        // Both tables fill asynchronously with two rows each. The RecyclerViews create no child
        // views until they are measured and laid out at 1080 by 1920 below.
        waitFor("tables filled", () -> person.getAdapter().getItemCount() == 2 && device.getAdapter().getItemCount() == 2);
        for (RecyclerView table : List.of(person, device)) {
            table.measure(0, 0);
            table.layout(0, 0, 1080, 1920);
        }
        // Child 1 is the second row of each table and holds the checked value. The device table
        // must show in plain text the brand that was stored encrypted above.
        assertEquals("13900000000", ((TextView) person.getChildAt(1).findViewById(R.id.rv_person_content)).getText().toString());
        assertEquals("Pixel", ((TextView) device.getChildAt(1).findViewById(R.id.rv_person_content)).getText().toString());
    }
}
