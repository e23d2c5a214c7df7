package com.mivevo.bean;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class CleanPlanInfo implements Serializable {

    /**
     * 最近记录的地图Id
     */
    int mMapHeadId;
    /**
     * 忽略标志
     */
    short mMask;
    /**
     * 启动后首次清扫标志
     */
    byte mFirstCleanFlag;
    /**
     * 清扫地图数量
     */
    byte mCleanMapNumber;
    /**
     * 地图ID列表
     */
    List<MapInfo> mMapList;
    /**
     * 当前清扫计划ID
     */
    int mCurrentCleanPlanId;
    /**
     * 清扫房间数量
     */
    int mCleanRoomNumber;
    /**
     * 清扫房间信息
     */
    List<CleanRoom> mCleanRoomList;
    /**
     * 清扫计划长度
     */
    byte mCleanPlanSize;
    /**
     * 房间清扫计划列表
     */
    List<RoomCleanPlan> mRoomCleanPlanList;


    public CleanPlanInfo() {
        MapInfo info = new MapInfo();
    }


    /**
     * Getter for property 'cleanRoomList'.
     *
     * @return Value for property 'cleanRoomList'.
     */
    public List<CleanRoom> getCleanRoomList() {
        return mCleanRoomList;
    }



    /**
     * Getter for property 'currentCleanPlanId'.
     *
     * @return Value for property 'currentCleanPlanId'.
     */
    public int getCurrentCleanPlanId() {
        return mCurrentCleanPlanId;
    }





    /**
     * Getter for property 'mapHeadId'.
     *
     * @return Value for property 'mapHeadId'.
     */
    public int getMapHeadId() {
        return mMapHeadId;
    }

    /**
     * Getter for property 'mapList'.
     *
     * @return Value for property 'mapList'.
     */
    public List<MapInfo> getMapList() {
        return mMapList;
    }



    /**
     * Getter for property 'mRoomCleanPlanList'.
     *
     * @return Value for property 'mRoomCleanPlanList'.
     */
    public List<RoomCleanPlan> getRoomCleanPlanList() {
        return mRoomCleanPlanList;
    }

    /**
     * Setter for property 'mCleanMapNumber'.
     *
     * @param mCleanMapNumber Value to set for property 'mCleanMapNumber'.
     */
    public void setCleanMapNumber(byte mCleanMapNumber) {
        this.mCleanMapNumber = mCleanMapNumber;
    }

    /**
     * Setter for property 'mCleanRoomList'.
     *
     * @param mCleanRoomList Value to set for property 'mCleanRoomList'.
     */
    public void setCleanRoomList(List<CleanRoom> mCleanRoomList) {
        this.mCleanRoomList = mCleanRoomList;
    }

    /**
     * Setter for property 'mCleanRoomNumber'.
     *
     * @param mCleanRoomNumber Value to set for property 'mCleanRoomNumber'.
     */
    public void setCleanRoomNumber(int mCleanRoomNumber) {
        this.mCleanRoomNumber = mCleanRoomNumber;
    }

    /**
     * Setter for property 'mMapList'.
     *
     * @param mMapList Value to set for property 'mMapList'.
     */
    public void setMapList(List<MapInfo> mMapList) {
        this.mMapList = mMapList;
    }

    @Override
    public String toString() {
        return "CleanPlanInfo{" +
                "mMapHeadId=" + mMapHeadId +
                ", mMask=" + mMask +
                ", mFirstCleanFlag=" + mFirstCleanFlag +
                ", \n mCleanMapNumber=" + mCleanMapNumber +
                ", mMapList=" + mMapList +
                ", mCurrentCleanPlanId=" + mCurrentCleanPlanId +
                ", \n mCleanRoomNumber=" + mCleanRoomNumber +
                ", mCleanRoomList=" + mCleanRoomList +
                ", \n mCleanPlanSize=" + mCleanPlanSize +
                ", mRoomCleanPlanList=" + mRoomCleanPlanList +
                '}';
    }

    public CleanPlanInfo(ByteBuffer buffer) {
        try {
            mMapHeadId = buffer.getInt();
            mMask = buffer.getShort();
            mFirstCleanFlag = buffer.get();
            mCleanMapNumber = buffer.get();
            mMapList = new ArrayList<>();
            for (int i = 0; i < mCleanMapNumber; i++) {
                MapInfo mapInfo = new MapInfo(buffer);
                mMapList.add(mapInfo);
            }
            mCurrentCleanPlanId = buffer.getInt();
            mCleanRoomNumber = buffer.getInt();
            mCleanRoomList = new ArrayList<>();
            for (int i = 0; i < mCleanRoomNumber; i++) {
                CleanRoom cleanRoom = new CleanRoom(buffer);
                mCleanRoomList.add(cleanRoom);
            }
            mCleanPlanSize = buffer.get();
            mRoomCleanPlanList = new ArrayList<>();
            for (int i = 0; i < mCleanPlanSize; i++) {
                RoomCleanPlan plan = new RoomCleanPlan(buffer);
                mRoomCleanPlanList.add(plan);
            }
        } catch (Exception e) {
            // parse errors are swallowed; the message is built but not logged
            String message = "CleanPlanInfo: Exception--> : " + e;
        }
    }

    public static class MapInfo implements Serializable {
        int mMapHeadId;
        byte mMapNameLength;
        String mMapName;
        long mTaskId;

        public MapInfo() {
        }

        /**
         * Getter for property 'mapHeadId'.
         *
         * @return Value for property 'mapHeadId'.
         */
        public int getMapHeadId() {
            return mMapHeadId;
        }

        /**
         * Getter for property 'mapName'.
         *
         * @return Value for property 'mapName'.
         */
        public String getMapName() {
            return mMapName;
        }

        /**
         * Setter for property 'mMapName'.
         *
         * @param mMapName Value to set for property 'mMapName'.
         */
        public void setMapName(String mMapName) {
            this.mMapName = mMapName;
        }


        /**
         * Setter for property 'mMapHeadId'.
         *
         * @param mMapHeadId Value to set for property 'mMapHeadId'.
         */
        public void setMapHeadId(int mMapHeadId) {
            this.mMapHeadId = mMapHeadId;
        }



        @Override
        public String toString() {
            return "MapInfo{" +
                    "mMapHeadId=" + mMapHeadId +
                    ", mMapNameLength=" + mMapNameLength +
                    ", mMapName='" + mMapName + '\'' +
                    ", mTaskId='" + mTaskId + '\'' +
                    '}';
        }

        public MapInfo(ByteBuffer buffer) {
            mMapHeadId = buffer.getInt();
            mMapNameLength = buffer.get();
            byte[] temp = new byte[mMapNameLength & 0xFF];
            buffer.get(temp, 0, temp.length);
            mMapName = new String(temp);
        }
    }

    public static class CleanRoom implements Serializable {
        public CleanRoom() {
        }

        public boolean isEnable() {
            return mIsEnable;
        }


        public byte getRoomId() {
            return mRoomId;
        }

        public float getX() {
            return mX;
        }

        public float getY() {
            return mY;
        }

        public void setEnable(boolean enable) {
            mIsEnable = enable;
        }

        boolean mIsEnable = true;//房间是否命中地图点


        byte mRoomId;
        byte mNameLength;
        String mCleanName;
        byte mCleanState;
        float mX;
        float mY;


        int materialId;
        int roomTypeId;
        int colorId;

        /**
         * Getter for property 'linkRoomList'.
         *
         * @return Value for property 'linkRoomList'.
         */
        public List<Byte> getLinkRoomList() {
            return mLinkRoomList;
        }

        List<Byte> mLinkRoomList;

        /**
         * Getter for property 'cleanName'.
         *
         * @return Value for property 'cleanName'.
         */
        public String getCleanName() {
            return mCleanName;
        }

        /**
         * Setter for property 'CleanName'.
         *
         * @param CleanName Value to set for property 'CleanName'.
         */
        public void setCleanName(String CleanName) {
            this.mCleanName = CleanName;
        }

        /**
         * Setter for property 'mCleanState'.
         *
         * @param mCleanState Value to set for property 'mCleanState'.
         */
        public void setCleanState(byte mCleanState) {
            this.mCleanState = mCleanState;
        }

        /**
         * Setter for property 'materialId'.
         *
         * @param materialId Value to set for property 'materialId'.
         */
        public void setMaterialId(int materialId) {
            this.materialId = materialId;
        }

        /**
         * Setter for property 'mRoomId'.
         *
         * @param mRoomId Value to set for property 'mRoomId'.
         */
        public void setRoomId(byte mRoomId) {
            this.mRoomId = mRoomId;
        }

        /**
         * Setter for property 'roomTypeId'.
         *
         * @param roomTypeId Value to set for property 'roomTypeId'.
         */
        public void setRoomTypeId(int roomTypeId) {
            this.roomTypeId = roomTypeId;
        }

        /**
         * Setter for property 'mX'.
         *
         * @param mX Value to set for property 'mX'.
         */
        public void setX(float mX) {
            this.mX = mX;
        }

        /**
         * Setter for property 'mY'.
         *
         * @param mY Value to set for property 'mY'.
         */
        public void setY(float mY) {
            this.mY = mY;
        }

        @Override
        public String toString() {
            return "CleanRoom{" +
                    "mRoomId=" + mRoomId +
                    "，materialId=" + materialId +
                    "，roomTypeId=" + roomTypeId +
                    "，colorId=" + colorId +
                    ", mNameLength=" + mNameLength +
                    ", mCleanName='" + mCleanName + '\'' +
                    ", mCleanState=" + mCleanState +
                    ", mX=" + mX +
                    ", mY=" + mY +
                    ", mIsEnable = " + mIsEnable +
                    '}';
        }

        public CleanRoom(ByteBuffer buffer) {
            mRoomId = buffer.get();
            mNameLength = buffer.get();
            if (mNameLength != 0) {
                byte[] temp = new byte[mNameLength & 0xFF];
                buffer.get(temp, 0, temp.length);
                mCleanName = new String(temp);
            }
            mCleanState = buffer.get();
            mX = buffer.getFloat();
            mY = buffer.getFloat();
            mLinkRoomList = new ArrayList<>();
        }
    }

    public static class RoomCleanPlan implements Serializable {
        int mRoomCleanPlanId;
        byte mPlanNameLength;
        String mPlanName;
        AreaListInfo mWallListInfo;
        int mCleanRoomNumber;
        List<CleanRoomInfo> mCleanRoomList;

        /**
         * Constructor
         *
         * @param buffer ByteBuffer
         */
        public RoomCleanPlan(ByteBuffer buffer) {
            mRoomCleanPlanId = buffer.getInt();
            mPlanNameLength = buffer.get();
            if (mPlanNameLength != 0) {
                byte[] temp = new byte[mPlanNameLength & 0xFF];
                buffer.get(temp, 0, temp.length);
                mPlanName = new String(temp);
            }
            mWallListInfo = new AreaListInfo(buffer);
            mCleanRoomNumber = buffer.getInt();
            mCleanRoomList = new ArrayList<>();
            for (int i = 0; i < mCleanRoomNumber; i++) {
                CleanRoomInfo info = new CleanRoomInfo(buffer);
                mCleanRoomList.add(info);
            }
        }

        /**
         * Getter for property 'CleanRoomList'.
         *
         * @return Value for property 'CleanRoomList'.
         */
        public List<CleanRoomInfo> getCleanRoomList() {
            return mCleanRoomList;
        }



        /**
         * Getter for property 'roomCleanPlanId'.
         *
         * @return Value for property 'roomCleanPlanId'.
         */
        public int getRoomCleanPlanId() {
            return mRoomCleanPlanId;
        }

        /**
         * Getter for property 'WallListInfo'.
         *
         * @return Value for property 'WallListInfo'.
         */
        public AreaListInfo getWallListInfo() {
            return mWallListInfo;
        }

        @Override
        public String toString() {
            return "\n RoomCleanPlan{" +
                    "mRoomCleanPlanId=" + mRoomCleanPlanId +
                    ", mPlanNameLength=" + mPlanNameLength +
                    ", mPlanName='" + mPlanName + '\'' +
                    ", mWallListInfo=" + mWallListInfo +
                    ", mCleanRoomNumber=" + mCleanRoomNumber +
                    ", mCleanRoomList=" + mCleanRoomList +
                    '}';
        }

        public class CleanRoomInfo implements Serializable {
            byte mRoomId;
            byte mCleanType;

            public byte getCleanType() {
                return mCleanType;
            }

            public byte getRoomId() {
                return mRoomId;
            }

            @Override
            public String toString() {
                return "CleanRoomInfo{" +
                        "mRoomId=" + mRoomId +
                        ", mCleanType=" + mCleanType +
                        '}';
            }

            public CleanRoomInfo(ByteBuffer buffer) {
                mRoomId = buffer.get();
                mCleanType = buffer.get();
            }
        }



    }
}
