package com.mivevo.bean;

import java.io.Serializable;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AreaListInfo implements Serializable {

    /**
     * 地图号
     */
    int mMapHeadId;
    /**
     * 清扫计划Id
     */
    int mCleanPlanId;
    int mAreaCount;
    List<AreaDataInfo> mAreaInfoList;

    public AreaListInfo() {
    }



    /**
     * Getter for property 'areaCount'.
     *
     * @return Value for property 'areaCount'.
     */
    public int getAreaCount() {
        return mAreaCount;
    }

    /**
     * Getter for property 'areaInfoList'.
     *
     * @return Value for property 'areaInfoList'.
     */
    public List<AreaDataInfo> getAreaInfoList() {
        return mAreaInfoList;
    }

    /**
     * Setter for property 'mAreaCount'.
     *
     * @param mAreaCount Value to set for property 'mAreaCount'.
     */
    public void setAreaCount(int mAreaCount) {
        this.mAreaCount = mAreaCount;
    }

    /**
     * Setter for property 'mAreaInfoList'.
     *
     * @param mAreaInfoList Value to set for property 'mAreaInfoList'.
     */
    public void setAreaInfoList(List<AreaDataInfo> mAreaInfoList) {
        this.mAreaInfoList = mAreaInfoList;
    }

    @Override
    public String toString() {
        return "AreaListInfo{" +
                "mMapHeadId=" + mMapHeadId +
                ", mCleanPlanId=" + mCleanPlanId +
                ", mAreaCount=" + mAreaCount +
                ", mAreaInfoList=" + mAreaInfoList +
                '}';
    }

    public static class AreaDataInfo implements Serializable {
        public AreaDataInfo() {

        }

        int mId;
        int mType;
        int mCount;
        float[] mX;
        float[] mY;

        /**
         * Getter for property 'mCount'.
         *
         * @return Value for property 'mCount'.
         */
        public int getCount() {
            return mCount;
        }

        /**
         * Getter for property 'mId'.
         *
         * @return Value for property 'mId'.
         */
        public int getId() {
            return mId;
        }

        /**
         * Getter for property 'mType'.
         *
         * @return Value for property 'mType'.
         */
        public int getType() {
            return mType;
        }

        /**
         * Getter for property 'mX'.
         *
         * @return Value for property 'mX'.
         */
        public float[] getX() {
            return mX;
        }

        /**
         * Getter for property 'mY'.
         *
         * @return Value for property 'mY'.
         */
        public float[] getY() {
            return mY;
        }

        /**
         * Setter for property 'mCount'.
         *
         * @param mCount Value to set for property 'mCount'.
         */
        public void setCount(int mCount) {
            this.mCount = mCount;
        }

        /**
         * Setter for property 'mId'.
         *
         * @param mId Value to set for property 'mId'.
         */
        public void setId(int mId) {
            this.mId = mId;
        }

        /**
         * Setter for property 'mType'.
         *
         * @param mType Value to set for property 'mType'.
         */
        public void setType(int mType) {
            this.mType = mType;
        }

        /**
         * Setter for property 'mX'.
         *
         * @param mX Value to set for property 'mX'.
         */
        public void setX(float[] mX) {
            this.mX = mX;
        }

        /**
         * Setter for property 'mY'.
         *
         * @param mY Value to set for property 'mY'.
         */
        public void setY(float[] mY) {
            this.mY = mY;
        }

        @Override
        public String toString() {
            return "AreaDataInfo{" +
                    "mId=" + mId +
                    ", mType=" + mType +
                    ", mCount=" + mCount +
                    ", mX=" + Arrays.toString(mX) +
                    ", mY=" + Arrays.toString(mY) +
                    '}';
        }

        public AreaDataInfo(ByteBuffer buffer) {
            mId = buffer.getInt();
            mType = buffer.getInt();
            mCount = buffer.getInt();
            if (mCount > 0) {
                if (mCount > buffer.remaining() / 8) {
                    throw new BufferUnderflowException();
                }
                mX = new float[mCount];
                mY = new float[mCount];
                for (int i = 0; i < mCount; i++) {
                    mX[i] = buffer.getFloat();
                    mY[i] = buffer.getFloat();
                }
            }
            // skip the unused point slots (10 per area)
            int empty = 10 - mCount;
            for (int i = 0; i < empty; i++) {
                buffer.getFloat();
                buffer.getFloat();
            }
        }
    }

    public AreaListInfo(ByteBuffer buffer) {
        mMapHeadId = buffer.getInt();
        mCleanPlanId = buffer.getInt();
        mAreaCount = buffer.getInt();
        mAreaInfoList = new ArrayList<>();
        for (int i = 0; i < mAreaCount; i++) {
            AreaDataInfo areaInfo = new AreaDataInfo(buffer);
            mAreaInfoList.add(areaInfo);
        }
    }
}
