/*
 * Robolectric tests of the custom-room list on the control page. They cover opening a room's
 * settings page for a result, reordering rooms on the sort page, opening the settings page by
 * route, and turning preference rows into rooms. The page tests open the main page with an online
 * robot and two listed rooms, drive the child page, and hand its finished result back with
 * receiveResult. They then check what the robot stored under preferences(7) and what the list rows
 * show. The conversion test calls the view model's convertRooms on the map view's queue rather
 * than the test thread.
 */
package com.sc.iot.app330.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.mivevo.bean.CustomBean;
import com.quadanex.control.R;
import com.quadanex.control.ui.ControlMainActivity;
import com.quadanex.control.ui.CustomCleanSettingsActivity;
import com.quadanex.control.ui.CustomSortRoomActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

public class CustomRoomTest extends ControlTestBase {

    /**
     * Shared setup: brings the robot online, sets custom_type to 1 before the page opens, and
     * returns only once the list shows two room names, which the tests below rely on for rows 0
     * and 1.
     */
    private ControlMainActivity openWithRooms() throws Exception {
        robotOnline(ControlMainTest.PRODUCT, "350Ai");
        robot.setProperty("custom_type", 1);
        ControlMainActivity page = ControlMainTest.openRobot();
        waitFor("rooms listed", () -> ControlMainTest.roomNames(page).size() == 2);
        return page;
    }

    /** The page the ghost fragment started for a result, opened. */
    private static <T extends Activity> T openedForResult(ControlMainActivity page, Class<T> screen, Intent[] request) throws InterruptedException {
        // Polls until the next activity the page started for a result is the wanted screen; peek
        // leaves it queued so the get below consumes exactly that one.
        waitFor(screen.getSimpleName() + " started", () -> {
            ShadowActivity.IntentForResult next = shadowOf(page).peekNextStartedActivityForResult();
            return next != null && next.intent.getComponent().getClassName().equals(screen.getName());
        });
        // The request is handed back through the one-element array because returnResult needs the
        // same intent to match the pending result.
        request[0] = shadowOf(page).getNextStartedActivityForResult().intent;
        // The screen is built from the real request and brought up to resumed, so it reads its
        // extras as a real launch would.
        return Robolectric.buildActivity(screen, request[0]).setup().get();
    }

    /**
     * Delivers the finished screen's result code and data to the page, as the platform does on
     * finish; without this the page never sees the edit.
     */
    private static void returnResult(ControlMainActivity page, Activity from, Intent request) {
        ShadowActivity finished = shadowOf(from);
        shadowOf(page).receiveResult(request, finished.getResultCode(), finished.getResultIntent());
    }

