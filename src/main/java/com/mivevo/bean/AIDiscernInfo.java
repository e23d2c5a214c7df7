/*
 * Parses one AI recognition block from a ByteBuffer: a map head id, a counted run of object-type
 * entries, a counted run of room-type entries and a trailing check value, read by the constructor
 * in that order. ObjectType and RoomType each consume a fixed 36 bytes, a 4-byte id and a 32-byte
 * name passed to BytesDecoder, so the constructor can derive the block's byte length from the two
 * counts alone. Each read advances the buffer's position, so the caller must place the buffer at
 * the start of the block.
 */
package com.mivevo.bean;

import util.BytesDecoder;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class AIDiscernInfo {
    //<editor-fold desc="参数">
    private int mapHeadId;//map_head_id 4字节
    private int objectTypeCount;//obejct_type_count 4字节
    private List<ObjectType> objectTypeList;//obejct_type_list
    private int roomTypeCount;//room_type_count 4字节
    private List<RoomType> roomTypeList;//room_type_list
    private int checkSum;//check_sum 4字节

    /**
     * Set only by the ByteBuffer constructor. It counts 4 bytes each for the map head id and
     * object count, 4 for the room count, 36 per entry and 4 for the check value.
     */
    private int lengthSum;//总长度

    //</editor-fold>

    public int getDataSize() {
//        data_size = length_sum-check_sum
        return lengthSum - checkSum;
    }


    //<editor-fold desc="内部类">

    public class ObjectType {
        private int id;//id 4字节
        private String objectName;//obejct_name 32字节

        public ObjectType(ByteBuffer buffer) {
            id = buffer.getInt();//4字节

            byte[] objectNameArray = new byte[32];
            buffer.get(objectNameArray, 0, 32);
            objectName = BytesDecoder.decode(objectNameArray);
        }

        @Override
        public String toString() {
            return "{" +
                    "id=" + id +
                    ", obejectName='" + objectName + '\'' +
                    '}';
        }
    }

    public class RoomType {
        private int id;//id 4字节
        private String roomName;//room_name 32字节

        public RoomType(ByteBuffer buffer) {
            id = buffer.getInt();//4字节

            byte[] roomNameArray = new byte[32];
            buffer.get(roomNameArray, 0, 32);
            roomName = BytesDecoder.decode(roomNameArray);
        }


        @Override
        public String toString() {
            return "{" +
                    "id=" + id +
                    ", roomName='" + roomName + '\'' +
                    '}';
        }
    }

    //</editor-fold>

    @Override
    public String toString() {
        return "AIDiscernInfo{" +
                "mMapHeadId=" + mapHeadId +
                ", mObejectTypeCount=" + objectTypeCount +
                ", mObejectTypeList=" + objectTypeList +
                ", mRoomTypeCount=" + roomTypeCount +
                ", mRoomTypeList=" + roomTypeList +
                ", mCheckSum=" + checkSum +
                ", mLengthSum=" + lengthSum +
                '}';
    }

    public AIDiscernInfo(ByteBuffer buffer) {
        mapHeadId = buffer.getInt();//4字节
        objectTypeCount = buffer.getInt();//4字节
        // A zero or negative count reads no entries and leaves the list null, which toString
        // prints as "null".
        if (objectTypeCount > 0) {
            objectTypeList = new ArrayList<>();
            for (int i = 0; i < objectTypeCount; i++) {
                ObjectType type = new ObjectType(buffer);
                objectTypeList.add(type);
            }
        }
        roomTypeCount = buffer.getInt();//4字节
        if (roomTypeCount > 0) {
            roomTypeList = new ArrayList<>();
            for (int i = 0; i < roomTypeCount; i++) {
                RoomType type = new RoomType(buffer);
                roomTypeList.add(type);
            }
        }
        checkSum = buffer.getInt();//4字节
        // Example: 2 object types and 1 room type give 8+4+72+36+4 = 124 bytes.
        lengthSum = 8 + 4 + 36 * objectTypeCount + 36 * roomTypeCount + 4;

    }
}
