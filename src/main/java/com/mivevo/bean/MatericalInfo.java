/*
 * Parses a material block from a ByteBuffer: a map head id, a count, that many 2-byte entries
 * pairing a room id with a material id, and a trailing check value. Every entry has the same size,
 * so the length is derived from the count alone. An instance can also be built empty and given a
 * list through setMatericalList, which leaves the count, check value and length at zero.
 */
package com.mivevo.bean;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class MatericalInfo {
    //<editor-fold desc="参数">
    private int mapHeadId;//map_head_id 4字节
    private int count;//count 4字节
    private List<Materical> matericalList;//materical_list
    private int checkSum;//check_sum 4字节

    private int lengthSum;//总长度


    //</editor-fold>

    //<editor-fold desc="Getter-----Setter">
    public MatericalInfo() {
    }

    public int getDataSize() {
//        data_size = length_sum-check_sum
        return lengthSum - checkSum;
    }

    public List<Materical> getMatericalList() {
        return matericalList;
    }

    public void setMatericalList(List<Materical> matericalList) {
        this.matericalList = matericalList;
    }

    //</editor-fold>

    //<editor-fold desc="内部类">
    public static class Materical {
        private byte roomId;//1字节
        private byte matericalId;//1字节

        /**
         * A hand-built entry starts with material id -1 rather than 0, while the room id stays 0.
         * The buffer constructor reads both bytes instead.
         */
        public Materical() {
            matericalId = -1;
        }

        public byte getMatericalId() {
            return matericalId;
        }

        public byte getRoomId() {
            return roomId;
        }

        public void setMatericalId(byte matericalId) {
            this.matericalId = matericalId;
        }

        public void setRoomId(byte roomId) {
            this.roomId = roomId;
        }

        @Override
        public String toString() {
            return "Materical{" +
                    "mRoomId=" + roomId +
                    ", mMatericalId=" + matericalId +
                    '}';
        }

        /**
         * Reads the room id, then the material id, one signed byte each, so values above 127 come
         * back negative.
         */
        public Materical(ByteBuffer buffer) {
            roomId = buffer.get();
            matericalId = buffer.get();
        }
    }
    //</editor-fold>

    @Override
    public String toString() {
        return "MatericalInfo{" +
                "mMapHeadId=" + mapHeadId +
                ", mCount=" + count +
                ", mMatericalList=" + matericalList +
                ", mCheckSum=" + checkSum +
                ", mLengthSum=" + lengthSum +
                '}';
    }

    public MatericalInfo(ByteBuffer buffer) {
        mapHeadId = buffer.getInt();//4字节
        count = buffer.getInt();//4字节
        // A zero or negative count reads no entries and leaves the list null.
        if (count > 0) {
            matericalList = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                Materical materical = new Materical(buffer);
                matericalList.add(materical);
            }
        }
        checkSum = buffer.getInt();//4字节
        // Example: 3 entries give 8+6+4 = 18.
        lengthSum = 8 + 2 * count + 4;
    }
}
