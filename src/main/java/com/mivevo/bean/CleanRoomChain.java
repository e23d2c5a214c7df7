package com.mivevo.bean;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Room Chain
 */
public class CleanRoomChain implements Serializable {
    int mMapHeadId;
    int mRoomCount;
    List<ChainRoom> mChainList;
    static List<ChainPoint> allPoints;

    public CleanRoomChain() {
    }


    /**
     * Getter for property 'mChainList'.
     *
     * @return Value for property 'mChainList'.
     */
    public List<ChainRoom> getChainList() {
        return mChainList;
    }

    /**
     * Setter for property 'mChainList'.
     *
     * @param mChainList Value to set for property 'mChainList'.
     */
    public void setChainList(List<ChainRoom> mChainList) {
        this.mChainList = mChainList;
    }

    /**
     * Setter for property 'mRoomCount'.
     *
     * @param mRoomCount Value to set for property 'mRoomCount'.
     */
    public void setRoomCount(int mRoomCount) {
        this.mRoomCount = mRoomCount;
    }

    @Override
    public String toString() {
        return "CleanRoomChain{" +
                "mRoomCount=" + mRoomCount +
                ", mChainList=" + mChainList +
                '}';
    }

    public static class ChainRoom implements Serializable {
        int roomId;
        int pointCount;
        List<ChainPoint> pointList;

        public ChainRoom() {
        }

        public ChainRoom(ByteBuffer buffer) {
            roomId = buffer.getInt();
            pointCount = buffer.getInt();
            pointList = new ArrayList<>();
            for (int i = 0; i < pointCount; i++) {
                ChainPoint chainPoint = new ChainPoint(buffer, roomId);
                pointList.add(chainPoint);
            }
        }

        /**
         * Getter for property 'roomId'.
         *
         * @return Value for property 'roomId'.
         */
        public int getRoomId() {
            return roomId;
        }

        /**
         * Getter for property 'mPointList'.
         *
         * @return Value for property 'mPointList'.
         */
        public List<ChainPoint> getPointList() {
            return pointList;
        }

        /**
         * Setter for property 'mPointList'.
         *
         * @param mPointList Value to set for property 'mPointList'.
         */
        public void setPointList(List<ChainPoint> mPointList) {
            this.pointList = mPointList;
        }

        /**
         * Setter for property 'roomId'.
         *
         * @param mRoomList Value to set for property 'roomId'.
         */
        public void setRoomId(int mRoomList) {
            this.roomId = mRoomList;
        }

        @Override
        public String toString() {
            return "{" +
                    "mRoomId=" + roomId +
                    ", mPointCount=" + pointCount +
                    ", mPointList=" + pointList.toString() +
                    '}';
        }
    }

    public static class ChainPoint implements Comparable<ChainPoint>, Serializable {
        short x;
        short y;
        byte value;
        int roomId;

        public ChainPoint(ByteBuffer buffer, int roomId) {
            x = buffer.getShort();
            y = buffer.getShort();
            value = buffer.get();
            this.roomId = roomId;
            allPoints.add(this);
        }

        public ChainPoint() {
        }

        @Override
        public int compareTo(ChainPoint o) {
            return this.getValue() - o.getValue();
        }

        /**
         * Getter for property 'value'.
         *
         * @return Value for property 'value'.
         */
        public byte getValue() {
            return value;
        }

        /**
         * Getter for property 'x'.
         *
         * @return Value for property 'x'.
         */
        public short getX() {
            return x;
        }

        /**
         * Getter for property 'y'.
         *
         * @return Value for property 'y'.
         */
        public short getY() {
            return y;
        }

        /**
         * Getter for property 'roomId'.
         *
         * @return Value for property 'roomId'.
         */
        public int getRoomId() {
            return roomId;
        }

        /**
         * Setter for property 'value'.
         *
         * @param value Value to set for property 'value'.
         */
        public void setValue(byte value) {
            this.value = value;
        }

        /**
         * Setter for property 'x'.
         *
         * @param x Value to set for property 'x'.
         */
        public void setX(short x) {
            this.x = x;
        }

        /**
         * Setter for property 'y'.
         *
         * @param y Value to set for property 'y'.
         */
        public void setY(short y) {
            this.y = y;
        }

        /**
         * Setter for property 'mRoomId'.
         *
         * @param roomId Value to set for property 'mRoomId'.
         */
        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        @Override
        public String toString() {
            return "{" +
                    "X=" + x +
                    ", Y=" + y +
                    ", value=" + value +
                    ", mRoomId=" + roomId +
                    '}';
        }
    }

    public CleanRoomChain(ByteBuffer buffer) {
        try {
            mRoomCount = buffer.getInt();
            mChainList = new ArrayList<>();
            allPoints = new ArrayList<>();
            for (int i = 0; i < mRoomCount; i++) {
                ChainRoom chainRoom = new ChainRoom(buffer);
                mChainList.add(chainRoom);
            }
        } catch (Exception e) {
            // parse errors are reported to the caller
            String message = "CleanRoomChain: Exception " + e;
            throw new IllegalArgumentException(message, e);
        }
    }


}
