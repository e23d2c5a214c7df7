/*
 * Robolectric tests set quiet time and reset a consumable, then read back robot properties and
 * on-screen text. Quiet times go to the robot as minutes of the day and appear on screen as
 * HH:mm-HH:mm. pickTime fills and submits the latest time picker dialog. Consumable use is posted
 * from the robot with postProperties and has to reach IotBase before the list is opened.
 */
package com.sc.iot.app330.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quadanex.settings.ui.consumables.ConsumableDetailActivity;
import com.quadanex.settings.ui.consumables.ConsumablesActivity;
import com.quadanex.settings.ui.quiet.QuietSettingActivity;
import com.sc.iot.app330.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import androidx.recyclerview.widget.RecyclerView;

public class QuietAndConsumablesTest extends SettingsTestBase {

    /**
     * Works on whichever dialog was shown last, so it must be called straight after the click that
     * opens the picker.
     */
    private static void pickTime(int hour, int minute) {
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        picker.<NumberPicker>findViewWithTag("hour").setValue(hour);
        picker.<NumberPicker>findViewWithTag("min").setValue(minute);
        picker.findViewWithTag("submit").performClick();
    }

    @Test
    public void quietTimeIsSwitchedOnAndItsStartSetInMinutesOfTheDay() throws Exception {
        QuietSettingActivity quiet = open(QuietSettingActivity.class, null).get();
        // This is the window shown before anything is set.
        assertEquals("22:00-08:00", quiet.<TextView>findViewById(R.id.tv_quiet_setting_time).getText().toString());

        tap(quiet.findViewById(R.id.quiet_item_switch));
        waitFor("quiet time on", () -> robot.intProperty("quiet_is_open") == 1);

        quiet.findViewById(R.id.fl_start_time).performClick();
        pickTime(23, 15);
        // 23:15 becomes 23 × 60 + 15 = 1395 minutes, while the end stays at 8 × 60 = 480.
        waitFor("start time set", () -> robot.intProperty("quiet_begin_time") == 23 * 60 + 15);
        assertEquals(8 * 60, robot.intProperty("quiet_end_time"));
        waitFor("shown", () -> quiet.<TextView>findViewById(R.id.tv_quiet_setting_time).getText().toString().equals("23:15-08:00"));
    }

    @Test
    public void quietTimeStartingWhenItEndsIsRefused() throws Exception {
        QuietSettingActivity quiet = open(QuietSettingActivity.class, null).get();

        quiet.findViewById(R.id.fl_start_time).performClick();
        // 08:00 equals the end time, so the start is refused with a tip.
        pickTime(8, 0);

        assertTrue(ShadowToast.showedCustomToast(quiet.getString(R.string.setting_quiet_start_time_and_end_time_tip), android.R.id.message));
        // Gives any asynchronous send time to happen before asserting that none was made.
        Thread.sleep(300);
        assertTrue(robot.received("service.set_quiet_time").isEmpty());
    }

    @Test
    public void consumableLifeIsShownAndReset() throws Exception {
        // 90 minutes in seconds (5400) is posted and must show as 75% on the first row.
        robot.setProperty("main_brush", 90 * 60);
        robot.postProperties("main_brush");
        // The list is opened only after IotBase holds the posted value.
        waitFor("main brush used", () -> IotBase().getMain_brush() == 90 * 60);
        ConsumablesActivity list = open(ConsumablesActivity.class, null).get();
        RecyclerView rows = list.findViewById(R.id.rv_consumable_list_view);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        assertEquals(4, rows.getAdapter().getItemCount());
        assertEquals("75%", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_consumable_percent)).getText().toString());

        rows.getChildAt(0).performClick();
        ConsumableDetailActivity detail = next(list, ConsumableDetailActivity.class);
        clickRow(detail, "Open reset dialog");
        confirmWarning(detail);

        waitFor("brush reset", () -> robot.intProperty("main_brush") == 0);
        JsonObject reset = robot.received("service.reset_consumable").get(0).json().getAsJsonObject("params");
        // The main brush in row 0 is consumable 1 in the reset request. After the reset the
        // robot's counter is 0 and the page shows 100%.
        assertEquals(1, reset.get("consumable").getAsInt());
        waitFor("100% shown", () -> detail.<TextView>findViewById(R.id.tv_item_percent).getText().toString().equals("100%"));
    }

    private static com.quadanex.common.bean.mqtt.DevProperties IotBase() {
        return com.quadanex.common.device.IotBase.INSTANCE.getCurrentDevProperties();
    }
}
