package com.sc.iot.app330.map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.mivevo.bean.CleanPlanInfo;
import com.mivevo.glview.GlobalView;
import com.quadanex.common.app.model.FileManagerVM;
import com.quadanex.common.bean.TargetUrls;
import com.quadanex.common.device.DeviceInfo;
import com.quadanex.common.device.IotBase;
import com.quadanex.common.utils.ServerConfig;
import com.sc.iot.app330.AppTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import app.map.GridMapRenderer;
import app.map.RoomTexture;
import app.render2.GlobalRenderer;
import robot.map.RobotMapApi;
import standin.ObjectStore;
import standin.RobotMap;
import standin.RobotStandIn;

public class MapTest extends AppTestBase {
    private static final String SN = "SN0001", PRODUCT = "P330", MAC = "aa:bb:cc:dd:ee:ff", MODE_TYPE = "330";

    private RobotStandIn robot;
    private RobotMap map;
    private RobotMapApi api;
    /**
     * Counts completed parses across the whole test; it stays at 0 when every input is rejected.
     */
    private final AtomicInteger parsed = new AtomicInteger();

    @Before
    public void robotWithAMap() {
        // Only the APP_api host is set, and it points at the local cloud port.
        ServerConfig.INSTANCE.applyTargetUrls(new Gson().fromJson("{\"APP_api\":\"127.0.0.1:" + CLOUD_PORT + "\"}", TargetUrls.class));
        IotBase.INSTANCE.setGetTempMapAccessUrl(null);
        IotBase.INSTANCE.setCurrentRobotInfo(new DeviceInfo("d1", SN, "Robot", MAC, "", 0, "", PRODUCT, MODE_TYPE, "", "", true));
        robot = new RobotStandIn(IotBase.INSTANCE.getTenantId(), PRODUCT, SN, MAC);
        robot.attachStorage(cloud.storage(), MODE_TYPE);
        // Map id 7 is also the id written into every pose frame. "Home" is the map name, and
        // Kitchen and Bedroom become rooms 10 and 11.
        map = RobotMap.withRooms(7, "Home", "Kitchen", "Bedroom");
        // A single wall area with id 4, given as four corners of a half-metre square from (-2.5,
        // 0.5) to (-2, 1).
        map.setWalls(Collections.singletonList(new RobotMap.Area(4, 1, new float[]{-2.5f, 0.5f, -2.5f, 1f, -2f, 1f, -2f, 0.5f})));
        robot.addMap(map);
    }

    private byte[] mapFile() {
        // The bytes the app must end up with: the compressed global map info for map index 0.
        return RobotMap.compress(map.globalMapInfo(0, robot.maps()));
    }

    private GlobalView attach() {
        // Each call builds a fresh activity and RobotMapApi and replaces api, so attach must run
        // before load or any api call.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout frame = new FrameLayout(activity);
        activity.setContentView(frame);
        api = new RobotMapApi();
        api.attachView(activity, frame);
        // The callback is set before any data is queued, so no parse can finish uncounted.
        api.setParseCallback(new RobotMapApi.ParseCallback() {
            @Override
            public void onParseStart() {
            }

            @Override
            public void onParseEnd() {
                parsed.incrementAndGet();
            }
        });
        return api.getGlobalView();
    }

    private void load(byte[] file) throws InterruptedException {
        // The count is read before queueing, so a parse finished earlier does not satisfy the
        // wait.
        int before = parsed.get();
        api.queueGlobalData(4016, file, 1);
        waitFor("map parsed", () -> parsed.get() > before);
    }

    // GL events run in order: once this one has run, every event queued before it has
    private static void drain(GlobalView view) throws InterruptedException {
        AtomicBoolean done = new AtomicBoolean();
        view.queueEvent(() -> done.set(true));
        waitFor("GL events run", done::get);
    }

    private static GlobalRenderer renderer(GlobalView view) {
        // The renderer is private to GlobalView and is read by reflection.
        return ReflectionHelpers.getField(view, "render");
    }

    private static float toWorld(float metres) {
        // Scales metres by screenResolution over the 0.1 m map resolution; for example, 1 m gives
        // 10 times screenResolution.
        return metres * GlobalView.screenResolution / 0.1f;
    }

