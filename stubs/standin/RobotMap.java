// Stands in for a robot's saved map: a grid of room ids with its rooms, dock, robot pose and virtual walls, written as the map files the app downloads.
package standin;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.Deflater;

/**
 * Cells hold what app.map.GridMapRenderer draws: a room id 10..59, FREE (0), UNKNOWN (1) or WALL (-1); index x + y * sizeX.
 * Coordinates outside the grid are metres: cell x spans minX + x * resolution .. + resolution.
 *
 * Two file forms:
 * <ul>
 * <li>{@link #globalMapInfo}: the protobuf message that RobotMapApi.parseGlobalInfoByMode reads with GlobalMapInfo.parseFrom
 * after MapCompress.decompress ({@link #compress}: zlib). The tree holds no .proto; these are the field numbers written
 * (proto3, java_package "proto"):
 * <pre>
 * message PointMsg { float x = 1; float y = 2; }
 * message MapInfoMsg { int32 task_begin_date = 1; int32 room_version = 2; float angle = 3; }
 * message MapHeadMsg { int32 map_head_id = 1; int32 size_x = 2; int32 size_y = 3; float min_x = 4; float min_y = 5;
 *                      float max_x = 6; float max_y = 7; float resolution = 8; }
 * message MapImageMsg { optional bytes map = 1; }
 * message ChargePoseMsg { float x = 1; float y = 2; float phi = 3; }
 * message PoseStateMsg { float pose_x = 1; float pose_y = 2; float pose_phi = 3; int32 pose_id = 4; int32 update_flag = 5; }
 * message MapEntryMsg { int32 map_id = 1; string map_name = 2; }
 * message AreaDataMsg { int32 id = 1; int32 type = 2; repeated PointMsg point = 3; }
 * message RoomAttributesMsg { int32 clean_mode = 1; int32 water_level = 2; int32 wind_power = 3; int32 twice_clean = 4; }
 * message MapData { int32 room_id = 1; string name = 2; int32 state = 3; PointMsg point = 4; int32 material_id = 5;
 *                   int32 room_type_id = 6; int32 color_id = 7; RoomAttributesMsg attributes = 8; }
 * message GlobalMapInfo { int32 map_type = 1; MapInfoMsg map_info = 2; MapHeadMsg map_head = 3; MapImageMsg map_image = 4;
 *                         ChargePoseMsg charge_pose = 5; PoseStateMsg robot_pose = 6; repeated MapEntryMsg map = 8;
 *                         repeated AreaDataMsg area = 9; repeated AreaDataMsg wall_area = 10; repeated MapData room = 11; }
 * </pre>
 * (history pose, navigation points, room matrix, objects, furniture and houses are not written; chains: see the block
 * at the end.)</li>
 * <li>{@link #gridPackage}: the 330 package that MapDataUtil.parseMapPackage reads: LE16 header fields, decimal timestamp
 * and package id, then 120 x 120 cells at 2 bits (0 unknown, 1 floor, 2 wall).</li>
 * </ul>
 */
public final class RobotMap {
    public static final byte WALL = -1;
    public static final byte FREE = 0;
    public static final byte UNKNOWN = 1;
    public static final int FIRST_ROOM_ID = 10;
    public static final int LAST_ROOM_ID = 59;
    /** split_room results the app reads. */
    public static final int SPLIT_OK = 0;
    public static final int SPLIT_TOO_SMALL = 111101;
    public static final int SPLIT_FAILED = 111102;
    private static final int MIN_ROOM_CELLS = 16;

    public static final class Room {
        public final int id;
        public String name;
        public int materialId;
        public int roomTypeId;

