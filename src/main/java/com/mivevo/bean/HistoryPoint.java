/*
 * One history sample: a flag byte and two float coordinates, 9 bytes in all, read by the
 * ByteBuffer constructor in that order. HistoryHeadInfo calls this constructor once per point.
 */
package com.mivevo.bean;

import java.nio.ByteBuffer;

public class HistoryPoint {
    byte flag;
    float x,y;

    public HistoryPoint() {
    }

    public float getX() {
        return x;
    }
    public float getY() {
        return y;
    }

    public byte getFlag() {
        return flag;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setFlag(byte flag) {
        this.flag = flag;
    }

    public HistoryPoint(ByteBuffer buffer) {
        flag = buffer.get();//1
        x =buffer.getFloat();//4
        y = buffer.getFloat();//4
    }

    public void setIndex(int index) {}
}
