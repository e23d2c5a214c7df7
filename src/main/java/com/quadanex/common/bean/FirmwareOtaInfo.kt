/*
 * Holds a firmware update record that Gson maps from the JSON keys named in each @SerializedName,
 * and that can be passed between Android components as a Parcelable. Every field is optional and
 * defaults to null. writeToParcel flattens the fourteen fields in constructor order, and
 * Creator.createFromParcel rebuilds the object by reading them back in exactly that order, so the
 * two methods must be changed together. The minVersion key also accepts a spelling with a trailing
 * space.
 */
package com.quadanex.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FirmwareOtaInfo(
        @SerializedName("versionCode")
        val versionCode: Int?=null,
        @SerializedName("id")
        val id:String?=null,
        @SerializedName("md5")
        val md5:String?=null,
        @SerializedName(value = "minVersion", alternate = ["minVersion "])
        val minVersion:Int?=null,
        @SerializedName("packageSize")
        val packageSize:String?=null,
        @SerializedName("packageType")
        val packageType:String?=null,
        @SerializedName("packageUrl")
        val packageUrl:String?=null,
        @SerializedName("productId")
        val productId:String?=null,
        @SerializedName("productModelCode")
        val productModelCode:String?=null,
        @SerializedName("silence")
        val silence:Int?=null,
        @SerializedName("feature")
        val feature:Int?=null,
        @SerializedName("tenantId")
        val tenantId:String?=null,
        @SerializedName("versionName")
        val versionName:String?=null,
        @SerializedName("publishDesc")
        val publishDesc:String?=null)
    :Parcelable {
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Nullable ints are written as a presence flag followed by the value
        if(versionCode == null) {out.writeInt(0)} else{out.writeInt(1);out.writeInt(versionCode)}
        // Nullable strings need no flag, since Parcel.writeString accepts null and readString
        // gives it back as null.
        out.writeString(id)
        out.writeString(md5)
        if(minVersion ==null){out.writeInt(0)}else{out.writeInt(1);out.writeInt(minVersion)}
        out.writeString(packageSize)
        out.writeString(packageType)
        out.writeString(packageUrl)
        out.writeString(productId)
        out.writeString(productModelCode)
        if(silence ==null){out.writeInt(0)}else{out.writeInt(1);out.writeInt(silence)}
        if(feature ==null){out.writeInt(0)}else{out.writeInt(1);out.writeInt(feature)}
        out.writeString(tenantId)
        out.writeString(versionName)
        out.writeString(publishDesc)
    }

    class Creator : Parcelable.Creator<FirmwareOtaInfo> {
        override fun createFromParcel(parcel: Parcel): FirmwareOtaInfo {
            // Kotlin evaluates arguments left to right, so each presence flag is read just before
            // its value. For example, a parcel starting 1, 7 gives versionCode 7. A leading 0
            // gives null, and the next read moves on to id.
            val firmwareOtaInfo = FirmwareOtaInfo(if(parcel.readInt() ==0) null else parcel.readInt(),
                    parcel.readString(), parcel.readString(),
                    if(parcel.readInt() ==0) null else parcel.readInt(),
                    parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(),
                    parcel.readString(),
                    if(parcel.readInt() ==0) null else parcel.readInt(),
                    if(parcel.readInt() ==0) null else parcel.readInt(),
                    parcel.readString(), parcel.readString(),
                    parcel.readString())
            return firmwareOtaInfo
        }

        override fun newArray(size: Int): Array<FirmwareOtaInfo?> {
            // Android uses this to allocate arrays for parcelled lists of this type.
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FirmwareOtaInfo> = Creator()
    }
}
