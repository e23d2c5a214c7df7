/*
 * Keeps a row-major occupancy grid for a MapView, where cell (x, y) sits at index x + y * width.
 * Point batches from addRealTimePoints are stamped with a frame code and kept both as the latest
 * batch and in a running history. They are then merged into the grid and pushed to the view. Whole
 * maps arrive through setGlobalMap or appendGlobalMap, and the latter replays newer history points
 * onto them. One ReentrantLock guards the grid rebuild, the reset paths and the append path, while
 * stopUpdate and receiveAllMap decide whether a rebuilt grid reaches the view.
 */
package com.mivevo.crl200gd.map;

import com.mivevo.bean.RobotStateHolder;

import app.grid.render.MapDataUtil;

import com.quadanex.common.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 实时地图数据
 */

public class RealTimeMapManager {

    private MapView mapView;
    /**
     * Every point received since the last reset, in arrival order; getLastPackId reads its end and
     * appendGlobalMap walks it backward.
     */
    private List<PositionInfo> pointHistory = new ArrayList<>();
    /**
     * Full grid of cells; updateRealTimeMap patches it in place only when its size equals the
     * expected cell count.
     */
    private List<PositionInfo> globalMapList = new ArrayList<>();
    /**
     * The list handed to MapView.updatePositions; its size is also checked before a lone point may
     * move the robot marker.
     */
    private List<PositionInfo> displayMapList = new ArrayList<>();
    /**
     * Only the points of the most recent batch, cleared at the start of each addRealTimePoints
     * call.
     */
    private List<PositionInfo> pendingPoints = new ArrayList<>();

    /**
     * Dock cell as x, y; -1, -1 means not set, and the pairs 255, 255 and 0xFFFF, 0xFFFF are never
     * drawn either.
     */
    int[] dockPosition = new int[]{-1, -1};
    private boolean stopUpdate;
    private PositionInfo robotPoint;
    private RobotStateHolder mapConfig;
    private ReentrantLock lock = new ReentrantLock();
    /**
     * Grids rebuilt by updateRealTimeMap reach the view only once this is true; clearMap sets it.
     */
    public boolean receiveAllMap = false;
    private PackIdListener packIdListener;

    int packageId = 0;
    int[] mapBuffer = new int[256 * 256];
    int emptyColor = 0xFFF1F4F9;
    private void fillMapBuffer() {
        for (int i = 0; i < mapBuffer.length; i++) {
            mapBuffer[i]=emptyColor;
        }
    }

    public RealTimeMapManager() {
    }

    public RealTimeMapManager(MapView mapView, boolean beautifyEnabled) {
        this.mapView = mapView;
        this.mapView.setBeautifyEnabled(beautifyEnabled);
    }

    /**
     * Drops the whole history once it holds 10000 points or more, instead of only the oldest ones.
     */
    private void trimPointHistory() {
        if(pointHistory != null && pointHistory.size() > 0){
            if (pointHistory.size() >= 10000) {
                pointHistory.clear();
            }
        }
    }

