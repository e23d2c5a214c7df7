/*
 * Robolectric tests list cleaning records, open one together with its map, and check that records
 * are blocked while record uploads are off. Records are added through the settings object, and the
 * page's totals and its requests to the cloud are checked. The map test stores an encrypted grid
 * package in cloud object storage under the record's key. It then waits until the renderer, read
 * by reflection, holds cells.
 */
package com.sc.iot.app330.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.FrameLayout;
import android.widget.TextView;

import app.grid.render.GridMapRenderer;
import com.mivevo.crl200gd.map.MapView;
import com.quadanex.common.device.IotBase;
import com.quadanex.settings.ui.record.CleanRecordDetailActivity;
import org.robolectric.util.ReflectionHelpers;
import standin.ObjectStore;
import standin.RobotMap;
import standin.RobotStandIn;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.quadanex.settings.ui.SettingsMain330Activity;
import com.quadanex.settings.ui.record.CleanRecordActivity;
import com.sc.iot.app330.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class RecordsTest extends SettingsTestBase {

    /**
     * Only use time and area vary between records. The fixed start time is also the name of the
     * map file in aRecordOpensWithItsGridMap.
     */
    private static JsonObject record(int seconds, int area) {
        JsonObject record = new JsonObject();
        record.addProperty("record_start_time", 1700000000);
        record.addProperty("record_use_time", seconds);
        record.addProperty("record_clean_area", area);
        record.addProperty("record_clean_mode", 0);
        record.addProperty("record_map_url", "");
        record.addProperty("clean_preference", 0);
        return record;
    }

    @Test
    public void cleanRecordsAreListedWithTheirTotals() throws Exception {
        settings.addCleanRecord(SN, 1000, record(3600, 2000));
        settings.addCleanRecord(SN, 2000, record(1800, 1250));

        CleanRecordActivity records = open(CleanRecordActivity.class, null).get();

        RecyclerView list = records.findViewById(R.id.rv_record_list_view);
        waitFor("records listed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("2", records.<TextView>findViewById(R.id.tv_record_times_text).getText().toString());
        // Areas 2000 + 1250 = 3250 are shown as 32.5, so the total is divided by 100.
        assertEquals("32.5", records.<TextView>findViewById(R.id.tv_record_clean_text).getText().toString());
        // 3600 + 1800 = 5400 seconds are shown as 1.5, in hours.
        assertEquals("1.5", records.<TextView>findViewById(R.id.tv_record_time_text).getText().toString());
        // The list request to the statistics service carries the robot's serial number as sn.
        assertEquals(SN, cloud.requests("data-statistics-service/app/data/flow/eventStatistics/page").get(0).query.get("sn"));
    }

    @Test
    public void aRecordOpensWithItsGridMap() throws Exception {
        // Cleared before the detail page opens. The last assertion then expects a getAccessUrl
        // request whose dir is the record's map key.
        IotBase.INSTANCE.setGetRecordAccessUrl(null);
        RobotMap map = RobotMap.withRooms(7, "Home", "Kitchen", "Bedroom");
        String key = "records/" + SN + "/1700000000.map";
        // The grid package is encrypted with the key derived from SN, PRODUCT_ID and MAC and is
        // named after the record's start time.
        cloud.storage().putObject(ObjectStore.OSS_BUCKET, key,
                RobotStandIn.encryptFile(map.gridPackage(1), RobotStandIn.deviceKey(SN, PRODUCT_ID, MAC)));
        JsonObject record = record(2400, 1500);
        record.addProperty("record_map_url", key);
        settings.addCleanRecord(SN, 1000, record);
        CleanRecordActivity records = open(CleanRecordActivity.class, null).get();
        RecyclerView list = records.findViewById(R.id.rv_record_list_view);
        waitFor("record listed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        list.getChildAt(0).performClick();
        CleanRecordDetailActivity detail = next(records, CleanRecordDetailActivity.class);

        // 2400 seconds are shown as 40, in minutes.
        assertEquals("40", detail.<TextView>findViewById(R.id.tv_record_time_text).getText().toString());
        FrameLayout frame = detail.findViewById(R.id.fl_map_clean_detail);
        // The MapView is taken as the frame's last child, and its renderer's mapLayer is a private
        // field read by reflection.
        MapView mapView = (MapView) frame.getChildAt(frame.getChildCount() - 1);
        GridMapRenderer grid = ReflectionHelpers.getField(ReflectionHelpers.getField(mapView, "renderer"), "mapLayer");
        waitFor("map drawn", () -> grid.getCellCount() > 0);
        assertEquals(key, cloud.requests("storage-management/storage/oss/getAccessUrl").get(0).json().get("dir").getAsString());
    }

    @Test
    public void recordsAreNotOpenedWhileTheirUploadIsOff() throws Exception {
        // A record_uploads value of 1 means uploads are off. The hub should then show a message
        // dialog instead of opening the records page.
        robot.setProperty("privacy.record_uploads", 1);
        robot.postProperties("privacy");
        waitFor("uploads off", () -> com.quadanex.common.device.IotBase.INSTANCE.getCurrentDevProperties().getPrivacy().getRecord_uploads() == 1);
        SettingsMain330Activity hub = open(SettingsMain330Activity.class, null).get();

        clickRow(hub, "Clean records");

        assertNull(shadowOf(hub).getNextStartedActivity());
        assertEquals(hub.getString(R.string.settings_commons_upload_records_to_open),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_text_message)).getText().toString());
    }
}
