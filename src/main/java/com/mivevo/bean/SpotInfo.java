/*
 * Decodes a 20-byte spot record from a ByteBuffer: a map header int, a control int, then x, y and
 * heading floats, all in the buffer's byte order.
 */
package com.mivevo.bean;

import java.nio.ByteBuffer;

public class SpotInfo {
    int mapHeadId;
    int ctrlValue;
    float poseX;
    float poseY;
    float posePhi;

    public float getPoseX() {
        return poseX;
    }

    public float getPoseY() {
        return poseY;
    }

    @Override
    public String toString() {
        return "SpotInfo{" +
                "mMapHeadId=" + mapHeadId +
                ", mCtrlValue=" + ctrlValue +
                ", mPoseX=" + poseX +
                ", mPoseY=" + poseY +
                ", mPosePhi=" + posePhi +
                '}';
    }

    /**
     * There is no flag byte, unlike in the pose record, so the floats start at offset 8 rather
     * than 9.
     */
    public SpotInfo(ByteBuffer byteBuffer){
        this.mapHeadId = byteBuffer.getInt();//0-3
        this.ctrlValue = byteBuffer.getInt();//4-7
        this.poseX = byteBuffer.getFloat();//8
        this.poseY = byteBuffer.getFloat();//12
        this.posePhi = byteBuffer.getFloat();//16

    }
}
