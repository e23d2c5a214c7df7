/*
 * Checks the robot upgrade page. With firmware 1.0.1 set on the cloud, the page offers it, and
 * after start and confirmation the robot reports 1.0.1 and the success text appears. With no newer
 * firmware, it shows the already-newest text. When the robot reports charge_state 0, starting is
 * refused with a toast and no ota.upgrade.set reaches the robot.
 */
package com.sc.iot.app330.settings;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.quadanex.settings.ui.upgrade.RobotUpgradeActivity;
import com.sc.iot.app330.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class UpgradeTest extends SettingsTestBase {

    @Test
    public void newFirmwareIsInstalledOnTheDockedRobot() throws Exception {
        // Set before the page opens, so the page's first check finds 1.0.1.
        settings.setFirmware(PRODUCT_ID, 101, "1.0.1");
        RobotUpgradeActivity upgrade = open(RobotUpgradeActivity.class, null).get();
        waitFor("new version offered", () -> upgrade.<TextView>findViewById(R.id.tv_new_version).getText().toString().contains("1.0.1"));

        upgrade.findViewById(R.id.btn_start_upgrade).performClick();
        confirmWarning(upgrade);

        waitFor("robot upgraded", () -> "1.0.1".equals(robot.property("firmware").getAsString()));
        String success = upgrade.getString(R.string.settings_commons_device_upgrade_success);
        waitFor("success shown", () -> upgrade.<TextView>findViewById(R.id.tv_upgrade_result).getText().toString().equals(success));
    }

    @Test
    public void upgradeIsRefusedOffTheDockAndNotOfferedWhenLatest() throws Exception {
        // No firmware has been set on the cloud yet, so the page must report the current version
        // as the newest.
        RobotUpgradeActivity latest = open(RobotUpgradeActivity.class, null).get();
        String newest = latest.getString(R.string.settings_more_firmware_already_new_version);
        waitFor("latest shown", () -> latest.<TextView>findViewById(R.id.tv_new_version).getText().toString().equals(newest));

        settings.setFirmware(PRODUCT_ID, 101, "1.0.1");
        robot.setProperty("charge_state", 0);
        robot.postProperties("charge_state");
        // Waits until the app itself holds charge_state 0, so the page opened next reads the
        // off-dock state.
        waitFor("off the dock", () -> com.quadanex.common.device.IotBase.INSTANCE.getCurrentDevProperties().getCharge_state() == 0);
        RobotUpgradeActivity upgrade = open(RobotUpgradeActivity.class, null).get();
        waitFor("new version offered", () -> upgrade.<TextView>findViewById(R.id.tv_new_version).getText().toString().contains("1.0.1"));
        upgrade.findViewById(R.id.btn_start_upgrade).performClick();
        confirmWarning(upgrade);

        assertTrue(ShadowToast.showedCustomToast(upgrade.getString(R.string.settings_commons_device_upgrade_tip), android.R.id.message));
        // Gives a wrongly sent command time to arrive before asserting that none did.
        Thread.sleep(300);
        assertTrue(robot.received("ota.upgrade.set").isEmpty());
    }
}
