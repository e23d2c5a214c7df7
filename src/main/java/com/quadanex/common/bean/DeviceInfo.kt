/*
 * Carries a device's nickname, sn, mac, product id, device id and isNew flag, all optional, which
 * Gson maps from JSON and which Android components pass to each other as a Parcelable. A parcel
 * stores no field names, so writeToParcel and Creator.createFromParcel must handle the fields in
 * the same order. The platform looks up the shared CREATOR to rebuild instances.
 */
package com.quadanex.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DeviceInfo(
    @SerializedName("nickname") val nickname: String? = null,
    @SerializedName("sn") val sn: String? = null,
    @SerializedName("mac") val mac: String? = null,
    @SerializedName("productId") val productId: String? = null,
    @SerializedName("deviceId") var deviceId: String? = null,
    @SerializedName("isNew") val isNew: Boolean? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nickname)
        parcel.writeString(sn)
        parcel.writeString(mac)
        parcel.writeString(productId)
        parcel.writeString(deviceId)
        // A null isNew is written as a single 0. A non-null one is written as a 1 marker, which
        // the inner call emits before the outer write, and then 1 or 0 for the value, so true
        // becomes 1,1 and false becomes 1,0.
        parcel.writeInt(if (isNew == null) 0 else {
            parcel.writeInt(1)
            if (isNew) 1 else 0
        }
        )
    }

    class Creator: Parcelable.Creator<DeviceInfo> {
        override fun createFromParcel(parcel: Parcel): DeviceInfo {
            val nickname = parcel.readString()
            val sn = parcel.readString()
            val mac = parcel.readString()
            val productId = parcel.readString()
            val deviceId = parcel.readString()
            // Reads the marker first and reads a second int only when the marker is non-zero,
            // matching writeToParcel.
            val isNew: Boolean? = parcel.readInt().let {
                when (it) {
                    0 -> null
                    else -> parcel.readInt() != 0
                }
            }

            return DeviceInfo(
                nickname = nickname,
                sn = sn,
                mac = mac,
                productId = productId,
                deviceId = deviceId,
                isNew = isNew
            )
        }

        override fun newArray(size: Int): Array<DeviceInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<DeviceInfo> = Creator()
    }
}
