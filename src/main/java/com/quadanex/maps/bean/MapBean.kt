/*
 * Holds one map entry that Gson reads from the keys id, name and cur, and flattens it into an
 * Android Parcel so it can be passed between components.
 */
package com.quadanex.maps.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MapBean(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("cur")
    val isCurrentMap: Boolean = false
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Write order must match createFromParcel; the boolean is stored as 1 or 0, and any nonzero
     * int reads back as true.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(name)
        out.writeInt(if (isCurrentMap) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<MapBean> {
        override fun createFromParcel(parcel: Parcel): MapBean {
            return MapBean(parcel.readInt(), parcel.readString()!!, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<MapBean?> {
            return arrayOfNulls(size)
        }
    }
}
