/*
 * Turns decompressed map packets into beans, keeps the newest of each in fields, and hands them to
 * a GlobalView and listeners. dispatchGlobalData routes packets by command, and queueGlobalData
 * runs it on the view's event queue. Binary packets go through parseGlobalInfo, where a leading
 * bit mask selects the sections that each int-mask parser reads in turn from one shared buffer,
 * and notifyView then draws them. Protobuf packets go through parseGlobalInfoByMode, whose parsers
 * draw as they go and need cleanPlanInfo rebuilt first. Two memory-map parsers build per-map
 * summaries; public methods forward editing and selection to the view.
 */
package robot.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.mivevo.bean.AIRelationInfo.RoomTypeRef;
import com.mivevo.bean.AreaListInfo;
import com.mivevo.bean.CleanPlanInfo;
import com.mivevo.bean.CleanPlanInfo.CleanRoom;
import com.mivevo.bean.CleanPlanInfo.MapInfo;
import com.mivevo.bean.CleanPlanInfo.RoomCleanPlan;
import com.mivevo.bean.CleanRoomChain;
import com.mivevo.bean.CleanRoomChain.ChainPoint;
import com.mivevo.bean.CleanRoomChain.ChainRoom;
import com.mivevo.bean.CustomBean;
import com.mivevo.bean.HouseLinkInfo.House;
import com.mivevo.bean.MapHeadInfo;
import com.mivevo.bean.MemoryMap;
import com.mivevo.bean.MatericalInfo;
import com.mivevo.bean.MatericalInfo.Materical;
import com.mivevo.bean.MatericalSpInfo;
import com.mivevo.bean.MatericalSpInfo.Pose;
import com.mivevo.bean.MatericalSpecialInfo;
import com.mivevo.bean.PetsInfo;
import com.mivevo.bean.PointBean;
import com.mivevo.bean.RobotChargeInfo;
import com.mivevo.bean.RobotPoseInfo;
import com.mivevo.bean.RoomEnableInfo;
import com.mivevo.bean.RoomHistoryBean;
import com.mivevo.bean.SpotInfo;
import com.mivevo.bean.StatusInfo;
import com.mivevo.glview.GlobalView;

import app.map.GridMapRenderer;

import proto.AreaDataMsg;
import proto.ChainMsg;
import proto.ChainPointMsg;
import proto.ChargePoseMsg;
import proto.FurnitureMsg;
import proto.GlobalMapInfo;
import proto.HistoryPointMsg;
import proto.HouseMsg;
import proto.MapData;
import proto.MapEntryMsg;
import proto.MapHeadMsg;
import proto.MapImageMsg;
import proto.NavPointMsg;
import proto.ObjectMsg;
import proto.PoseMsg;
import proto.PoseStateMsg;
import proto.RoomMatrixMsg;

