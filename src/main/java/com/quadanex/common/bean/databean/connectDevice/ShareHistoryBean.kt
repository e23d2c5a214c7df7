/*
 * Holds one share-history record parsed from JSON by Gson and hand-implements Parcelable so it can
 * be written to and restored from an Android Parcel. writeToParcel flattens the fields in
 * constructor order, the nested Creator rebuilds an instance by reading them back in that same
 * order, and the CREATOR companion field is where Android finds that Creator. Only photoUrl and
 * status are mutable.
 */
package com.quadanex.common.bean.databean.connectDevice

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ShareHistoryBean(
    @SerializedName("beInviteId") val beInviteId: String? = null,
    @SerializedName("createBy") val createBy: String? = null,
    @SerializedName("createTime") val createTime: String? = null,
    @SerializedName("deleteFlag") val deleteFlag: Int? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("inviteId") val inviteId: String? = null,
    @SerializedName("mac") val mac: String? = null,
    @SerializedName("modeType") val modeType: String? = null,
    @SerializedName("name") val name: String = "",
    @SerializedName("photoUrl") var photoUrl: String = "",
    @SerializedName("productModeCode") val productModeCode: String? = null,
    @SerializedName("removed") val removed: Int = 0,
    @SerializedName("sn") val sn: String? = null,
    @SerializedName("status") var status: Int? = null,
    @SerializedName("targetId") val targetId: String? = null,
    @SerializedName("tenantId") val tenantId: String? = null,
    @SerializedName("type") val type: Int? = null,
    @SerializedName("updateBy") val updateBy: String? = null,
    @SerializedName("updateTime") val updateTime: String? = null,
    @SerializedName("username") val username: String? = null,
    @SerializedName("zone") val zone: String? = null
) : Parcelable {
    override fun describeContents() = 0
    /**
     * Writes in exact constructor order because Creator reads positionally; adding, removing or
     * reordering a field here without the same change in createFromParcel shifts every later
     * value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(beInviteId)
        dest.writeString(createBy)
        dest.writeString(createTime)
        // Nullable Int fields carry a presence flag: 0 alone means null, 1 is followed by the
        // value, so deleteFlag = 7 writes 1 then 7.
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
        // name and photoUrl are non-null Strings written with no flag; the reader asserts them
        // non-null with !!.
        dest.writeString(name)
        dest.writeString(photoUrl)
        dest.writeString(productModeCode)
        // removed is a non-null Int, so it is written bare with no presence flag.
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

    class Creator : Parcelable.Creator<ShareHistoryBean> {
        /**
         * Arguments are evaluated left to right, each read consuming the next parcel value; in the
         * flagged cases the first readInt reads the flag and only a nonzero flag triggers a second
         * readInt for the value.
         */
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
