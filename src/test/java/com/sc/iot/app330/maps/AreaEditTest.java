package com.sc.iot.app330.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mivevo.bean.CleanPlanInfo;
import com.quadanex.maps.ui.area.AreaEditActivity;
import com.sc.iot.app330.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import robot.map.RobotMapApi;

/** Room editing on the saved map "Home": Kitchen (room 10, cells 1..30) and Bedroom (room 11, cells 32..61). */
public class AreaEditTest extends MapsTestBase {
    private AreaEditActivity area;
    private RobotMapApi api;

    /**
     * Tapping relies on this order: parse first, then settle so re-centring stops moving the map,
     * then surface so worldToScreen has a viewport size to convert with.
     */
    private void open() throws InterruptedException {
        area = openRoute("/maps/areaSetting", AreaEditActivity.class);
        api = ReflectionHelpers.getField(area, "robotMapApi");
        waitForParse(api, 2);
        // Only checks that the page requested its map by type with this value; the value itself is
        // taken as the page sends it.
        assertEquals(3, lastParams("service.upload_by_maptype").get("map_type").getAsInt());
        settle();
        surface(api);
    }

    private List<String> roomNames() {
        List<String> names = new ArrayList<>();
        for (CleanPlanInfo.CleanRoom room : api.getCleanPlanInfo().getCleanRoomList()) names.add(room.getCleanName());
        return names;
    }

    @Test
    public void twoRoomsAreMerged() throws Exception {
        open();
        // Two taps select both rooms (Kitchen at column 15, Bedroom at column 46), which is what
        // enables the merge button checked below.
        tapAt(api, home.worldX(15), home.worldY(15));
        tapAt(api, home.worldX(46), home.worldY(15));
        View merge = area.findViewById(R.id.tv_area_merge);
        assertTrue(merge.isEnabled());

        merge.performClick();
        confirmDialog();
        waitForCommand("service.arrange_room");
        // After the robot replies, the page reloads the map, and it must now hold a single room.
        waitForParse(api, 1);
        JsonObject params = lastParams("service.arrange_room");
        assertEquals(1, params.get("map_id").getAsInt());
        // The ids follow the tap order: Kitchen 10, then Bedroom 11.
        assertEquals("[10,11]", params.getAsJsonArray("room_ids").toString());
        assertEquals(1, robot.map(1).rooms().size());
        assertTrue(toasted(area.getString(R.string.merge_success)));
    }

    @Test
    public void aRoomIsSplitAlongTheDrawnLine() throws Exception {
        open();
        tapAt(api, home.worldX(15), home.worldY(15));
        area.findViewById(R.id.tv_area_split).performClick();
        View overlay = area.findViewById(R.id.iv_split_draw);
        assertEquals(View.VISIBLE, overlay.getVisibility());

        // A vertical line at column 15, from row 5 to row 25, drawn on the overlay in screen
        // coordinates.
        drag(overlay, api.worldToScreen(home.worldX(15), home.worldY(5)), api.worldToScreen(home.worldX(15), home.worldY(25)));
        ViewGroup tip = area.findViewById(R.id.split_tip_layout);
        ((ViewGroup) tip.getChildAt(2)).getChildAt(0).performClick();
        confirmDialog();
        waitForCommand("service.split_room");
        waitForParse(api, 3);

        JsonObject params = lastParams("service.split_room");
        assertEquals(10, params.get("room_id").getAsInt());
        JsonArray line = params.getAsJsonArray("split_points");
        // The split snaps to the cell border half a cell left of worldX(15), so both x values of
        // the line sit on that border.
        float wallX = home.worldX(15) - home.resolution() / 2;
        assertEquals(wallX, line.get(0).getAsFloat(), 1e-3);
        assertEquals(wallX, line.get(2).getAsFloat(), 1e-3);
        // The sent line is stretched past the kitchen's first and last rows, beyond the drawn span
        // of rows 5 to 25.
        assertTrue(line.get(1).getAsFloat() < home.worldY(1) && line.get(3).getAsFloat() > home.worldY(30));
        assertEquals(3, robot.map(1).rooms().size());
        // New room 12 gets the 14 columns left of the border over the kitchen's 30 rows: 14 * 30 =
        // 420 cells.
        assertEquals(14 * 30, robot.map(1).cellCount(12));
        assertTrue(toasted(area.getString(R.string.set_success)));
    }

    @Test
    public void aRoomIsRenamedWithFreeText() throws Exception {
        open();
        tapAt(api, home.worldX(46), home.worldY(15));
        area.findViewById(R.id.tv_area_rename).performClick();
        ListView names = ShadowDialog.getLatestDialog().findViewById(R.id.rv_dialog_rename_listView);
        // Picks list position 6 before typing; the name that is sent is the typed text, as
        // asserted below.
        names.performItemClick(null, 6, 6);
        EditText input = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_edit_text);
        input.setText("Study");
        confirmDialog();

        waitForCommand("service.rename_room");
        JsonObject params = lastParams("service.rename_room");
        assertEquals(11, params.get("room_id").getAsInt());
        assertEquals("Study", params.get("room_name").getAsString());
        // The reload is asynchronous, so the test polls until the parsed room list reads Kitchen,
        // Study.
        waitFor("renamed map drawn", () -> roomNames().equals(Arrays.asList("Kitchen", "Study")));
        assertEquals("Study", robot.map(1).room(11).name);
        assertTrue(toasted(area.getString(R.string.set_success)));
    }
}
