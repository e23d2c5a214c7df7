/*
 * Carries one page of records from a paged JSON response parsed with Gson, and can be passed
 * between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must
 * handle the same fields in the same order: current, currentPageSize, the record count, each
 * record, total, then totalCount. Records travel as Serializable RecordBean objects.
 */
package com.quadanex.settings.bean

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

import com.google.gson.annotations.SerializedName

class RecordResp(
    @SerializedName("current")
    private val current: Int,
    @SerializedName("currentPageSize")
    private val currentPageSize: Int,
    @SerializedName("records")
    val records: List<RecordBean>,
    @SerializedName("total")
    private val total: Int,
    @SerializedName("totalCount")
    val totalCount: Int
) :
    Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecordResp) return false

        if (current != other.current) return false
        if (currentPageSize != other.currentPageSize) return false
        if (records != other.records) return false
        if (total != other.total) return false
        if (totalCount != other.totalCount) return false

        return true
    }

    override fun hashCode(): Int {
        var result = current
        result = 31 * result + currentPageSize
        result = 31 * result + records.hashCode()
        result = 31 * result + total
        result = 31 * result + totalCount
        return result
    }

    override fun toString(): String {
        return "RecordResp(current=$current, currentPageSize=$currentPageSize, " +
            "records=$records, total=$total, totalCount=$totalCount)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(current)
        parcel.writeInt(currentPageSize)
        // The count is written first so createFromParcel knows how many records to read. With two
        // records, the parcel holds 2 followed by two serialized beans.
        parcel.writeInt(records.size)
        records.forEach {
            parcel.writeSerializable(it)
        }

        parcel.writeInt(total)
        parcel.writeInt(totalCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecordResp> {
        override fun createFromParcel(parcel: Parcel): RecordResp {
            // Kotlin evaluates constructor arguments left to right, so the reads happen in the
            // order they were written. Moving one argument would shift every value after it.
            return RecordResp(
                parcel.readInt(),
                parcel.readInt(),
                ArrayList<RecordBean>().apply {
                    val size = parcel.readInt()
                    repeat(size) {
                        // Each entry is read back as the Serializable that writeToParcel wrote,
                        // then cast to RecordBean.
                        add(parcel.readSerializable() as RecordBean)
                    }
                },

                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<RecordResp?> {
            return arrayOfNulls(size)
        }
    }

}
