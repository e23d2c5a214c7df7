/*
 * Serializable area record: id, type and count come in through setters, and point values are
 * written into the array that getPoint returns.
 */
package com.mivevo.a2.bean;

import java.io.Serializable;
import java.util.Arrays;

public class AreaByteInfo implements Serializable {
    int id;
    int type;
    int count;
    /**
     * Always 20 floats; getPoint hands out this same array, not a copy.
     */
    float[] point = new float[20];

    public float[] getPoint() {
        return point;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }


    @Override
    public String toString() {
        return "AreaByteInfo{" +
                "id=" + id +
                ", type=" + type +
                ", count=" + count +
                ", point=" + Arrays.toString(point) +
                '}';
    }
}
