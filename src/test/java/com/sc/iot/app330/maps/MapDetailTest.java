/*
 * Opens the detail page of saved map "Home" (id 1) with a second map, "Upstairs", also on the
 * robot, and checks three actions. It covers drawing the map and making it current, renaming it,
 * and deleting it after confirmation. openHome builds the page from a MapBean extra and waits
 * until its map view has parsed Home's two rooms, so each test starts from a drawn map. Results
 * are checked on both sides: the command params the robot received, the robot's stored state, and
 * the page's toast, title or finishing state.
 */
package com.sc.iot.app330.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.quadanex.maps.bean.MapBean;
import com.quadanex.maps.ui.MapDetailActivity;
import com.sc.iot.app330.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import robot.map.RobotMapApi;
import standin.RobotMap;

/** The saved map "Home" (id 1) opened from the list while another map, "Upstairs", is the robot's current one. */
public class MapDetailTest extends MapsTestBase {

    private MapDetailActivity openHome() throws InterruptedException {
        // Adds map 2 so that Home is not the only map; the later checks of current_map_id and the
        // remaining map count depend on it.
        robot.addMap(RobotMap.withRooms(2, "Upstairs", "Office"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapDetailActivity.class)
                .putExtra("MapBean", new MapBean(1, "Home", false));
        MapDetailActivity detail = Robolectric.buildActivity(MapDetailActivity.class, intent).setup().get();
        // The page's map view is held in a private field, reached by reflection.
        RobotMapApi api = ReflectionHelpers.getField(detail, "uploader");
        waitForParse(api, 2);
        return detail;
    }

    @Test
    public void detailDrawsTheMapAndMakesItCurrent() throws Exception {
        MapDetailActivity detail = openHome();
        RobotMapApi api = ReflectionHelpers.getField(detail, "uploader");
        assertEquals(1, lastParams("service.upload_by_mapid").get("map_id").getAsInt());
        assertEquals("Kitchen", api.getCleanPlanInfo().getCleanRoomList().get(0).getCleanName());
        assertEquals(home.sizeX(), api.getMapHeadInfo().getSizeX());
        assertTrue(detail.findViewById(R.id.btn_set_current).isEnabled());

        detail.findViewById(R.id.btn_set_current).performClick();
        // The toast is polled because the robot's reply arrives asynchronously; only then are the
        // command and the robot's property checked.
        waitFor("set current reply", () -> toasted(detail.getString(R.string.set_success)));
        assertEquals(1, lastParams("service.set_cur_map").get("map_id").getAsInt());
        assertEquals(1, robot.intProperty("current_map_id"));
    }

    @Test
    public void detailRenamesTheMap() throws Exception {
        MapDetailActivity detail = openHome();
        click(detail, R.string.maps_rename);
        EditText input = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_edit_text);
        // The rename dialog opens prefilled with the map's current name.
        assertEquals("Home", input.getText().toString());

        input.setText("Downstairs");
        confirmDialog();
        waitFor("rename reply", () -> toasted(detail.getString(R.string.set_success)));
        assertEquals("Downstairs", lastParams("service.rename_map").get("map_name").getAsString());
        assertEquals("Downstairs", robot.map(1).name());
        // A successful rename also updates the page title, not only the robot's map.
        assertEquals("Downstairs", detail.<TextView>findViewById(R.id.txt_title).getText().toString());
    }

    @Test
    public void detailDeletesTheMapAfterConfirming() throws Exception {
        MapDetailActivity detail = openHome();
        click(detail, R.string.device_delete);
        // Before confirmation, the delete action neither closes the page nor sends del_map.
        assertFalse(detail.isFinishing());
        assertTrue(robot.received("service.del_map").isEmpty());

        confirmDialog();
        waitFor("delete reply", detail::isFinishing);
        assertEquals(1, lastParams("service.del_map").get("map_id").getAsInt());
        assertNull(robot.map(1));
        // Only Upstairs remains after Home is deleted.
        assertEquals(1, robot.maps().size());
        assertTrue(toasted(detail.getString(R.string.settings_plan_delete_success)));
    }
}
