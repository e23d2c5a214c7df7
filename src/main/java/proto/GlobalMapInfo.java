package proto;

import com.google.protobuf.CodedInputStream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The map file after MapCompress.decompress (zlib), as protobuf (proto3, java_package "proto"):
 * <pre>
 * message GlobalMapInfo { int32 map_type = 1; MapInfoMsg map_info = 2; MapHeadMsg map_head = 3; MapImageMsg map_image = 4;
 *   ChargePoseMsg charge_pose = 5; PoseStateMsg robot_pose = 6; HistoryPoseMsg history_pose = 7; repeated MapEntryMsg map = 8;
 *   repeated AreaDataMsg area = 9; repeated AreaDataMsg wall_area = 10; repeated MapData room = 11;
 *   repeated NavPointMsg navigation_point = 12; repeated ChainMsg chain = 13; RoomMatrixMsg room_matrix = 14;
 *   repeated ObjectMsg object = 15; repeated FurnitureMsg furniture = 16; repeated HouseMsg house = 17; }
 * message MapInfoMsg { int32 task_begin_date = 1; int32 room_version = 2; float angle = 3; }
 * message MapHeadMsg { int32 map_head_id = 1; int32 size_x = 2; int32 size_y = 3; float min_x = 4; float min_y = 5;
 *   float max_x = 6; float max_y = 7; float resolution = 8; }
 * message MapImageMsg { optional bytes map = 1; }           // size_x * size_y cells, index x + y * size_x
 * message ChargePoseMsg { float x = 1; float y = 2; float phi = 3; }
 * message PoseStateMsg { float pose_x = 1; float pose_y = 2; float pose_phi = 3; int32 pose_id = 4; int32 update_flag = 5; }
 * message HistoryPoseMsg { int32 pose_id = 1; repeated HistoryPointMsg points = 2; }
 * message HistoryPointMsg { float x = 1; float y = 2; int32 flag = 3; }
 * message MapEntryMsg { int32 map_id = 1; string map_name = 2; }
 * message PoseMsg { float x = 1; float y = 2; }
 * message AreaDataMsg { int32 id = 1; int32 type = 2; repeated PoseMsg point = 3; }
 * message RoomAttributesMsg { int32 clean_mode = 1; int32 water_level = 2; int32 wind_power = 3; int32 twice_clean = 4; }
 * message MapData { int32 room_id = 1; string name = 2; int32 state = 3; PoseMsg point = 4; int32 material_id = 5;
 *   int32 room_type_id = 6; int32 color_id = 7; RoomAttributesMsg attributes = 8; }
 * message NavPointMsg { float x = 1; float y = 2; float phi = 3; int32 point_id = 4; int32 point_type = 5; int32 status = 6; }
 * message ChainPointMsg { int32 x = 1; int32 y = 2; int32 value = 3; }
 * message ChainMsg { int32 room_id = 1; repeated ChainPointMsg point = 2; }
 * message RoomMatrixMsg { optional bytes matrix = 1; }
 * message ObjectMsg { int32 id = 1; int32 type_id = 2; string custom_name = 3; int32 confirm = 4; float x = 5; float y = 6;
 *   string image_url = 7; }
 * message FurnitureMsg { int32 id = 1; int32 type_id = 2; repeated PoseMsg pose = 3; }
 * message HouseMsg { int32 id = 1; string name = 2; int32 map_count = 3; repeated MapEntryMsg map = 4; }
 * </pre>
 * Coordinates are metres; cells: 10..59 room id, 60.. swept room (id + 50), 0 free, 1/2 unknown, -1 wall.
 */
public class GlobalMapInfo {
    private int mapType;
    private MapInfoMsg mapInfo;
    private MapHeadMsg mapHead;
    private MapImageMsg mapImage;
    private ChargePoseMsg chargePose;
    private PoseStateMsg robotPose;
    private HistoryPoseMsg historyPose;
    private final List<MapEntryMsg> map = new ArrayList<>();
    private final List<AreaDataMsg> area = new ArrayList<>();
    private final List<AreaDataMsg> wallArea = new ArrayList<>();
    private final List<MapData> room = new ArrayList<>();
    private final List<NavPointMsg> navigationPoint = new ArrayList<>();
    private final List<ChainMsg> chain = new ArrayList<>();
    private RoomMatrixMsg roomMatrix;
    private final List<ObjectMsg> object = new ArrayList<>();
    private final List<FurnitureMsg> furniture = new ArrayList<>();
    private final List<HouseMsg> house = new ArrayList<>();

