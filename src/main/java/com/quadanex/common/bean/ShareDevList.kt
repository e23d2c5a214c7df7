/*
 * Carries one shared-device record that Gson fills from JSON keys, several of them differing from
 * the property names, and that Android flattens into a Parcel. writeToParcel and
 * Creator.createFromParcel must keep the same field order. Nullable strings pass straight through
 * writeString/readString, while the nullable removed int needs an extra presence int.
 */
package com.quadanex.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ShareDevList(
    @SerializedName("createTime")
    val inviteTime: String? = null,
    @SerializedName("deviceId")
    val deviceId: String? = null,
    @SerializedName("id")
    val shareId: String? = null,
    @SerializedName("mac")
    val mac: String? = null,
    @SerializedName("modeType")
    val modeType: String,
    @SerializedName("nickname")
    val nickName: String? = null,
    @SerializedName("productModeCode")
    val projectType: String? = null,
    @SerializedName("removed")
    val removed: Int? = 0,
    /** 设备序列号 */
    @SerializedName("sn")
    val sn: String? = null,
    @SerializedName("userId")
    val userId: String? = null,
    @SerializedName("username")
    val userName: String? = null,
    @SerializedName("status")
    val status: Int,
    @SerializedName("isSelect")
    var isSelect:Boolean = false
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(inviteTime)
        parcel.writeString(deviceId)
        parcel.writeString(shareId)
        parcel.writeString(mac)
        parcel.writeString(modeType)
        parcel.writeString(nickName)
        parcel.writeString(projectType)
        // presence flag, then the value when present
        parcel.writeInt(removed.run {
            if (this == null) {
                0
            } else {
                // The flag is written inside run, before the outer writeInt receives the value, so
                // the flag lands first: removed = 3 writes 1 then 3, removed = 0 writes 1 then 0,
                // and null writes a single 0.
                parcel.writeInt(1)
                this
            }
        })
        parcel.writeString(sn)
        parcel.writeString(userId)
        parcel.writeString(userName)
        parcel.writeInt(status)
        // isSelect is stored as an int, 1 or 0, and read back with != 0.
        parcel.writeInt(if (isSelect) 1  else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ShareDevList> {
        override fun createFromParcel(parcel: Parcel): ShareDevList {
            return ShareDevList(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().run {
                    // A leading 0 means null and no value follows. Any other flag means the next
                    // int is the value, mirroring the write side.
                    if (this == 0) {
                        null
                    } else {
                        parcel.readInt()
                    }
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ShareDevList?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareDevList> = Creator()
    }

}
