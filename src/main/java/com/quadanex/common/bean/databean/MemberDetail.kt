package com.quadanex.common.bean.databean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is nullable, so a null written by writeString reads back as null after a parcel
 * round trip.
 */
data class MemberDetail(
    @c_2("familyId") val familyId: String? = null,
    @c_2("id") val id: String? = null,
    @c_2("headUrl") val headUrl: String? = null,
    @c_2("identity") val identity: String? = null,
    @c_2("shareStatus") val shareStatus: String? = null,
    @c_2("nickName") var nickName: String? = null,
    @c_2("userId") val userId: String? = null
):Parcelable{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MemberDetail> = Creator()
    }

    class Creator : Parcelable.Creator<MemberDetail> {
        override fun createFromParcel(source: Parcel): MemberDetail{
            // Reads must follow the write order in writeToParcel, because the arguments bind to
            // the constructor by position.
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

    /**
     * Keep this order in step with createFromParcel; adding a field means updating both.
     */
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
