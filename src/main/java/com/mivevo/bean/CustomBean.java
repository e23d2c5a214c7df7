/*
 * Carries one room of a custom clean between screens. It holds the robot's per-room settings, the
 * app's order and selection for the room, and the room's box on the map. It travels as a
 * Parcelable through the Parcel constructor and writeToParcel, which read and write the same
 * eighteen values in the same order. It can also go through Java serialization. Every field except
 * name is an int, so a field never set reads as 0.
 */
package com.mivevo.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One room's row of a custom clean: the room, its clean settings (the robot's room preference row
 * [id, name, clean, mode, wind, water, repeat, long_size_idx, wide_size_idx]) and its place on the map.
 */
public class CustomBean implements Parcelable, Serializable {
    /**
     * The room's id, the first value of the preference row.
     */
    private int roomId;
    private String name;
    private int clean; // 1 once the room's own settings are saved
    private int mode; // 0 sweep, 1 sweep and mop, 2 mop
    private int wind; // suction 0..3
    private int water; // water 0..2
    private int repeat; // 1 cleans twice
    /**
     * The last two values of the preference row. This class stores and parcels them without
     * checking them.
     */
    private int long_size_idx;
    private int wide_size_idx;
    /**
     * The room's place in the cleaning order. It is kept beside the preference row and is not one
     * of its nine values.
     */
    private int cleanOrder;
    private int checked; // 1 when the room is chosen
    /**
     * Together with width and height, x and y give the room's box on the map. Nothing here checks
     * that the size is positive.
     */
    private int x;
    private int y;
    private int width;
    private int height;
    /**
     * Further ints carried with the room. This class only stores, parcels and prints them.
     */
    private int materialId;
    private int roomTypeId;
    private int enableValue;

    /**
     * Leaves every int at 0 and name null. Callers fill the fields through the setters.
     */
    public CustomBean() {
    }

    /**
     * Reads the values back in exactly the order writeToParcel wrote them. A Parcel has no field
     * names, so swapping two reads, or adding a field on one side only, shifts every later value
     * into the wrong field.
     */
    protected CustomBean(Parcel in) {
        roomId = in.readInt();
        // readString returns null where null was written, so name can still be null after a round
        // trip.
        name = in.readString();
        clean = in.readInt();
        mode = in.readInt();
        wind = in.readInt();
        water = in.readInt();
        repeat = in.readInt();
        long_size_idx = in.readInt();
        wide_size_idx = in.readInt();
        cleanOrder = in.readInt();
        checked = in.readInt();
        x = in.readInt();
        y = in.readInt();
        width = in.readInt();
        height = in.readInt();
        materialId = in.readInt();
        roomTypeId = in.readInt();
        enableValue = in.readInt();
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getClean() {
        return clean;
    }

    public void setClean(int clean) {
        this.clean = clean;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getWind() {
        return wind;
    }

    public void setWind(int wind) {
        this.wind = wind;
    }

    public int getWater() {
        return water;
    }

    public void setWater(int water) {
        this.water = water;
    }

    public int getRepeat() {
        return repeat;
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    public int getLong_size_idx() {
        return long_size_idx;
    }

    public void setLong_size_idx(int long_size_idx) {
        this.long_size_idx = long_size_idx;
    }

    public int getWide_size_idx() {
        return wide_size_idx;
    }

    public void setWide_size_idx(int wide_size_idx) {
        this.wide_size_idx = wide_size_idx;
    }

    public int getCleanOrder() {
        return cleanOrder;
    }

    public void setCleanOrder(int cleanOrder) {
        this.cleanOrder = cleanOrder;
    }

    public int getChecked() {
        return checked;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getMaterialId() {
        return materialId;
    }

    public void setMaterialId(int materialId) {
        this.materialId = materialId;
    }

    public int getRoomTypeId() {
        return roomTypeId;
    }

    public void setRoomTypeId(int roomTypeId) {
        this.roomTypeId = roomTypeId;
    }

    public int getEnableValue() {
        return enableValue;
    }

    public void setEnableValue(int enableValue) {
        this.enableValue = enableValue;
    }

    /**
     * Any new field must be written here and read in the Parcel constructor at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(roomId);
        dest.writeString(name);
        dest.writeInt(clean);
        dest.writeInt(mode);
        dest.writeInt(wind);
        dest.writeInt(water);
        dest.writeInt(repeat);
        dest.writeInt(long_size_idx);
        dest.writeInt(wide_size_idx);
        dest.writeInt(cleanOrder);
        dest.writeInt(checked);
        dest.writeInt(x);
        dest.writeInt(y);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(materialId);
        dest.writeInt(roomTypeId);
        dest.writeInt(enableValue);
    }

    /**
     * 0 says the parcel contains no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this factory by the name CREATOR, so the field has to stay public static under
     * that name.
     */
    public static final Creator<CustomBean> CREATOR = new Creator<CustomBean>() {
        @Override
        public CustomBean createFromParcel(Parcel in) {
            return new CustomBean(in);
        }

        @Override
        public CustomBean[] newArray(int size) {
            // Returns an array of nulls, which the caller fills with beans created from the
            // parcel.
            return new CustomBean[size];
        }
    };

    /**
     * Lists every field in declaration order for logging. An unset name prints as null.
     */
    @Override
    public String toString() {
        return "CustomBean{" + "roomId=" + roomId + ", name=" + name + ", clean=" + clean + ", mode=" + mode + ", wind=" + wind + ", water=" + water + ", repeat=" + repeat + ", long_size_idx=" + long_size_idx + ", wide_size_idx=" + wide_size_idx + ", cleanOrder=" + cleanOrder + ", checked=" + checked + ", x=" + x + ", y=" + y + ", width=" + width + ", height=" + height + ", materialId=" + materialId + ", roomTypeId=" + roomTypeId + ", enableValue=" + enableValue + "}";
    }
}
