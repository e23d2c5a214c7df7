/*
 * Holds one feedback entry decoded from JSON by Gson and lets it travel between Android components
 * as a Parcelable. writeToParcel writes the fields in declaration order, and
 * Creator.createFromParcel reads them back in that same order into the constructor, so the two
 * lists must always change together. The companion CREATOR exposes the Creator under the static
 * name Android looks up when it rebuilds the object.
 */
package com.quadanex.common.bean.databean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so Kotlin also generates a no-argument constructor and any key
 * missing from the JSON stays null.
 */
data class FeedbackRes(
    @field:SerializedName("answer")
    var answer: String? = null,
    @field:SerializedName("createBy")
    var createBy: String? = null,
    @field:SerializedName("createTime")
    var createTime: String? = null,
    @field:SerializedName("deleteFlag")
    var deleteFlag: Int? = null,
    @field:SerializedName("deviceId")
    var deviceId: String? = null,
    @field:SerializedName("id")
    var id: String? = null,
    @field:SerializedName("phone")
    var phone: String? = null,
    @field:SerializedName("question")
    var question: String? = null,
    @field:SerializedName("questionType")
    var questionType: String? = null,
    @field:SerializedName("routerModel")
    var routerModel: String? = null,
    @field:SerializedName("tenantId")
    var tenantId: String? = null,
    @field:SerializedName("title")
    var title: String? = null,
    @field:SerializedName("productId")
    var productId: String? = null,
    @field:SerializedName("type")
    var type: String? = null,
    @field:SerializedName("updateBy")
    var updateBy: String? = null,
    @field:SerializedName("updateTime")
    var updateTime: String? = null,
    @field:SerializedName("url")
    var url: String? = null,
    @field:SerializedName("userId")
    var userId: String? = null,
    @field:SerializedName("zone")
    var zone: String? = null,
    @field:SerializedName("isSelect")
    var isSelect: Boolean? = null
) : Parcelable {
    /**
     * Returning 0 means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents() = 0

    // Nullable values are preceded by a 0/1 marker telling whether a value follows.
    override fun writeToParcel(out: Parcel, flags: Int) =
        with(out) {
            // writeString records null by itself, so the String fields need no marker.
            writeString(answer)
            writeString(createBy)
            writeString(createTime)
            if (deleteFlag == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // deleteFlag is a mutable property, so the compiler cannot smart-cast it after the
                // null check; the !! relies on that check just above.
                writeInt(deleteFlag!!)
            }
            writeString(deviceId)
            writeString(id)
            writeString(phone)
            writeString(question)
            writeString(questionType)
            writeString(routerModel)
            writeString(tenantId)
            writeString(title)
            writeString(productId)
            writeString(type)
            writeString(updateBy)
            writeString(updateTime)
            writeString(url)
            writeString(userId)
            writeString(zone)
            if (isSelect == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The Boolean is stored as an int, so isSelect = false is written as the pair 1, 0
                // and read back as false.
                writeInt(if (isSelect!!) 1 else 0)
            }
        }

    class Creator : Parcelable.Creator<FeedbackRes> {
        /**
         * Each marker is read before its value, so deleteFlag = 3 arrives as 1 then 3, while a
         * null arrives as a lone 0 and no value is read.
         */
        override fun createFromParcel(parcel: Parcel) = FeedbackRes(
            parcel.readString(),
            parcel.readString(),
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
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0
        )

        /**
         * Gives back an array of the requested size with every slot null, for the framework to
         * fill.
         */
        override fun newArray(size: Int) = arrayOfNulls<FeedbackRes>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedbackRes> = Creator()
    }
}
