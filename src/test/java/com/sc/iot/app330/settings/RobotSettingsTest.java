package com.sc.iot.app330.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.quadanex.settings.ui.robot.CarpetSettingActivity;
import com.quadanex.settings.ui.robot.ManualControlActivity;
import com.quadanex.settings.ui.robot.RobotSettingActivity;
import com.sc.iot.app330.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RobotSettingsTest extends SettingsTestBase {

    @Test
    public void voiceAndVolumeAreSetOnTheRobot() throws Exception {
        RobotSettingActivity page = open(RobotSettingActivity.class, null).get();

        tap(page.findViewById(R.id.setting_voice_switch));
        waitFor("voice off", () -> robot.intProperty("alarm") == 0);

        clickRow(page, "Volume");
        Dialog volume = ShadowDialog.getLatestDialog();
        ListView steps = volume.findViewById(R.id.dialog_set_voice_listView);
        steps.performItemClick(steps.getChildAt(3), 3, 3);
        volume.findViewById(R.id.dialog_positive_button_plan).performClick();
        waitFor("volume set", () -> robot.intProperty("volume") == 6);
    }

    @Test
    public void levellingRunsOnlyOffTheDock() throws Exception {
        RobotSettingActivity page = open(RobotSettingActivity.class, null).get();

        clickRow(page, page.getString(R.string.settings_sweeper_leveling_correction));
        assertTrue(ShadowToast.showedCustomToast(page.getString(R.string.settings_sweeper_leveling_correction_dialog_tip), android.R.id.message));

        robot.setProperty("charge_state", 0);
        robot.postProperties("charge_state");
        waitFor("off the dock", () -> com.quadanex.common.device.IotBase.INSTANCE.getCurrentDevProperties().getCharge_state() == 0);
        clickRow(page, page.getString(R.string.settings_sweeper_leveling_correction));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button).performClick();
        waitFor("levelled", () -> robot.calibrationCount() == 1);
    }

    @Test
    public void carpetSwitchesSetTheRobotsPrivacyFlags() throws Exception {
        CarpetSettingActivity carpet = open(CarpetSettingActivity.class, null).get();

        carpet.findViewById(R.id.sw_avoid_carpet_setting).performClick();
        waitFor("carpets avoided", () -> robot.intProperty("privacy.carpet_avoid") == 1);
        carpet.findViewById(R.id.sw_display_carpet_setting).performClick();
        waitFor("carpets shown", () -> robot.intProperty("privacy.carpet_show") == 1);
    }

    @Test
    public void manualControlSendsDirectionsAndExits() throws Exception {
        ManualControlActivity page = open(ManualControlActivity.class, null).get();
        View pad = page.findViewById(R.id.cv_view);
        pad.layout(0, 0, 300, 300);

        long now = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 150, 20, 0));
        waitFor("moving", () -> robot.intProperty("work_mode") == 2);
        assertEquals(2, robot.received("service.set_direction").get(0).json().getAsJsonObject("params").get("direction").getAsInt());

        page.onBackPressed();
        waitFor("remote control left", page::isFinishing);
        assertEquals(0, robot.intProperty("work_mode"));
    }
}
