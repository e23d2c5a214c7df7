/*
 * Describes a consumable with its name, remaining time, percent and tip as strings, and its
 * resource id, type and total time as ints. Gson fills it from JSON keys, and the Parcelable
 * methods carry it as a Parcel.
 */
package com.quadanex.settings.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * remainTime is filled from the JSON key useTime, so changing that annotation value changes which
 * JSON value lands in remainTime.
 */
data class ConsumableBean(
    @SerializedName("name")
    val name: String?=null,
    @SerializedName("useTime")
    val remainTime: String?=null,
    @SerializedName("percent")
    val percent: String?=null,
    @SerializedName("tip")
    val tip: String?=null,
    @SerializedName("resId")
    val resId: Int=0,
    @SerializedName("type")
    val type: Int=0,
    @SerializedName("totalTime")
    val totalTime: Int=0,
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the four strings first and then the three ints; createFromParcel must read the same
     * sequence.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(remainTime)
        out.writeString(percent)
        out.writeString(tip)
        out.writeInt(resId)
        out.writeInt(type)
        out.writeInt(totalTime)
    }

    companion object CREATOR : Parcelable.Creator<ConsumableBean> {
        override fun createFromParcel(parcel: Parcel): ConsumableBean {
            // Arguments are positional, so each read value fills the constructor parameter at the
            // same index it was written from.
            return ConsumableBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
            )
        }
        override fun newArray(size: Int): Array<ConsumableBean?> {
            return arrayOfNulls(size)
        }
    }
}
