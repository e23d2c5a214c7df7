/*
 * Bundles a list of OrderData entries with an Int timestamp, filled by Gson from JSON and carried
 * as a Parcelable. writeToParcel stores the list size, then each entry as a Serializable, then the
 * timestamp, and createFromParcel reads them back in exactly that order.
 */
package com.quadanex.settings.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PlanBean(
    @SerializedName("order_data")
    val orderData: List<OrderData>,
    @SerializedName("timestamp")
    val timestamp: Int,
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The count goes first so the reader knows how many serialized entries to read before the
        // timestamp.
        out.writeInt(orderData.size)
        for (data in orderData){
            out.writeSerializable(data)
        }
        out.writeInt(timestamp)
    }
    companion object CREATOR : Parcelable.Creator<PlanBean> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): PlanBean {
            // For an empty list this reads 0, so the loop is skipped and the next Int read is the
            // timestamp.
            val dataSize=parcel.readInt()
            // Entries are taken as read, without checking their type
            val list= ArrayList<Any?>(dataSize)
            for (i in 0 until dataSize){
                list.add(parcel.readSerializable())
            }
            return PlanBean(
                list as List<OrderData>,
                parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<PlanBean?> {
            return arrayOfNulls(size)
        }
    }
}
