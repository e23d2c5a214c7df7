/*
 * Decodes a history track header from a ByteBuffer. It reads the map head id, pose id and point
 * count, then one 9-byte HistoryPoint per counted point.
 */
package com.mivevo.bean;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class HistoryHeadInfo {
    int mapHeadId;
    int pointNumber;
    int poseId;
    List<HistoryPoint> pointList;

    public HistoryHeadInfo() {
    }

    public List<HistoryPoint> getPointList() {
        return pointList;
    }

    public int getPoseId() {
        return poseId;
    }

    public void setPointList(List<HistoryPoint> pointList) {
        this.pointList = pointList;
    }

    public void setPoseId(int poseId) {
        this.poseId = poseId;
    }


    @Override
    public String toString() {
        return "HistoryHeadInfo{" +
                "mMapHeadId=" + mapHeadId +
                ", mPointNumber=" + pointNumber +
                ", mPoseId=" + poseId +
                '}';
    }

    /**
     * The reads follow buffer order, which differs from the field declaration order. Unlike the
     * other parsers, the list is created before the loop, so a zero or negative count yields an
     * empty list rather than null.
     */
    public HistoryHeadInfo(ByteBuffer buffer) {
        mapHeadId = buffer.getInt();//4
        poseId = buffer.getInt();//4
        pointNumber = buffer.getInt();//4

        pointList = new ArrayList<>();
        for (int i = 0; i < pointNumber; i++) {
            HistoryPoint point = new HistoryPoint(buffer);
            pointList.add(point);
        }
    }
}
