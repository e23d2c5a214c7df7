package com.sc.iot.app330.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quadanex.common.device.IotBase;
import com.quadanex.control.R;
import com.quadanex.control.ui.ControlMainActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import standin.RobotStandIn;

public class ControlMainTest extends ControlTestBase {
    static final String PRODUCT = "p350";

    /**
     * Unlike the 330 screen, opening also waits for the live map, so tests that use map-based
     * controls start with map data in place.
     */
    static ControlMainActivity openRobot() throws Exception {
        ControlMainActivity page = open("/control/controlMain", ControlMainActivity.class);
        waitOpened();
        waitFor("map drawn", () -> page.getRobotMapApi().getGlobalView().hasMapData());
        return page;
    }

    static void tapTab(ControlMainActivity page, int tabs, int index) {
        ((ViewGroup) page.findViewById(tabs)).getChildAt(index).performClick();
    }

    /**
     * Reads the names of the rows the RecyclerView has laid out, in view order; only attached
     * children count, so callers wait for the expected count first.
     */
    static List<String> roomNames(ControlMainActivity page) {
        RecyclerView list = page.findViewById(R.id.rv_custom_list_view);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_custom_room_name)).getText().toString());
        }
        return names;
    }

    /**
     * The wait ends only once a fragment with that tag exists, so tip is never null when its
     * confirm button is clicked.
     */
    static void confirmTip(ControlMainActivity page, String tag) throws InterruptedException {
        waitFor(tag + " shown", () -> page.getSupportFragmentManager().findFragmentByTag(tag) != null);
        Fragment tip = page.getSupportFragmentManager().findFragmentByTag(tag);
        tip.requireView().findViewById(com.quadanex.res.R.id.tv_nikename_ok).performClick();
    }

    @Test
    public void openingTheRobotSubscribesShowsItsStateMapAndRooms() throws Exception {
        robotOnline(PRODUCT, "350Ai");
        // A custom_type of 1 set before opening must select tab index 1 of the cleaning-type tabs
        // on the first read.
        robot.setProperty("custom_type", 1);
        ControlMainActivity page = openRobot();

        waitFor("status shown", () -> text(page, R.id.first_toolbar_text4).equals("Charging"));
        assertEquals("Robot", text(page, R.id.first_toolbar_text1));
        waitFor("preferences asked", () -> !robot.received("service.get_preference").isEmpty());
        assertEquals(7, received("service.get_preference").get(0).get("map_id").getAsInt());
        assertEquals(0, received("service.upload_by_maptype").get(0).get("map_type").getAsInt());
        waitFor("map parsed, its placeholder image hidden", () -> !shown(page.findViewById(R.id.iv_control_map_image)));
        waitFor("rooms listed", () -> roomNames(page).size() == 2);
        // Exactly two rows, Kitchen then Bedroom, come from the map robotOnline built.
        assertEquals(List.of("Kitchen", "Bedroom"), roomNames(page));
        assertEquals(1, ((TabLayout) page.findViewById(R.id.tab_mode)).getSelectedTabPosition());
    }

    @Test
    public void theWorkingModeButtonsCleanPauseAndDock() throws Exception {
        robotOnline(PRODUCT, "350Ai");
        ControlMainActivity page = openRobot();

        // The second icon toggles: the first tap starts cleaning and relabels it Pause, and the
        // second tap pauses. The third icon then docks.
        page.binding.secondIcon.performClick();
        waitFor("cleaning", () -> text(page, R.id.first_toolbar_text4).equals("Cleaning"));
        assertEquals(1, robot.received("service.start_clean").size());
        assertEquals("Pause", text(page, R.id.txt_working_mode02));

        page.binding.secondIcon.performClick();
        waitFor("paused", () -> text(page, R.id.first_toolbar_text4).equals("Paused"));
        assertEquals(1, robot.received("service.pause_clean").size());

        page.binding.thirdIcon.performClick();
        waitFor("going home", () -> text(page, R.id.first_toolbar_text4).equals("Going home"));
        assertEquals(1, robot.received("service.start_recharge").size());
        assertEquals("Stop docking", text(page, R.id.txt_working_mode03));
    }

    @Test
    public void aZoneDrawnOnTheMapAndASpotAreCleaned() throws Exception {
        robotOnline(PRODUCT, "350Ai");
        ControlMainActivity page = openRobot();

        // The first tap on the fourth icon sends no zone, as the zero count confirms. The second
        // tap sends the zone and starts zone cleaning, clean mode 6.
        page.binding.fourthIcon.performClick();
        assertEquals(0, robot.received("service.set_zone_points").size());
        page.binding.fourthIcon.performClick();
        waitFor("zone cleaning", () -> IotBase.INSTANCE.getCleanMode() == 0x6 && IotBase.INSTANCE.isWorking());
        JsonArray points = received("service.set_zone_points").get(0).getAsJsonArray("zone_points");
        assertEquals(8, points.size());
        // The eight numbers are four x,y corners, and the loop is the shoelace sum x_k*y_(k+1) -
        // x_(k+1)*y_k with indexes wrapping mod 8. For example, corners (0,0),(2,0),(2,1),(0,1)
        // give 0+2+2+0 = 4, twice the area 2. Corners on one line give 0 and fail the check.
        float twiceArea = 0;
        for (int i = 0; i < 8; i += 2) {
            twiceArea += points.get(i).getAsFloat() * points.get((i + 3) % 8).getAsFloat()
                    - points.get((i + 2) % 8).getAsFloat() * points.get(i + 1).getAsFloat();
        }
        assertTrue("the zone encloses an area", Math.abs(twiceArea) > 0.5f);
        assertEquals(points, robot.zonePoints());
        assertEquals(1, received("service.set_zone_clean").get(0).get("ctrl_value").getAsInt());

        page.binding.fifthIcon.performClick();
        waitFor("spot cleaning", () -> IotBase.INSTANCE.getCleanMode() == 0x4);
        assertEquals(1, received("service.start_point_clean").get(0).get("ctrl_value").getAsInt());
    }

    @Test
    public void theMapIconAsksWhereTheRobotAndItsDockAre() throws Exception {
        robotOnline(PRODUCT, "350Ai");
        ControlMainActivity page = openRobot();

        // The map icon asks for both positions; the wait counts the robot's two replies, on topics
        // ending in cur_robot_point and cur_charge_point.
        page.findViewById(R.id.iv_control_show_map_control).performClick();
        waitFor("both answered", () -> robot.sent().stream().filter(m -> m.topic.endsWith("/cur_robot_point")
                || m.topic.endsWith("/cur_charge_point")).count() == 2);
        assertEquals(1, robot.received("service.cur_robot_point").size());
        assertEquals(1, robot.received("service.cur_charge_point").size());
    }

    @Test
    public void theMopIsWashedAndItsRouteChosen() throws Exception {
        robotOnline(PRODUCT, "350Ai");
        ControlMainActivity page = openRobot();

        // The sixth icon sends start_station_act with station_act 1 and ctrl_value 1, which the
        // robot keeps as its station_act property.
        page.binding.sixthIcon.performClick();
        waitFor("washing", () -> robot.intProperty("station_act") == 1);
        JsonObject wash = received("service.start_station_act").get(0);
        assertEquals(1, wash.get("station_act").getAsInt());
        assertEquals(1, wash.get("ctrl_value").getAsInt());

        // The seventh icon opens the route dialog. Picking the second of its two rows and
        // confirming sets mop_route 1, which must then come back into IotBase's property copy.
        page.binding.seventhIcon.performClick();
        waitFor("routes shown", () -> page.getSupportFragmentManager().findFragmentByTag("MoppingSetTipDialog") != null);
        Fragment dialog = page.getSupportFragmentManager().findFragmentByTag("MoppingSetTipDialog");
        RecyclerView routes = dialog.requireView().findViewById(R.id.dialog_set_mopping_list_view);
        waitFor("routes listed", () -> routes.getChildCount() == 2);
        routes.getChildAt(1).performClick();
        dialog.requireView().findViewById(R.id.dialog_positive).performClick();
        waitFor("route set", () -> robot.intProperty("mop_route") == 1);
        waitFor("route read back", () -> IotBase.INSTANCE.getCurrentDevProperties().getMop_route() == 1);
    }

    @Test
    public void theCommonSettingsSetModeSuctionAndWater() throws Exception {
        robotOnline(PRODUCT, "350Ai");
        ControlMainActivity page = openRobot();

        // Mode tab 2 sets mode 2, shown as Mop. Suction tab 3 sets wind 4, shown as Max. Water tab
        // 0 sets water 1, shown as Low.
        tapTab(page, R.id.pnv_mode_tab, 2);
        waitFor("mode set", () -> robot.intProperty("mode") == 2);
        assertEquals("Mop", text(page, R.id.txt_mode_name));
        tapTab(page, R.id.pnv_power_lv_tab, 3);
        waitFor("suction set", () -> robot.intProperty("wind") == 4);
        waitFor("suction shown", () -> text(page, R.id.txt_power).equals("Max"));
        tapTab(page, R.id.pnv_water_tab, 0);
        waitFor("water set", () -> robot.intProperty("water") == 1);
        waitFor("water shown", () -> text(page, R.id.txt_water).equals("Low"));
    }

    @Test
    public void aNewMapIsBuiltAfterTheTip() throws Exception {
        robotOnline(PRODUCT, "350Ai");
        ControlMainActivity page = openRobot();

        // The first icon shows createMapTip. Once it is confirmed, the robot gets build_map with
        // ctrl_value 1, then one set_room_clean with clean_type 0 and an empty room_ids list.
        page.binding.firstIcon.performClick();
        confirmTip(page, "createMapTip");
        waitFor("room clean after the map build", () -> robot.received("service.set_room_clean").size() == 1);
        assertEquals(1, received("service.build_map").get(0).get("ctrl_value").getAsInt());
        JsonObject rooms = received("service.set_room_clean").get(0);
        assertEquals(0, rooms.get("clean_type").getAsInt());
        assertEquals(0, rooms.getAsJsonArray("room_ids").size());
    }

    @Test
    public void checkedCustomRoomsAreCleaned() throws Exception {
        robotOnline(PRODUCT, "350Ai");
        ControlMainActivity page = openRobot();

        ((TabLayout) page.findViewById(R.id.tab_mode)).getTabAt(1).select();
        // Selecting tab 1 sends set_preference_type with prefer_type 1, which the robot keeps as
        // custom_type.
        waitFor("custom type set", () -> robot.intProperty("custom_type") == 1);
        assertEquals(1, received("service.set_preference_type").get(0).get("prefer_type").getAsInt());
        waitFor("rooms listed", () -> roomNames(page).size() == 2);
        RecyclerView list = page.findViewById(R.id.rv_custom_list_view);
        // Row 1 is Bedroom; the box is marked pressed before the click, as a touch would do.
        android.widget.CheckBox bedroom = list.getChildAt(1).findViewById(R.id.iv_custom_check);
        bedroom.setPressed(true);
        bedroom.performClick();

        page.binding.secondIcon.performClick();
        waitFor("rooms cleaning", () -> robot.cleaningRooms().size() == 1);
        // Only the checked room, id 11, is sent to the robot, with clean_type 0.
        assertEquals(List.of(11), robot.cleaningRooms());
        assertEquals(0, received("service.set_room_clean").get(0).get("clean_type").getAsInt());
    }

    @Test
    public void changingTheCleanTypeWhileCleaningAsksFirst() throws Exception {
        robotOnline(PRODUCT, "350Ai");
        ControlMainActivity page = openRobot();
        // A clean is started first, so the cleaning-type change meets a working robot.
        page.binding.secondIcon.performClick();
        waitFor("cleaning", () -> IotBase.INSTANCE.isWorking());

        ((TabLayout) page.findViewById(R.id.tab_mode)).getTabAt(1).select();
        // While the robot works, selecting the tab sends nothing until showStopCleanTip is
        // confirmed; after that, the first prop.set carries sweep_type 0.
        assertEquals(0, robot.received("service.set_preference_type").size());
        confirmTip(page, "showStopCleanTip");
        waitFor("custom type set", () -> robot.intProperty("custom_type") == 1);
        assertEquals(0, received("prop.set").get(0).get("sweep_type").getAsInt());

        // The rb_02 button, pressed and clicked like a touch, sets sweep_type 1.
        page.findViewById(R.id.rb_02).setPressed(true);
        page.findViewById(R.id.rb_02).performClick();
        waitFor("sweep type set", () -> robot.intProperty("sweep_type") == 1);
    }

    // ---- rules and error paths ----

    @Test
    public void aCommandTheRobotRefusesChangesNothing() throws Exception {
        robotOnline(PRODUCT, "350Ai");
        ControlMainActivity page = openRobot();
        // The clean takes the robot off the dock, so the wash asked next must be refused while the
        // robot keeps working.
        page.binding.secondIcon.performClick();
        waitFor("cleaning away from the dock", () -> IotBase.INSTANCE.isWorking());

        page.binding.sixthIcon.performClick();
        // Scans the robot's sent messages for the first reply on the start_station_act reply
        // topic; the wait ends only when that reply's code is 1.
        waitFor("refused", () -> {
            for (RobotStandIn.Message message : robot.sent()) {
                if (message.topic.endsWith("service_invoke_reply/start_station_act")) return message.json().get("code").getAsInt() == 1;
            }
            return false;
        });
        // After the refusal, station_act stays 0 and the clean goes on.
        assertEquals(0, robot.intProperty("station_act"));
        assertTrue(IotBase.INSTANCE.isWorking());
    }

    @Test
    public void theTopButtonsOpenTheSettingsHubAndClose() throws Exception {
        // The settings route is pointed at SettingsScreen; the right layout opens it and the left
        // layout finishes the page.
        standIn("/settings/settingsMain", SettingsScreen.class);
        robotOnline(PRODUCT, "350Ai");
        ControlMainActivity page = openRobot();

        page.binding.rightLayout.performClick();
        assertEquals(SettingsScreen.class.getName(), started(page));
        page.binding.leftLayout.performClick();
        assertTrue(page.isFinishing());
    }
}
