/*
 * Second-level category entry: a required name, a title marker, an optional Int image resource and
 * a selected flag. It is serialisable by Gson and by Parcel, and writeToParcel and the Parcel
 * constructor share one field order.
 */
package com.quadanex.device.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Level2Category(
    @SerializedName("categoryName")
    private var categoryName: String,
    @SerializedName("isTitle")
    private var isTitle: Boolean,
    @SerializedName("imgSrc")
    private var imgSrc: Int?,
    @SerializedName("isSelected")
    private var isSelected: Boolean,
) : Parcelable {
    /**
     * The order is name, isTitle, presence flag plus imgSrc, then isSelected. categoryName is
     * non-null, so readString()!! holds for any parcel written by writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(categoryName)
        parcel.writeInt(if (isTitle) 1 else 0)
        // presence flag followed by the value
        val imgSrc = this.imgSrc
        if (imgSrc == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(imgSrc)
        }
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Level2Category> {
        override fun createFromParcel(parcel: Parcel): Level2Category {
            return Level2Category(parcel)
        }

        override fun newArray(size: Int): Array<Level2Category?> {
            return arrayOfNulls(size)
        }
    }
}
