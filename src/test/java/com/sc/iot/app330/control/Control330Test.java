package com.sc.iot.app330.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.quadanex.common.device.IotBase;
import com.quadanex.control.R;
import com.quadanex.control.ui.ControlMain330Activity;

import org.junit.Test;

import standin.SettingsRoutes;

public class Control330Test extends ControlTestBase {
    /**
     * Product id that the robot and the firmware offers are registered under; the project name
     * passed beside it chooses the variant.
     */
    static final String PRODUCT = "p330g";

    /**
     * Returns only after waitOpened, so no test taps before the screen has subscribed to the robot
     * and read its properties.
     */
    private ControlMain330Activity openRobot() throws Exception {
        ControlMain330Activity page = open("/control/controlMain330", ControlMain330Activity.class);
        waitOpened();
        return page;
    }

    /**
     * Clicks the child at index of a tab strip found by id; indexes count from 0, so 2 is the
     * third option.
     */
    private static void tapTab(ControlMain330Activity page, int tabs, int index) {
        ((ViewGroup) page.findViewById(tabs)).getChildAt(index).performClick();
    }

    @Test
    public void openingTheRobotSubscribesShowsItsStateAndItsMap() throws Exception {
        robotOnline(PRODUCT, "330G");
        // Area and time are set before the screen opens, so the first property read already
        // carries them; they show unchanged as 12 and 25.
        robot.setProperty("cleaning_area", 12);
        robot.setProperty("cleaning_time", 25);
        ControlMain330Activity page = openRobot();

        waitFor("status shown", () -> text(page, R.id.tv_dev_status).equals("Charging"));
        assertEquals("Robot", text(page, R.id.tv_dev_name));
        assertEquals("100%", text(page, R.id.tv_home_battery));
        assertEquals("12", text(page, R.id.tv_home_area));
        assertEquals("25", text(page, R.id.tv_home_time));
        assertEquals(0, received("service.upload_by_maptype").get(0).get("map_type").getAsInt());
        waitFor("live map drawn", () -> page.getRobotMapApi().getGlobalView().hasMapData());
        assertEquals(map.sizeX(), page.getRobotMapApi().getMapHeadInfo().getSizeX());
    }

    @Test
    public void theBottomButtonsCleanPauseAndDock() throws Exception {
        robotOnline(PRODUCT, "330G");
        ControlMain330Activity page = openRobot();

        // The third bottom tab starts a clean and the fifth pauses it; each time the clean
        // button's label flips, Pause while cleaning and Clean while paused.
        page.binding.thirdTabLayout.performClick();
        waitFor("cleaning", () -> text(page, R.id.tv_dev_status).equals("Cleaning"));
        assertEquals(1, robot.received("service.start_clean").size());
        assertEquals("Pause", text(page, R.id.home_clean_text));

        page.binding.fifthTabIcon.performClick();
        waitFor("paused", () -> text(page, R.id.tv_dev_status).equals("Paused"));
        assertEquals(1, robot.received("service.pause_clean").size());
        assertEquals("Clean", text(page, R.id.home_clean_text));

        // The second tab sends the robot to recharge, after which its label offers to stop
        // docking.
        page.binding.secondTabLayout.performClick();
        waitFor("going home", () -> text(page, R.id.tv_dev_status).equals("Going home"));
        assertEquals(1, robot.received("service.start_recharge").size());
        assertEquals("Stop docking", text(page, R.id.home_charge_text));
    }

    @Test
    public void theSheetSetsSuctionAndWaterAndStartsEdgeAndSpotCleans() throws Exception {
        robotOnline(PRODUCT, "330G");
        ControlMain330Activity page = openRobot();
        page.binding.firstTabLayout.performClick();

        // Tab 2 sets wind 3, shown as Turbo, and water tab 0 sets water 1, shown as Low; each
        // index maps to its value plus one.
        tapTab(page, R.id.pnv_power_tab, 2);
        waitFor("suction set", () -> robot.intProperty("wind") == 3);
        waitFor("suction shown", () -> text(page, R.id.txt_power_name).equals("Turbo"));
        tapTab(page, R.id.pnv_water_lv_tab, 0);
        waitFor("water set", () -> robot.intProperty("water") == 1);
        waitFor("water shown", () -> text(page, R.id.txt_water_lv_name).equals("Low"));

        // Edge cleaning goes out as set_room_clean with clean_type 1 and ctrl_value 1 and becomes
        // clean mode 1. Spot cleaning goes out as start_point_clean and becomes mode 4, and it
        // turns its label to the accent colour.
        page.findViewById(R.id.ll_mode_edge).performClick();
        waitFor("edge clean", () -> IotBase.INSTANCE.getCleanMode() == 1);
        JsonObject edge = received("service.set_room_clean").get(0);
        assertEquals(1, edge.get("clean_type").getAsInt());
        assertEquals(1, edge.get("ctrl_value").getAsInt());

        page.findViewById(R.id.ll_mode_spot).performClick();
        waitFor("spot clean", () -> IotBase.INSTANCE.getCleanMode() == 4);
        assertEquals(1, received("service.start_point_clean").get(0).get("ctrl_value").getAsInt());
        assertEquals(page.getColor(R.color.colorAccent), ((android.widget.TextView) page.findViewById(R.id.tv_mode_spot)).getCurrentTextColor());
        page.binding.firstTabIcon.performClick();
    }

