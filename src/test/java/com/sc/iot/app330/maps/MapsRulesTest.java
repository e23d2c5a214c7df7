/*
 * Checks the map pages' refusals: invalid map names, making an unknown map current, starting a
 * build while the robot is building or off the dock, and adding an eleventh wall. For each case it
 * asserts both the refusal toast and that the robot's state or received commands stayed unchanged.
 * The robot's state is changed through posted properties, and each test waits until the app has
 * read them before clicking. The detail helper opens a detail page for any id and name without
 * waiting for a map parse.
 */
package com.sc.iot.app330.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.quadanex.common.device.IotBase;
import com.quadanex.maps.bean.MapBean;
import com.quadanex.maps.ui.MapCreateTipActivity;
import com.quadanex.maps.ui.MapDetailActivity;
import com.quadanex.maps.ui.MapListActivity;
import com.quadanex.maps.ui.wall.WallSettingActivity;
import com.sc.iot.app330.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import robot.map.RobotMapApi;
import standin.RobotMap;

public class MapsRulesTest extends MapsTestBase {

    private static MapDetailActivity detail(int id, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapDetailActivity.class)
                .putExtra("MapBean", new MapBean(id, name, false));
        return Robolectric.buildActivity(MapDetailActivity.class, intent).setup().get();
    }

    @Test
    public void mapNamesMustBeGivenAndUseTheAllowedCharacters() throws Exception {
        MapDetailActivity detail = detail(1, "Home");
        // An empty name yields the not-empty toast; a name with a space and one with an accented
        // letter both yield the not-supported toast.
        for (String name : new String[]{"", "My home", "Home\u00e9"}) {
            click(detail, R.string.maps_rename);
            ShadowDialog.getLatestDialog().<EditText>findViewById(R.id.dialog_edit_text).setText(name);
            confirmDialog();
        }
        assertTrue(toasted(detail.getString(R.string.settings_map_name_not_empty)));
        assertTrue(toasted(detail.getString(R.string.settings_map_name_not_support)));
        assertTrue(robot.received("service.rename_map").isEmpty());
        // None of the three names reaches the robot, so Home keeps its name.
        assertEquals("Home", robot.map(1).name());
    }

    @Test
    public void aMapTheRobotDoesNotHaveIsNotMadeCurrent() throws Exception {
        MapDetailActivity detail = detail(9, "Gone");
        detail.findViewById(R.id.btn_set_current).performClick();
        waitFor("refusal shown", () -> toasted(detail.getString(R.string.set_failed)));
        // After the failure reply, the robot's current map remains Home.
        assertEquals(1, robot.intProperty("current_map_id"));
    }

    @Test
    public void aNewMapNeedsTheRobotDockedAndNotBuilding() throws Exception {
        MapListActivity list = openRoute("/maps/mapList", MapListActivity.class);
        // With fault 2110 posted and read by the app, the create button shows the
        // building-in-progress toast instead of opening the tip page.
        robot.setProperty("fault", 2110);
        robot.postProperties("fault");
        waitFor("building known", () -> IotBase.INSTANCE.getCurrentDevProperties().getFault() == 2110);
        click(list, R.string.maps_create_map);
        assertTrue(toasted(list.getString(R.string.settings_map_build_ing)));

        // Clearing the fault lets the tip page open, but charge_state 0 makes its start button
        // show the build tip and send no build_map.
        robot.setProperty("fault", 0);
        robot.setProperty("charge_state", 0);
        robot.postProperties("fault", "charge_state");
        waitFor("undocked known", () -> IotBase.INSTANCE.getCurrentDevProperties().getCharge_state() == 0);
        click(list, R.string.maps_create_map);
        MapCreateTipActivity tip = next(list, MapCreateTipActivity.class);
        click(tip, R.string.maps_create_start);
        assertTrue(toasted(tip.getString(R.string.settings_map_build_tip)));
        assertTrue(robot.received("service.build_map").isEmpty());
    }

    @Test
    public void noMoreThanTenWallsAreAdded() throws Exception {
        List<RobotMap.Area> walls = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            // Ten small squares (0.1 world units a side) along row 2, at columns 2, 5, ..., 29,
            // with ids 1 to 10.
            float x = home.worldX(2 + 3 * i), y = home.worldY(2);
            walls.add(new RobotMap.Area(i + 1, 1, new float[]{x, y, x + 0.1f, y, x + 0.1f, y + 0.1f, x, y + 0.1f}));
        }
        home.setWalls(walls);
        WallSettingActivity wall = openRoute("/maps/wallSetting", WallSettingActivity.class);
        RobotMapApi api = ReflectionHelpers.getField(wall, "mapView");
        waitForParse(api, 2);
        // getEditedArea(true) counts the walls the map view holds; all ten must be drawn before
        // the limit is tested.
        waitFor("walls drawn", () -> api.getEditedArea(true) == 10);

        // An eleventh wall is refused with the max-number toast, and the count stays at 10.
        click(wall, R.string.maps_wall_line);
        assertTrue(toasted(wall.getString(R.string.settings_wall_max_number)));
        assertEquals(10, api.getEditedArea(true));
    }
}