    /**
     * 实时地图数据渲染，可以实时地图点绘制
     */
    private void updateRealTimeMap(int dataSize, int rowW) {
        //设置实时点的时间戳
        if (packIdListener != null){
            // addRealTimePoints has just stamped every point of this batch, so this reports the
            // batch frame code.
            packIdListener.onPackIdChanged(getLastPackId());
        }
        // Cleared each time so that a grid push without a type 3 point draws no robot marker.
        robotPoint = null;
        // A batch of exactly one point only moves the robot marker, for types 2 or 3 and only
        // while the displayed grid already has dataSize cells; other lone points change nothing.
        if (pendingPoints !=null && pendingPoints.size() == 1 ) {
            System.out.println("---99-->实时点更新机器人位置: " +pendingPoints.get(0).getType() +",mIsStopUpdateMap=="+stopUpdate);
            if (pendingPoints.get(0).getType() == 2 || pendingPoints.get(0).getType() == 3) {
                if (displayMapList != null && displayMapList.size() == dataSize && !stopUpdate) {
                    mapView.updateRobotPosition(pendingPoints.get(0).getX(), pendingPoints.get(0).getY());
                }
            }
        } else {
            lock.lock();
            try {
            displayMapList.clear();
            // Patch path when the full grid already has dataSize cells: only this batch is written
            // into it; otherwise the grid is rebuilt from the whole history below.
            if (globalMapList != null && globalMapList.size() > 0 && pendingPoints.size() > 0&& globalMapList.size()==dataSize) {
                System.out.println("---99-->实时点更新全图: " + pointHistory.size() + " 时间戳: " + pendingPoints.size()+",globalMapList:"+globalMapList.size());
                int len = pendingPoints.size();
                for (int i = 0; i < len; i++) {
                    if (pendingPoints.get(i).getType() == 3) {
                        robotPoint = pendingPoints.get(i);
                    } else {
                        // Cell index is x + y * rowW, so (5, 2) with rowW 120 gives 245; no bound
                        // check happens here, so batch coordinates must lie inside the grid.
                        globalMapList.get(pendingPoints.get(i).getX() + pendingPoints.get(i).getY() * rowW).setType(pendingPoints.get(i).getType());
                    }
                }
                displayMapList.addAll(globalMapList);
            } else {
                System.out.println("---99-->实时点拼接全图: " + pointHistory.size() + " 时间戳: " + pendingPoints.size() + ",globalMapList:"+globalMapList.size());
                // Blank rowW by rowW grid built row by row, so index x + y * rowW holds cell (x,
                // y).
                List<PositionInfo> rtPositionInfo = new ArrayList<>();
                for (int i = 0; i < rowW; i++) {
                    for (int j = 0; j < rowW; j++) {
                        PositionInfo pi = new PositionInfo();
                        pi.setX(j);
                        pi.setY(i);
                        rtPositionInfo.add(pi);
                    }
                }
                // Replays the history in arrival order, so a later point for the same cell wins
                // and the last type 3 point becomes the robot marker.
                int len = pointHistory.size();
                for (int i = 0; i < len; i++) {
                    if (pointHistory.get(i).getType() == 3) {
                        System.out.println("---99-->实时点拼接全图0: " + pointHistory.size() + " 时间戳: " + pendingPoints.size() + ",globalMapList:"+globalMapList.size());
                        robotPoint = pointHistory.get(i);
                    } else {
                        int t = pointHistory.get(i).getX() + pointHistory.get(i).getY() * rowW;
                        // Points past the end of the grid are dropped; with rowW 120 any index of
                        // 14400 or more is skipped.
                        if (t < rtPositionInfo.size()) {
                            rtPositionInfo.get(t).setType(pointHistory.get(i).getType());
                        }

                    }
                }
                displayMapList.addAll(rtPositionInfo);
            }

            // The grid is rebuilt even while stopUpdate is set or before receiveAllMap; only the
            // push to the view is held back.
            if (mapView != null && receiveAllMap && !stopUpdate) {
                mapView.updatePositions(displayMapList, robotPoint);
            }
            } finally {
                lock.unlock();
            }
        }
    }

    public void refreshDockMap(){
        lock.lock();
        // Draws both the dock and the robot at the dock cell and enables charge adjusting,
        // skipping the unset and sentinel pairs; the lock is released by hand before each early
        // return.
        if (dockPosition[0] != -1 && dockPosition[1] != -1) {
            System.out.println("---99-->检查机器人位置和充电座位置:" + dockPosition[0]);
            if(dockPosition[0] == 255 && dockPosition[1] == 255){
                lock.unlock();
                return;
            }
            if(dockPosition[0] == 0xFFFF&& dockPosition[1] == 0xFFFF){
                lock.unlock();
                return;
            }
            mapView.updateChargePos(dockPosition[0], dockPosition[1]);
            mapView.updateRobotPosition(dockPosition[0], dockPosition[1]);
            mapView.setChargeAdjustEnabled(true);
        }
        lock.unlock();
    }

