/*
 * Carries a user's profile, mapped from JSON by Gson through the serialized names, and lets it
 * travel as an Android Parcel. writeToParcel and the nested Creator handle the same six fields in
 * the same order, so any field change must touch both.
 */
package com.quadanex.common.bean.databean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserProfile(
        @SerializedName("avatarUrl")var avatarUrl: String? = null,
        @SerializedName("device")val device: Int = 0,
        @SerializedName("email")val email: String? = null,
        @SerializedName("nickName")val nickName: String? = null,
        @SerializedName("phone")val phone: String? = null,
        @SerializedName("isNull") var isNull: Boolean = false
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(avatarUrl)
        out.writeInt(device)
        out.writeString(email)
        out.writeString(nickName)
        out.writeString(phone)
        out.writeInt(if (isNull) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<UserProfile> {
        override fun createFromParcel(parcel: Parcel): UserProfile {
            // Reads by position, so the argument order must match writeToParcel, and any nonzero
            // Int gives isNull true.
            return UserProfile(
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<UserProfile?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserProfile> = Creator()
    }
}
