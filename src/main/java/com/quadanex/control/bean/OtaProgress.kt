/*
 * Holds an OTA update's progress and state as nullable strings, filled by Gson from the "progress"
 * and "state" keys and passed between Android components as a Parcelable. Fields are written and
 * read in the same order, progress then state, and a null written by writeString comes back as
 * null.
 */
package com.quadanex.control.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OtaProgress(
    @SerializedName("progress")
    val progress: String? = null,
    @SerializedName("state")
    val state: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(progress)
        parcel.writeString(state)
    }

    companion object CREATOR : Parcelable.Creator<OtaProgress> {
        override fun createFromParcel(parcel: Parcel): OtaProgress {
            // The two readString calls must stay in the same order as writeToParcel, since the
            // parcel holds the values by position only.
            return OtaProgress(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<OtaProgress?> {
            return arrayOfNulls(size)
        }
    }
}
