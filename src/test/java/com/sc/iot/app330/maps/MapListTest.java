/*
 * Covers the map list page: listing the robot's maps and opening one, starting a new map build
 * from the create-tip page, and refusing a sixth map. The helper listed waits until the adapter
 * holds the expected count. It then lays the RecyclerView out at a fixed size so that rows exist
 * as child views to inspect and click. Tests move from page to page with openRoute and next, which
 * fail if a different activity was started.
 */
package com.sc.iot.app330.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.quadanex.common.device.IotBase;
import com.quadanex.maps.ui.MapCreateTipActivity;
import com.quadanex.maps.ui.MapDetailActivity;
import com.quadanex.maps.ui.MapListActivity;
import com.sc.iot.app330.R;

import org.junit.Test;

import java.time.Duration;

import standin.RobotMap;

public class MapListTest extends MapsTestBase {

    private static RecyclerView listed(MapListActivity list, int count) throws InterruptedException {
        RecyclerView rows = list.findViewById(R.id.rv_map_list_view);
        // The adapter fills once the get_map_list reply arrives, so the count is polled.
        waitFor(count + " maps listed", () -> rows.getAdapter().getItemCount() == count);
        // Without measure and layout the RecyclerView creates no row views and getChildAt returns
        // null; 1080 by 1920 is large enough for five rows here.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        return rows;
    }

    @Test
    public void listShowsTheRobotsMapsAndOpensOne() throws Exception {
        robot.addMap(RobotMap.withRooms(2, "Upstairs", "Office"));
        MapListActivity list = openRoute("/maps/mapList", MapListActivity.class);

        RecyclerView rows = listed(list, 2);
        // The list request carries empty params.
        assertEquals("{}", lastParams("service.get_map_list").toString());
        assertEquals("Home", rows.getChildAt(0).<TextView>findViewById(R.id.tv_item_name).getText().toString());
        // Row 0 (Home) hides the current badge and row 1 (Upstairs) shows it, so the list marks
        // which map is the robot's current one.
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.tv_item_current).getVisibility());
        assertEquals("Upstairs", rows.getChildAt(1).<TextView>findViewById(R.id.tv_item_name).getText().toString());
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.tv_item_current).getVisibility());

        rows.getChildAt(0).performClick();
        MapDetailActivity detail = next(list, MapDetailActivity.class);
        assertEquals("Home", detail.<TextView>findViewById(R.id.txt_title).getText().toString());
    }

    @Test
    public void newMapIsBuiltFromTheDock() throws Exception {
        MapListActivity list = openRoute("/maps/mapList", MapListActivity.class);
        click(list, R.string.maps_create_map);
        MapCreateTipActivity tip = next(list, MapCreateTipActivity.class);

        click(tip, R.string.maps_create_start);
        waitForCommand("service.build_map");
        // set_room_clean is awaited only after the main looper's clock is moved on 500 ms, so
        // anything the tip page posts with a delay up to that time runs first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitForCommand("service.set_room_clean");

        assertEquals(1, lastParams("service.build_map").get("ctrl_value").getAsInt());
        JsonObject clean = lastParams("service.set_room_clean");
        assertEquals(1, clean.get("ctrl_value").getAsInt());
        assertEquals(0, clean.get("clean_type").getAsInt());
        // The clean command names no rooms, with clean_type 0 and ctrl_value 1.
        assertEquals(0, clean.getAsJsonArray("room_ids").size());
        assertEquals(1, robot.intProperty("build_map"));
        // Once both commands are sent, the tip page closes itself.
        assertTrue(tip.isFinishing());
    }

    @Test
    public void aSixthMapIsRefused() throws Exception {
        // Maps 2 to 5, added to Home, make five maps in all.
        for (int id = 2; id <= 5; id++) robot.addMap(RobotMap.withRooms(id, "Map" + id, "Room"));
        // The app must have read map_num 5 from the robot's properties before the create button is
        // tried, because the page checks that value.
        waitFor("five maps known", () -> IotBase.INSTANCE.getCurrentDevProperties().getMap_num() == 5);
        MapListActivity list = openRoute("/maps/mapList", MapListActivity.class);
        listed(list, 5);

        click(list, R.string.maps_create_map);
        assertTrue(toasted(list.getString(R.string.settings_map_build_num_limit_5)));
        // Drains every intent the list started, so no started page can be the create tip.
        for (Intent started; (started = shadowOf(list).getNextStartedActivity()) != null; ) {
            assertNotEquals(MapCreateTipActivity.class.getName(), started.getComponent().getClassName());
        }
        assertTrue(robot.received("service.build_map").isEmpty());
    }
}
