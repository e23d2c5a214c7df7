/*
 * Carries an OTA version name and code as nullable strings, mapped by Gson from the "versionName"
 * and "versionCode" keys and made Parcelable. Both properties are private, so outside code cannot
 * read them directly. Parceling keeps the order versionName then versionCode.
 */
package com.quadanex.control.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OtaVersion(
    @SerializedName("versionName")
    private val versionName: String? = null,
    @SerializedName("versionCode")
    private val versionCode: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(versionName)
        parcel.writeString(versionCode)
    }

    companion object CREATOR : Parcelable.Creator<OtaVersion> {
        override fun createFromParcel(parcel: Parcel): OtaVersion {
            // Reads back in the same order writeToParcel wrote, so swapping either side would mix
            // up name and code.
            return OtaVersion(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<OtaVersion?> {
            return arrayOfNulls(size)
        }
    }
}