    /**
     * Resets the MapDataUtil counters, clears every point list and pushes a fresh all type 0 grid
     * to the view. resetMap takes and releases the lock on its own before this method takes it;
     * the locked flag lets the finally block unlock only if lock() was reached, and any exception
     * is swallowed.
     */
    public void clearMap() {
        boolean locked = false;
        try {
            MapDataUtil.timesT=-1;
            MapDataUtil.packageIdT=0;
            resetMap();
            System.out.println(">>> ---99-->清除地图");
            lock.lock();
            locked = true;
            receiveAllMap = true;
            displayMapList.clear();
            pointHistory.clear();
            globalMapList.clear();
            pendingPoints.clear();
            int t = 300;
            // Grid side is 300 when no config is set or its Y value is 300, otherwise 120, giving
            // 90000 or 14400 cells.
            if (mapConfig == null || mapConfig.getY() == 300) {
            } else {
                t = 120;
            }
            for (int i = 0; i < t; i++) {
                for (int j = 0; j < t; j++) {
                    PositionInfo pi = new PositionInfo();
                    pi.setType(0);
                    pi.setX(j);
                    pi.setY(i);
                    globalMapList.add(pi);
                }
            }
            displayMapList.addAll(globalMapList);
            mapView.updatePositions(displayMapList, null);
        } catch (Exception e) {
            // 重置失败时忽略
        } finally {
            if (locked) {
                lock.unlock();
            }
        }
    }

    /**
     * 清除渲染
     */
    public void resetView() {
        mapView.clearMapData();
        mapView.resetMap();
    }

    /**
     * Both pack id getters read an end of the history and return 0 when it is empty.
     */
    public long getLastPackId() {
        if (pointHistory != null && pointHistory.size() > 0) {
            return pointHistory.get(pointHistory.size() - 1).packId;
        }
        return 0;
    }

    public long getFirstPackId() {
        if (pointHistory != null && pointHistory.size() > 0) {

            return pointHistory.get(0).packId;
        }
        return 0;
    }

    /**
     * 实时地图数据渲染
     *
     * @param isFull            是否是第一包
     */
    public void addRealTimePoints(List<PositionInfo> currentPoint200GD, boolean isFull, final long maxFrameCode) {
        // An empty list returns early, but a null list passes this check and fails at size()
        // below, so callers must pass a list.
        if (currentPoint200GD != null && currentPoint200GD.size() <= 0) {
            return;
        }
        // A full batch clears the history through resetMap first, so the history restarts with
        // this batch.
        if (isFull) {
            resetMap();
        }
        pendingPoints.clear();
        int currentPointsArraysize = currentPoint200GD.size();
        LogUtils.log("Robot/MapApi", "currentPoint200GD==" + currentPoint200GD.size());
        // Trimmed before appending, so the history can hold 10000 points plus one batch before the
        // next trim.
        trimPointHistory();
        for (int i = 0; i < currentPointsArraysize; i++) {
            PositionInfo point = new PositionInfo();
            point.setX(currentPoint200GD.get(i).getX());
            point.setY(currentPoint200GD.get(i).getY());
            point.setType(currentPoint200GD.get(i).getType());
            LogUtils.log("Robot/MapApi", "实时图currentPointType :" + point.getType() + "  ,X：" + point.getX() + ",Y: " + point.getY() + " ,packId:" + maxFrameCode);
            // appendGlobalMap compares this frame code with a full map's first packId.
            point.packId = maxFrameCode;
            pendingPoints.add(point);
            pointHistory.add(point);
        }

        // Fixed 120 by 120 layout: patching needs a 14400-cell grid, so after a 300-wide clearMap
        // every batch takes the rebuild path.
        updateRealTimeMap(14400, 120);
    }

    /**
     * 清除已经渲染的数据
     */
    public void resetMap() {
        lock.lock();
        try {
        LogUtils.log("Robot/MapApi", "---99-->---99-->---99--> resetMap");
        if (mapView != null) {
            mapView.refresh();
        }
        clearPointHistory();
        fillMapBuffer();
        if (mapView != null) {
            mapView.pauseRendering();
        }
        } finally {
            lock.unlock();
        }
    }

    /**
     * 清空实时点数据
     */
    public void clearPointHistory() {
        if (pointHistory != null) {
            pointHistory.clear();
        }

    }

    public void resetMapData() {
        clearMap();
        resetView();
    }

    /**
     * 地图模式
     */
    public void setMapDisplayMode(boolean mapModel) {
        mapView.setChargeAdjustEnabled(mapModel);
    }

