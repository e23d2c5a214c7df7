/*
 * Robolectric tests cover adding, listing, switching off and limiting cleaning plans on
 * Plans330Activity and PlansActivity. Robolectric does not launch activities started with
 * startActivity, so the tests read the next started intent, build that activity themselves and
 * pass its result back with receiveResult. Plans are checked field by field in the robot's plans()
 * list. robotHasPlans seeds plans by publishing add_order messages on the device service topic.
 * Loops over getNextStartedActivity empty the queue of earlier starts, so only the page opened by
 * the test's own click is seen.
 */
package com.sc.iot.app330.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.quadanex.common.bean.mqtt.MqttTopicUtil;
import com.quadanex.common.network.mqtt.client.MqttManager;
import com.quadanex.settings.adapter.PlanListAdapter;
import com.quadanex.settings.bean.OrderData;
import com.quadanex.settings.ui.plan.PlanAddActivity;
import com.quadanex.settings.ui.plan.PlanAddCleanPlanActivity;
import com.quadanex.settings.ui.plan.PlanAddRepeatActivity;
import com.quadanex.settings.ui.plan.PlansActivity;
import com.quadanex.settings.ui.plan330.PlanAdd330Activity;
import com.quadanex.settings.ui.plan330.Plans330Activity;
import com.sc.iot.app330.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class PlansTest extends SettingsTestBase {

    /**
     * Measuring with zero specs and laying out at 1080 by 1920 makes the RecyclerView create child
     * views, so getChildAt can return rows.
     */
    private static void layout(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
    }

    // the add page of the plan list: 7:30 on weekdays, saved with the tick
    private PlanAdd330Activity addWeekdayPlan(Plans330Activity plans) throws Exception {
        plans.findViewById(R.id.add_image).performClick();
        PlanAdd330Activity add = next(plans, PlanAdd330Activity.class);
        clickRow(add, add.getString(R.string.settings_plan_time));
        // The time picker is the latest dialog. Its NumberPickers are found by the tags hour and
        // min, and the view tagged submit confirms them.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        picker.<NumberPicker>findViewWithTag("hour").setValue(7);
        picker.<NumberPicker>findViewWithTag("min").setValue(30);
        picker.findViewWithTag("submit").performClick();

        clickRow(add, "Repeat");
        // The repeat page's intent is kept so its result can be delivered back under the same
        // request below.
        Intent request = shadowOf(add).getNextStartedActivity();
        PlanAddRepeatActivity repeat = org.robolectric.Robolectric.buildActivity(PlanAddRepeatActivity.class, request).setup().get();
        RecyclerView days = repeat.findViewById(R.id.rv_plan_repeat_list_view);
        // Rows 1 to 5 are clicked, with a fresh layout before each click, and the saved day mask
        // gets bits 1 to 5.
        for (int day = 1; day <= 5; day++) {
            layout(days);
            days.getChildAt(day).performClick();
        }
        ((androidx.appcompat.widget.Toolbar) repeat.findViewById(R.id.toolbar)).getChildAt(1).performClick();
        shadowOf(add).receiveResult(request, shadowOf(repeat).getResultCode(), shadowOf(repeat).getResultIntent());

        add.findViewById(R.id.iv_plan_save).performClick();
        // The add page finishes only once the plan is saved, so a second call starts only after
        // the first plan is stored.
        waitFor("plan saved", add::isFinishing);
        return add;
    }

    @Test
    public void plansAreAddedListedAndSwitchedOff() throws Exception {
        Plans330Activity plans = open(Plans330Activity.class, null).get();
        addWeekdayPlan(plans);
        addWeekdayPlan(plans);

        List<JsonObject> saved = robot.plans();
        assertEquals(2, saved.size());
        assertEquals(7, saved.get(0).get("hour").getAsInt());
        assertEquals(30, saved.get(0).get("minute").getAsInt());
        // Days 1 to 5 as bits give 2 + 4 + 8 + 16 + 32 = 62, which is binary 0111110 with bit 0
        // clear.
        assertEquals(0b0111110, saved.get(0).get("day").getAsInt());
        assertEquals(1, saved.get(0).get("repeat").getAsInt());

        // A new list page is opened so the two plans are read again rather than taken from the
        // page used for adding.
        Plans330Activity listed = open(Plans330Activity.class, null).get();
        RecyclerView list = listed.findViewById(R.id.rv_plan_list_view);
        waitFor("two plans listed", () -> list.getAdapter().getItemCount() == 2);
        layout(list);
        // The switch in the first row turns off the plan at index 0 of the robot's list.
        tap(list.getChildAt(0).findViewById(R.id.plan_item_switch));
        waitFor("plan switched off", () -> robot.plans().get(0).get("enable").getAsInt() == 0);
    }

    @Test
    public void aWholeHousePlanIsMadeOnTheMap() throws Exception {
        // With the map access URL cleared and cloud storage attached under 330G, the rooms page is
        // expected to ask the robot for the map, as the upload_by_maptype check below confirms.
        com.quadanex.common.device.IotBase.INSTANCE.setGetMapAccessUrl(null);
        robot.attachStorage(cloud.storage(), "330G");
        // Map id 7 has three named rooms, and the saved plan must refer to this id.
        robot.addMap(standin.RobotMap.withRooms(7, "Home", "Kitchen", "Bedroom"));
        PlansActivity plans = open(PlansActivity.class, null).get();
        while (shadowOf(plans).getNextStartedActivity() != null) {
            // what the start screens opened before
        }
        plans.findViewById(R.id.add_image).performClick();
        PlanAddActivity add = next(plans, PlanAddActivity.class);

        clickRow(add, "Clean parameters");
        Intent request = shadowOf(add).getNextStartedActivity();
        PlanAddCleanPlanActivity rooms = org.robolectric.Robolectric.buildActivity(PlanAddCleanPlanActivity.class, request).setup().get();
        // Both the file bytes and the clean plan info parsed by the private mapController must
        // exist before submitting.
        waitFor("map of the plan parsed", () -> rooms.vm.getFileBytesLiveData().getValue() != null
                && ((robot.map.RobotMapApi) org.robolectric.util.ReflectionHelpers.getField(rooms, "mapController")).getCleanPlanInfo() != null);
        // The first upload request must ask for map type 3.
        assertEquals(3, robot.received("service.upload_by_maptype").get(0).json().getAsJsonObject("params").get("map_type").getAsInt());

        rooms.findViewById(R.id.iv_plan_submit).performClick();
        // Submitting opens a warning that has to be confirmed before the rooms page finishes and
        // sets its result.
        confirmWarning(rooms);
        waitFor("rooms page closed", rooms::isFinishing);
        shadowOf(add).receiveResult(request, shadowOf(rooms).getResultCode(), shadowOf(rooms).getResultIntent());
        add.findViewById(R.id.iv_plan_save).performClick();

        waitFor("plan saved", () -> robot.plans().size() == 1);
        JsonObject plan = robot.plans().get(0);
        // A whole-house plan is flagged is_global 1 and carries exactly one room preference entry.
        assertEquals(1, plan.get("is_global").getAsInt());
        assertEquals(7, plan.get("map_id").getAsInt());
        assertEquals(1, plan.getAsJsonArray("room_preference").size());
    }

    /**
     * Publishes count add_order messages with hours count, count − 1, down to 1, so a list in
     * arrival order would be descending. It then waits until the robot holds every plan and
     * IotBase reports the same order total.
     */
    private void robotHasPlans(int count) throws Exception {
        String topic = MqttTopicUtil.getInstance().getDevServiceTopic("add_order");
        for (int i = 0; i < count; i++) {
            MqttManager.INSTANCE.publish(topic, "{\"method\":\"service.add_order\",\"msgId\":\"" + i + "\",\"params\":{\"enable\":1,\"hour\":" + (count - i) + ",\"minute\":0,\"day\":0,\"repeat\":0}}");
        }
        waitFor("plans kept", () -> robot.plans().size() == count);
        waitFor("plan count read", () -> com.quadanex.common.device.IotBase.INSTANCE.getCurrentDevProperties().getOrder_total().getTotal() == count);
    }

    @Test
    public void plansAreListedByTimeFromTheRobotsPlanFile() throws Exception {
        com.quadanex.common.device.IotBase.INSTANCE.setGetPlanAccessUrl(null);
        robot.attachStorage(cloud.storage(), "330G");
        robotHasPlans(3);

        PlansActivity plans = open(PlansActivity.class, null).get();
        RecyclerView list = plans.findViewById(R.id.rv_plan_list_view);
        waitFor("plans listed by time", () -> {
            List<OrderData> shown = ((PlanListAdapter) list.getAdapter()).getData();
            // The plans were sent at hours 3, 2, 1, so showing 1, 2, 3 means the page sorts by
            // time rather than keeping arrival order.
            return shown.size() == 3 && shown.get(0).getHour() == 1 && shown.get(1).getHour() == 2 && shown.get(2).getHour() == 3;
        });
    }

    @Test
    public void planLimitsAreKept() throws Exception {
        // Ten plans are enough to trigger the limit on both list pages: the add button shows a
        // limit toast and starts no activity.
        robotHasPlans(10);

        PlansActivity plans = open(PlansActivity.class, null).get();
        while (shadowOf(plans).getNextStartedActivity() != null) {
            // what the start screens opened before
        }
        plans.findViewById(R.id.add_image).performClick();
        assertTrue(ShadowToast.showedCustomToast(plans.getString(R.string.settings_plan_clean_task_limit), android.R.id.message));
        assertNull(shadowOf(plans).getNextStartedActivity());

        Plans330Activity plans330 = open(Plans330Activity.class, null).get();
        RecyclerView list = plans330.findViewById(R.id.rv_plan_list_view);
        waitFor("plans listed", () -> list.getAdapter().getItemCount() == 10);
        plans330.findViewById(R.id.add_image).performClick();
        // The 330 page uses a different limit message from PlansActivity.
        assertTrue(ShadowToast.showedCustomToast(plans330.getString(R.string.settings_plan_add_limit), android.R.id.message));
        assertNull(shadowOf(plans330).getNextStartedActivity());
    }
}