    /**
     * The first row is Kitchen, stored under key 10; index 3 carries the mode, as the conversion
     * test reads mode 2 from a row whose index 3 is 2.0.
     */
    @Test
    public void aRoomsOwnSettingsAreEditedAndSentToTheRobot() throws Exception {
        ControlMainActivity page = openWithRooms();
        RecyclerView list = page.findViewById(R.id.rv_custom_list_view);
        list.getChildAt(0).performClick();

        Intent[] request = new Intent[1];
        CustomCleanSettingsActivity settings = openedForResult(page, CustomCleanSettingsActivity.class, request);
        assertEquals("Kitchen", ((TextView) settings.findViewById(com.quadanex.common.R.id.txt_title)).getText().toString());
        ((android.view.ViewGroup) settings.findViewById(R.id.pnv_mode_tab)).getChildAt(2).performClick();
        ((android.view.ViewGroup) settings.findViewById(R.id.pnv_repeat_tab)).getChildAt(1).performClick();
        // Back is where the settings page sets its result and finishes, so the page must be
        // finishing before the result is returned.
        settings.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(settings.isFinishing());
        returnResult(page, settings, request[0]);

        // The send to the robot happens after the result arrives and off the test thread, so the
        // entry for room 10 is polled for.
        waitFor("preference stored", () -> robot.preferences(7).containsKey(10));
        JsonArray kitchen = robot.preferences(7).get(10);
        assertEquals("Kitchen", kitchen.get(1).getAsString());
        assertEquals(1, kitchen.get(2).getAsInt());
        assertEquals(2, kitchen.get(3).getAsInt());
        assertEquals(1, kitchen.get(6).getAsInt());
        // The row text changes only after the robot has the new settings, hence a second wait
        // before the mop prefix is checked.
        waitFor("row shows the room's settings", () -> {
            TextView repeat = list.getChildAt(0).findViewById(R.id.tv_custom_repeat);
            return repeat.getText().toString().equals("Custom clean repeat");
        });
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.tv_custom_clean)).getText().toString().startsWith("Mop | "));
        // The helper fragment that started the settings page for a result must be gone once the
        // result has been delivered.
        assertTrue(page.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof me.hgj.jetpackmvvm.util.GhostFragment));
    }

    // the sort page opened from the first row: that row dragged below the next one
    private static void sortFirstRoomDown(ControlMainActivity page) throws Exception {
        // A long press opens the sort page, where a plain click opens the settings page.
        RecyclerView list = page.findViewById(R.id.rv_custom_list_view);
        list.getChildAt(0).performLongClick();

        Intent[] request = new Intent[1];
        CustomSortRoomActivity sort = openedForResult(page, CustomSortRoomActivity.class, request);
        RecyclerView rows = sort.findViewById(R.id.rv_customize_sort);
        // Waits for both rows to be laid out so both view holders below exist.
        waitFor("rooms to sort", () -> rows.getChildCount() == 2);
        // The drag is driven through the adapter's draggable module callbacks instead of touch
        // events: start, move onto the second holder, end, which swaps positions 0 and 1.
        com.chad.library.adapter.base.module.BaseDraggableModule drag = ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getDraggableModule();
        RecyclerView.ViewHolder first = rows.findViewHolderForAdapterPosition(0);
        RecyclerView.ViewHolder second = rows.findViewHolderForAdapterPosition(1);
        drag.onItemDragStart(first);
        drag.onItemDragMoving(first, second);
        drag.onItemDragEnd(first);
        // Back on the sort page sets the result carrying the new order and finishes it.
        sort.onBackPressed();
        returnResult(page, sort, request[0]);
    }

    /**
     * Sorting twice checks both directions: one swap gives keys 11, 10 and the list Bedroom,
     * Kitchen; dragging the new first row down gives 10, 11 again.
     */
    @Test
    public void roomsAreSortedAndTheOrderSentToTheRobot() throws Exception {
        ControlMainActivity page = openWithRooms();
        sortFirstRoomDown(page);
        waitFor("order stored", () -> robot.preferences(7).size() == 2);
        // Key order is compared, so this relies on preferences(7) keeping the order the rows were
        // sent in.
        assertEquals(List.of(11, 10), List.copyOf(robot.preferences(7).keySet()));
        waitFor("rooms listed in the new order", () -> ControlMainTest.roomNames(page).equals(List.of("Bedroom", "Kitchen")));

        sortFirstRoomDown(page);
        waitFor("second order stored", () -> List.copyOf(robot.preferences(7).keySet()).equals(List.of(10, 11)));
        waitFor("rooms listed in the order read back", () -> ControlMainTest.roomNames(page).equals(List.of("Kitchen", "Bedroom")));
    }

    /**
     * Opens the settings page by route with a room bean as extra, with no main page behind it, and
     * reads the edited bean from the page's own result.
     */
    @Test
    public void theRoomPageOpenedFromAPlanReturnsTheEditedRoom() throws Exception {
        CustomBean room = new CustomBean();
        room.setRoomId(12);
        room.setName("Hall");
        room.setMode(1);
        room.setWater(2);
        ARouter.getInstance().build("/control/customRoom").withParcelable("CustomBean", room).navigation();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CustomCleanSettingsActivity page = Robolectric.buildActivity(CustomCleanSettingsActivity.class, next).setup().get();
        // Water level 2 is shown as High.
        assertEquals("High", ((TextView) page.findViewById(R.id.txt_water_name)).getText().toString());

        ((android.view.ViewGroup) page.findViewById(R.id.pnv_water_tab)).getChildAt(0).performClick();
        page.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        CustomBean edited = shadowOf(page).getResultIntent().getParcelableExtra("CustomBean");
        assertEquals(12, edited.getRoomId());
        // Tab 0 of the water bar gives water 0; clean comes back as 1 although the bean sent never
        // set it.
        assertEquals(0, edited.getWater());
        assertEquals(1, edited.getClean());
    }

    // ---- rules ----

    // the map thread parses each download whole (the map's rooms are emptied, then refilled): read them between two parses
    private static List<CustomBean> convertOnMapThread(ControlMainActivity page, List<List<Object>> rows) throws Exception {
        // The test thread blocks up to 10 s; a RuntimeException from convertRooms comes back
        // wrapped in an ExecutionException from get.
        CompletableFuture<List<CustomBean>> rooms = new CompletableFuture<>();
        page.getRobotMapApi().getGlobalView().queueEvent(() -> {
            try {
                // convertRooms is given an ArrayList copy rather than the immutable List.of rows.
                rooms.complete(page.getControlVM().convertRooms(new java.util.ArrayList<>(rows), page.getRobotMapApi()));
            } catch (RuntimeException e) {
                rooms.completeExceptionally(e);
            }
        });
        return rooms.get(10, TimeUnit.SECONDS);
    }

    /**
     * A single preference row replaces the map's rooms (one room, not two) and, with an empty
     * name, takes the map's name Bedroom for room 11; with no rows the map's two rooms come back
     * with room 10 first in mode 1.
     */
    @Test
    public void preferenceRowsWinOverTheMapsRoomsAndNamelessRowsTakeTheMapsName() throws Exception {
        ControlMainActivity page = openWithRooms();
        // Index 0 is room 11, index 1 the empty name, index 3 gives mode 2 and index 4 wind 3, as
        // asserted below.
        List<List<Object>> rows = List.of(List.of(11.0, "", 1.0, 2.0, 3.0, 1.0, 1.0, 0.0, 0.0));
        List<CustomBean> rooms = convertOnMapThread(page, rows);
        assertEquals(1, rooms.size());
        assertEquals("Bedroom", rooms.get(0).getName());
        assertEquals(2, rooms.get(0).getMode());
        assertEquals(3, rooms.get(0).getWind());
        assertEquals(1, rooms.get(0).getRepeat());

        List<CustomBean> fromMap = convertOnMapThread(page, List.of());
        assertEquals(2, fromMap.size());
        assertEquals(10, fromMap.get(0).getRoomId());
        assertEquals(1, fromMap.get(0).getMode());
        // Converting only reads: nothing is written to the robot's preferences.
        assertTrue(robot.preferences(7).isEmpty());
    }
}
