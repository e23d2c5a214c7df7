/*
 * Holds a house and floor edit request that Gson maps to JSON keys and that moves between Android
 * components as a Parcelable. Creator rebuilds it by reading back exactly the order writeToParcel
 * wrote, and the companion exposes that Creator as CREATOR.
 */
package com.quadanex.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.quadanex.common.device.IotBase
import com.google.gson.annotations.SerializedName

/**
 * mapCount defaults to IotBase.maxMapCount and houseId to the current epoch milliseconds, so
 * instances built without an id at different moments get different ids.
 */
data class SetEditInfoBeforeHand(
    @SerializedName("control")
    val control: String,
    @SerializedName("house_name")
    val houseName: String,
    @SerializedName("map_count")
    val mapCount: Int = IotBase.maxMapCount,
    @SerializedName("current_map_name")
    val floorName: String,
    @SerializedName("House_id")
    val houseId: Long = System.currentTimeMillis()
) : Parcelable {

    /**
     * The write order must match the constructor argument order used in createFromParcel;
     * reordering or adding a field here without changing both breaks unparcelling.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(control)
        parcel.writeString(houseName)
        parcel.writeInt(mapCount)
        parcel.writeString(floorName)
        parcel.writeLong(houseId)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SetEditInfoBeforeHand> {
        override fun createFromParcel(parcel: Parcel): SetEditInfoBeforeHand {
            return SetEditInfoBeforeHand(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<SetEditInfoBeforeHand?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SetEditInfoBeforeHand> = Creator()
    }
}
