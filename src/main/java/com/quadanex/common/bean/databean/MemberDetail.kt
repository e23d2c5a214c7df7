/*
 * Holds one member record parsed by Gson from JSON, with every field nullable and defaulting to
 * null, and lets it pass between Android components as a Parcelable. writeToParcel writes the
 * seven strings in declaration order, and Creator reads them back in that same order into the
 * constructor.
 */
package com.quadanex.common.bean.databean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MemberDetail(
    @SerializedName("familyId") val familyId: String? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("headUrl") val headUrl: String? = null,
    @SerializedName("identity") val identity: String? = null,
    @SerializedName("shareStatus") val shareStatus: String? = null,
    @SerializedName("nickName") var nickName: String? = null,
    @SerializedName("userId") val userId: String? = null
):Parcelable{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MemberDetail> = Creator()
    }

    class Creator : Parcelable.Creator<MemberDetail> {
        override fun createFromParcel(source: Parcel): MemberDetail{
            // Reads are positional, so this order must match writeToParcel exactly or values land
            // in the wrong fields; a null written by writeString reads back as null.
            return MemberDetail(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()
            )
        }

        override fun newArray(size: Int): Array<MemberDetail?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(familyId)
        dest.writeString(id)
        dest.writeString(headUrl)
        dest.writeString(identity)
        dest.writeString(shareStatus)
        dest.writeString(nickName)
        dest.writeString(userId)
    }
}
