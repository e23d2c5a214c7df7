/*
 * Robolectric tests cover robot settings: voice and volume, levelling, carpet switches, and manual
 * control on two robot models. Actions go through the page, and results are read as robot
 * properties or as service messages the robot received. On the 330, manual control needs a
 * confirmed warning before next finds the page. After setProjectName("350Ai"), the test waits for
 * the started intent and builds the activity itself. driveAndLeave then checks the same direction
 * and exit behaviour for both models.
 */
package com.sc.iot.app330.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import standin.RobotStandIn;

import java.util.List;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RobotSettingsTest extends SettingsTestBase {

    @Test
    public void voiceAndVolumeAreSetOnTheRobot() throws Exception {
        RobotSettingActivity page = open(RobotSettingActivity.class, null).get();

        tap(page.findViewById(R.id.setting_voice_switch));
        // Switching voice off sets alarm to 0.
        waitFor("voice off", () -> robot.intProperty("alarm") == 0);

        clickRow(page, "Volume");
        Dialog volume = ShadowDialog.getLatestDialog();
        ListView steps = volume.findViewById(R.id.dialog_set_voice_listView);
        // The item at position 3 is chosen and confirmed, and the robot receives it as volume 6.
        steps.performItemClick(steps.getChildAt(3), 3, 3);
        volume.findViewById(R.id.dialog_positive_button_plan).performClick();
        waitFor("volume set", () -> robot.intProperty("volume") == 6);
    }

    @Test
    public void levellingRunsOnlyOffTheDock() throws Exception {
        RobotSettingActivity page = open(RobotSettingActivity.class, null).get();

        // While the robot keeps its starting charge state, the click only shows the levelling tip
        // toast.
        clickRow(page, page.getString(R.string.settings_sweeper_leveling_correction));
        assertTrue(ShadowToast.showedCustomToast(page.getString(R.string.settings_sweeper_leveling_correction_dialog_tip), android.R.id.message));

        // A charge_state of 0 means off the dock. Once IotBase sees it, the same row opens a
        // confirmation, and exactly one calibration follows.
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

        // Each carpet switch sets its own privacy flag to 1.
        carpet.findViewById(R.id.sw_avoid_carpet_setting).performClick();
        waitFor("carpets avoided", () -> robot.intProperty("privacy.carpet_avoid") == 1);
        carpet.findViewById(R.id.sw_display_carpet_setting).performClick();
        waitFor("carpets shown", () -> robot.intProperty("privacy.carpet_show") == 1);
    }

    // the pad's up arrow reaches the robot as direction 2; back ends manual control and closes the page
    private void driveAndLeave(ManualControlActivity page) throws Exception {
        View pad = page.findViewById(R.id.cv_view);
        // The pad is given a 300 by 300 layout so that the touch at (150, 20), centred near the
        // top edge, lands on the up arrow.
        pad.layout(0, 0, 300, 300);
        long now = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 150, 20, 0));
        waitFor("direction sent", () -> !robot.received("service.set_direction").isEmpty());
        assertEquals(2, robot.received("service.set_direction").get(0).json().getAsJsonObject("params").get("direction").getAsInt());

        page.onBackPressed();
        waitFor("remote control left", page::isFinishing);
        // Leaving must set work_mode back to 0 as well as finishing the page.
        assertEquals(0, robot.intProperty("work_mode"));
    }

    @Test
    public void manualControlOfA330RobotAtWorkStartsOnConfirm() throws Exception {
        // Work mode 1 is posted first, so the robot is at work when the page opens.
        robot.setProperty("work_mode", 1);
        robot.postProperties("work_mode");
        waitFor("cleaning", () -> com.quadanex.common.device.IotBase.INSTANCE.getCurrentDevProperties().getWork_mode() == 1);
        RobotSettingActivity settings = open(RobotSettingActivity.class, null).get();
        // Earlier starts are drained so that next(settings, …) finds the manual control page.
        while (shadowOf(settings).getNextStartedActivity() != null) {
            // what the start screens opened before
        }

        clickRow(settings, "Manual control");
        confirmWarning(settings);
        waitFor("manual mode", () -> robot.intProperty("work_mode") == 2);
        // The first prop.set message asks for work_mode 5, while the property the robot ends up
        // with is 2.
        assertEquals(5, robot.received("prop.set").get(0).json().getAsJsonObject("params").get("work_mode").getAsInt());
        driveAndLeave(next(settings, ManualControlActivity.class));
    }

    @Test
    public void manualControlOfAnotherModelOpensOnTheRobotsReply() throws Exception {
        // With this project name the click opens the page without a warning dialog.
        com.quadanex.common.device.IotBase.INSTANCE.setProjectName("350Ai");
        RobotSettingActivity settings = open(RobotSettingActivity.class, null).get();
        while (shadowOf(settings).getNextStartedActivity() != null) {
            // what the start screens opened before
        }

        clickRow(settings, "Manual control");
        // A one-element array lets the lambda store the intent it polls for.
        android.content.Intent[] opened = new android.content.Intent[1];
        waitFor("page opened", () -> (opened[0] = shadowOf(settings).getNextStartedActivity()) != null);
        assertEquals(ManualControlActivity.class.getName(), opened[0].getComponent().getClassName());
        assertEquals(2, robot.intProperty("work_mode"));
        ManualControlActivity page = org.robolectric.Robolectric.buildActivity(ManualControlActivity.class, opened[0]).setup().get();
        driveAndLeave(page);
        List<RobotStandIn.Message> remote = robot.received("service.set_remote_data");
        // After leaving, the last set_remote_data message must have video_type 0.
        assertEquals(0, remote.get(remote.size() - 1).json().getAsJsonObject("params").get("video_type").getAsInt());
    }
}
