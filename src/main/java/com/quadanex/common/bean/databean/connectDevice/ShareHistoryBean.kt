package com.quadanex.common.bean.databean.connectDevice

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Parcel layout is positional: writeToParcel and createFromParcel must list fields in the same
 * order, or every later field is misread.
 */
data class ShareHistoryBean(
    @JsonFieldName("beInviteId") val beInviteId: String? = null,
    @JsonFieldName("createBy") val createBy: String? = null,
    @JsonFieldName("createTime") val createTime: String? = null,
    @JsonFieldName("deleteFlag") val deleteFlag: Int? = null,
    @JsonFieldName("id") val id: String? = null,
    @JsonFieldName("inviteId") val inviteId: String? = null,
    @JsonFieldName("mac") val mac: String? = null,
    @JsonFieldName("modeType") val modeType: String? = null,
    @JsonFieldName("name") val name: String = "",
    @JsonFieldName("photoUrl") var photoUrl: String = "",
    @JsonFieldName("productModeCode") val productModeCode: String? = null,
    @JsonFieldName("removed") val removed: Int = 0,
    @JsonFieldName("sn") val sn: String? = null,
    @JsonFieldName("status") var status: Int? = null,
    @JsonFieldName("targetId") val targetId: String? = null,
    @JsonFieldName("tenantId") val tenantId: String? = null,
    @JsonFieldName("type") val type: Int? = null,
    @JsonFieldName("updateBy") val updateBy: String? = null,
    @JsonFieldName("updateTime") val updateTime: String? = null,
    @JsonFieldName("username") val username: String? = null,
    @JsonFieldName("zone") val zone: String? = null
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(beInviteId)
        dest.writeString(createBy)
        dest.writeString(createTime)
        // Nullable Int goes out as a 0/1 presence flag, then the value only when the flag is 1, so
        // null survives the round trip.
        if (deleteFlag == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            deleteFlag?.let { dest.writeInt(it) }
        }
        dest.writeString(id)
        dest.writeString(inviteId)
        dest.writeString(mac)
        dest.writeString(modeType)
        // name and photoUrl are non-null, so the reader can assert them with !!.
        dest.writeString(name)
        dest.writeString(photoUrl)
        dest.writeString(productModeCode)
        dest.writeInt(removed)
        dest.writeString(sn)
        if (status == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            status?.let { dest.writeInt(it) }
        }
        dest.writeString(targetId)
        dest.writeString(tenantId)
        if (type == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            type?.let { dest.writeInt(it) }
        }
        dest.writeString(updateBy)
        dest.writeString(updateTime)
        dest.writeString(username)
        dest.writeString(zone)
    }

    /**
     * Reads mirror writeToParcel one for one; each nullable Int reads its flag first and reads a
     * value only when the flag is non-zero.
     */
    class Creator : Parcelable.Creator<ShareHistoryBean> {
        override fun createFromParcel(parcel: Parcel) = ShareHistoryBean(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<ShareHistoryBean>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareHistoryBean> = Creator()
    }
}
