/*
 * Carries one map grid cell or robot position: integer x and y plus a type code that MapView
 * counts as 1 cover, 2 wall, 3 current, 4 second cover and 5 obstacle, with anything else counted
 * as background.
 */
package com.mivevo.crl200gd.map;

import java.io.Serializable;

public class PositionInfo implements Serializable {
    public int poseId;
    //数据包序号
    public long packId;
    public long timestamp;
    //坐标
    private int mX;
    private int mY;
    private int mPhi;
    /**
     * Defaults to 0, which MapView counts as background.
     */
    private int mType = 0;

    private String errorText;

    public int getType() {
        return mType;
    }

    public int getX() {
        return mX;
    }

    public int getY() {
        return mY;
    }

    public void setPhi(int mPhi) {
        this.mPhi = mPhi;
    }

    public void setType(int mType) {
        this.mType = mType;
    }

    public void setX(int mX) {
        this.mX = mX;
    }

    public void setY(int mY) {
        this.mY = mY;
    }

    @Override
    public String toString() {
        return "PointInfo{" +
                " mX=" + mX +
                ", mY=" + mY +
                ", mType=" + mType +
                '}';
    }

}
