/*
 * Holds one page of share records plus paging counters as Gson maps them from JSON, and makes the
 * page a Parcelable so Android can pass it between components. writeToParcel puts each field into
 * the parcel in declaration order, and the nested Creator reads them back in exactly that order.
 * Adding, removing or reordering a field therefore means changing both sides together. The record
 * list is written through each ShareHistoryBean's own writeToParcel and read back through that
 * type's CREATOR.
 */
package com.quadanex.common.bean.databean

import android.os.Parcel
import android.os.Parcelable

import com.quadanex.common.bean.databean.connectDevice.ShareHistoryBean

import com.google.gson.annotations.SerializedName

/**
 * 分享记录
 *
 * @property current Int?
 * @property hitCount Boolean?
 * @property optimizeCountSql Boolean?
 * @property pages Int?
 * @property searchCount Boolean?
 * @property size Int?
 * @property total Int?
 * @property records List<ShareHistoryBean>?
 * @constructor
 */
data class ShareHistory(
    @SerializedName("current") val current: Int? = null,
    @SerializedName("hitCount") val hitCount: Boolean? = null,
    @SerializedName("optimizeCountSql") val optimizeCountSql: Boolean? = null,
    @SerializedName("pages") val pages: Int? = null,
    @SerializedName("searchCount") val searchCount: Boolean? = null,
    @SerializedName("size") val size: Int? = null,
    @SerializedName("total") val total: Int? = null,
    @SerializedName("records") val records: List<ShareHistoryBean>? = null
): Parcelable {

    // Each nullable value is preceded by a presence flag (0 = null, 1 = present)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, current = 3 writes the ints 1 then 3, while a null current writes only 0,
        // so the reader knows whether a second int follows.
        if (current == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(current)
        }
        if (hitCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Booleans travel as ints: hitCount = false writes 1 then 0, and the reader turns any
            // non-zero value back into true.
            parcel.writeInt(if (hitCount) 1 else 0)
        }
        if (optimizeCountSql == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (optimizeCountSql) 1 else 0)
        }
        if (pages == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(pages)
        }
        if (searchCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (searchCount) 1 else 0)
        }
        if (size == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(size)
        }
        if (total == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(total)
        }
        if (records == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // This count is the length of the list, not the size property; the reader uses it to
            // know how many beans to read.
            parcel.writeInt(records.size)
            for (bean in records) {
                // The beans are written back to back with no separator, so each bean's reader must
                // consume exactly what its writer wrote.
                bean.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ShareHistory> {
        override fun createFromParcel(parcel: Parcel): ShareHistory {
            // The flag read in the if-condition is consumed before the value read in the else
            // branch, which keeps the reads aligned with the writes above.
            val current = if (parcel.readInt() == 0) null else parcel.readInt()
            val hitCount = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val optimizeCountSql = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val pages = if (parcel.readInt() == 0) null else parcel.readInt()
            val searchCount = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val size = if (parcel.readInt() == 0) null else parcel.readInt()
            val total = if (parcel.readInt() == 0) null else parcel.readInt()
            val records: ArrayList<ShareHistoryBean>?
            if (parcel.readInt() == 0) {
                records = null
            } else {
                val count = parcel.readInt()
                records = ArrayList(count)
                for (index in 0 until count) {
                    records.add(ShareHistoryBean.CREATOR.createFromParcel(parcel))
                }
            }
            // The arguments follow the constructor's declaration order, which is the same order
            // the fields were written.
            return ShareHistory(current, hitCount, optimizeCountSql, pages, searchCount, size, total, records)
        }

        override fun newArray(size: Int): Array<ShareHistory?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareHistory> = Creator()
    }

}