    /**
     * 清除背景
     */
    public void clearBackground() {
        mapView.setBackground(null);
    }

    public void setFirstShowCenter() {
        mapView.setFirstShowMapCenter(true);
    }

    public void setMapConfig(RobotStateHolder mapConfig) {
        this.mapConfig = mapConfig;
        mapView.setMapInfo(mapConfig);
    }

    public void setStopUpdate(boolean stopUpdate) {
        this.stopUpdate = stopUpdate;
    }

    /** 设置充电座的位置 */
    public void setDockPosition(int rawX, int rawY) {
        // The pair is stored even when it is a skipped value, so refreshDockMap later sees the
        // same pair.
        dockPosition[0] = rawX;
        dockPosition[1] = rawY;
        if(dockPosition[0] == -1 && dockPosition[1] == -1){
            return;
        }
        if(dockPosition[0] == 255 && dockPosition[1] == 255){
            return;
        }
        if(dockPosition[0] == 0xFFFF&& dockPosition[1] == 0xFFFF){
            return;
        }
        mapView.updateChargePos(rawX, rawY);
    }

    /** 直接设置单次包含完整地图数据的全地图 */
    public void setGlobalMap(List<PositionInfo> data) {
        // Replaces both grids with the given cells unchanged, without replaying history.
        if (data == null || data.isEmpty() || mapView == null) return;

        System.out.println("---99-->收到一次全图: " + pointHistory.size());
        // 1. 更新背景图数据
        globalMapList.clear();
        globalMapList.addAll(data);

        // 2. 同步到显示列表
        displayMapList.clear();
        displayMapList.addAll(data);

        // 3. 刷新视图
        mapView.updatePositions(displayMapList, null);
    }

    public void appendGlobalMap(List<PositionInfo> data) {
        if (data == null || data.isEmpty() || mapView == null) return;
        lock.lock();
        try {
        // Replay runs only for 14400-cell or 90000-cell maps (120 or 300 wide) and only when
        // history exists; other maps are installed unchanged.
        if ((data.size() == 14400 || data.size() == 90000)&&pointHistory != null&&pointHistory.size()>0) {
            int rowNum = 120;
            if (data.size() == 14400 ) {
                rowNum = 120;
            } else if (data.size() == 90000 ) {
                rowNum = 300;
            }
            // Walks history from newest to oldest, writing each point's type into the incoming map
            // so points newer than the map are kept.
            int packLength = pointHistory .size() - 1;
            long pre = 0;
            long packageId = data.get(0).packId;
            for (int i = packLength; i >= 0; i--) {
                if (pre != 0) {
                    // A packId gap of more than one between neighbouring history points returns at
                    // once, and the map is not installed; packIds 55 then 53 give a gap of 2 and
                    // end the call.
                    if (pre - pointHistory.get(i).packId > 1) {
                        return;
                    }
                }
                // Stops at the first point older than the map's first packId: with map packId 50
                // and history 52, 51, 50, 49, points 52, 51 and 50 are replayed.
                if (packageId > pointHistory.get(i).packId) {
                    break;
                }
                //避免 地图上的亮点 被刷掉
                if (pointHistory.get(i).getType() != 2 && pointHistory.get(i).getType() != 3) {
                    // Types 2 and 3, which updateRealTimeMap uses for the robot marker, are left
                    // out; coordinates must fit the rowNum-wide map.
                    data.get(pointHistory.get(i).getX() + pointHistory.get(i).getY() * rowNum).setType(pointHistory.get(i).getType());
                }
                pre = pointHistory.get(i).packId;
            }
        }
        // Reaching here resumes view pushes and swaps in new list objects, so references to the
        // old lists stop tracking the grid.
        stopUpdate = false;
        globalMapList = new ArrayList<>();
        globalMapList.addAll(data);
        displayMapList = new ArrayList<>();
        displayMapList.addAll(globalMapList);
        mapView.updatePositions(displayMapList, null);
        } finally {
            lock.unlock();
        }
    }

    /** 更新机器人实时位置 */
    public void notifyPosition(int x, int y) {
        mapView.updateRobotPosition(x, y);
    }

    public interface PackIdListener {
        void onPackIdChanged(long packId);
    }
}
