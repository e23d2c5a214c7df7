/*
 * Decodes a room-enable record: a map header int, a count byte, then a fixed 50-byte block whose
 * first count bytes are room ids. A count from 0 to 50 consumes 55 bytes in all, which leaves the
 * buffer at the start of whatever follows.
 */
package com.mivevo.bean;

import java.nio.ByteBuffer;
import java.util.HashSet;

public class RoomEnableInfo {
    int mapHeadId;
    byte size;
    HashSet<Byte> roomIds;

    public RoomEnableInfo(ByteBuffer byteBuffer){
        this.mapHeadId = byteBuffer.getInt();
        this.size = byteBuffer.get();
        roomIds = new HashSet<>();
        // The set drops repeats, so getRoomIds().size() can be smaller than getSize().
        if (size > 0){
            for (int i = 0; i < size; i++) {
                roomIds.add(byteBuffer.get());
            }
        }

        // skip the unused part of the fixed 50-byte room id block
        for (int i = 0; i < 50-size; i++) {
            byteBuffer.get();
        }
    }

    public int getMapHeadId() {
        return mapHeadId;
    }

    public HashSet<Byte> getRoomIds() {
        return roomIds;
    }

    public byte getSize() {
        return size;
    }

    @Override
    public String toString() {
        return "RoomEnableInfo{" +
                "mMapHeadId=" + mapHeadId +
                ", mSize=" + size +
                ", mRoomId=" + roomIds +
                '}';
    }
}
