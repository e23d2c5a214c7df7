/*
 * Holds one area record as mutable fields: id, type, count and a fixed-size float array; setters
 * fill the scalars and toString prints every field.
 */
package com.mivevo.bean;

import java.io.Serializable;
import java.util.Arrays;

public class AreaByteInfo implements Serializable {
    int id;
    int type;
    int count;
    float[] point = new float[20];

    public AreaByteInfo() {
    }

    /**
     * Returns the field itself rather than a copy, so callers fill the points by writing into it.
     */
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
