/*
 * An FAQ entry that Gson fills from JSON and that Android can pass between components as a
 * Parcelable. writeToParcel writes all fifteen fields in constructor order, and
 * Creator.createFromParcel reads them back in that same order, so the two lists must always change
 * together.
 */
package com.quadanex.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FaqListRes(
  @SerializedName("createBy")
val createBy: String,
    @SerializedName("createTime")
val createTime: String,
    @SerializedName("deleteFlag")
val deleteFlag: Int ,
    @SerializedName("id")
val id: String,
    @SerializedName("lang")
val lang: String,
    @SerializedName("productId")
val productId: String,
    @SerializedName("productName")
val productName: String,
    @SerializedName("question")
val question: String,
    @SerializedName("result")
val result: String,
    @SerializedName("tenantId")
val tenantId: String,
    @SerializedName("typeId")
val typeId: String,
    @SerializedName("typeName")
val typeName: String,
    @SerializedName("updateBy")
val updateBy: String,
    @SerializedName("updateTime")
val updateTime: String,
    @SerializedName("zone")
val zone: String
) :Parcelable{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FaqListRes> = Creator()
    }

    class Creator : Parcelable.Creator<FaqListRes> {
        override fun createFromParcel(parcel: Parcel): FaqListRes {
            // Reads values by position, as writeToParcel writes them: two strings, the Int
            // deleteFlag, then twelve more strings. Each !! throws if that string was written as
            // null.
            return FaqListRes(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!

            )
        }

        /**
         * Returns an array of nulls for the platform to fill.
         */
        override fun newArray(size: Int): Array<FaqListRes?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Zero means the parcel holds no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(createBy)
        parcel.writeString(createTime)
        // deleteFlag is the only non-string field, so it is written third with writeInt to match
        // the readInt in createFromParcel.
        parcel.writeInt(deleteFlag)
        parcel.writeString(id)
        parcel.writeString(lang)
        parcel.writeString(productId)
        parcel.writeString(productName)
        parcel.writeString(question)
        parcel.writeString(result)
        parcel.writeString(tenantId)
        parcel.writeString(typeId)
        parcel.writeString(typeName)
        parcel.writeString(updateBy)
        parcel.writeString(updateTime)
        parcel.writeString(zone)
    }

}