    @Test
    public void mapFileIsDownloadedAndDecrypted() throws Exception {
        FileManagerVM vm = new FileManagerVM();
        // Type 1 matches the index 1 used for the storage key below.
        vm.downloadByType(1);

        waitFor("map file downloaded", () -> vm.getFileBytesLiveData().getValue() != null);
        assertArrayEquals(mapFile(), vm.getFileBytesLiveData().getValue());
        String key = RobotStandIn.fileKey(IotBase.INSTANCE.getTenantId(), MODE_TYPE, SN, 1);
        // The access-URL request names the object by its key in "dir", and that object exists in
        // the OSS bucket.
        assertEquals(key, cloud.requests("storage-management/storage/oss/getAccessUrl").get(0).json().get("dir").getAsString());
        assertNotNull(cloud.storage().object(ObjectStore.OSS_BUCKET, key));
    }

    @Test
    public void aFileTheRobotNeverUploadedIsAnsweredWithNoBytes() throws Exception {
        IotBase.INSTANCE.setCurrentRobotInfo(new DeviceInfo("d2", "SN330NEW", "Robot", MAC, "", 0, "", PRODUCT, MODE_TYPE, "", "", true));
        FileManagerVM vm = new FileManagerVM();
        AtomicBoolean answered = new AtomicBoolean();
        // The observer is attached before the download, and the flag turns true only when a null
        // value is delivered.
        vm.getFileBytesLiveData().observeForever(bytes -> answered.set(bytes == null));
        vm.downloadByType(1);

        waitFor("missing file answered", answered::get);
    }

    @Test
    public void downloadedMapIsParsedIntoRoomsAndHead() throws Exception {
        attach();
        FileManagerVM vm = new FileManagerVM();
        // Every downloaded value is passed straight to the parser as type 4016.
        vm.getFileBytesLiveData().observeForever(bytes -> api.queueGlobalData(4016, bytes, 1));
        vm.downloadByType(1);

        waitFor("map parsed", () -> parsed.get() > 0);
        assertEquals(map.sizeX(), api.getMapHeadInfo().getSizeX());
        assertEquals(0.1f, api.getMapHeadInfo().getResolution(), 1e-6);
        List<String> rooms = new ArrayList<>();
        for (CleanPlanInfo.CleanRoom room : api.getCleanPlanInfo().getCleanRoomList()) rooms.add(room.getRoomId() + " " + room.getCleanName());
        // Rooms keep their ids and names in order, while the map name "Home" appears only in the
        // map list.
        assertEquals(Arrays.asList("10 Kitchen", "11 Bedroom"), rooms);
        assertEquals("Home", api.getCleanPlanInfo().getMapList().get(0).getMapName());
        assertEquals(0, api.getMapType());
    }

    @Test
    public void parsedMapReachesTheRenderer() throws Exception {
        GlobalView view = attach();
        load(mapFile());

        GlobalRenderer render = renderer(view);
        assertTrue(view.hasMapData());
        List<RoomTexture> labels = ReflectionHelpers.getField(render, "cleanRooms");
        // One label per room, in the same order as the rooms.
        assertEquals(2, labels.size());
        assertEquals("Kitchen", labels.get(0).getRoomName());
        assertEquals(11, labels.get(1).getRoomType());
        float[] dock = map.chargePose();
        // Dock and robot positions reach the renderer converted from metres to world units.
        assertEquals(toWorld(dock[0]), render.getDockPose()[0], 1e-3);
        assertEquals(toWorld(dock[1]), render.getDockPose()[1], 1e-3);
        assertEquals(toWorld(map.robotPose()[0]), render.getRobotPose()[0], 1e-3);
        Bitmap grid = render.getMapBitmap();
        // Pixel (5,5) lies in the first room and takes the first room colour, while the corner
        // pixel is expected to show the colour 0xFF344F7C.
        assertEquals(GridMapRenderer.ROOM_COLORS[0], grid.getPixel(5, 5));
        assertEquals(0xFF344F7C, grid.getPixel(0, 0));
        List<float[]> walls = view.getAreaDataNew();
        assertEquals(1, walls.size());
        // Element 0 of an area is its id and elements 2 and 3 are the first corner's x and y.
        assertEquals(4, (int) walls.get(0)[0]);
        assertEquals(-2.5f, walls.get(0)[2], 1e-3);
        assertEquals(0.5f, walls.get(0)[3], 1e-3);
    }

