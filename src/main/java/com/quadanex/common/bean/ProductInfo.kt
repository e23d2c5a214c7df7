package com.quadanex.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is nullable and defaults to null, so an instance can be built from any subset of
 * values.
 */
data class ProductInfo(

    @c_2("communicationProtocol")
    val communicationProtocol: Int? = null,

    @c_2("createBy")
    val createBy: String? = null,

    @c_2("deleteFlag")
    val deleteFlag: Int? = null,

    @c_2("describe")
    val describe: String? = null,

    @c_2("deviceNum")
    val deviceNum: Int? = null,

    @c_2("distributionNetworkStep")
    val distributionNetworkStep: String? = null,

    @c_2("dmsPrefix")
    val dmsPrefix: String? = null,

    @c_2("guideDesc")
    val guideDesc: String? = null,

    @c_2("guideTitle")
    val guideTitle: String? = null,

    @c_2("guideUrl")
    val guideUrl: String? = null,

    @c_2("id")
    val id: String? = null,

    @c_2("name")
    val name: String? = null,

    @c_2("photoUrl")
    val photoUrl: String? = null,

    @c_2("hotspotImgUrl")
    val hotspotImgUrl: String? = null,

    @c_2("productClassifyId")
    val productClassifyId: String? = null,

    @c_2("produtThingModelTemplateId")
    val produtThingModelTemplateId: String? = null,

    @c_2("status")
    val status: Int? = null,

    @c_2("tenantId")
    val tenantId: String? = null,

    @c_2("updateBy")
    val updateBy: String? = null,

    @c_2("updateTime")
    val updateTime: String? = null,

    @c_2("zone")
    val zone: String? = null
) : Parcelable {

    /**
     * Zero means the parcel carries no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in declaration order. createFromParcel reads them back by position, so
     * adding, removing or reordering a field means changing both methods together. One mismatch
     * shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable ints are written as a presence flag followed by the value
        if (communicationProtocol == null) {
            // A null takes one int slot (0). A value takes two: a count of 3 is written as 1 and
            // then 3.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(communicationProtocol)
        }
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
        // status sits between string fields, so its flag and value must keep this exact position
        // in both methods.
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
            // Arguments are positional and follow the constructor's declaration order. Each flag
            // int is read first, and a 0 flag skips the value read.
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
         * Returns an array of the requested size with every slot null.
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