        Room(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    /** A virtual wall or no-go area as set_virtual_wall sends it: id, type, then x,y pairs in metres. */
    public static final class Area {
        public final int id;
        public final int type;
        public final float[] points;

        public Area(int id, int type, float[] points) {
            this.id = id;
            this.type = type;
            this.points = points.clone();
        }
    }

    private final int id;
    private String name;
    private final int sizeX;
    private final int sizeY;
    private final float resolution;
    private final float minX;
    private final float minY;
    private final byte[] cells;
    private final Map<Integer, Room> rooms = new LinkedHashMap<>();
    private final List<Area> walls = new ArrayList<>();
    private final float[] chargePose;
    private final float[] robotPose;
    private int roomVersion;
    private int timestamp;
    private int poseId;

    public RobotMap(int id, String name, int sizeX, int sizeY, float resolution, byte[] cells, float[] chargePose) {
        if (cells.length != sizeX * sizeY) throw new IllegalArgumentException("cells must hold sizeX * sizeY");
        this.id = id;
        this.name = name;
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        this.resolution = resolution;
        this.minX = -sizeX * resolution / 2;
        this.minY = -sizeY * resolution / 2;
        this.cells = cells.clone();
        this.chargePose = chargePose.clone();
        this.robotPose = chargePose.clone();
        for (byte cell : this.cells) {
            if (cell >= FIRST_ROOM_ID && cell <= LAST_ROOM_ID && !rooms.containsKey((int) cell)) {
                rooms.put((int) cell, new Room(cell, "Room" + cell));
            }
        }
        this.timestamp = now();
    }

    /**
     * Square rooms of 30 x 30 cells (0.1 m) in a row, walled, with a door between neighbours; the dock lies against
     * the first room's lower wall. Room ids are 10, 11, ...; names must be non-empty and without spaces or commas
     * (the app re-reads MQTT data through Map.toString).
     */
    public static RobotMap withRooms(int id, String name, String... roomNames) {
        int side = 30;
        int sizeX = roomNames.length * (side + 1) + 1;
        int sizeY = side + 2;
        byte[] cells = new byte[sizeX * sizeY];
        java.util.Arrays.fill(cells, WALL);
        for (int i = 0; i < roomNames.length; i++) {
            for (int y = 1; y <= side; y++) {
                for (int x = 1; x <= side; x++) cells[i * (side + 1) + x + y * sizeX] = (byte) (FIRST_ROOM_ID + i);
            }
            if (i > 0) {
                for (int y = side / 2 - 3; y < side / 2 + 3; y++) cells[i * (side + 1) + y * sizeX] = FREE;
            }
        }
        float resolution = 0.1f;
        RobotMap map = new RobotMap(id, name, sizeX, sizeY, resolution, cells, new float[]{0, 0, (float) (Math.PI / 2)});
        map.chargePose[0] = map.worldX(1 + side / 2);
        map.chargePose[1] = map.worldY(1);
        System.arraycopy(map.chargePose, 0, map.robotPose, 0, 3);
        for (int i = 0; i < roomNames.length; i++) map.rooms.get(FIRST_ROOM_ID + i).name = roomNames[i];
        return map;
    }

    public int id() {
        return id;
    }

    public synchronized String name() {
        return name;
    }

    public synchronized void setName(String name) {
        this.name = name;
        touch();
    }

    public synchronized List<Room> rooms() {
        return Collections.unmodifiableList(new ArrayList<>(rooms.values()));
    }

    public synchronized Room room(int roomId) {
        return rooms.get(roomId);
    }

    public synchronized List<Area> walls() {
        return Collections.unmodifiableList(new ArrayList<>(walls));
    }

    public synchronized byte cell(int x, int y) {
        return cells[x + y * sizeX];
    }

    public int sizeX() {
        return sizeX;
    }

    public int sizeY() {
        return sizeY;
    }

    public float resolution() {
        return resolution;
    }

    /** Seconds; raised on every change, so a later version never has an older timestamp. */
    public synchronized int timestamp() {
        return timestamp;
    }

    public synchronized float[] chargePose() {
        return chargePose.clone();
    }

    public synchronized float[] robotPose() {
        return robotPose.clone();
    }

    public synchronized void setRobotPose(float x, float y, float phi) {
        robotPose[0] = x;
        robotPose[1] = y;
        robotPose[2] = phi;
        poseId++;
        touch();
    }

    public float worldX(int cellX) {
        return minX + (cellX + 0.5f) * resolution;
    }

    public float worldY(int cellY) {
        return minY + (cellY + 0.5f) * resolution;
    }

    public int cellX(float x) {
        return (int) Math.floor((x - minX) / resolution);
    }

    public int cellY(float y) {
        return (int) Math.floor((y - minY) / resolution);
    }

    public synchronized int cellCount(int roomId) {
        int n = 0;
        for (byte cell : cells) if (cell == roomId) n++;
        return n;
    }

    /** arrange_room: the other rooms' cells join the first room. False when fewer than two known rooms are named. */
    public synchronized boolean merge(List<Integer> roomIds) {
        if (roomIds.size() < 2) return false;
        for (int roomId : roomIds) if (!rooms.containsKey(roomId)) return false;
        int keep = roomIds.get(0);
        for (int roomId : roomIds.subList(1, roomIds.size())) {
            if (roomId == keep) continue;
            for (int i = 0; i < cells.length; i++) if (cells[i] == roomId) cells[i] = (byte) keep;
            rooms.remove(roomId);
        }
        roomVersion++;
        touch();
        return true;
    }

    /** split_room: the room's cells left of the line (x1,y1)->(x2,y2) become a new room. Returns a SPLIT_ result. */
    public synchronized int split(int roomId, float x1, float y1, float x2, float y2) {
        if (!rooms.containsKey(roomId)) return SPLIT_FAILED;
        int newId = FIRST_ROOM_ID;
        while (rooms.containsKey(newId)) newId++;
        if (newId > LAST_ROOM_ID) return SPLIT_FAILED;
        List<Integer> left = new ArrayList<>();
        int right = 0;
        for (int i = 0; i < cells.length; i++) {
            if (cells[i] != roomId) continue;
            float cx = worldX(i % sizeX) - x1;
            float cy = worldY(i / sizeX) - y1;
            if ((x2 - x1) * cy - (y2 - y1) * cx > 0) left.add(i);
            else right++;
        }
        if (left.size() < MIN_ROOM_CELLS || right < MIN_ROOM_CELLS) return SPLIT_TOO_SMALL;
        for (int i : left) cells[i] = (byte) newId;
        rooms.put(newId, new Room(newId, "Room" + newId));
        roomVersion++;
        touch();
        return SPLIT_OK;
    }

    public synchronized boolean renameRoom(int roomId, String roomName) {
        Room room = rooms.get(roomId);
        if (room == null || roomName == null || roomName.isEmpty()) return false;
        room.name = roomName;
        roomVersion++;
        touch();
        return true;
    }

    /** set_virtual_wall replaces every wall and no-go area. */
    public synchronized void setWalls(List<Area> areas) {
        walls.clear();
        walls.addAll(areas);
        touch();
    }

    private void touch() {
        timestamp = Math.max(now(), timestamp + 1);
    }

    private static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    /** GlobalMapInfo (uncompressed) for this map; maps lists every saved map (MapEntryMsg), this one included. */
    public synchronized byte[] globalMapInfo(int mapType, Collection<RobotMap> maps) {
        Proto out = new Proto();
        out.int32(1, mapType);
        // the map's version (the timestamp of the map info replies) goes in task_begin_date, which RobotMapApi keeps
        out.message(2, new Proto().int32(1, timestamp).int32(2, roomVersion).float32(3, 0));
        out.message(3, new Proto().int32(1, id).int32(2, sizeX).int32(3, sizeY)
                .float32(4, minX).float32(5, minY)
                .float32(6, minX + sizeX * resolution).float32(7, minY + sizeY * resolution)
                .float32(8, resolution));
        out.message(4, new Proto().bytes(1, cells));
        out.message(5, new Proto().float32(1, chargePose[0]).float32(2, chargePose[1]).float32(3, chargePose[2]));
        out.message(6, new Proto().float32(1, robotPose[0]).float32(2, robotPose[1]).float32(3, robotPose[2])
                .int32(4, poseId).int32(5, 1));
        for (RobotMap map : maps) out.message(8, new Proto().int32(1, map.id()).string(2, map.name()));
        for (Area wall : walls) {
            Proto area = new Proto().int32(1, wall.id).int32(2, wall.type);
            for (int i = 0; i + 1 < wall.points.length; i += 2) {
                area.message(3, new Proto().float32(1, wall.points[i]).float32(2, wall.points[i + 1]));
            }
            out.message(10, area);
        }
        for (Room room : rooms.values()) {
            long sx = 0, sy = 0, n = 0;
            for (int i = 0; i < cells.length; i++) {
                if (cells[i] == room.id) {
                    sx += i % sizeX;
                    sy += i / sizeX;
                    n++;
                }
            }
            float cx = n == 0 ? 0 : minX + ((float) sx / n + 0.5f) * resolution;
            float cy = n == 0 ? 0 : minY + ((float) sy / n + 0.5f) * resolution;
            out.message(11, new Proto().int32(1, room.id).string(2, room.name).int32(3, 0)
                    .message(4, new Proto().float32(1, cx).float32(2, cy))
                    .int32(5, room.materialId).int32(6, room.roomTypeId).int32(7, 0));
        }
        writeChains(out);
        return out.toByteArray();
    }

    /** zlib, the form MapCompress.decompress must undo (java.util.zip.Inflater). */
    public static byte[] compress(byte[] bytes) {
        Deflater deflater = new Deflater();
        deflater.setInput(bytes);
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) out.write(buffer, 0, deflater.deflate(buffer));
        deflater.end();
        return out.toByteArray();
    }

