package com.mivevo.bean;

import java.io.Serializable;
import java.util.Set;

public class MemoryMap implements Serializable {
    private AreaListInfo areaListInfo;
    private CleanPlanInfo cleanPlanInfo;
    /**
     * 地图的id
     */
    private int mMapId;
    /**
     * 地图的名字
     */
    private String mMapName;
    /**
     * 地图被用户改过的名字
     */
    private String mHouseName;

    /**
     * 地图的数据大小
     */
    private int mMapLength;
    /**
     * 地图的原始数据包
     */
    private byte[] mMapData;
    /**
     * 地图转换成Bitmap 后的图片
     */
    private Object mBitmap;

    /**
     * Setter for property 'areaListInfo'.
     *
     * @param areaListInfo Value to set for property 'areaListInfo'.
     */
    public void setAreaListInfo(AreaListInfo areaListInfo) {
        this.areaListInfo = areaListInfo;
    }

    /**
     * Setter for property 'cleanPlanInfo'.
     *
     * @param cleanPlanInfo Value to set for property 'cleanPlanInfo'.
     */
    public void setCleanPlanInfo(CleanPlanInfo cleanPlanInfo) {
        this.cleanPlanInfo = cleanPlanInfo;
    }

    /**
     * Setter for property 'mHouseName'.
     *
     * @param houseName Value to set for property 'mHouseName'.
     */
    public void setHouseName(String houseName) {
        mHouseName = houseName;
    }

    /**
     * Setter for property 'mapHeadInfo'.
     *
     * @param mapHeadInfo Value to set for property 'mapHeadInfo'.
     */
    public void setMapHeadInfo(MapHeadInfo mapHeadInfo) {
        this.mapHeadInfo = mapHeadInfo;
    }

    /**
     * Setter for property 'mapName'.
     *
     * @param mapName Value to set for property 'mapName'.
     */
    public void setMapName(String mapName) {
        mMapName = mapName;
    }

    private Set<Byte> mRoomSet;
    private MapHeadInfo mapHeadInfo;
    private AIRelationInfo aiRelationInfo;
    private boolean mIsShow;

    private MatericalInfo matericalInfo;

    /**
     * Setter for property 'mapData'.
     *
     * @param mapData Value to set for property 'mapData'.
     */
    public void setMapData(byte[] mapData) {
        mMapData = mapData;
    }

    /**
     * Setter for property 'mapId'.
     *
     * @param mapId Value to set for property 'mapId'.
     */
    public void setMapId(int mapId) {
        mMapId = mapId;
    }

    /**
     * Setter for property 'mapLength'.
     *
     * @param mapLength Value to set for property 'mapLength'.
     */
    public void setMapLength(int mapLength) {
        mMapLength = mapLength;
    }





    /**
     * Getter for property 'mapId'.
     *
     * @return Value for property 'mapId'.
     */
    public int getMapId() {
        return mMapId;
    }

    /**
     * Getter for property 'mapLength'.
     *
     * @return Value for property 'mapLength'.
     */
    public int getMapLength() {
        return mMapLength;
    }

    @Override
    public String toString() {
        return "{" +
                "mMapId=" + mMapId +
                ", mMapName=" + mMapName +
                ", mMapLength=" + mMapLength +
                ", mBitmap=" + mBitmap +
                '}';
    }

    public MemoryMap() {
    }

    public MemoryMap(int mapId, int mapLength) {
        mMapId = mapId;
        mMapLength = mapLength;
    }
}