    public static GlobalMapInfo parseFrom(byte[] bytes) throws IOException {
        CodedInputStream input = CodedInputStream.newInstance(bytes);
        GlobalMapInfo message = new GlobalMapInfo();
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return message;
                case 8:
                    message.mapType = input.readInt32();
                    break;
                case 18:
                    message.mapInfo = MapInfoMsg.parseFrom(input.readBytes().newCodedInput());
                    break;
                case 26:
                    message.mapHead = MapHeadMsg.parseFrom(input.readBytes().newCodedInput());
                    break;
                case 34:
                    message.mapImage = MapImageMsg.parseFrom(input.readBytes().newCodedInput());
                    break;
                case 42:
                    message.chargePose = ChargePoseMsg.parseFrom(input.readBytes().newCodedInput());
                    break;
                case 50:
                    message.robotPose = PoseStateMsg.parseFrom(input.readBytes().newCodedInput());
                    break;
                case 58:
                    message.historyPose = HistoryPoseMsg.parseFrom(input.readBytes().newCodedInput());
                    break;
                case 66:
                    message.map.add(MapEntryMsg.parseFrom(input.readBytes().newCodedInput()));
                    break;
                case 74:
                    message.area.add(AreaDataMsg.parseFrom(input.readBytes().newCodedInput()));
                    break;
                case 82:
                    message.wallArea.add(AreaDataMsg.parseFrom(input.readBytes().newCodedInput()));
                    break;
                case 90:
                    message.room.add(MapData.parseFrom(input.readBytes().newCodedInput()));
                    break;
                case 98:
                    message.navigationPoint.add(NavPointMsg.parseFrom(input.readBytes().newCodedInput()));
                    break;
                case 106:
                    message.chain.add(ChainMsg.parseFrom(input.readBytes().newCodedInput()));
                    break;
                case 114:
                    message.roomMatrix = RoomMatrixMsg.parseFrom(input.readBytes().newCodedInput());
                    break;
                case 122:
                    message.object.add(ObjectMsg.parseFrom(input.readBytes().newCodedInput()));
                    break;
                case 130:
                    message.furniture.add(FurnitureMsg.parseFrom(input.readBytes().newCodedInput()));
                    break;
                case 138:
                    message.house.add(HouseMsg.parseFrom(input.readBytes().newCodedInput()));
                    break;
                default:
                    if (!input.skipField(tag)) {
                        return message;
                    }
            }
        }
    }

    public int getMapType() {
        return mapType;
    }

    public MapInfoMsg getMapInfo() {
        return mapInfo != null ? mapInfo : new MapInfoMsg();
    }

    public boolean hasMapHead() {
        return mapHead != null;
    }

    public MapHeadMsg getMapHead() {
        return mapHead != null ? mapHead : new MapHeadMsg();
    }

    public MapImageMsg getMapImage() {
        return mapImage != null ? mapImage : new MapImageMsg();
    }

    public boolean hasChargePose() {
        return chargePose != null;
    }

    public ChargePoseMsg getChargePose() {
        return chargePose != null ? chargePose : new ChargePoseMsg();
    }

    public boolean hasRobotPose() {
        return robotPose != null;
    }

    public PoseStateMsg getRobotPose() {
        return robotPose != null ? robotPose : new PoseStateMsg();
    }

    public boolean hasHistoryPose() {
        return historyPose != null;
    }

    public HistoryPoseMsg getHistoryPoseInfo() {
        return historyPose != null ? historyPose : new HistoryPoseMsg();
    }

    public List<MapEntryMsg> getMapList() {
        return map;
    }

    public List<AreaDataMsg> getAreaList() {
        return area;
    }

    public List<AreaDataMsg> getWallAreaList() {
        return wallArea;
    }

    public List<MapData> getRoomList() {
        return room;
    }

    public List<NavPointMsg> getNavigationPoints() {
        return navigationPoint;
    }

    public int getNavigationPointCount() {
        return navigationPoint.size();
    }

    public List<ChainMsg> getChainList() {
        return chain;
    }

    public RoomMatrixMsg getRoomMatrix() {
        return roomMatrix != null ? roomMatrix : new RoomMatrixMsg();
    }

    public List<ObjectMsg> getObjectList() {
        return object;
    }

    public List<FurnitureMsg> getFurnitureList() {
        return furniture;
    }

    public List<HouseMsg> getHouseList() {
        return house;
    }
}
