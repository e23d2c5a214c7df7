/*
 * Carries a map header and its raw grid bytes between Android components through a Parcel.
 * writeToParcel writes ten numeric fields and then the byte array, and the protected Parcel
 * constructor, reached through CREATOR, reads them back in that same order. finalX, finalY,
 * center_x, center_y, mheght and mwidth are not parcelled, so they come back as zero.
 */
package com.mivevo.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class MapHeadInfo2 implements Serializable, Parcelable {

    /**
     * 地图号
     */
    int mMapHeadId;
    /**
     * 地图有效标志
     */
    int mMapValid;
    /**
     * 地图类型
     */
    int mMapType;

    /**
     * 地图X方向栅格点
     */
    int mSizeX;
    /**
     * 地图Y方向栅格点
     */
    int mSizeY;

    /**
     * 地图左下角X坐标，非清扫位置，单位m
     */
    float mMinX;
    /**
     * 地图左下角Y坐标，非清扫位置，单位m
     */
    float mMinY;
    /**
     * 地图右上角X坐标，非清扫位置，单位m
     */
    float mMaxX;
    /**
     * 地图右上角Y坐标，非清扫位置，单位m
     */
    float mMaxY;
    /**
     * 每个栅格的大小，单位m
     */
    float mResolution;
    /**
     * 真是存在的地图
     */
    byte[] mMap;


    public int finalX;
    public int finalY;

    public int center_x;
    public int center_y;
    private int mheght;
    private int mwidth;

    /**
     * The read order must match writeToParcel field by field, because any reordering shifts every
     * later value.
     */
    protected MapHeadInfo2(Parcel in) {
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
        // createByteArray returns the array written by writeByteArray, or null if null was
        // written.
        mMap = in.createByteArray();
    }



    @Override
    public String toString() {
        // Prints the MapHeadInfo label and leaves out the map bytes and the unparcelled fields.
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

    /**
     * Parcelable requires this; newArray only allocates an empty array of the given size.
     */
    public static final Creator<MapHeadInfo2> CREATOR = new Creator<MapHeadInfo2>() {
        @Override
        public MapHeadInfo2 createFromParcel(Parcel in) {
            return new MapHeadInfo2(in);
        }

        @Override
        public MapHeadInfo2[] newArray(int size) {
            return new MapHeadInfo2[size];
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
        // This must stay last to mirror the read order in the Parcel constructor.
        dest.writeByteArray(mMap);
    }
}
