/*
 * Parses a block of pet values from a ByteBuffer: a map head id, a count, that many 4-byte ints
 * and a trailing check value. The length is derived from the count.
 */
package com.mivevo.bean;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class PetsInfo {
    //<editor-fold desc="参数">
    private int mapHeadId;//map_head_id 4字节
    private int count;//count 4字节
    //int[]value  count*4字节
    private List<Integer> values;

    private int checkSum;//check_sum 4字节

    private int lengthSum;//总长度


    //</editor-fold>

    //<editor-fold desc="Getter-----Setter">
    public int getDataSize() {
        return checkSum-lengthSum ;
    }

    public List<Integer> getValues() {
        return values;
    }

    //</editor-fold>

    @Override
    public String toString() {
        return "PetsInfo{" +
                "mMapHeadId=" + mapHeadId +
                ", mCount=" + count +
                ", mValues=" + values +
                ", mCheckSum=" + checkSum+
                ", mLengthSum=" + lengthSum +
                '}';
    }

    public PetsInfo(ByteBuffer buffer) {
        mapHeadId = buffer.getInt();//4字节
        count = buffer.getInt();//4字节
        // A zero or negative count reads no values and leaves the list null, so getValues returns
        // null.
        if (count>0){
            values = new ArrayList<>();
            for (int i=0;i<count;i++){
                values.add(buffer.getInt());

            }
        }
        checkSum = buffer.getInt();//4字节
        // Example: 3 values give 4+4+12+4 = 24 bytes.
        lengthSum = 4+4+count*4+4;
    }
}
