/*
 * Carries the dealType, familyId, inviterId, targetId and type fields as Gson maps them from JSON,
 * and makes them a Parcelable so they can travel between Android components. writeToParcel and the
 * nested Creator must agree on the field order: flagged dealType, then the three strings, then
 * flagged type.
 */
package com.quadanex.common.bean.databean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 分享回复
 *
 * @property dealType Int?
 * @property familyId String?
 * @property inviterId String?
 * @property targetId String?
 * @property type Int?
 * @constructor
 */
data class ShareReply(
    @SerializedName("dealType")
    val dealType: Int? = null,
    @SerializedName("familyId")
    val familyId: String? = null,
    @SerializedName("inviterId")
    val inviterId: String? = null,
    @SerializedName("targetId")
    val targetId: String? = null,
    @SerializedName("type")
    val type: Int? = null
): Parcelable {

    // Nullable numbers are preceded by a presence flag (0 = null, 1 = present)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (dealType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(dealType)
        }
        // The strings need no presence flag, because writeString records null itself and
        // readString returns it as null.
        parcel.writeString(familyId)
        parcel.writeString(inviterId)
        parcel.writeString(targetId)
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(type)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ShareReply> {
        override fun createFromParcel(parcel: Parcel): ShareReply {
            // Kotlin evaluates these arguments left to right, so the reads happen in the same
            // order as the writes in writeToParcel. Swapping two string arguments here would
            // silently swap their values.
            return ShareReply(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ShareReply?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareReply> = Creator()
    }

}
