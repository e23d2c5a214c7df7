/*
 * Decodes a 16-byte charging pose: a map head id, then x, y and phi as floats, read in that order
 * with no count or check value. The no-argument constructor and setters let callers build one by
 * hand. In that case the map head id stays 0, because it has no setter.
 */
package com.mivevo.bean;

import java.nio.ByteBuffer;

public class RobotChargeInfo {
    //<editor-fold desc="参数">

    int mapHeadId;//map_head_id  (int)   4字节
    float poseX;//pose_x    (float)  4字节
    float poseY;//pose_y     (float)  4字节
    float posePhi;//pose_phi   (float)  4字节

    //</editor-fold>
    public RobotChargeInfo() {
    }

    //<editor-fold desc="Getter-----Setter">

    public float getPosePhi() {
        return posePhi;
    }

    public float getPoseX() {
        return poseX;
    }

    public float getPoseY() {
        return poseY;
    }

    public void setPosePhi(float posePhi) {
        this.posePhi = posePhi;
    }

    public void setPoseX(float poseX) {
        this.poseX = poseX;
    }

    public void setPoseY(float poseY) {
        this.poseY = poseY;
    }
    //</editor-fold>

    @Override
    public String toString() {
        return "RobotChargeInfo{" +
                "mMapHeadId=" + mapHeadId +
                ", mPoseX=" + poseX +
                ", mPoseY=" + poseY +
                ", mPosePhi=" + posePhi +
                '}';
    }

    /**
     * Reads exactly 16 bytes and advances the buffer by that much.
     */
    public RobotChargeInfo(ByteBuffer buffer) {
        mapHeadId = buffer.getInt();//4字节
        poseX = buffer.getFloat();//4字节
        poseY = buffer.getFloat();//4字节
        posePhi = buffer.getFloat();//4字节
    }
}
