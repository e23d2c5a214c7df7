/*
 * Wraps a response's map_list array and parcels it as a count followed by each MapBean's own
 * fields. createFromParcel rebuilds the list in that same order, with MapBean.CREATOR reading each
 * entry.
 */
package com.quadanex.maps.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MapResp(
    @SerializedName("map_list")
    val mapList: MutableList<MapBean> = mutableListOf()
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        val size: Int = mapList.size
        out.writeInt(size)
        for (i in 0 until size) {
            mapList[i].writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<MapResp> {
        override fun createFromParcel(parcel: Parcel): MapResp {
            // Example: two maps are read as the int 2 followed by two id/name/flag groups, each
            // consumed in turn by MapBean.CREATOR.
            val count = parcel.readInt()
            val list = ArrayList<MapBean>(count)
            for (i in 0 until count) {
                list.add(MapBean.CREATOR.createFromParcel(parcel))
            }
            return MapResp(list)
        }

        override fun newArray(size: Int): Array<MapResp?> {
            return arrayOfNulls(size)
        }
    }
}
