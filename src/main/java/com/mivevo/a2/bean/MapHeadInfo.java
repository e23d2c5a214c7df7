package com.mivevo.a2.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Map header; parcel layout is five ints, five floats, then the map bytes.
 */
public class MapHeadInfo implements Serializable, Parcelable {
    int mMapHeadId;
    int mMapValid;
    int mMapType;
    int mSizeX;
    int mSizeY;
    float mMinX;
    float mMinY;
    float mMaxX;
    float mMaxY;
    float mResolution;
    public int center_x;
    public int center_y;
    public int finalX;
    public int finalY;
    private int mwidth;
    private int mheght;
    byte[] mMap;


    /**
     * Reads must stay in exactly the order writeToParcel writes. A field added or moved on one
     * side shifts every later value on the other.
     */
    protected MapHeadInfo(Parcel in) {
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
        // Comes back null when a null array was written.
        mMap = in.createByteArray();
    }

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


    /**
     * Leaves out mMap and the centre, final and size fields.
     */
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

    /**
     * Describe the kinds of special objects contained in this Parcelable
     * instance's marshaled representation. For example, if the object will
     * include a file descriptor in the output of {@link #writeToParcel(Parcel, int)},
     * the return value of this method must include the
     * {@link #CONTENTS_FILE_DESCRIPTOR} bit.
     *
     * @return a bitmask indicating the set of special object types marshalled
     * by the Parcelable.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     *              May be 0 or {@link #PARCELABLE_WRITE_RETURN_VALUE}.
     */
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
        // center_x, center_y, finalX, finalY, mwidth and mheght are not parcelled, so an
        // unparcelled copy has them at zero.
        dest.writeByteArray(mMap);
    }
}