    /** The 330 grid package: this map centred in 120 x 120 cells. */
    public synchronized byte[] gridPackage(long packageId) {
        byte[] stamp = Integer.toString(timestamp).getBytes(StandardCharsets.US_ASCII);
        byte[] pack = Long.toString(packageId).getBytes(StandardCharsets.US_ASCII);
        byte[] grid = new byte[3600];
        int ox = (120 - sizeX) / 2;
        int oy = (120 - sizeY) / 2;
        for (int gy = 0; gy < 120; gy++) {
            for (int gx = 0; gx < 120; gx++) {
                int mx = gx - ox, my = gy - oy;
                int type = 0;
                if (mx >= 0 && my >= 0 && mx < sizeX && my < sizeY) {
                    byte cell = cells[mx + my * sizeX];
                    type = cell == WALL ? 2 : cell == FREE || cell >= FIRST_ROOM_ID ? 1 : 0;
                }
                int sub = gy % 2 + 2 * (gx % 2);
                grid[(gy / 2) * 60 + gx / 2] |= (byte) (type << (6 - 2 * sub));
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x55);
        out.write(0xAA);
        le16(out, 4 + stamp.length + pack.length);
        le16(out, stamp.length);
        out.writeBytes(stamp);
        le16(out, pack.length);
        out.writeBytes(pack);
        out.writeBytes(grid);
        return out.toByteArray();
    }

    private static void le16(ByteArrayOutputStream out, int value) {
        out.write(value & 0xFF);
        out.write((value >> 8) & 0xFF);
    }

    // ---- room outlines (GlobalMapInfo.chain), which the room editing page's split line snaps to ----

    /**
     * message ChainPointMsg { int32 x = 1; int32 y = 2; int32 value = 3; } message ChainMsg { int32 room_id = 1;
     * repeated ChainPointMsg point = 2; } as GlobalMapInfo field 13: per room, every cell outside it that touches it
     * (walls and doorways), in row order, in cells. Value -1 is a point without a door id (no door lines are drawn).
     */
    private void writeChains(Proto out) {
        for (Room room : rooms.values()) {
            Proto chain = new Proto().int32(1, room.id);
            for (int i = 0; i < cells.length; i++) {
                if (cells[i] != room.id && touches(i % sizeX, i / sizeX, room.id)) {
                    chain.message(2, new Proto().int32(1, i % sizeX).int32(2, i / sizeX).int32(3, -1));
                }
            }
            out.message(13, chain);
        }
    }

    private boolean touches(int x, int y, int roomId) {
        for (int dy = -1; dy <= 1; dy++) {
            for (int dx = -1; dx <= 1; dx++) {
                int nx = x + dx, ny = y + dy;
                if (nx >= 0 && ny >= 0 && nx < sizeX && ny < sizeY && cells[nx + ny * sizeX] == roomId) return true;
            }
        }
        return false;
    }

    /** Protocol-buffer wire format: varints, fixed32 floats and length-delimited fields. */
    private static final class Proto {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();

        Proto int32(int field, int value) {
            tag(field, 0);
            varint(value);
            return this;
        }

        Proto float32(int field, float value) {
            tag(field, 5);
            int bits = Float.floatToIntBits(value);
            for (int i = 0; i < 4; i++) out.write((bits >> (8 * i)) & 0xFF);
            return this;
        }

        Proto bytes(int field, byte[] value) {
            tag(field, 2);
            varint(value.length);
            out.writeBytes(value);
            return this;
        }

        Proto string(int field, String value) {
            return bytes(field, value.getBytes(StandardCharsets.UTF_8));
        }

        Proto message(int field, Proto value) {
            return bytes(field, value.toByteArray());
        }

        byte[] toByteArray() {
            return out.toByteArray();
        }

        private void tag(int field, int wireType) {
            varint(field << 3 | wireType);
        }

        private void varint(long value) {
            while ((value & ~0x7FL) != 0) {
                out.write((int) (value & 0x7F) | 0x80);
                value >>>= 7;
            }
            out.write((int) value);
        }
    }
}
