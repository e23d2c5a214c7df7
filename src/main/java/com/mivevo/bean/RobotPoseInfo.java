/*
 * Decodes one robot pose record from a ByteBuffer and exposes it through getters and setters. The
 * ByteBuffer constructor reads 21 bytes in a fixed order, starting at the buffer's current
 * position and in the buffer's byte order, and leaves the position just past the record. The
 * no-argument constructor leaves every field zero, for filling through the setters.
 */
package com.mivevo.bean;

import java.nio.ByteBuffer;

public class RobotPoseInfo {
    int mapHeadId;
    int poseId;
    int updateFlag;
    float poseX;
    float poseY;
    float posePhi;

    public RobotPoseInfo() {
    }

    public int getPoseId() {
        return poseId;
    }

    public float getPosePhi() {
        return posePhi;
    }

    public float getPoseX() {
        return poseX;
    }

    public float getPoseY() {
        return poseY;
    }

    public int getUpdateFlag() {
        return updateFlag;
    }

    public void setPoseId(int poseId) {
        this.poseId = poseId;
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

    public void setUpdateFlag(int updateFlag) {
        this.updateFlag = updateFlag;
    }

    @Override
    public String toString() {
        return "RobotPoseInfo{" +
                "mMapHeadId=" + mapHeadId +
                ", mPoseId=" + poseId +
                ", mUpdate=" + updateFlag +
                ", mPoseX=" + poseX +
                ", mPoseY=" + poseY +
                ", mPosePhi=" + posePhi +
                '}';
    }


   public RobotPoseInfo(ByteBuffer byteBuffer){
       this.mapHeadId = byteBuffer.getInt();//0-3
       this.poseId = byteBuffer.getInt();//4-7
       // Only one byte is read here, and get() returns a signed byte, so raw values 128 to 255
       // arrive as negative ints.
       this.updateFlag = byteBuffer.get();//8
       this.poseX = byteBuffer.getFloat();//9
       this.poseY = byteBuffer.getFloat();//13
       this.posePhi = byteBuffer.getFloat();//17

    }


}
