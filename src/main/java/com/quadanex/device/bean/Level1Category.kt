/*
 * First-level category with a name and a selected flag, readable by Gson and passable through a
 * Parcel.
 */
package com.quadanex.device.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Level1Category(
    @SerializedName("categoryName")
    private var categoryName: String? = null,
    @SerializedName("isSelected")
    private var isSelected: Boolean = false,
    ) : Parcelable {
    /**
     * The fields are read in the order writeToParcel writes them, name then flag. The Boolean
     * travels as an int, and any nonzero value reads back as true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(categoryName)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Level1Category> {
        override fun createFromParcel(parcel: Parcel): Level1Category {
            return Level1Category(parcel)
        }

        override fun newArray(size: Int): Array<Level1Category?> {
            return arrayOfNulls(size)
        }
    }
}