    @Test
    public void aFaultFromTheRobotIsShownAndDismissed() throws Exception {
        robotOnline(PRODUCT, "330G");
        ControlMain330Activity page = openRobot();
        assertFalse(shown(page.findViewById(R.id.cl_fault_layout)));

        // setProperty only changes the robot's state; postProperties pushes the named properties
        // to the app, which is what makes the fault panel appear.
        robot.setProperty("fault", 2015);
        robot.postProperties("fault");
        waitFor("fault shown", () -> shown(page.findViewById(R.id.cl_fault_layout)));
        assertEquals("Fault 2015", text(page, R.id.tv_error_title));

        // The second tab icon dismisses the fault panel.
        page.binding.secondTabIcon.performClick();
        assertFalse(shown(page.findViewById(R.id.cl_fault_layout)));
        // the same fault pushed again stays closed; another one shows
        robot.setProperty("quantity", 80);
        // Pushing quantity beside the same fault lets the test wait on the battery text, so the
        // panel is checked as still hidden after the push was handled, not before it arrived.
        robot.postProperties("fault", "quantity");
        waitFor("battery updated", () -> text(page, R.id.tv_home_battery).equals("80%"));
        assertFalse(shown(page.findViewById(R.id.cl_fault_layout)));
        robot.setProperty("fault", 2016);
        robot.postProperties("fault");
        waitFor("next fault shown", () -> shown(page.findViewById(R.id.cl_fault_layout)));
        assertEquals("Fault 2016", text(page, R.id.tv_error_title));
    }

    @Test
    public void theTopButtonsOpenTheSettingsHubAndClose() throws Exception {
        // The settings route is pointed at SettingsScreen before the page opens, so the started
        // class shows the fourth top icon asked for that route; the third top icon finishes the
        // page.
        standIn("/settings/settingsMain330", SettingsScreen.class);
        robotOnline(PRODUCT, "330G");
        ControlMain330Activity page = openRobot();

        page.binding.fourthTabIcon.performClick();
        assertEquals(SettingsScreen.class.getName(), started(page));
        page.binding.thirdTabIcon.performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aNewerFirmwareIsOffered() throws Exception {
        standIn("/settings/upgrade", UpgradeScreen.class);
        // The cloud offers version code 200 (2.0.0) while the robot reports 100. The screen asks
        // tryUpgrade with curVersionCode 100 and shows the dialog tagged showUpgradeDialog.
        SettingsRoutes.of(cloud).setFirmware(PRODUCT, 200, "2.0.0");
        robotOnline(PRODUCT, "330G");
        ControlMain330Activity page = openRobot();

        waitFor("upgrade offered", () -> page.getSupportFragmentManager().findFragmentByTag("showUpgradeDialog") != null);
        Fragment dialog = page.getSupportFragmentManager().findFragmentByTag("showUpgradeDialog");
        assertEquals("Firmware 2.0.0 is available. Upgrade now?", text(dialog, com.quadanex.res.R.id.tvContent));
        assertEquals("100", cloud.requests("upgrade-service/firmware/tryUpgrade").get(0).json().get("curVersionCode").getAsString());
        // Confirming the dialog opens the upgrade route.
        dialog.requireView().findViewById(com.quadanex.res.R.id.tv_nikename_ok).performClick();
        assertEquals(UpgradeScreen.class.getName(), started(page));
    }

    // ---- rules the screen rests on ----

    @Test
    public void noOfferWhenTheFirmwareIsTheNewestAndNoWaterFor330A() throws Exception {
        // The offered code equals the robot's 100, so no dialog may appear; the 330A project name
        // also hides the water tab and its title.
        SettingsRoutes.of(cloud).setFirmware(PRODUCT, 100, "1.0.0");
        robotOnline(PRODUCT, "330A");
        ControlMain330Activity page = openRobot();

        waitFor("firmware asked", () -> !cloud.requests("upgrade-service/firmware/tryUpgrade").isEmpty());
        // The wait on the firmware live data makes the missing dialog a checked outcome rather
        // than a reply still in flight.
        waitFor("answer handled", () -> page.vm.getFirmwareOtaLiveData().getValue() != null);
        assertNull(page.getSupportFragmentManager().findFragmentByTag("showUpgradeDialog"));
        assertFalse(shown(page.findViewById(R.id.pnv_water_lv_tab)));
        assertFalse(shown(page.findViewById(R.id.fl_water_title_content_330)));
    }

    /**
     * Reads a TextView inside a dialog fragment's view; requireView throws if the fragment has no
     * view yet.
     */
    static String text(Fragment dialog, int id) {
        return ((android.widget.TextView) dialog.requireView().findViewById(id)).getText().toString();
    }
}
