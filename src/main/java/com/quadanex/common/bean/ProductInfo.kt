/*
 * Holds a product record whose properties Gson fills from the JSON keys in the @SerializedName
 * annotations, and lets it travel between Android components as a Parcelable. writeToParcel writes
 * all 21 fields in declaration order, and Creator.createFromParcel reads them back in that same
 * order, passing them by position to the constructor. Adding, removing or reordering a field
 * therefore needs the same change in both places. CREATOR exposes the Creator to Android's Parcel
 * machinery.
 */
package com.quadanex.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable with a null default, so ProductInfo() builds a record with every
 * field empty.
 */
data class ProductInfo(

    @SerializedName("communicationProtocol")
    val communicationProtocol: Int? = null,

    @SerializedName("createBy")
    val createBy: String? = null,

    @SerializedName("deleteFlag")
    val deleteFlag: Int? = null,

    @SerializedName("describe")
    val describe: String? = null,

    @SerializedName("deviceNum")
    val deviceNum: Int? = null,

    @SerializedName("distributionNetworkStep")
    val distributionNetworkStep: String? = null,

    @SerializedName("dmsPrefix")
    val dmsPrefix: String? = null,

    @SerializedName("guideDesc")
    val guideDesc: String? = null,

    @SerializedName("guideTitle")
    val guideTitle: String? = null,

    @SerializedName("guideUrl")
    val guideUrl: String? = null,

    @SerializedName("id")
    val id: String? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("photoUrl")
    val photoUrl: String? = null,

    @SerializedName("hotspotImgUrl")
    val hotspotImgUrl: String? = null,

    @SerializedName("productClassifyId")
    val productClassifyId: String? = null,

    @SerializedName("produtThingModelTemplateId")
    val produtThingModelTemplateId: String? = null,

    @SerializedName("status")
    val status: Int? = null,

    @SerializedName("tenantId")
    val tenantId: String? = null,

    @SerializedName("updateBy")
    val updateBy: String? = null,

    @SerializedName("updateTime")
    val updateTime: String? = null,

    @SerializedName("zone")
    val zone: String? = null
) : Parcelable {

    // Returns 0 because no field holds a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    // flags is ignored; the output depends only on the field values.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable ints are written as a presence flag followed by the value
        if (communicationProtocol == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(communicationProtocol)
        }
        // Strings need no presence flag because Parcel.writeString accepts null and readString
        // gives it back.
        parcel.writeString(createBy)
        if (deleteFlag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(deleteFlag)
        }
        parcel.writeString(describe)
        if (deviceNum == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(deviceNum)
        }
        parcel.writeString(distributionNetworkStep)
        parcel.writeString(dmsPrefix)
        parcel.writeString(guideDesc)
        parcel.writeString(guideTitle)
        parcel.writeString(guideUrl)
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(photoUrl)
        parcel.writeString(hotspotImgUrl)
        parcel.writeString(productClassifyId)
        parcel.writeString(produtThingModelTemplateId)
        // For example, status = 3 writes 1 then 3, while a null status writes only 0, so the
        // reader must not read a value after a 0.
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(status)
        }
        parcel.writeString(tenantId)
        parcel.writeString(updateBy)
        parcel.writeString(updateTime)
        parcel.writeString(zone)
    }

    class Creator : Parcelable.Creator<ProductInfo> {
        override fun createFromParcel(parcel: Parcel): ProductInfo {
            // Kotlin evaluates these arguments left to right, so each read takes the next value
            // that writeToParcel wrote. Each Int field reads its flag first and reads a value only
            // when the flag is not 0.
            return ProductInfo(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns an array of the requested size filled with nulls.
         */
        override fun newArray(size: Int): Array<ProductInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductInfo> = Creator()
    }
}
