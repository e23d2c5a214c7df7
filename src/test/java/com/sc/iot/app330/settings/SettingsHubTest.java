/*
 * Robolectric tests cover the two settings hub pages: SettingsMain330Activity, opened directly,
 * and SettingsMainActivity, reached through an ARouter route. They check what the hub shows,
 * renaming and its limits, switches, edge clean, factory reset, finding the robot, mop washing and
 * map reset. rename drives the name dialog and serves for both accepted and refused names.
 * Refusals are checked by a toast and by the absence of any nickname request to the cloud.
 */
package com.sc.iot.app330.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quadanex.settings.ui.SettingsMain330Activity;
import com.quadanex.settings.ui.SettingsMainActivity;

import android.content.Intent;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import static org.robolectric.Shadows.shadowOf;
import com.sc.iot.app330.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.HomeRoutes;

public class SettingsHubTest extends SettingsTestBase {

    /**
     * Uses the latest dialog, which is the one the Robot name row opened, so it must run straight
     * after that click.
     */
    private static void rename(SettingsMain330Activity hub, String name) {
        clickRow(hub, "Robot name");
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.<EditText>findViewById(R.id.dialog_edit_text).setText(name);
        dialog.findViewById(R.id.dialog_positive_button).performClick();
    }

    @Test
    public void hubShowsTheRobotAndRenamesIt() throws Exception {
        robot.setProperty("quiet_is_open", 1);
        robot.postProperties("quiet_is_open");
        // Quiet time is switched on and must reach IotBase before the hub opens, so that the hub's
        // quiet time row shows the window.
        waitFor("quiet time on", () -> com.quadanex.common.device.IotBase.INSTANCE.getCurrentDevProperties().getQuiet_is_open() == 1);
        SettingsMain330Activity hub = open(SettingsMain330Activity.class, null).get();
        assertEquals("Robot", hub.<TextView>findViewById(R.id.tv_robot_name).getText().toString());
        // Only the start of the text is compared, because the hub appends more text after the
        // window.
        assertTrue(hub.<TextView>findViewById(R.id.tv_setting_quiet_time).getText().toString().startsWith("22:00-next day 08:00 "));
        assertEquals("1.0.0", hub.<TextView>findViewById(R.id.tv_setting_robot_version).getText().toString());

        rename(hub, "Kitchen bot");

        // The new nickname must reach the bound device entry before the hub shows it.
        waitFor("nickname saved", () -> "Kitchen bot".equals(bound.nickname));
        waitFor("name shown", () -> hub.<TextView>findViewById(R.id.tv_robot_name).getText().toString().equals("Kitchen bot"));
    }

    @Test
    public void switchesSetTheRobotsProperties() throws Exception {
        SettingsMain330Activity hub = open(SettingsMain330Activity.class, null).get();

        // Each switch sets one robot property to 1.
        tap(hub.findViewById(R.id.broken_clean_switch));
        waitFor("broken clean on", () -> robot.intProperty("broken_clean") == 1);
        tap(hub.findViewById(R.id.carpet_turbo_switch));
        waitFor("carpet turbo on", () -> robot.intProperty("privacy.carpet_turbo") == 1);

        // edge clean from idle: a room clean of type 1 (edge) over the whole map
        clickRow(hub, "Edge clean");
        waitFor("edge clean started", () -> !robot.received("service.set_room_clean").isEmpty());
        assertEquals(1, robot.received("service.set_room_clean").get(0).json().getAsJsonObject("params").get("clean_type").getAsInt());
    }

    @Test
    public void factoryResetUnbindsTheOwnersRobot() throws Exception {
        SettingsMain330Activity hub = open(SettingsMain330Activity.class, null).get();

        clickRow(hub, "Factory reset");
        confirmWarning(hub);

        waitFor("robot reset", () -> !robot.received("service.reset_factory").isEmpty());
        waitFor("robot unbound", () -> HomeRoutes.of(cloud).device(bound.deviceId) == null);
        // Resetting the owner's robot must send no shareUntie request.
        assertTrue(cloud.requests("smart-home-service/smartHome/device/shareUntie").isEmpty());
    }

    private static SettingsMainActivity openOtherRobotsHub() {
        ARouter.getInstance().build("/settings/settingsMain").navigation();
        // navigation starts activities from the application context, so the intent is read from
        // the application's queue. Earlier starts are skipped until one targets
        // SettingsMainActivity, which is then built.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (started != null && !started.getComponent().getClassName().equals(SettingsMainActivity.class.getName())) {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return Robolectric.buildActivity(SettingsMainActivity.class, started).setup().get();
    }

    @Test
    public void otherRobotsHubFindsTheRobotAndSetsRepeatClean() throws Exception {
        SettingsMainActivity hub = openOtherRobotsHub();

        clickRow(hub, "Find the robot");
        // Exactly one find command must reach the robot, followed by a dialog titled with the find
        // tip.
        waitFor("robot found", () -> robot.findCount() == 1);
        waitFor("tip shown", () -> hub.getString(R.string.settings_find_sweeper_tip).contentEquals(
                ShadowDialog.getLatestDialog().<TextView>findViewById(R.id.dialog_text_title).getText()));

        hub.findViewById(R.id.repeat_clean_switch).performClick();
        waitFor("repeat clean on", () -> robot.intProperty("repeat_state") == 1);
    }

    @Test
    public void otherRobotsHubWashesTheMopAndResetsTheMap() throws Exception {
        SettingsMainActivity hub = openOtherRobotsHub();

        clickRow(hub, "Wash the mop");
        // Washing asks for confirmation first, and station_act 1 follows.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button).performClick();
        waitFor("mop washing", () -> robot.intProperty("station_act") == 1);

        clickRow(hub, "Reset the map");
        confirmWarning(hub);
        waitFor("map reset", () -> !robot.received("service.reset_map").isEmpty());
    }

    @Test
    public void namesOver24BytesAndEmptyNamesAreRefused() throws Exception {
        SettingsMain330Activity hub = open(SettingsMain330Activity.class, null).get();

        // This name is 29 bytes, over the 24-byte limit. The empty name that follows fails its own
        // check.
        rename(hub, "A robot name that is too long");
        assertTrue(ShadowToast.showedCustomToast(hub.getString(R.string.settings_commons_device_name_limit), android.R.id.message));
        rename(hub, "");
        assertTrue(ShadowToast.showedCustomToast(hub.getString(R.string.setting_nick_name_not_null), android.R.id.message));
        // Waits so any late request would be recorded, then checks that the name stayed Robot and
        // no nickname request was sent.
        Thread.sleep(300);
        assertEquals("Robot", bound.nickname);
        assertTrue(cloud.requests("device-service/app/modify/nickname").isEmpty());
    }
}
