/*
 * A log record with all-optional fields, mapped to JSON keys by Gson and able to pass through an
 * Android Parcel. writeToParcel writes the fields in declaration order, and the private Parcel
 * constructor reads them back in the same order, so the two lists must change together. Each
 * nullable number is written after an int flag, 0 for null and 1 for present, because Parcel has
 * no null marker for primitives. Strings need no flag, since writeString and readString carry null
 * themselves.
 */
package com.quadanex.common.bean.databean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UploadAppLog(
    @SerializedName("appVersion")
    val appVersion: String? = null,
    @SerializedName("content")
    val content: String? = null,
    @SerializedName("createTime")
    val createTime: Int? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("phoneMode")
    val phoneMode: String? = null,
    @SerializedName("sn")
    val sn: String? = null,
    @SerializedName("systemVersion")
    val systemVersion: String? = null,
    @SerializedName("tenantId")
    val tenantId: String? = null,
    @SerializedName("recordId")
    val recordId: String? = null,
    @SerializedName("time")
    val time: Long? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("userId")
    val userId: String? = null,
    @SerializedName("username")
    val username: String? = null,
    @SerializedName("zone")
    val zone: String? = null
) : Parcelable {
    /**
     * Reads must match writeToParcel step for step. For createTime, a flag of 0 gives null and
     * reads nothing more, while a flag of 1 makes the next int the value; a missing or extra read
     * would shift every later field.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readLong() },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appVersion)
        parcel.writeString(content)
        if (createTime == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(createTime)
        }
        parcel.writeString(id)
        parcel.writeString(phoneMode)
        parcel.writeString(sn)
        parcel.writeString(systemVersion)
        parcel.writeString(tenantId)
        parcel.writeString(recordId)
        // time is a Long, so it is written with writeLong and must be read back with readLong.
        if (time == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(time)
        }
        parcel.writeString(type)
        parcel.writeString(url)
        parcel.writeString(userId)
        parcel.writeString(username)
        parcel.writeString(zone)
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<UploadAppLog> {
        override fun createFromParcel(parcel: Parcel): UploadAppLog {
            return UploadAppLog(parcel)
        }

        override fun newArray(size: Int): Array<UploadAppLog?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UploadAppLog> = Creator()
    }

}