    @Test
    public void roomsAreSelectedByIdAndByTap() throws Exception {
        GlobalView view = attach();
        load(mapFile());
        List<RoomTexture> labels = ReflectionHelpers.getField(renderer(view), "cleanRooms");

        // Selecting room 11 with mode 22 focuses only the Bedroom label.
        api.setRoomSelection(new HashSet<>(Collections.singletonList((byte) 11)), 22);
        assertFalse(labels.get(0).isFocused());
        assertTrue(labels.get(1).isFocused());

        List<String> tapped = new ArrayList<>();
        api.setRoomListener(new GlobalView.RoomListener() {
            @Override
            public void onRoomClicked(int[] position, byte roomId, int direction) {
            }

            @Override
            public void onRoomTapped(byte roomId, String name, boolean selected) {
                tapped.add(roomId + " " + name + " " + selected);
            }
        });
        api.setCleanMode(22, true);
        // A surface size is needed before worldToScreen can map map cells to screen pixels.
        renderer(view).onSurfaceChanged(null, 1080, 1920);
        // Cell (15, 15) is expected to lie inside the Kitchen.
        float[] kitchen = api.worldToScreen(map.worldX(15), map.worldY(15));
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make a tap, which reports Kitchen as
        // selected and focuses its label.
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, kitchen[0], kitchen[1], 0));
        view.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, kitchen[0], kitchen[1], 0));
        assertEquals(Collections.singletonList("10 Kitchen true"), tapped);
        assertTrue(labels.get(0).isFocused());
    }

    @Test
    public void aZoneIsAddedOnTheMap() throws Exception {
        GlobalView view = attach();
        load(mapFile());
        api.setCleanMode(27, true);

        // This call is expected to return 1 and add an area, making two areas together with the
        // wall; the new area's element 1 is 2.
        assertEquals(1, api.queryAreaSizeWithMode(true, 2));
        List<float[]> zones = view.getAreaDataNew();
        assertEquals(2, zones.size());
        assertEquals(2, (int) zones.get(1)[1]);
        // The same query with 1 is expected to return 2.
        assertEquals(2, api.queryAreaSizeWithMode(true, 1));
    }

    // ---- rules the path rests on ----

    @Test
    public void filesTheChecksRejectDoNotReachTheView() throws Exception {
        GlobalView view = attach();
        byte[] file = mapFile();

        // Four inputs are queued: a file cut in half, plain text, a compressed empty payload, and
        // a pose sent before any map.
        api.queueGlobalData(4016, Arrays.copyOf(file, file.length / 2), 1);
        api.queueGlobalData(4016, "not a map".getBytes(), 1);
        api.queueGlobalData(4016, RobotMap.compress(new byte[0]), 1);
        api.queueGlobalData(4017, pose(1, 1f), 1);
        // Nothing should parse, so the test waits for the GL queue instead of the parse counter.
        drain(view);
        assertEquals(0, parsed.get());
        assertFalse(view.hasMapData());
        assertNull(api.getMapHeadInfo());
        assertNull(api.getCleanPlanInfo());
        // The pose sent before a map leaves the robot's x position at 0.
        assertEquals(0f, renderer(view).getRobotPose()[0], 0f);
    }

    @Test
    public void anOlderRobotPoseIsDropped() throws Exception {
        GlobalView view = attach();
        load(mapFile());

        // Pose id 5 places the robot at 1 m; the later frame with the lower id 3 is dropped, so x
        // stays at 1 m.
        api.queueGlobalData(4017, pose(5, 1f), 1);
        api.queueGlobalData(4017, pose(3, -1f), 1);
        drain(view);
        assertEquals(toWorld(1f), renderer(view).getRobotPose()[0], 1e-3);
    }

    // the 21-byte pose frame: map id, pose id, update flag, x, y, phi (native order)
    private static byte[] pose(int poseId, float x) {
        // 4 + 4 + 1 + 4 + 4 + 4 = 21 bytes. The map id 7 matches the map from setup, and the
        // update flag is 1.
        return ByteBuffer.allocate(21).order(ByteOrder.nativeOrder())
                .putInt(7).putInt(poseId).put((byte) 1).putFloat(x).putFloat(0f).putFloat(0f).array();
    }
}
