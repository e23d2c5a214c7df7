/*
 * Parses a relation block from a ByteBuffer, reading in order a map head id, a counted list of
 * 5-byte room-type references, a counted list of 305-byte AIObject records and a trailing check
 * value. The constructor derives the block length from the two counts. The no-argument constructor
 * and the setters let callers build an instance by hand. In that case the counts, check value and
 * length stay zero, because the setters do not update the counts.
 */
package com.mivevo.bean;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class AIRelationInfo {
    //<editor-fold desc="参数">
    private int mapHeadId;//map_head_id 4字节
    private int roomTypeRefCount;//room_type_ref_count 4字节
    private List<RoomTypeRef> roomTypeRefList;//room_type_ref_list
    private int objectCount;//object_count 4字节
    private List<AIObject> objectList;//object_list

    private int checkSum;//check_sum 4字节
    private int lengthSum;//总长度
    //</editor-fold>

    public AIRelationInfo() {
    }

    //<editor-fold desc="Getter-----Setter">

    public List<AIObject> getObjectList() {
        return objectList;
    }

    public int getDataSize() {
//        data_size = length_sum-check_sum
        return lengthSum - checkSum;
    }

    /**
     * Returns the count read from the buffer, not the size of the current list, so after
     * setObjectList the two can differ.
     */
    public int getObjectCount() {
        return objectCount;
    }

    public List<RoomTypeRef> getRoomTypeRefList() {
        return roomTypeRefList;
    }

    public void setObjectList(List<AIObject> AIObjectList) {
        this.objectList = AIObjectList;
    }

    public void setRoomTypeRefList(List<RoomTypeRef> roomTypeRefList) {
        this.roomTypeRefList = roomTypeRefList;
    }
    //</editor-fold>

    //<editor-fold desc="内部类">
    public static class RoomTypeRef {
        private byte roomId;//1字节
        private int roomTypeId;//4字节

        public RoomTypeRef() {
        }

        public byte getRoomId() {
            return roomId;
        }

        public int getRoomTypeId() {
            return roomTypeId;
        }

        public void setRoomId(byte roomId) {
            this.roomId = roomId;
        }

        public void setRoomTypeId(int id) {
            this.roomTypeId = id;
        }

        @Override
        public String toString() {
            return "{" +
                    "room_id=" + roomId +
                    ", room_type_id=" + roomTypeId +
                    '}';
        }

        public RoomTypeRef(ByteBuffer buffer) {
            roomId = buffer.get();
            roomTypeId = buffer.getInt();
        }
    }
    //</editor-fold>

    @Override
    public String toString() {
        return "AIRelationInfo{" +
                "mMapHeadId=" + mapHeadId +
                ", mRoomTypeRefCount=" + roomTypeRefCount +
                ", mRoomTypeRefList=" + roomTypeRefList +
                ", objectCount=" + objectCount +
                ", mAIObjectList=" + objectList +
                ", mCheckSum=" + checkSum +
                ", mLengthSum=" + lengthSum +
                '}';
    }

    public AIRelationInfo(ByteBuffer buffer) {
        mapHeadId = buffer.getInt();//4字节
        roomTypeRefCount = buffer.getInt();//4字节
        // A zero or negative count reads nothing and leaves the list null, and getRoomTypeRefList
        // then returns null.
        if (roomTypeRefCount > 0) {
            roomTypeRefList = new ArrayList<>();
            for (int i = 0; i < roomTypeRefCount; i++) {
                RoomTypeRef ref = new RoomTypeRef(buffer);
                roomTypeRefList.add(ref);
            }
        }

        objectCount = buffer.getInt();//4字节
        if (objectCount > 0) {
            objectList = new ArrayList<>();
            for (int i = 0; i < objectCount; i++) {
                AIObject aiObject = new AIObject(buffer);
                objectList.add(aiObject);
            }
        }
        checkSum = buffer.getInt();//4字节
        // Example: 2 references and 1 object give 8+4+10+305+4 = 331 bytes.
        lengthSum = 8 + 4 + 5 * roomTypeRefCount + 305 * objectCount + 4;
    }
}
