/*
 * Carries the fields of a firmware update query, which Gson serializes under the listed JSON keys
 * and which can pass between Android components as a Parcelable. All five fields are nullable
 * strings, so writeToParcel writes them directly with no presence flags, and Creator reads them
 * back in the same order.
 */
package com.quadanex.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FirmwareOtaReq(
        @SerializedName("curVersionCode")
        val curVersionCode:String?=null,
        @SerializedName("packageType")
        val packageType:String?=null,
        @SerializedName("productId")
        val productId:String?=null,
        @SerializedName("productModelCode")
        val productModelCode:String?=null,
        @SerializedName("username")
        val username:String?=null)
    :Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.curVersionCode)
        out.writeString(this.packageType)
        out.writeString(this.productId)
        out.writeString(this.productModelCode)
        out.writeString(this.username)
    }

    class Creator : Parcelable.Creator<FirmwareOtaReq> {
        override fun createFromParcel(parcel: Parcel): FirmwareOtaReq {
            // The reads must follow the write order, because swapping two writes would silently
            // swap those fields without any error.
            val firmwareOtaReq = FirmwareOtaReq(parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(),
                    parcel.readString())
            return firmwareOtaReq
        }

        override fun newArray(size: Int): Array<FirmwareOtaReq?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * This is exposed as a static CREATOR field, which is the name Android looks up when
         * unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<FirmwareOtaReq> = Creator()
    }
}
