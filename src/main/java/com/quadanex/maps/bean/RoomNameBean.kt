/*
 * Carries a room name and a mutable checked flag, read from the JSON keys name and isCheck and
 * parcelled as a string followed by a 1 or 0 int.
 */
package com.quadanex.maps.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RoomNameBean(
    @SerializedName("name")
    var name: String = "",
    @SerializedName("isCheck")
    var isCheck: Boolean = false
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeInt(if (isCheck) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<RoomNameBean> {
        override fun createFromParcel(parcel: Parcel): RoomNameBean {
            // Reads in the same string-then-int order; any nonzero int restores isCheck as true.
            return RoomNameBean(parcel.readString()!!, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<RoomNameBean?> {
            return arrayOfNulls(size)
        }
    }
}
