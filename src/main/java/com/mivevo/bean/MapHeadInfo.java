package com.mivevo.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

public class MapHeadInfo implements Serializable,Parcelable {
    public  int finalX;
    public  int finalY;
    public void setMaxX(float mMaxX) {
        this.mMaxX = mMaxX;
    }

    public void setMaxY(float mMaxY) {
        this.mMaxY = mMaxY;
    }

    public void setMinX(float mMinX) {
        this.mMinX = mMinX;
    }

    public void setMinY(float mMinY) {
        this.mMinY = mMinY;
    }

    public void setResolution(float mResolution) {
        this.mResolution = mResolution;
    }

    public void setSizeX(int mSizeX) {
        this.mSizeX = mSizeX;
    }

    public void setSizeY(int mSizeY) {
        this.mSizeY = mSizeY;
    }

    public byte[] getMap() {
        return mMap;
    }

    public  int center_x;
    public  int center_y;
    private int mheght;
    private int mwidth;

    public MapHeadInfo() {
    }

    /**
     *
     *地图号
     */
    int mMapHeadId;
    /**
     *地图有效标志
     */
    int mMapValid;
    /**
     *地图类型
     */
    int mMapType;

    /**
     *地图X方向栅格点
     */
    int mSizeX;
    /**
     *地图Y方向栅格点
     */
    int mSizeY;

    /**
     *地图左下角X坐标，非清扫位置，单位m
     */
    float mMinX;
    /**
     *地图左下角Y坐标，非清扫位置，单位m
     */
    float mMinY;
    /**
     *地图右上角X坐标，非清扫位置，单位m
     */
    float mMaxX;
    /**
     *地图右上角Y坐标，非清扫位置，单位m
     */
    float mMaxY;
    /**
     *每个栅格的大小，单位m
     */
    float mResolution;
    /**
     *真是存在的地图
     */
    byte[] mMap;

    /**
     * Getter for property 'mapHeadId'.
     *
     * @return Value for property 'mapHeadId'.
     */
    public int getMapHeadId() {
        return mMapHeadId;
    }

    /**
     * Getter for property 'maxX'.
     *
     * @return Value for property 'maxX'.
     */
    public float getMaxX() {
        return mMaxX;
    }

    /**
     * Getter for property 'maxY'.
     *
     * @return Value for property 'maxY'.
     */
    public float getMaxY() {
        return mMaxY;
    }

    /**
     * Getter for property 'minX'.
     *
     * @return Value for property 'minX'.
     */
    public float getMinX() {
        return mMinX;
    }

    /**
     * Getter for property 'minY'.
     *
     * @return Value for property 'minY'.
     */
    public float getMinY() {
        return mMinY;
    }

    /**
     * Getter for property 'resolution'.
     *
     * @return Value for property 'resolution'.
     */
    public float getResolution() {
        return mResolution;
    }

    /**
     * Getter for property 'sizeX'.
     *
     * @return Value for property 'sizeX'.
     */
    public int getSizeX() {
        return mSizeX;
    }



    /**
     * Getter for property 'sizeY'.
     *
     * @return Value for property 'sizeY'.
     */
    public int getSizeY() {
        return mSizeY;
    }

    /**
     * Setter for property 'map'.
     *
     * @param map Value to set for property 'map'.
     */
    public void setMap(byte[] map) {
        this.mMap = map;
    }

    /**
     * Setter for property 'mapHeadId'.
     *
     * @param mapHeadId Value to set for property 'mapHeadId'.
     */
    public void setMapHeadId(int mapHeadId) {
        this.mMapHeadId = mapHeadId;
    }

    @Override
    public String toString() {
        return "MapHeadInfo{" +
                "mMapHeadId=" + mMapHeadId +
                ", mMapValid=" + mMapValid +
                ", mMapType=" + mMapType +
                ", mSizeX=" + mSizeX +
                ", mSizeY=" + mSizeY +
                ", mMinX=" + mMinX +
                ", mMinY=" + mMinY +
                ", mMaxX=" + mMaxX +
                ", mMaxY=" + mMaxY +
                ", mResolution=" + mResolution +
                '}';
    }

    public MapHeadInfo(ByteBuffer buffer) {
        mMapHeadId = buffer.getInt();
        mMapValid = buffer.getInt();
        mMapType = buffer.getInt();
        mSizeX = buffer.getInt();
        mSizeY = buffer.getInt();
        mMinX = buffer.getFloat();
        mMinY = buffer.getFloat();
        mMaxX = buffer.getFloat();
        mMaxY = buffer.getFloat();
        mResolution = buffer.getFloat();
        if (mSizeX < 0 || mSizeY < 0) {
            throw new IllegalArgumentException("Invalid map size: " + mSizeX + "x" + mSizeY);
        }
        long mapSize = (long) mSizeX * mSizeY;
        if (mapSize > buffer.remaining()) {
            throw new BufferUnderflowException();
        }
        int map = (int) mapSize;
        mMap = new byte[map];
        buffer.get(mMap, 0, map);
    }

    private MapHeadInfo(Parcel in) {
        mMapHeadId = in.readInt();
        mMapValid = in.readInt();
        mMapType = in.readInt();
        mSizeX = in.readInt();
        mSizeY = in.readInt();
        mMinX = in.readFloat();
        mMinY = in.readFloat();
        mMaxX = in.readFloat();
        mMaxY = in.readFloat();
        mResolution = in.readFloat();
        mMap = in.createByteArray();
    }

    // unparcelling yields a MapHeadInfo
    public static final Creator<MapHeadInfo> CREATOR = new Creator<MapHeadInfo>() {
        @Override
        public MapHeadInfo createFromParcel(Parcel in) {
            return new MapHeadInfo(in);
        }

        @Override
        public MapHeadInfo[] newArray(int size) {
            return new MapHeadInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mMapHeadId);
        dest.writeInt(mMapValid);
        dest.writeInt(mMapType);
        dest.writeInt(mSizeX);
        dest.writeInt(mSizeY);
        dest.writeFloat(mMinX);
        dest.writeFloat(mMinY);
        dest.writeFloat(mMaxX);
        dest.writeFloat(mMaxY);
        dest.writeFloat(mResolution);
        dest.writeByteArray(mMap);
    }
}
