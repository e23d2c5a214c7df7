/*
 * Carries a map's id, width, height and raw byte payload, and moves it across Android Parcels.
 * writeToParcel writes the fields in a fixed order that Creator.createFromParcel reads back in the
 * same order, and CREATOR exposes that creator as the static field Android looks up. Equality and
 * hashing use mapId and the byte contents only.
 */
package com.quadanex.common.bean

import android.os.Parcel
import android.os.Parcelable

data class MapByteArray(
    val mapId: Long,
    val width: Int,
    val height: Int,
    var mapData: ByteArray
) : Parcelable {

    /**
     * Width and height are not compared, so two instances with the same mapId and bytes are equal
     * whatever their sizes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MapByteArray

        if (mapId != other.mapId) return false
        // contentEquals compares the arrays element by element, because == on ByteArray only
        // checks reference identity.
        if (!mapData.contentEquals(other.mapData)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = mapId.hashCode()
        // contentHashCode keeps the hash consistent with the contentEquals check above.
        result = 31 * result + mapData.contentHashCode()
        return result
    }

    override fun toString(): String {
        // Leaves mapData out, so the byte payload is never printed.
        return "MapByteArray(mapId=$mapId, width=$width, height=$height)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order is long, int, int, bytes, and createFromParcel must read in exactly this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(mapId)
        out.writeInt(width)
        out.writeInt(height)
        out.writeByteArray(mapData)
    }

    class Creator : Parcelable.Creator<MapByteArray> {
        override fun createFromParcel(parcel: Parcel): MapByteArray {
            // Arguments are evaluated left to right, so the first readInt yields width and the
            // second yields height. The !! throws if the parcel holds a null array.
            return MapByteArray(parcel.readLong(), parcel.readInt(), parcel.readInt(), parcel.createByteArray()!!)
        }

        override fun newArray(size: Int): Array<MapByteArray?> {
            return arrayOfNulls(size)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MapByteArray> = Creator()
    }
}
