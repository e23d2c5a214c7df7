/*
 * Robolectric tests that launch the wall editor through the router from a blank host activity,
 * with isPauseClean set and request code 1003, then check what reaches the robot. Each test calls
 * open() first. It captures the started WallSettingActivity, reads its map view, waits for two map
 * parses, confirms a map_type 0 upload request, and lets pending work settle. One test adds a
 * no-go area and checks the saved command and the robot's stored walls; the other checks the
 * result handed back on back press.
 */
package com.sc.iot.app330.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quadanex.maps.ui.wall.WallSettingActivity;
import com.sc.iot.app330.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import robot.map.RobotMapApi;
import standin.RobotMap;

/** Wall editing opened as the settings hub opens it while cleaning is paused: isPauseClean, request code 1003. */
public class WallSettingTest extends MapsTestBase {
    private WallSettingActivity wall;
    private RobotMapApi api;

    private void open() throws InterruptedException {
        Activity hub = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/maps/wallSetting").withBoolean("isPauseClean", true).navigation(hub, 1003);
        wall = next(hub, WallSettingActivity.class);
        // Read by reflection under the field name mapView, so renaming that field in the activity
        // breaks these tests.
        api = ReflectionHelpers.getField(wall, "mapView");
        waitForParse(api, 2);
        // The editor must have asked the robot for the map with map_type 0 before any editing is
        // checked.
        assertEquals(0, lastParams("service.upload_by_maptype").get("map_type").getAsInt());
        settle();
    }

    @Test
    public void aNoGoAreaIsAddedAndSaved() throws Exception {
        open();
        click(wall, R.string.maps_wall_no_go);
        // Tapping the no-go button leaves exactly one area under edit.
        assertEquals(1, api.getEditedArea(true));

        click(wall, R.string.ok);
        waitForCommand("service.set_virtual_wall");
        waitFor("walls saved", wall::isFinishing);
        // The first virwall value of the sent command matches the type of the wall the robot ends
        // up storing.
        assertEquals(1, lastParams("service.set_virtual_wall").getAsJsonArray("virwall").get(0).getAsInt());
        List<RobotMap.Area> walls = robot.map(1).walls();
        assertEquals(1, walls.size());
        assertEquals(1, walls.get(0).type);
        assertEquals(8, walls.get(0).points.length);
        assertTrue(toasted(wall.getString(R.string.set_success)));
    }

    @Test
    public void backHandsTheHubItsRestartFlag() throws Exception {
        open();
        wall.onBackPressed();
        // The result code handed back equals the request code 1003, not RESULT_OK.
        assertEquals(1003, shadowOf(wall).getResultCode());
        assertTrue(shadowOf(wall).getResultIntent().getBooleanExtra("isReStart", false));
    }
}