import util.HexDump;
import com.quadanex.common.utils.LogUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public class RobotMapApi {
    /**
     * Task begin date from the protobuf map info. parseGlobalInfoByMode resets the view's latest
     * pose id whenever a packet brings a different value, and parseAllGlobalInfoAllMemory
     * overwrites it once for each stored map.
     */
    private int taskBeginDate;
    // 1 while a map is parsed, 3 once all of it is applied
    private int loadState;
    /**
     * Room version and map type are written only by parseGlobalInfoByMode, so binary packets leave
     * the previous values in place.
     */
    private int roomVersion;
    private int mapType;
    /**
     * Compared against fixed type numbers. Types 3 and 10 to 14 take the short mask. Type 21 adds
     * the pet, AI, house and material sections, plus a room link pass in protobuf mode. Types 15
     * and 40 keep material and room type lists off the view.
     */
    private int robotType;
    /**
     * Created by the first attachView call and kept even after releaseView, so later attaches
     * reuse the same view.
     */
    private GlobalView globalView;
    private MapHeadInfo mapHeadInfo;
    private RobotChargeInfo chargeInfo;
    private StatusInfo statusInfo;
    private SpotInfo spotInfo;
    private AreaListInfo wallListInfo;
    private AreaListInfo areaListInfo;
    private RobotPoseInfo robotPoseInfo;
    private com.mivevo.bean.HistoryHeadInfo historyHeadInfo;
    /**
     * Shared plan for the current map. parseCleanPlan or parseAllMapInfo replaces it. The room
     * link, enable, chain, matrix, room data and house steps then read or change it, so those
     * steps must run after it is set.
     */
    private CleanPlanInfo cleanPlanInfo;
    private RoomEnableInfo roomEnableInfo;
    private CleanRoomChain roomChain;
    /**
     * Filled only by parseRoomChain, with pairs of points: the first kept point of a room's chain
     * and the last point carrying each distinct value.
     */
    private List<ChainPoint> roomChainList;
    /**
     * One point per change of value or room id along the chains, sorted by ChainPoint's own
     * ordering and handed to setCleanRoomChains.
     */
    private List<ChainPoint> doorChainList;
    /**
     * Maps a room id to the ids of the rooms it links to. It is rebuilt from the binary link
     * section or the protobuf matrix, and each rebuild clears it first.
     */
    private Map<Byte, List<Byte>> roomLinkMap;
    private Map<Byte, List<Byte>> roomLinkMapTemp;
    private PetsInfo petsInfo;
    private com.mivevo.bean.AIDiscernInfo aiDiscernInfo;
    private com.mivevo.bean.AIRelationInfo roomRelationInfo;
    private com.mivevo.bean.HouseLinkInfo houseInfo;
    private MatericalInfo materialInfo;
    private MatericalSpInfo materialSpInfo;
    /**
     * ParseCallback brackets the moment parsed data is applied to the view. The other listeners
     * receive specific lists as their sections are parsed.
     */
    private ParseCallback parseCallback;
    private RoomDataListener roomDataListener;
    private PetListener petListener;
    private HouseInfoListener houseListener;
    private CleanPlanListener cleanPlanListener;
    private MapDataListener mapDataListener;

    /**
     * Reads the AI recognition section when mask bit 0x100000 is set. An empty buffer counts as
     * success, so later sections still run. A non-zero getDataSize after construction is taken as
     * a checksum failure, and the false return makes parseGlobalInfo stop before loadState reaches
     * 3 and before notifyView.
     */
    private boolean parseAIDiscern(int mask, ByteBuffer buffer) {
        if ((mask & 0x100000) > 0) {
            if (buffer.remaining() == 0) {
                LogUtils.info("RobotMapApi", "parseAIDiscern -> null");
                return true;
            }
            aiDiscernInfo = new com.mivevo.bean.AIDiscernInfo(buffer);
            if (aiDiscernInfo.getDataSize() != 0) {
                LogUtils.warn("RobotMapApi", "parseAIDiscern ->  CheckSum  error !!!! 数据出错了  CheckSum: " + aiDiscernInfo.getDataSize());
                return false;
            }
        }
        return true;
    }

    /**
     * Same empty and checksum rules as parseAIDiscern, for bit 0x200000. On success the room type
     * references and AI objects go straight to the view, not through notifyView.
     */
    private boolean parseAIRelation(int mask, ByteBuffer buffer) {
        if ((mask & 0x200000) > 0) {
            if (buffer.remaining() == 0) {
                LogUtils.info("RobotMapApi", "parseAIRelation -> null");
                return true;
            }
            roomRelationInfo = new com.mivevo.bean.AIRelationInfo(buffer);
            if (roomRelationInfo == null) {
                return true;
            }
            if (roomRelationInfo.getDataSize() != 0) {
                LogUtils.warn("RobotMapApi", "parseAIRelation ->  CheckSum  error !!!! 数据出错了CheckSum: " + roomRelationInfo.getDataSize());
                return false;
            }
            if (globalView != null) {
                globalView.setRoomTypeList(roomRelationInfo.getRoomTypeRefList());
                globalView.setAiObjects(roomRelationInfo.getObjectList(), roomRelationInfo.getObjectCount());
            }
        }
        return true;
    }

    /**
     * Replaces cleanPlanInfo with a fresh plan that holds only map ids and names, dropping rooms
     * from any earlier plan. parseRoomData later writes rooms into this same object, so it must
     * run after this method. CleanPlanListener receives the map list even when no view exists.
     */
    private void parseAllMapInfo(GlobalMapInfo info) {
        List<MapEntryMsg> list = info.getMapList();
        LogUtils.debug("RobotMapApi", "TTT_list33--->" + list.toString());
        this.cleanPlanInfo = new CleanPlanInfo();
        List<MapInfo> listTemp = new ArrayList<MapInfo>();
        for (MapEntryMsg msg : list) {
            MapInfo mapInfo = new MapInfo();
            mapInfo.setMapHeadId(msg.getMapId());
            mapInfo.setMapName(msg.getMapName());
            listTemp.add(mapInfo);
        }
        this.cleanPlanInfo.setMapList(listTemp);
        if (this.cleanPlanInfo != null && globalView != null) {
            new StringBuilder().append("parseAllMapInfo: --> ").append(this.cleanPlanInfo.toString());
            globalView.updateCleanPlan(this.cleanPlanInfo);
        }
        new StringBuilder().append("parseAllMapInfo: --> ").append(this.cleanPlanInfo.toString());
        if (cleanPlanInfo != null) {
            if (cleanPlanListener != null) {
                cleanPlanListener.onCleanPlanChanged(cleanPlanInfo.getMapList());
            }
        }
    }

    /**
     * Builds the same map list as parseAllMapInfo but returns it without touching fields or the
     * view, for the memory-map path. The map count is narrowed to a byte, so counts above 127
     * wrap; for example 130 is stored as -126.
     */
    private CleanPlanInfo buildCleanPlanInfo(GlobalMapInfo info) {
        List<MapEntryMsg> list3;
        if ((list3 = info.getMapList()) == null) {
            return null;
        }
        CleanPlanInfo cleanPlanInfo = new CleanPlanInfo();
        List<MapInfo> listTemp = new ArrayList<MapInfo>();
        for (MapEntryMsg m : list3) {
            MapInfo mapInfo = new MapInfo();
            mapInfo.setMapHeadId(m.getMapId());
            mapInfo.setMapName(m.getMapName());
            listTemp.add(mapInfo);
        }
        cleanPlanInfo.setCleanMapNumber((byte) listTemp.size());
        cleanPlanInfo.setMapList(listTemp);
        new StringBuilder().append("parseAllGlobaInfo_AllMemory: cleanPlanInfo  ").append(cleanPlanInfo.toString());
        return cleanPlanInfo;
    }

    /**
     * Copies each protobuf area polygon into parallel x and y arrays with a matching count. An
     * area with points (1,2), (3,4), (5,6) gives x {1,3,5}, y {2,4,6} and count 3. The result
     * replaces areaListInfo and is drawn with the wall flag false.
     */
    private void parseAreaDataInfo(GlobalMapInfo info) {
        List<AreaDataMsg> list = info.getAreaList();
        if (list == null) {
            return;
        }
        areaListInfo = new AreaListInfo();
        List<AreaListInfo.AreaDataInfo> arrayList = new ArrayList<AreaListInfo.AreaDataInfo>();
        for (AreaDataMsg area : list) {
            AreaListInfo.AreaDataInfo data = new AreaListInfo.AreaDataInfo();
            data.setId(area.getId());
            data.setType(area.getType());
            int pointCount = area.getPointCount();
            float[] x = new float[pointCount];
            for (int i = 0; i < pointCount; i++) {
                x[i] = area.getPoint(i).getX();
            }
            float[] y = new float[pointCount];
            for (int i2 = 0; i2 < pointCount; i2++) {
                y[i2] = area.getPoint(i2).getY();
            }
            data.setX(x);
            data.setY(y);
            data.setCount(pointCount);
            arrayList.add(data);
        }
        areaListInfo.setAreaCount(arrayList.size());
        areaListInfo.setAreaInfoList(arrayList);
        if (areaListInfo != null && globalView != null) {
            new StringBuilder().append("parseAreaDataInfo --> ").append(areaListInfo.toString());
            globalView.setAreaList(false, areaListInfo);
        }
    }

    /**
     * Binary area section, bit 0x20. As in every int-mask parser, the bean constructor consumes
     * its bytes from the shared buffer. The call order in parseGlobalInfo must therefore match the
     * section order in the stream.
     */
    private void parseAreaListInfo(int mask, ByteBuffer buffer) {
        if ((mask & 0x20) > 0) {
            areaListInfo = new AreaListInfo(buffer);
            LogUtils.info("RobotMapApi", "AreaListInfo -> " + areaListInfo);
        }
    }

    /**
     * Packs four bytes per pixel, in the R, G, B, A order that writePixel stores, into ARGB ints
     * for setPixels; bytes 0x11, 0x22, 0x33, 0xFF become 0xFF112233. mapData must hold at least
     * sx*sy*4 bytes, or the loop throws ArrayIndexOutOfBoundsException. A zero width or height
     * returns null before any allocation.
     */
    private Bitmap createBitmap(int sx, int sy, byte[] mapData) {
        if (sx == 0 || sy == 0) {
            LogUtils.info("RobotMapApi", "sx == 0 or sy == 0");
            return null;
        }
        LogUtils.info("RobotMapApi", "createBitmap  sx: " + sx + " , sy: " + sy);
        Bitmap bmp = Bitmap.createBitmap(sx, sy, Bitmap.Config.ARGB_8888);
        int[] colors = new int[(sx * sy)];
        for (int i = 0; i < colors.length; i++) {
            // & 255 turns each signed byte into 0..255 before shifting, so a byte of -1
            // contributes 0xFF instead of spreading sign bits into the other channels.
            colors[i] = (((mapData[i * 4] & 255) << 16) | (((mapData[(i * 4) + 1] & 255) << 8) | ((mapData[(i * 4) + 2] & 255) | ((mapData[(i * 4) + 3] & 255) << 24))))
                    ;
        }
        if (!bmp.isRecycled()) {
            bmp.setPixels(colors, 0, sx, 0, 0, sx, sy);
        }
        return bmp;
    }

    /**
     * Binary chain section, bit 0x4000. It returns before reading anything when no clean plan is
     * loaded. The view's undo runs through clearData before the new chain is read, and any
     * exception ends the section silently, keeping whatever lists were built so far.
     */
    private void parseRoomChain(int mask, ByteBuffer buffer) {
        if ((mask & 0x4000) > 0) {
            try {
                if (cleanPlanInfo == null) {
                    return;
                }
                clearData();
                roomChain = new CleanRoomChain(buffer);
                List<ChainRoom> list = roomChain.getChainList();
                this.roomChainList = new ArrayList<ChainPoint>();
                if (this.roomLinkMapTemp == null) {
                    this.roomLinkMapTemp = new HashMap<Byte, List<Byte>>();
                }
                this.roomLinkMapTemp.clear();
                this.doorChainList = new ArrayList<ChainPoint>();
                this.doorChainList.clear();
                this.roomChainList.clear();
                byte tempValue = -1;
                int tempId = -1;
                for (int i = 0; i < list.size(); i++) {
                    List<ChainPoint> tempList = list.get(i).getPointList();
                    List<ChainPoint> mList = new ArrayList<ChainPoint>();
                    int num = tempList.size();
                    // rotate the chain until it starts at a point without a value
                    for (int j = 0; j < num && tempList.get(0).getValue() != -1; j++) {
                        ChainPoint point = tempList.get(0);
                        tempList.remove(0);
                        tempList.add(num - 1, point);
                    }
                    // Keeps only points that carry a value; after rotation, values -1,2,2,-1,3
                    // give 2,2,3.
                    for (int j = 0; j < num; j++) {
                        if (tempList.get(j).getValue() != -1) {
                            mList.add(tempList.get(j));
                        }
                    }
                    int size = mList.size();
                    // With two or more points, each distinct value adds two entries to
                    // roomChainList: the list's first point and the last point carrying that
                    // value. For values 2,2,3 that is (p0,p1) for value 2 and (p0,p2) for value 3,
                    // in HashSet iteration order.
                    if (size > 1) {
                        ((ChainPoint) mList.get(0)).getValue();
                        Set<Byte> set = new HashSet<Byte>();
                        for (ChainPoint cleanRoomChain : mList) {
                            set.add(cleanRoomChain.getValue());
                        }
                        for (Byte b : set) {
                            List<ChainPoint> mList2 = new ArrayList<ChainPoint>();
                            for (int j2 = 0; j2 < size; j2++) {
                                if (b.byteValue() == ((ChainPoint) mList.get(j2)).getValue()) {
                                    mList2.add((ChainPoint) mList.get(j2));
                                }
                            }
                            this.roomChainList.add((ChainPoint) mList.get(0));
                            this.roomChainList.add((ChainPoint) mList2.get(mList2.size() - 1));
                        }
                    }
                    new StringBuilder().append("parseChain: ---<< tempList ").append(mList.toString());
                    // tempValue and tempId live outside the room loop, so each point is compared
                    // with the last point added from any earlier room. A point is added when its
                    // value or its room id differs from that point. For room 1 with values 2,2,3,
                    // the first 2 and the 3 are added.
                    for (int k = 0; k < mList.size(); k++) {
                        ChainPoint chainPoint = (ChainPoint) mList.get(k);
                        if (tempValue != chainPoint.getValue() || (tempValue == chainPoint.getValue() && chainPoint.getRoomId() != tempId)) {
                            this.doorChainList.add(chainPoint);
                            tempValue = chainPoint.getValue();
                            tempId = chainPoint.getRoomId();
                        }
                    }
                }
                // The sort uses ChainPoint's compareTo, so the view receives points in that order,
                // not in chain order.
                Collections.sort(this.doorChainList);
                new StringBuilder().append("parseChain: ---<< mList ").append(this.doorChainList.toString());
                if (globalView != null) {
                    globalView.setCleanRoomChains(this.doorChainList);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Runs only when the packet carries a charge pose; otherwise no view call is made and
     * chargeInfo keeps its previous value.
     */
    private void parseChargePoseInfo(GlobalMapInfo info) {
        if (info.hasChargePose()) {
            ChargePoseMsg chargePoseMsg = info.getChargePose();
            this.chargeInfo = new RobotChargeInfo();
            this.chargeInfo.setPoseX(chargePoseMsg.getX());
            this.chargeInfo.setPoseY(chargePoseMsg.getY());
            this.chargeInfo.setPosePhi(chargePoseMsg.getPhi());
            if (this.chargeInfo != null && globalView != null) {
                new StringBuilder().append("parseChargePoseInfo: --> ").append(this.chargeInfo.toString());
                globalView.updateChargePosition(this.chargeInfo);
            }
        }
    }

    /**
     * Binary clean plan section, bit 0x800, and an empty buffer keeps the previous plan. Without a
     * MapDataListener the plan is still stored. With one, onMapCleared fires only when the plan
     * has rooms, followed by onMapInfoChanged and then onRoomCleanPlanChanged for the current plan
     * id. Exceptions end the section silently.
     */
    private void parseCleanPlan(int mask, ByteBuffer buffer) {
        if ((mask & 0x800) > 0) {
            try {
                if (buffer.remaining() == 0) {
                    LogUtils.info("RobotMapApi", "parseCleanPlan -> null");
                    return;
                }
                this.cleanPlanInfo = new CleanPlanInfo(buffer);
                LogUtils.info("RobotMapApi", "CleanPlanInfo -> " + this.cleanPlanInfo);
                this.cleanPlanInfo.getMapHeadId();
                if (mapDataListener == null) {
                    return;
                }
                if (cleanPlanInfo.getCleanRoomList() != null && cleanPlanInfo.getCleanRoomList().size() > 0) {
                    mapDataListener.onMapCleared();
                }
                mapDataListener.onMapInfoChanged(cleanPlanInfo.getMapList());
                int currentPlan = cleanPlanInfo.getCurrentCleanPlanId();
                mapDataListener.onRoomCleanPlanChanged(currentPlan, cleanPlanInfo.getRoomCleanPlanList());

            } catch (Exception e) {
            }
        }
    }

    /**
     * Builds the trajectory from the protobuf history pose and replaces historyHeadInfo. Each
     * point flag is narrowed to a byte.
     */
    private void parseDeviceHistoryPoseInfo(GlobalMapInfo info) {
        if (info.hasHistoryPose()) {
            this.historyHeadInfo = new com.mivevo.bean.HistoryHeadInfo();
            this.historyHeadInfo.setPoseId(info.getHistoryPoseInfo().getPoseId());
            List<HistoryPointMsg> list5;
            if ((list5 = info.getHistoryPoseInfo().getPoints()) != null) {
                List<com.mivevo.bean.HistoryPoint> arrayList = new ArrayList<com.mivevo.bean.HistoryPoint>();
                for (HistoryPointMsg point : list5) {
                    com.mivevo.bean.HistoryPoint historyPoint = new com.mivevo.bean.HistoryPoint();
                    historyPoint.setX(point.getX());
                    historyPoint.setY(point.getY());
                    historyPoint.setFlag((byte) point.getFlag());
                    arrayList.add(historyPoint);
                }
                this.historyHeadInfo.setPointList(arrayList);
            }
            if (this.historyHeadInfo != null && globalView != null) {
                new StringBuilder().append("parseDeviceHistoryPoseInfo: --> ").append(this.historyHeadInfo.toString());
                List<com.mivevo.bean.HistoryPoint> point2 = this.historyHeadInfo.getPointList();
                globalView.setTrajectory(point2);
                this.historyHeadInfo.getPoseId();
            }
        }
    }

    /**
     * Skips when there is no list or the count is zero or less, so no view call happens then.
     * Otherwise each protobuf point becomes a PointBean carrying position, heading, id, type and
     * status.
     */
    private void parseDeviceNavigationPointInfo(GlobalMapInfo info) {
        List<NavPointMsg> list6;
        if ((list6 = info.getNavigationPoints()) == null || info.getNavigationPointCount() <= 0) {
            return;
        }
        List<PointBean> pointBeans = new ArrayList<PointBean>();
        for (int i = 0; i < list6.size(); i++) {
            NavPointMsg msg = list6.get(i);
            PointBean pointBean = new PointBean();
            pointBean.setX(msg.getX());
            pointBean.setY(msg.getY());
            pointBean.setPhi(msg.getPhi());
            pointBean.setPointId(msg.getPointId());
            pointBean.setPointType(msg.getPointType());
            pointBean.setStatus(msg.getStatus());
            pointBeans.add(pointBean);
        }
        if (globalView != null) {
            new StringBuilder().append("parseDeviceNavigationPointDataInfo --> ").append(pointBeans.toString());
            globalView.setNavigationPoses(pointBeans);
        }
    }

    /**
     * Protobuf counterpart of parseRoomChain. It needs no clean plan and tags each point with its
     * room's id. Coordinates are narrowed to short, value and room id to byte. The valued points
     * of all rooms are then flattened into one list before door points are chosen.
     */
    private void parseDeviceRoomChainInfo(GlobalMapInfo info) {
        int count;
        List<ChainMsg> list7;
        if ((list7 = info.getChainList()) == null) {
            return;
        }
        clearData();
        roomChain = new CleanRoomChain();
        List<ChainRoom> arrayList = new ArrayList<ChainRoom>();
        for (ChainMsg msg : list7) {
            List<ChainPointMsg> list8 = msg.getPointList();
            ChainRoom room = new ChainRoom();
            List<ChainPoint> arrayList2 = new ArrayList<ChainPoint>();
            for (count = 0; count < list8.size(); count++) {
                ChainPoint point = new ChainPoint();
                ChainPointMsg chainPointMsg = msg.getPoint(count);
                point.setX((short) chainPointMsg.getX());
                point.setY((short) chainPointMsg.getY());
                point.setValue((byte) chainPointMsg.getValue());
                point.setRoomId((byte) msg.getRoomId());
                arrayList2.add(point);
            }
            room.setRoomId(msg.getRoomId());
            room.setPointList(arrayList2);
            arrayList.add(room);
        }
        roomChain.setRoomCount(arrayList.size());
        roomChain.setChainList(arrayList);
        if (roomChain != null) {
            this.doorChainList = new ArrayList<ChainPoint>();
            this.doorChainList.clear();
            List<ChainPoint> tempPoint = new ArrayList<ChainPoint>();
            // Unlike the binary path, points from all rooms go into one list, so the door rule
            // below runs once across room boundaries.
            for (count = 0; count < arrayList.size(); count++) {
                List<ChainPoint> tempList = arrayList.get(count).getPointList();
                int num = tempList.size();
                // rotate the chain until it starts at a point without a value
                for (int j = 0; j < num && tempList.get(0).getValue() != -1; j++) {
                    ChainPoint point = tempList.get(0);
                    tempList.remove(0);
                    tempList.add(num - 1, point);
                }
                for (int j = 0; j < num; j++) {
                    if (tempList.get(j).getValue() != -1) {
                        tempPoint.add(tempList.get(j));
                    }
                }
            }
            int size2;
            if ((size2 = tempPoint.size()) > 1) {
                Set<Byte> set = new HashSet<Byte>();
                Iterator<ChainPoint> iterator2 = tempPoint.iterator();
                while (iterator2.hasNext()) {
                    set.add(iterator2.next().getValue());
                }
                for (Byte b : set) {
                    List<ChainPoint> mList2 = new ArrayList<ChainPoint>();
                    for (int l = 0; l < size2; l++) {
                        if (b.byteValue() == ((ChainPoint) tempPoint.get(l)).getValue()) {
                            mList2.add((ChainPoint) tempPoint.get(l));
                        }
                    }
                }
            }
            byte tempValue = -1;
            int tempId = -1;
            // A point is added when its value or its room id differs from the last added point.
            // With values 2 (room 1), 2 (room 1), 2 (room 4), the first and third points are
            // added.
            for (int i = 0; i < tempPoint.size(); i++) {
                ChainPoint tempPoint2 = tempPoint.get(i);
                if (tempValue != tempPoint2.getValue() || (tempValue == tempPoint2.getValue() && tempPoint2.getRoomId() != tempId)) {
                    this.doorChainList.add(tempPoint2);
                    tempValue = tempPoint2.getValue();
                    tempId = tempPoint2.getRoomId();
                }
            }
            Collections.sort(this.doorChainList);
            new StringBuilder().append("parseDeviceRoomChainDataInfo: ---<< mDoorList ").append(this.doorChainList.toString());
            if (globalView != null) {
                globalView.setCleanRoomChains(this.doorChainList);
            }
        }
    }

    /**
     * Rebuilds roomLinkMap from a row-major size-by-size byte matrix whose order follows
     * cleanPlanInfo's room list. A non-zero entry i*size+j means room i links to room j. For rooms
     * 5 and 7 with matrix 0,1,1,0 this yields 5 -> [7] and 7 -> [5]. The matrix needs at least
     * size*size bytes, or indexing throws and the caller's catch ends the parse.
     */
    private void parseDeviceRoomMatrix(GlobalMapInfo info) {
        RoomMatrixMsg matrixMsg;
        // Protobuf message getters return a default instance instead of null, so hasMatrix is the
        // presence test.
        if ((matrixMsg = info.getRoomMatrix()).hasMatrix()) {
            byte[] matrix = matrixMsg.getMatrix().toByteArray();
            // Needs the room list that parseRoomData fills just before this step in
            // parseGlobalInfoByMode.
            if (cleanPlanInfo == null || matrix == null || matrix.length < 1) {
                return;
            }
            List<CleanRoom> cleanRooms = cleanPlanInfo.getCleanRoomList();
            if (cleanRooms == null || cleanRooms.isEmpty()) {
                LogUtils.info("RobotMapApi", "parseRoomLink roomList : null");
                return;
            }
            int size = cleanRooms.size();
            if (roomLinkMap == null) {
                roomLinkMap = new HashMap<Byte, List<Byte>>();
            }
            roomLinkMap.clear();
            Set<Byte> set = new HashSet<Byte>();
            int l = 0;
            for (int i = 0; i < size; i++) {
                CleanRoom mRoom = cleanRooms.get(i);
                List<Byte> list = new ArrayList<Byte>();
                for (int j = 0; j < size; j++) {
                    byte b = matrix[l];
                    set.add(b);
                    if (b != 0) {
                        list.add(cleanRooms.get(j).getRoomId());
                    }
                    l++;
                }
                this.roomLinkMap.put(mRoom.getRoomId(), list);
                LogUtils.info("RobotMapApi", "parseDeviceRoomMatrix roomId : " + (int) mRoom.getRoomId() + " -> " + list.toString());
            }
        }
    }

    /**
     * Binary trajectory section, bit 4; notifyView draws it later.
     */
    private void parseHistoryHeadInfo(int mask, ByteBuffer buffer) {
        if ((mask & 4) > 0) {
            this.historyHeadInfo = new com.mivevo.bean.HistoryHeadInfo(buffer);
            LogUtils.info("RobotMapApi", "HistoryHeadInfo -> " + this.historyHeadInfo);
        }
    }

    /**
     * House section, bit 0x400000, with the empty and checksum rules of parseAIDiscern. On success
     * the house list goes to HouseInfoListener, not to the view.
     */
    private boolean parseHouseLink(int mask, ByteBuffer buffer) {
        if ((mask & 0x400000) > 0) {
            if (buffer.remaining() == 0) {
                LogUtils.info("RobotMapApi", "parseHouseLink -> null");
                return true;
            }
            this.houseInfo = new com.mivevo.bean.HouseLinkInfo(buffer);
            if (this.houseInfo == null) {
                return true;
            }
            if (this.houseInfo.getDataSize() != 0) {
                LogUtils.warn("RobotMapApi", "parseHouseLink ->  CheckSum  error !!!! 数据出错了 CheckSum: " + this.houseInfo.getDataSize());
                return false;
            }
            if (this.houseListener != null) {
                this.houseListener.onHouseInfoChanged(this.houseInfo.getHouseList());
            }
        }
        return true;
    }

    /**
     * Builds a MapHeadInfo from the protobuf head and image without storing it, for the memory-map
     * path. It returns null when the packet has no head, and copies the grid bytes only when the
     * image has map data.
     */
    private MapHeadInfo buildMapHeadInfo(GlobalMapInfo info) {
        if (!info.hasMapHead()) {
            return null;
        }
        MapHeadMsg headMap = info.getMapHead();

        MapHeadInfo mapHeadInfo = new MapHeadInfo();
        mapHeadInfo.setMapHeadId(headMap.getMapHeadId());
        mapHeadInfo.setSizeX(headMap.getSizeX());
        mapHeadInfo.setSizeY(headMap.getSizeY());
        mapHeadInfo.setMinX(headMap.getMinX());
        mapHeadInfo.setMinY(headMap.getMinY());
        mapHeadInfo.setMaxX(headMap.getMaxX());
        mapHeadInfo.setMaxY(headMap.getMaxY());
        mapHeadInfo.setResolution(headMap.getResolution());
        MapImageMsg mapImage = info.getMapImage();
        if (mapImage.hasMap()) {
            mapHeadInfo.setMap(mapImage.getMap().toByteArray());
        }
        return mapHeadInfo;

    }

    /**
     * Binary map head section, bit 2; notifyView draws it later.
     */
    private void parseMapHeadInfo(int mask, ByteBuffer buffer) {
        if ((mask & 2) > 0) {
            this.mapHeadInfo = new MapHeadInfo(buffer);
            LogUtils.info("RobotMapApi", "MapHeadInfo -> " + this.mapHeadInfo);
            this.mapHeadInfo.getMapHeadId();
        }
    }

    /**
     * Copies the same fields as buildMapHeadInfo, but the result replaces mapHeadInfo, so
     * getMapHeadInfo sees it, and goes to the view at once.
     */
    private void parseMapHead(GlobalMapInfo info) {
        if (info.hasMapHead()) {
            MapHeadMsg headMap = info.getMapHead();

            this.mapHeadInfo = new MapHeadInfo();
            headMap.getMapHeadId();
            this.mapHeadInfo.setMapHeadId(headMap.getMapHeadId());
            this.mapHeadInfo.setSizeX(headMap.getSizeX());
            this.mapHeadInfo.setSizeY(headMap.getSizeY());
            this.mapHeadInfo.setMinX(headMap.getMinX());
            this.mapHeadInfo.setMinY(headMap.getMinY());
            this.mapHeadInfo.setMaxX(headMap.getMaxX());
            this.mapHeadInfo.setMaxY(headMap.getMaxY());
            this.mapHeadInfo.setResolution(headMap.getResolution());
            MapImageMsg mapImage = info.getMapImage();
            if (mapImage.hasMap()) {
                this.mapHeadInfo.setMap(mapImage.getMap().toByteArray());
            }
            if (this.mapHeadInfo != null && globalView != null) {
                new StringBuilder().append("parseMapHead: --> ").append(this.mapHeadInfo.toString());
                globalView.updateMapHead(this.mapHeadInfo);
            }

        }
    }

    /**
     * Material section, bit 0x800000, with the empty and checksum rules of parseAIDiscern. The
     * material list is drawn through setVirtualWallRects.
     */
    private boolean parseMaterialInfo(int mask, ByteBuffer buffer) {
        if ((mask & 0x800000) > 0) {
            if (buffer.remaining() == 0) {
                LogUtils.info("RobotMapApi", "parseMatericalInfo -> null");
                return true;
            }
            this.materialInfo = new MatericalInfo(buffer);
            if (this.materialInfo == null) {
                return true;
            }
            if (this.materialInfo.getDataSize() != 0) {
                LogUtils.warn("RobotMapApi", "parseMatericalInfo ->  CheckSum  error !!!! 数据出错了 CheckSum: " + this.materialInfo.getDataSize());
                return false;
            }
            if (globalView != null) {
                globalView.setVirtualWallRects(this.materialInfo.getMatericalList());
            }
        }
        return true;
    }

    /**
     * Bit 0x1000000 section with the same empty and checksum rules; its list goes to
     * updateMaterialSpots.
     */
    private boolean parseMaterialSpInfo(int mask, ByteBuffer buffer) {
        if ((mask & 0x1000000) > 0) {
            if (buffer.remaining() == 0) {
                LogUtils.info("RobotMapApi", "parseMatericalSpInfo -> null");
                return true;
            }
            this.materialSpInfo = new MatericalSpInfo(buffer);
            if (this.materialSpInfo == null) {
                return true;
            }
            if (this.materialSpInfo.getDataSize() != 0) {
                LogUtils.warn("RobotMapApi", "parseMatericalSpInfo ->  CheckSum  error !!!! 数据出错了 CheckSum: " + this.materialSpInfo.getDataSize());
                return false;
            }
            if (globalView != null) {
                globalView.updateMaterialSpots(this.materialSpInfo.getMatericalList());
            }
        }
        return true;
    }

    /**
     * Keeps any existing roomRelationInfo, whose room type references parseRoomData has just set,
     * and replaces only its object list. The same AIObject instances go to setAiObjects and, in a
     * second list, to setAiObjectsScaled with the edit flag and a third argument of 0.
     */
    private void parseObjectData(GlobalMapInfo info, boolean isEdit) {
        List<ObjectMsg> list3;
        if ((list3 = info.getObjectList()) == null) {
            return;
        }
        if (roomRelationInfo == null) {
            roomRelationInfo = new com.mivevo.bean.AIRelationInfo();
        }
        List<com.mivevo.bean.AIObject> listTemp = new ArrayList<com.mivevo.bean.AIObject>();
        List<com.mivevo.bean.AIObject> otherList = new ArrayList<com.mivevo.bean.AIObject>();
        for (ObjectMsg m : list3) {
            com.mivevo.bean.AIObject aiObject = new com.mivevo.bean.AIObject();
            aiObject.setId(m.getId());
            aiObject.setTypeId(m.getTypeId());
            aiObject.setCustomName(m.getCustomName());
            aiObject.setConfirm((byte) m.getConfirm());
            aiObject.setX(m.getX());
            aiObject.setY(m.getY());
            aiObject.setImageUrl(m.getImageUrl());
            otherList.add(aiObject);
            listTemp.add(aiObject);
        }
        roomRelationInfo.setObjectList(listTemp);
        if (globalView != null) {
            globalView.setAiObjects(roomRelationInfo.getObjectList(), roomRelationInfo.getObjectCount());
            globalView.setAiObjectsScaled(otherList, isEdit, 0.0f);
        }
    }

    /**
     * Pet section, bit 0x20000, with the empty and checksum rules of parseAIDiscern; the pet ids
     * go to PetListener.
     */
    private boolean parsePetsInfo(int mask, ByteBuffer buffer) {
        if ((mask & 0x20000) > 0) {
            if (buffer.remaining() == 0) {
                LogUtils.info("RobotMapApi", "parsePetsInfo -> null");
                return true;
            }
            this.petsInfo = new PetsInfo(buffer);
            if (this.petsInfo.getDataSize() != 0) {
                LogUtils.warn("RobotMapApi", "parsePetsInfo ->  CheckSum  error !!!! 数据出错了  CheckSum: " + this.petsInfo.getDataSize());
                return false;
            }
            if (this.petListener != null) {
                this.petListener.onPetIdsChanged(this.petsInfo.getValues());
            }
        }
        return true;
    }

    /**
     * Binary charge pose section, bit 8; notifyView draws it later.
     */
    private void parseChargeInfo(int mask, ByteBuffer buffer) {
        if ((mask & 8) > 0) {
            this.chargeInfo = new RobotChargeInfo(buffer);
            LogUtils.info("RobotMapApi", "RobotChargeInfo -> " + this.chargeInfo);
        }
    }

    /**
     * Binary robot pose section, bit 0x80. It is applied to the view here and again by notifyView
     * when parsing completes.
     */
    private void parseRobotPoseInfo(int mask, ByteBuffer buffer) {
        if ((mask & 0x80) > 0) {
            this.robotPoseInfo = new RobotPoseInfo(buffer);
            LogUtils.info("RobotMapApi", "RobotPoseInfo -> " + this.robotPoseInfo);
            this.globalView.applyRobotPose(this.robotPoseInfo);
        }
    }

    /**
     * Protobuf robot pose, which parseGlobalInfoByMode skips for bufferType 2. The update flag is
     * narrowed to a byte.
     */
    private void parseRobotPose(GlobalMapInfo info) {
        if (info.hasRobotPose()) {
            PoseStateMsg stateMsg = info.getRobotPose();
            this.robotPoseInfo = new RobotPoseInfo();
            this.robotPoseInfo.setPoseX(stateMsg.getPoseX());
            this.robotPoseInfo.setPoseY(stateMsg.getPoseY());
            this.robotPoseInfo.setPosePhi(stateMsg.getPosePhi());
            this.robotPoseInfo.setPoseId(stateMsg.getPoseId());
            this.robotPoseInfo.setUpdateFlag((byte) stateMsg.getUpdateFlag());
            if (this.robotPoseInfo != null && globalView != null) {
                new StringBuilder().append("parseRobotPoseInfo --> ").append(this.robotPoseInfo.toString());
                globalView.applyRobotPose(this.robotPoseInfo);
            }
        }
    }

    /**
     * Each protobuf room entry yields four records: a CleanRoom for the plan, a material link, a
     * room type link, and a RoomHistoryBean with per-room cleaning settings. Rooms are written
     * into the existing cleanPlanInfo, so parseAllMapInfo must have created it. materialInfo and
     * roomRelationInfo are replaced outright.
     */
    private void parseRoomData(GlobalMapInfo info) {
        List<MapData> listAll = info.getRoomList();
        if (listAll == null) {
            return;
        }
        materialInfo = new MatericalInfo();
        roomRelationInfo = new com.mivevo.bean.AIRelationInfo();
        List<RoomTypeRef> arrayList = new ArrayList<RoomTypeRef>();
        List<Materical> arrayList2 = new ArrayList<Materical>();
        List<CleanRoom> cleanRoomList = new ArrayList<CleanRoom>();
        List<RoomHistoryBean> roomHistoryBeans = new ArrayList<RoomHistoryBean>();
        for (MapData mapData : listAll) {
            CleanRoom cleanRoom = new CleanRoom();
            cleanRoom.setRoomId((byte) mapData.getRoomId());
            cleanRoom.setCleanName(mapData.getName());
            cleanRoom.setCleanState((byte) mapData.getState());
            cleanRoom.setX(mapData.getPoint().getX());
            cleanRoom.setY(mapData.getPoint().getY());
            cleanRoom.setMaterialId(mapData.getMaterialId());
            cleanRoomList.add(cleanRoom);
            Materical materical = new Materical();
            materical.setMatericalId((byte) mapData.getMaterialId());
            materical.setRoomId((byte) mapData.getRoomId());
            arrayList2.add(materical);
            RoomTypeRef roomTypeRef = new RoomTypeRef();
            roomTypeRef.setRoomId((byte) mapData.getRoomId());
            roomTypeRef.setRoomTypeId(mapData.getRoomTypeId());
            arrayList.add(roomTypeRef);
            RoomHistoryBean historyBean = new RoomHistoryBean();
            historyBean.setRoomId(mapData.getRoomId());
            historyBean.setRoomName(mapData.getName());
            historyBean.setCleanMode(mapData.getAttributes().getCleanMode());
            historyBean.setWaterLevel(mapData.getAttributes().getWaterLevel());
            historyBean.setWindPower(mapData.getAttributes().getWindPower());
            historyBean.setTwiceClean(mapData.getAttributes().getTwiceClean());
            roomHistoryBeans.add(historyBean);
        }
        cleanPlanInfo.setCleanRoomNumber(cleanRoomList.size());
        cleanPlanInfo.setCleanRoomList(cleanRoomList);
        if (cleanPlanInfo != null && globalView != null) {
            new StringBuilder().append("parseRoomData: --> ").append(cleanPlanInfo.toString());
            globalView.updateCleanPlan(cleanPlanInfo);
        }
        materialInfo.setMatericalList(arrayList2);
        // Robot types 15 and 40 keep the material and room type lists in fields but do not send
        // them to the view.
        if (robotType != 15 && robotType != 40 && materialInfo != null && globalView != null) {
            new StringBuilder().append("parseRoomData: --> ").append(materialInfo.toString());
            globalView.setVirtualWallRects(materialInfo.getMatericalList());
        }
        roomRelationInfo.setRoomTypeRefList(arrayList);
        if (robotType != 15 && robotType != 40 && roomRelationInfo != null && globalView != null) {
            new StringBuilder().append("parseRoomData: --> ").append(roomRelationInfo.toString());
            globalView.setRoomTypeList(roomRelationInfo.getRoomTypeRefList());
        }

        // The room settings reach RoomDataListener only when a view is attached.
        if (roomDataListener != null) {
            if (globalView != null) {
                roomDataListener.onRoomDataChanged(roomHistoryBeans);
            }
        }

    }

    /**
     * Fills the given plan with rooms and returns it, including the room type id that
     * parseRoomData leaves out. A null room list returns null. The plan argument must be non-null;
     * parseAllGlobalInfoAllMemory passes the result of buildCleanPlanInfo.
     */
    private CleanPlanInfo buildRoomCleanPlan(GlobalMapInfo info, CleanPlanInfo cleanPlanInfo4) {
        List<MapData> listAll = info.getRoomList();
        if (listAll == null) {
            return null;
        }
        List<CleanRoom> cleanRoomList = new ArrayList<CleanRoom>();
        for (MapData mapData : listAll) {
            CleanRoom cleanRoom = new CleanRoom();
            cleanRoom.setRoomId((byte) mapData.getRoomId());
            cleanRoom.setCleanName(mapData.getName());
            cleanRoom.setCleanState((byte) mapData.getState());
            cleanRoom.setMaterialId(mapData.getMaterialId());
            cleanRoom.setRoomTypeId(mapData.getRoomTypeId());
            cleanRoom.setX(mapData.getPoint().getX());
            cleanRoom.setY(mapData.getPoint().getY());
            cleanRoomList.add(cleanRoom);
        }
        cleanPlanInfo4.setCleanRoomNumber(cleanRoomList.size());
        cleanPlanInfo4.setCleanRoomList(cleanRoomList);
        return cleanPlanInfo4;
    }

    /**
     * Binary room enable section, bit 0x2000. The set of enabled room ids marks each room of the
     * current plan: with ids {1,3} and rooms 1,2,3, the rooms become enabled, disabled, enabled.
     * An empty set also fires onMapReady before onRoomEnableChanged. Without a plan the method
     * returns after parsing and leaves room flags untouched.
     */
    private void parseRoomEnable(int mask, ByteBuffer buffer) {
        if ((mask & 0x2000) > 0) {
            try {
                // A failed parse keeps the previous roomEnableInfo, and the rest of the method
                // is skipped.
                this.roomEnableInfo = new RoomEnableInfo(buffer);
            } catch (Exception e) {
                LogUtils.debug("RobotMapApi", "parseRoomEnable Exception : ", e);
                return;
            }
            LogUtils.info("RobotMapApi", "RoomEnableInfo -> " + this.roomEnableInfo);
            if (roomEnableInfo == null) {
                return;
            }
            HashSet<Byte> roomIds = roomEnableInfo.getRoomIds();
            if (roomIds != null) {
                if (cleanPlanInfo == null) {
                    return;
                }
                if (roomIds.size() <= 0) {
                    if (mapDataListener != null) {
                        mapDataListener.onMapReady();
                    }
                }
                if (mapDataListener != null) {
                    mapDataListener.onRoomEnableChanged(roomEnableInfo.getMapHeadId(), roomEnableInfo.getSize(), roomIds);
                }
                List<CleanRoom> rooms = cleanPlanInfo.getCleanRoomList();
                if (rooms != null && !rooms.isEmpty()) {
                    for (CleanRoom room : rooms) {
                        room.setEnable(roomIds.contains(room.getRoomId()));
                    }
                }
            }
        }
    }

    /**
     * Binary room link section, bit 0x1000: one byte per ordered room pair, row by row in plan
     * order, where non-zero means linked. With rooms 1,2,3 and bytes 0,1,0,1,0,1,0,1,0 the result
     * is 1 -> [2], 2 -> [1,3], 3 -> [2]. Each room's own link list is cleared, refilled, and put
     * into roomLinkMap as the same object.
     */
    private void parseRoomLink(int mask, ByteBuffer buffer) {
        if ((mask & 0x1000) > 0) {
            try {
                List<CleanRoom> roomList = cleanPlanInfo.getCleanRoomList();
                if (roomList == null || roomList.isEmpty()) {
                    LogUtils.info("RobotMapApi", "parseRoomLink roomList : " + roomList);
                } else {
                    int size = roomList.size();
                    int len = buffer.remaining();
                    // Fewer than size*size bytes left aborts before reading; three rooms need 9
                    // bytes. An empty room list reads nothing, and a missing plan throws inside
                    // the try and skips the section.
                    if (len < size * size) {
                        LogUtils.warn("RobotMapApi", "parseRoomLink error -> size : " + size + ", length : " + len);
                        return;
                    }
                    if (roomLinkMap == null) {
                        roomLinkMap = new HashMap<Byte, List<Byte>>();
                    }
                    roomLinkMap.clear();
                    for (int i = 0; i < size; i++) {
                        CleanRoom cleanRoom = roomList.get(i);
                        List<Byte> list = cleanRoom.getLinkRoomList();
                        list.clear();
                        for (int i2 = 0; i2 < size; i2++) {
                            if (buffer.get() != 0) {
                                list.add(roomList.get(i2).getRoomId());
                            }
                        }
                        roomLinkMap.put(cleanRoom.getRoomId(), list);
                        LogUtils.info("RobotMapApi", "parseRoomLink roomId : " + (int) cleanRoom.getRoomId() + " -> " + list.toString());
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Binary spot section, bit 0x40; notifyView later hands it to setNavigationPose.
     */
    private void parseSpotInfo(int mask, ByteBuffer buffer) {
        if ((mask & 0x40) > 0) {
            this.spotInfo = new SpotInfo(buffer);
            LogUtils.info("RobotMapApi", "SpotInfo -> " + this.spotInfo);
        }
    }

    /**
     * Status section, bit 1, the first section after the mask. It is stored but not drawn by
     * notifyView.
     */
    private void parseStatusInfo(int mask, ByteBuffer buffer) {
        if ((mask & 1) > 0) {
            this.statusInfo = new StatusInfo(buffer);
            LogUtils.info("RobotMapApi", "StatusInfo -> " + this.statusInfo);
        }
    }

    /**
     * Same polygon copy as parseAreaDataInfo, but from the wall area list into wallListInfo, drawn
     * with the wall flag true.
     */
    private void parseWallData(GlobalMapInfo info) {
        List<AreaDataMsg> list4;
        if ((list4 = info.getWallAreaList()) == null) {
            return;
        }
        this.wallListInfo = new AreaListInfo();
        List<AreaListInfo.AreaDataInfo> arrayList = new ArrayList<AreaListInfo.AreaDataInfo>();
        for (AreaDataMsg area : list4) {
            AreaListInfo.AreaDataInfo data = new AreaListInfo.AreaDataInfo();
            data.setId(area.getId());
            data.setType(area.getType());
            int pointCount = area.getPointCount();
            float[] x = new float[pointCount];
            for (int i = 0; i < pointCount; i = i + 1) {
                x[i] = area.getPoint(i).getX();
            }
            float[] y = new float[pointCount];
            for (int i2 = 0; i2 < pointCount; i2 = i2 + 1) {
                y[i2] = area.getPoint(i2).getY();
            }
            data.setX(x);
            data.setY(y);
            data.setCount(pointCount);
            arrayList.add(data);
        }
        this.wallListInfo.setAreaCount(arrayList.size());
        this.wallListInfo.setAreaInfoList(arrayList);
        if (this.wallListInfo != null && globalView != null) {
            new StringBuilder().append("parseWallDataInfo --> ").append(this.wallListInfo.toString());
            globalView.setAreaList(true, this.wallListInfo);
        }
    }

    /**
     * Returns the wall polygons without storing or drawing them; the memory-map path calls it once
     * per stored map.
     */
    private AreaListInfo buildAreaListInfo(GlobalMapInfo info) {
        List<AreaDataMsg> list2;
        if ((list2 = info.getWallAreaList()) == null) {
            return null;
        }
        AreaListInfo wallListInfo2 = new AreaListInfo();
        List<AreaListInfo.AreaDataInfo> arrayList = new ArrayList<AreaListInfo.AreaDataInfo>();
        for (AreaDataMsg area : list2) {
            AreaListInfo.AreaDataInfo data = new AreaListInfo.AreaDataInfo();
            data.setId(area.getId());
            data.setType(area.getType());
            int pointCount = area.getPointCount();
            float[] x = new float[pointCount];
            for (int i = 0; i < pointCount; i++) {
                x[i] = area.getPoint(i).getX();
            }
            float[] y = new float[pointCount];
            for (int i2 = 0; i2 < pointCount; i2++) {
                y[i2] = area.getPoint(i2).getY();
            }
            data.setX(x);
            data.setY(y);
            data.setCount(pointCount);
            arrayList.add(data);
        }
        wallListInfo2.setAreaCount(arrayList.size());
        wallListInfo2.setAreaInfoList(arrayList);
        return wallListInfo2;
    }

    /**
     * Binary wall section, bit 0x10; notifyView draws it later.
     */
    private void parseWallListInfo(int mask, ByteBuffer buffer) {
        if ((mask & 0x10) > 0) {
            this.wallListInfo = new AreaListInfo(buffer);
            LogUtils.info("RobotMapApi", "WallListInfo -> " + this.wallListInfo);
        }
    }

    // stores an ARGB color as four bytes in R, G, B, A order
    private void writePixel(byte[] bytes, int i, int color) {
        // For example, 0xFF112233 is stored as 0x11, 0x22, 0x33, 0xFF; each (byte) cast keeps only
        // the low eight bits of its shift.
        bytes[i * 4] = (byte) (color >> 16);
        bytes[(i * 4) + 1] = (byte) (color >> 8);
        bytes[(i * 4) + 2] = (byte) color;
        bytes[(i * 4) + 3] = (byte) (color >> 24);
    }

    /**
     * Turns each protobuf furniture entry into a MatericalSpecialInfo with its id, type and poses
     * (x and y only), then passes the list to setMarkers.
     */
    private void parseFurnitureData(GlobalMapInfo info) {
        List<FurnitureMsg> list2;
        if ((list2 = info.getFurnitureList()) == null) {
            return;
        }
        LogUtils.info("RobotMapApi", "parsFurnitureDataInfo: " + list2.toString());
        new MatericalSpecialInfo();
        List<MatericalSpecialInfo> arrayList = new ArrayList<MatericalSpecialInfo>();
        for (FurnitureMsg furnitureMsg : list2) {
            MatericalSpecialInfo specialInfo = new MatericalSpecialInfo();
            specialInfo.setId(furnitureMsg.getId());
            specialInfo.setTypeId(furnitureMsg.getTypeId());
            List<PoseMsg> list3 = furnitureMsg.getPoseList();
            List<Pose> arrayList3 = new ArrayList<Pose>();
            for (int i = 0; i < list3.size(); i++) {
                PoseMsg poseInfo = furnitureMsg.getPose(i);
                Pose pose = new Pose();
                pose.setX(poseInfo.getX());
                pose.setY(poseInfo.getY());
                arrayList3.add(pose);
            }
            specialInfo.setPoseList(arrayList3);
            arrayList.add(specialInfo);
            specialInfo.getTypeId();
        }
        LogUtils.info("RobotMapApi", "parsFurnitureDataInfo:--- " + arrayList.toString());
        if (globalView != null) {
            globalView.setMarkers(arrayList);
        }
    }

    /**
     * Rebuilds houseInfo from the protobuf house list. A map with an empty name takes the name of
     * the first plan map with the same id, so parseAllMapInfo must run first; with no match the
     * name stays empty. HouseInfoListener then receives the list.
     */
    private void parseHouseInfo(GlobalMapInfo info) {
        List<HouseMsg> info5;
        if ((info5 = info.getHouseList()) == null) {
            return;
        }
        this.houseInfo = new com.mivevo.bean.HouseLinkInfo();
        List<House> headList = new ArrayList<House>();
        for (HouseMsg houseMsg : info5) {
            House house = new House();
            house.setId(houseMsg.getId());
            house.setHouseName(houseMsg.getName());
            house.setMapCount(houseMsg.getMapCount());
            List<com.mivevo.bean.HouseLinkInfo.HouseMap> childList = new ArrayList<com.mivevo.bean.HouseLinkInfo.HouseMap>();
            for (int i = 0; i < houseMsg.getMapListSize(); i++) {
                com.mivevo.bean.HouseLinkInfo.HouseMap houseMap = new com.mivevo.bean.HouseLinkInfo.HouseMap();
                int mapId = houseMsg.getMap(i).getMapId();
                houseMap.setMapId(mapId);
                String mapName = houseMsg.getMap(i).getMapName();
                if (cleanPlanInfo != null && TextUtils.isEmpty(mapName)) {
                    List<MapInfo> mapInfo = cleanPlanInfo.getMapList();
                    for (int i2 = 0; i2 < mapInfo.size(); i2++) {
                        if (mapId == mapInfo.get(i2).getMapHeadId()) {
                            mapName = mapInfo.get(i2).getMapName();
                            break;
                        }
                    }
                }
                houseMap.setMapName(mapName);
                childList.add(houseMap);
            }
            house.setMapList(childList);
            headList.add(house);
        }
        if (this.houseInfo != null) {
            this.houseInfo.setHouseCount(headList.size());
            this.houseInfo.setHouseList(headList);
            new StringBuilder().append("parsHouseInfo: ").append(this.houseInfo.toString());
            if (this.houseListener != null) {
                this.houseListener.onHouseInfoChanged(this.houseInfo.getHouseList());
            }
        }
    }

    /**
     * Fills the house name and map name on a memory map from every house that lists its id. The
     * break leaves only the inner loop, so when two houses list the same map id, the later house's
     * names are kept.
     */
    private MemoryMap fillMemoryMap(GlobalMapInfo info, MemoryMap memoryMap) {
        List<HouseMsg> info5;
        if ((info5 = info.getHouseList()) == null) {
            return memoryMap;
        }
        for (HouseMsg houseMsg : info5) {
            for (int i = 0; i < houseMsg.getMapListSize(); i++) {
                if (houseMsg.getMap(i).getMapId() == memoryMap.getMapId()) {
                    memoryMap.setHouseName(houseMsg.getName());
                    memoryMap.setMapName(houseMsg.getMap(i).getMapName());
                    break;
                }
            }
        }
        return memoryMap;
    }

    /**
     * Selects by type through setSelectedMaterialsByType; setRoomSelection uses
     * setSelectedMaterials instead.
     */
    public void setRoomSelected(Set<Byte> set, int mode) {
        if (this.globalView != null) {
            this.globalView.setSelectedMaterialsByType(set, mode);
        }
    }

    public void setParseCallback(ParseCallback parseCallback) {
        this.parseCallback = parseCallback;
    }

    /**
     * Reads a decompressed block of stored maps: an int count, then count pairs of map id and
     * length, then each map's bytes in the same order. Only each block's 0x800 bit is used, to
     * read a MapHeadInfo and a CleanPlanInfo. A length error returns without calling
     * onMemoryMapsLoaded, dropping the maps read so far. Exceptions from the bean constructors are
     * not caught here.
     */
    public void parseAllGlobalInfo(byte[] bytes) {
        byte[] unCompressBytes;
        ByteBuffer byteBuffer;
        try {
            unCompressBytes = MapCompress.decompress(bytes);
        } catch (OutOfMemoryError error) {
            LogUtils.error("RobotMapApi", "parseGlobalInfo OutOfMemoryError", error);
            unCompressBytes = null;
        }
        if (unCompressBytes == null) {
            return;
        }
        ArrayList<MemoryMap> maps = new ArrayList<MemoryMap>();
        // The buffer uses native byte order, so multi-byte values are read in the device's own
        // order.
        byteBuffer = ByteBuffer.allocateDirect(unCompressBytes.length).order(ByteOrder.nativeOrder());
        ((Buffer) byteBuffer.put(unCompressBytes)).position(0);
        if (byteBuffer.remaining() <= 0) {
            return;
        }
        int i = byteBuffer.getInt();
        // Each header pair is two ints, or 8 bytes, so with 40 bytes left at most 5 maps are
        // accepted. A negative count is rejected before it sizes the arrays.
        if (i < 0 || i > byteBuffer.remaining() / 8) {
            LogUtils.warn("RobotMapApi", "parseAllGlobalInfo error -> mapCount : " + i + ", length : " + byteBuffer.remaining());
            return;
        }
        int[] mapIds = new int[i];
        int[] mapLengths = new int[i];
        for (int k = 0; k < i; k++) {
            mapIds[k] = byteBuffer.getInt();
            mapLengths[k] = byteBuffer.getInt();
            maps.add(new MemoryMap(mapIds[k], mapLengths[k]));
        }
        for (int k2 = 0; k2 < maps.size(); k2++) {
            MemoryMap mapLength = maps.get(k2);
            int mapLength2 = mapLength.getMapLength();
            // A declared length larger than what remains stops the whole parse, for example 500
            // with 300 bytes left.
            if (mapLength2 < 0 || mapLength2 > byteBuffer.remaining()) {
                LogUtils.warn("RobotMapApi", "parseAllGlobalInfo error -> mapLength : " + mapLength2 + ", length : " + byteBuffer.remaining());
                return;
            }
            byte[] bytes3 = new byte[mapLength2];
            byteBuffer.get(bytes3, 0, mapLength2);
            // Each map gets its own buffer, so reading past a map's end throws
            // BufferUnderflowException instead of running into the next map's bytes.
            ByteBuffer buffer2 = ByteBuffer.allocateDirect(mapLength2).order(ByteOrder.nativeOrder());
            ((Buffer) buffer2.put(bytes3)).position(0);
            if (buffer2.remaining() <= 0) {
                return;
            }
            // The head and the plan are gated on the same bit and are read head first.
            int mask = buffer2.getInt() & 0x800;
            if (mask > 0) {
                mapLength.setMapHeadInfo(new MapHeadInfo(buffer2));
            }
            if (mask > 0) {
                // An empty plan ends the whole method, so no listener call is made.
                if (buffer2.remaining() == 0) {
                    LogUtils.info("RobotMapApi", "CleanPlanInfo -> null");
                    return;
                }
                mapLength.setCleanPlanInfo(new CleanPlanInfo(buffer2));
            }

        }
        if (mapDataListener != null) {
            mapDataListener.onMemoryMapsLoaded(maps);
        }
    }

    public void setRectAreaListener(GlobalView.RectAreaPosListener areaPosListener) {
        if (this.globalView != null) {
            this.globalView.setRectAreaPosListener(areaPosListener);
        }
    }

    /**
     * Unlike parseAllGlobalInfo, the outer block is not decompressed. Each map's bytes are kept as
     * raw data, and they are also decompressed and parsed as a GlobalMapInfo to build the summary.
     * Any exception abandons every map and skips onMemoryMapsLoaded.
     */
    public void parseAllGlobalInfoAllMemory(byte[] bArr) {
        try {
            if (bArr == null || bArr.length <= 0) {
                return;
            }
            ByteBuffer buffer = ByteBuffer.allocateDirect(bArr.length).order(ByteOrder.nativeOrder());
            ((Buffer) buffer.put(bArr)).position(0);
            int getInt = buffer.getInt();
            new StringBuilder().append("parseAllGlobaInfo_AllMemory: --------->>>>>  data.length:   ").append(bArr.length).append(", mapCount: ").append(getInt);
            // Uses the same header bound as parseAllGlobalInfo, but each length is read right
            // before its data: id, length, bytes, then the next id.
            if (getInt < 0 || getInt > buffer.remaining() / 8) {
                LogUtils.warn("RobotMapApi", "parseAllGlobalInfoAllMemory error -> mapCount : " + getInt + ", length : " + buffer.remaining());
                return;
            }
            ArrayList<MemoryMap> arrayList = new ArrayList<MemoryMap>();
            for (int i = 0; i < getInt; i++) {
                MemoryMap memoryMap = new MemoryMap();
                int mapId = buffer.getInt();
                int mapNum = buffer.getInt();
                if (mapNum < 0 || mapNum > buffer.remaining()) {
                    LogUtils.warn("RobotMapApi", "parseAllGlobalInfoAllMemory error -> mapLength : " + mapNum + ", length : " + buffer.remaining());
                    return;
                }
                byte[] bArr3 = new byte[mapNum];
                buffer.get(bArr3, 0, mapNum);
                memoryMap.setMapData(bArr3);
                byte[] uncompressMapData = MapCompress.decompress(bArr3);
                new StringBuilder().append("parseAllGlobaInfo_AllMemory: uncompress bytes  ").append(uncompressMapData.length);
                GlobalMapInfo globalMapInfo = GlobalMapInfo.parseFrom(uncompressMapData);
                // taskBeginDate and the view's room list are overwritten for each map, so after
                // the loop they hold the last map's values.
                this.taskBeginDate = globalMapInfo.getMapInfo().getTaskBeginDate();
                if (this.globalView != null) {
                    this.globalView.setMapRoomList(globalMapInfo.getRoomList());
                }
                float angle = globalMapInfo.getMapInfo().getAngle();
                MapHeadInfo rebuildMapHeadInfo = buildMapHeadInfo(globalMapInfo);
                // buildRoomCleanPlan fills the plan returned by buildCleanPlanInfo, giving one
                // plan with both maps and rooms.
                CleanPlanInfo cleanPlanInfo22 = buildRoomCleanPlan(globalMapInfo, buildCleanPlanInfo(globalMapInfo));
                if (cleanPlanInfo22 != null) {
                    new StringBuilder().append("parseAllGlobaInfo_AllMemory: cleanPlanInfo  ").append(cleanPlanInfo22.toString());
                    Iterator<MapInfo> it4 = cleanPlanInfo22.getMapList().iterator();
                    while (true) {
                        if (!it4.hasNext()) {
                            break;
                        }
                        MapInfo mapInfo4 = it4.next();
                        // The map name comes from the plan entry whose id equals this block's map
                        // id. fillMemoryMap below replaces it when a house lists the map.
                        if (mapInfo4.getMapHeadId() == mapId) {
                            memoryMap.setMapName(mapInfo4.getMapName());
                            break;
                        }
                    }
                }
                memoryMap.setMapId(mapId);
                MemoryMap memoryMap2 = fillMemoryMap(globalMapInfo, memoryMap);
                AreaListInfo rebuildAreaListInfo2 = buildAreaListInfo(globalMapInfo);
                new StringBuilder().append("parseWallDataInfo_AllMemory  : areaListInfo  ").append(rebuildAreaListInfo2.toString());
                memoryMap2.setMapLength(mapNum);
                memoryMap2.setMapHeadInfo(rebuildMapHeadInfo);
                memoryMap2.setCleanPlanInfo(cleanPlanInfo22);

                new StringBuilder().append("parseWallDataInfo_AllMemory  : cleanPlanInfo  ").append(cleanPlanInfo22.toString());
                memoryMap2.setAreaListInfo(rebuildAreaListInfo2);
                arrayList.add(memoryMap2);
                new StringBuilder().append("parseWallDataInfo_AllMemory22  : memoryMap  ").append(memoryMap2.toString());
            }
            if (mapDataListener != null) {
                mapDataListener.onMemoryMapsLoaded(arrayList);
            }
        } catch (Exception e) {
            LogUtils.debug("RobotMapApi", "parseGlobalInfo uncompress Exception-->>", e);
        }
    }

    public void setCustomBeans(List<CustomBean> customBeans, int cdType) {
        this.globalView.setCustomBeans(customBeans, cdType);
    }

    public void setRoomEnableEdit(boolean mode) {
        if (this.globalView != null) {
            this.globalView.setRoomEnableEdit(mode);
        }
    }

    public void setRoomListener(GlobalView.RoomListener roomListener) {
        if (this.globalView != null) {
            this.globalView.setRoomListener(roomListener);
        }
    }

    public void setRoomText(String text) {
        this.globalView.setRoomText(text);
    }

    public void setSpotDetectListener(GlobalView.SpotDetectListener spotDetectListener) {
        if (this.globalView != null) {
            this.globalView.setSpotDetectListener(spotDetectListener);
        }
    }

    /**
     * Routes a packet by command. Commands 4015 and 4016 carry a live map: protobuf for parserType
     * 1 or 2, binary otherwise. 4017 carries a binary robot pose and 4019 charge position bytes.
     * 4022 carries stored maps: per-map protobuf for parserType 1, one decompressed binary block
     * otherwise. Other commands are ignored. Poses and charge data are dropped until the passed
     * view reports map data.
     */
    public void dispatchGlobalData(int command, byte[] bArr, GlobalView globalView, int parserType) {
        switch (command) {
            case 4015:
            case 4016:
                try {
                    if (parserType == 1 || parserType == 2) {
                        parseGlobalInfoByMode(bArr, parserType);
                    } else {
                        parseGlobalInfo(bArr);
                    }
                } catch (OutOfMemoryError e) {
                    LogUtils.warn("RobotMapApi", "parseGlobalInfo : " + e);
                }
                break;
            case 4017:
                if (globalView.hasMapData()) {
                    ByteBuffer buffer = ByteBuffer.allocateDirect(bArr.length).order(ByteOrder.nativeOrder());
                    ((Buffer) buffer.put(bArr)).position(0);
                    RobotPoseInfo pose = new RobotPoseInfo(buffer);
                    LogUtils.info("RobotMapApi", "parseGlobalInfo :cur_path " + pose);
                    globalView.updateRobotPose(pose);
                }
                break;
            case 4019:
                if (globalView.hasMapData()) {
                    globalView.updateChargePositionBytes(bArr);
                }
                break;
            case 4022:
                if (parserType == 1) {
                    parseAllGlobalInfoAllMemory(bArr);
                } else {
                    parseAllGlobalInfo(bArr);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Pushes to the view the stored beans whose bits are set in mask, skipping any that are still
     * null. A bean kept from an earlier packet is redrawn when the new mask flags it. Status,
     * link, enable, chain and the type 21 sections have no step here.
     */
    public void notifyView(int mask) {
        if ((mask & 2) > 0 && this.mapHeadInfo != null) {
            this.globalView.updateMapHead(this.mapHeadInfo);
        }
        if ((mask & 0x800) > 0) {
            if (this.cleanPlanInfo != null) {
                this.globalView.updateCleanPlan(this.cleanPlanInfo);
            }
        }

        if ((mask & 4) > 0 && this.historyHeadInfo != null) {
            List<com.mivevo.bean.HistoryPoint> points = this.historyHeadInfo.getPointList();
            this.globalView.setTrajectory(points);
            this.historyHeadInfo.getPoseId();
        }
        if ((mask & 8) > 0 && this.chargeInfo != null) {
            this.globalView.updateChargePosition(this.chargeInfo);
        }
        if ((mask & 0x10) > 0 && this.wallListInfo != null) {
            this.globalView.setAreaList(true, this.wallListInfo);
        }
        if ((mask & 0x20) > 0 && this.areaListInfo != null) {
            this.globalView.setAreaList(false, this.areaListInfo);
        }
        if ((mask & 0x40) > 0 && this.spotInfo != null) {
            this.globalView.setNavigationPose(this.spotInfo);
        }
        if ((mask & 0x80) > 0 && this.robotPoseInfo != null) {
            this.globalView.applyRobotPose(this.robotPoseInfo);
        }
    }

    public void setPetIds(List<Integer> petIds) {
        if (this.globalView != null) {
            this.globalView.updateRoomSelect(petIds);
        }
    }

    /**
     * Returns null when no view is attached.
     */
    public List<PointBean> getSettingNavigationPoses() {
        if (this.globalView == null) {
            return null;
        }
        return this.globalView.getSettingNavigationPoseMult();
    }

    /**
     * Parses a binary map packet: decompress, read the section mask, run the section parsers in
     * stream order on one shared buffer, then apply the beans through notifyView between
     * onParseStart and onParseEnd. loadState becomes 1 once decompression succeeds and 3 only when
     * every section has parsed.
     */
    public void parseGlobalInfo(byte[] bArr) {
        HexDump.dump(bArr);
        byte[] uncompress;
        try {
            uncompress = MapCompress.decompress(bArr);
        } catch (OutOfMemoryError e) {
            LogUtils.error("RobotMapApi", "parseGlobalInfo OutOfMemoryError", e);
            uncompress = null;
        }

        if (uncompress == null) {
            return;
        }
        this.loadState = 1;

        LogUtils.info("RobotMapApi", "parseGlobalInfo bytes.length = " + uncompress.length + ",bytes=" + Arrays.toString(uncompress));

        ByteBuffer allocateDirect = ByteBuffer.allocateDirect(uncompress.length).order(ByteOrder.nativeOrder());
        ((Buffer) allocateDirect.put(uncompress)).position(0);
        int mask;
        // these robot types send a 16-bit mask and no room link, enable or chain data
        if (robotType == 3
                || robotType == 10
                || robotType == 11
                || robotType == 12
                || robotType == 13
                || robotType == 14) {
            // getShort sign-extends, so 0x8001 becomes 0xFFFF8001. The bit tests check single
            // bits, and the bits above 15 belong to sections these types never parse.
            mask = allocateDirect.getShort();
        } else {
            mask = allocateDirect.getInt();
        }

        int is_multiple_maps = mask & 2;
        LogUtils.debug("RobotMapApi", "parseGlobalInfo mask : " + mask + " -> " + Integer.toBinaryString(mask));
        LogUtils.debug("RobotMapApi", "parseGlobalInfo buffer : " + allocateDirect.toString());
        try {
            // The stream order is status, head, history, charge, wall, area, spot, pose and clean
            // plan, followed by the room sections.
            parseStatusInfo(mask, allocateDirect);
            parseMapHeadInfo(mask, allocateDirect);
            parseHistoryHeadInfo(mask, allocateDirect);
            parseChargeInfo(mask, allocateDirect);
            parseWallListInfo(mask, allocateDirect);
            parseAreaListInfo(mask, allocateDirect);
            parseSpotInfo(mask, allocateDirect);
            parseRobotPoseInfo(mask, allocateDirect);
            parseCleanPlan(mask, allocateDirect);
            if (robotType == 3
                    || robotType == 10
                    || robotType == 11
                    || robotType == 12
                    || robotType == 13
                    || robotType == 14) {
            } else {
                parseRoomLink(mask, allocateDirect);
                parseRoomEnable(mask, allocateDirect);
                parseRoomChain(mask, allocateDirect);
            }
            // Type 21 adds six more sections, and each one can stop the parse on a checksum
            // mismatch, skipping callbacks, notifyView and the render request.
            if (robotType == 21) {
                if (!parsePetsInfo(mask, allocateDirect)) {
                    return;
                }
                if (!parseAIDiscern(mask, allocateDirect)) {
                    return;
                }
                if (!parseAIRelation(mask, allocateDirect)) {
                    return;
                }
                if (!parseHouseLink(mask, allocateDirect)) {
                    return;
                }
                if (!parseMaterialInfo(mask, allocateDirect)) {
                    return;
                }
                if (!parseMaterialSpInfo(mask, allocateDirect)) {
                    return;
                }
            }
            // Reached only when every section parsed.
            this.loadState = 3;
            if (parseCallback != null) {
                parseCallback.onParseStart();
            }
            notifyView(mask);
            if (parseCallback != null) {
                parseCallback.onParseEnd();
            }
        } catch (Exception e) {
            LogUtils.debug("RobotMapApi", "parseGlobalInfo Exception", e);
        } catch (OutOfMemoryError e2) {
            LogUtils.error("RobotMapApi", "parseGlobalInfo --->OutOfMemoryError", e2);
        }
        // Also runs after a caught exception, with loadState left at 1.
        globalView.requestRender();
    }

    /**
     * Parses a protobuf map packet, where the order of steps matters. parseAllMapInfo recreates
     * cleanPlanInfo before parseRoomData fills its rooms, and parseDeviceRoomMatrix then reads
     * them. parseRoomData sets room types before parseObjectData adds objects. parseHouseInfo
     * looks up map names in the plan. bufferType 2 leaves the charge and robot poses alone.
     * Exceptions are printed and leave loadState at 1.
     */
    public void parseGlobalInfoByMode(byte[] bytes, int bufferType) {
        if (bytes == null || bytes.length < 1) {
            return;
        }
        LogUtils.info("RobotMapApi", "parseGlobalInfo data.length = " + bytes.length);
        byte[] uncompressBytes = null;
        try {
            uncompressBytes = MapCompress.decompress(bytes);
        } catch (Exception exception) {
            LogUtils.debug("RobotMapApi", "parseGlobalInfo uncompress Exception-->>", exception);
            return;
        }
        if (uncompressBytes == null || uncompressBytes.length < 1) {
            return;
        }
        this.loadState = 1;
        LogUtils.info("RobotMapApi", "parseGlobalInfo bytes.length = " + uncompressBytes.length);
        try {
            GlobalMapInfo info = GlobalMapInfo.parseFrom(uncompressBytes);
            // While taskBeginDate still holds its initial 0, any packet with a non-zero date
            // triggers the reset.
            if (this.taskBeginDate != info.getMapInfo().getTaskBeginDate()) {
                this.globalView.resetLatestPosId();
                this.taskBeginDate = info.getMapInfo().getTaskBeginDate();
            }
            this.roomVersion = info.getMapInfo().getRoomVersion();
            this.mapType = info.getMapType();
            if (this.globalView != null) {
                this.globalView.setMapRoomList(info.getRoomList());
            }
            new StringBuilder().append("parseGlobalInfo:  MapType= ").append(info.getMapType()).append(" ,taskBeginDate ").append(this.taskBeginDate);
            float angle = info.getMapInfo().getAngle();
            parseMapHead(info);
            parseAllMapInfo(info);
            parseDeviceHistoryPoseInfo(info);
            if (bufferType != 2) {
                parseChargePoseInfo(info);
                parseRobotPose(info);
            }
            parseWallData(info);
            parseAreaDataInfo(info);
            parseDeviceNavigationPointInfo(info);
            parseRoomData(info);
            parseDeviceRoomMatrix(info);
            parseDeviceRoomChainInfo(info);
            parseObjectData(info, false);
            parseFurnitureData(info);
            parseHouseInfo(info);
            this.loadState = 3;
            if (this.parseCallback != null) {
                this.parseCallback.onParseStart();
            }
            // For type 21, the decompressed bytes are also read as a binary stream: the first int
            // is taken as a mask, and parseRoomLink reads its section from the bytes after it.
            if (this.robotType == 21) {
                ByteBuffer buffer2 = ByteBuffer.allocateDirect(uncompressBytes.length).order(ByteOrder.nativeOrder());
                ((Buffer) buffer2.put(uncompressBytes)).position(0);
                parseRoomLink(buffer2.getInt(), buffer2);
            }
            if (this.globalView != null) {
                this.globalView.requestRender();
            }
            if (this.parseCallback != null) {
                this.parseCallback.onParseEnd();
            }
        } catch (Exception exception2) {
            exception2.printStackTrace();
        }
    }

    /**
     * Runs the dispatch on the view's event queue instead of the caller's thread; without a view
     * the packet is dropped.
     */
    public void queueGlobalData(int command, final byte[] bArr, final int parserType) {
        if (this.globalView == null) {
            return;
        }
        this.globalView.queueEvent(new Runnable() {
            @Override
            public void run() {
                RobotMapApi.this.dispatchGlobalData(command, bArr, RobotMapApi.this.globalView, parserType);
            }
        });
    }

    /**
     * Pose lists are queued on the view in the same way; nothing happens without a view.
     */
    public void queuePoseList(final List<RobotPoseInfo> poseInfoS) {
        if (this.globalView == null) {
            return;
        }
        this.globalView.queueEvent(new Runnable() {
            @Override
            public void run() {
                RobotMapApi.this.globalView.updateRobotPoseList(poseInfoS);
            }
        });
    }

    /**
     * Counts the areas in the view; below 10, it also enables room selection with mode 1 and area
     * editing. The count is returned either way: 3 enables editing and returns 3, while 10 changes
     * nothing and returns 10. Returns 0 without a view.
     */
    public int queryAreaSize(boolean needAll) {
        int areaSize = 0;
        if (this.globalView == null) {
            return 0;
        }
        areaSize = this.globalView.countAreas(needAll);
        if (areaSize < 10) {
            applyCleanMode(needAll, 1);
            setAreaEditMode(true);
        }
        return areaSize;
    }

    /**
     * Same as queryAreaSize, but with the caller's clean mode in place of 1.
     */
    public int queryAreaSizeWithMode(boolean needAll, int cleanMode) {
        int mode = 0;
        if (this.globalView == null) {
            return 0;
        }
        mode = this.globalView.countAreas(needAll);
        if (mode < 10) {
            applyCleanMode(needAll, cleanMode);
            setAreaEditMode(true);
        }
        return mode;
    }

    public void pauseRender() {
        if (this.globalView != null) {
            this.globalView.refreshArea();
        }
    }

    public void resumeRender() {
        if (this.globalView != null) {
            this.globalView.resetSelection();
        }
    }

    /**
     * Converts a screen point to map coordinates through the view's screenToMap; returns null
     * without a view.
     */
    public float[] mapToWorld(float x, float y) {
        if (this.globalView != null) {
            return this.globalView.screenToMap(x, y);
        }
        return null;
    }

    /**
     * Converts map coordinates to screen coordinates through the view; returns null without a
     * view.
     */
    public float[] worldToScreen(float x, float y) {
        if (this.globalView != null) {
            return this.globalView.mapToScreen(x, y);
        }
        return null;
    }

    /**
     * Colors a grid of one byte per cell and packs it into a bitmap. Values from 60 up take
     * palette index (v-60) modulo the palette length, and 10 to 59 take (v-10); with an 8-color
     * palette, 63 and 13 both map to index 3. Cells 1 and 2 share one fixed color, while 0 and -1
     * each have their own. Any other value, including bytes above 127 that Java reads as negative,
     * stays all zero, a transparent pixel. width*height must not exceed the cell count.
     */
    public Bitmap renderColorBitmap(byte[] floorBytes, int width, int height) {
        byte[] bytes = new byte[floorBytes.length * 4];
        for (int i = 0; i < floorBytes.length; i++) {
            if (floorBytes[i] >= 60) {
                writePixel(bytes, i, GridMapRenderer.SELECTED_ROOM_COLORS[(floorBytes[i] - 60) % GridMapRenderer.SELECTED_ROOM_COLORS.length]);
            } else if (floorBytes[i] >= 10) {
                int num;
                if (floorBytes[i] >= 60) {
                    num = floorBytes[i] - 60;
                } else {
                    num = floorBytes[i] - 10;
                }
                writePixel(bytes, i, GridMapRenderer.SELECTED_ROOM_COLORS[num % GridMapRenderer.SELECTED_ROOM_COLORS.length]);
            } else if (floorBytes[i] == 1 || floorBytes[i] == 2) {
                writePixel(bytes, i, -2433824);
            } else if (floorBytes[i] == 0) {
                writePixel(bytes, i, -920327);
            } else if (floorBytes[i] == -1) {
                writePixel(bytes, i, -13348996);
            }
        }
        return createBitmap(width, height, bytes);
    }

    /**
     * Receives one RoomHistoryBean per protobuf room, carrying its name, clean mode, water level,
     * wind power and twice-clean setting.
     */
    public interface RoomDataListener {
        void onRoomDataChanged(List<RoomHistoryBean> roomHistoryBeans);
    }

    /**
     * In the binary path, onParseStart and onParseEnd surround notifyView. In the protobuf path
     * they surround the type 21 link pass and the render request, after the view already holds the
     * new data.
     */
    public interface ParseCallback {

        void onParseStart();

        void onParseEnd();
    }

    /**
     * Receives the map id and name list built by parseAllMapInfo.
     */
    public interface CleanPlanListener {
        void onCleanPlanChanged(List<MapInfo> mapList);
    }

    /**
     * Receives the pet id values from the binary pet section.
     */
    public interface PetListener {
        void onPetIdsChanged(List<Integer> petIds);
    }

    /**
     * Fed by both the binary house section and the protobuf house list.
     */
    public interface HouseInfoListener {
        void onHouseInfoChanged(List<House> houseList);
    }

    /**
     * Clean plan callbacks come from parseCleanPlan, enable callbacks from parseRoomEnable, and
     * onMemoryMapsLoaded from both memory-map parsers.
     */
    public interface MapDataListener {
        /**
         * Called from parseCleanPlan when the new plan has at least one room.
         */
        void onMapCleared();

        /**
         * Called from parseRoomEnable when the enabled set is empty, just before
         * onRoomEnableChanged.
         */
        void onMapReady();

        void onRoomEnableChanged(int mapHeadId, int size, HashSet<Byte> roomIds);

        void onMapInfoChanged(List<MapInfo> list);

        /**
         * Receives the maps in stream order; it is not called when a memory parse stops early.
         */
        void onMemoryMapsLoaded(ArrayList<MemoryMap> maps);

        void onRoomCleanPlanChanged(int id, List<RoomCleanPlan> mRoomCleanPlan);
    }

    /**
     * Both area queries use this to turn on room selection.
     */
    public void applyCleanMode(boolean edit, int mode) {
        if (this.globalView != null) {
            this.globalView.setRoomSelectable(edit, mode);
        }
    }

    public Vector<float[]> getAreaData() {
        return this.globalView.getAreaData();
    }

    public List<float[]> getAreaDataNew() {
        return this.globalView.getAreaDataNew();
    }

    public int getEditedArea(boolean needAll) {
        if (this.globalView != null) {
            return this.globalView.countAreas(needAll);
        }
        return 0;
    }

    public int getCleanMode() {
        return this.globalView.getCleanMode();
    }

    /**
     * Returns the live plan, which later packets replace or change in place, for example through
     * the room enable flags.
     */
    public CleanPlanInfo getCleanPlanInfo() {
        return this.cleanPlanInfo;
    }

    /**
     * Holds the chain from whichever path parsed last.
     */
    public CleanRoomChain getChainInfo() {
        return this.roomChain;
    }

    public int getEventMode() {
        return this.globalView.getEventMode();
    }

    public void clearEditState() {
        this.globalView.reLocate();
    }

    public GlobalView getGlobalView() {
        return this.globalView;
    }

    /**
     * Calls the view's undo; both chain parsers run it before rebuilding the chain.
     */
    public void clearData() {
        if (this.globalView != null) {
            this.globalView.undo();
        }
    }

    public MapHeadInfo getMapHeadInfo() {
        return this.mapHeadInfo;
    }

    public void resetView() {
        this.globalView.redo();
    }

    public void setMapListener(MapDataListener mapDataListener) {
        this.mapDataListener = mapDataListener;
    }

    /** The task begin date of the map parsed last: the map's timestamp. */
    public int getTimestamp() {
        return taskBeginDate;
    }

    /**
     * Returns 0 before any parse, 1 while parsing or after a failed parse, and 3 after a complete
     * one.
     */
    public int getLoadState() {
        return loadState;
    }

    /**
     * Only protobuf packets update this value.
     */
    public int getRoomVersion() {
        return this.roomVersion;
    }

    public void setShowDetail(boolean showDetail) {
        if (this.globalView != null) {
            this.globalView.setRoomSelection(showDetail);
        }
    }

    public int getMapType() {
        return this.mapType;
    }

    public void refreshView() {
        if (this.globalView != null) {
            this.globalView.resetEdits();
        }
    }

    /**
     * Creates the view on first use, and later calls reuse the same instance. The layout's
     * existing children are removed first, so the map view becomes its only child.
     */
    public void attachView(Context context, FrameLayout frameLayout) {
        if (this.globalView == null) {
            this.globalView = new GlobalView(context);
        }
        if (frameLayout.getChildCount() != 0) {
            frameLayout.removeAllViews();
        }
        frameLayout.addView(this.globalView);
    }

    public void setMapBackground(Drawable background) {
        if (this.globalView != null) {
            this.globalView.setBackground(background);
        }
    }

    /**
     * Suspends the view's updates but keeps the reference, so the next attachView reuses this
     * view.
     */
    public void releaseView() {
        if (this.globalView == null) {
            return;
        }
        globalView.suspendUpdates();
    }

    public boolean isRoomSelectMode() {
        return this.globalView.hasPendingEdit();
    }

    public void setCleanMode(int mode, boolean isPlan) {
        if (this.globalView != null) {
            this.globalView.applyCleanMode(mode, isPlan);
        }
    }

    public void setAreaEditMode(boolean mode) {
        if (this.globalView != null) {
            this.globalView.setAreaEdit(mode);
        }
    }

    public void setRoomSelectMode(boolean isRoomSelect) {
        if (this.globalView != null) {
            this.globalView.setIsSelectRoom(isRoomSelect);
        }
    }

    /**
     * Passes the set and clean mode to setSelectedMaterials; setRoomSelected uses the by-type
     * variant instead.
     */
    public void setRoomSelection(Set<Byte> set, int cleanMode) {
        if (this.globalView != null) {
            this.globalView.setSelectedMaterials(set, cleanMode);
        }
    }
}
