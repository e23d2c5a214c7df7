/*
 * Describes a consumable tied to a device, room and owner, plus a balance, for Gson JSON binding
 * and for passing through Android Parcels. Every field is nullable and defaults to null, so
 * callers may leave any of them out. writeToParcel writes the nine strings, then a presence flag
 * and the balance. Creator.createFromParcel reads them back in that same order, and CREATOR
 * exposes the creator as the static field Android looks up.
 */
package com.quadanex.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MaterialData(
    @SerializedName("owner")
    val owner: String? = null,

    @SerializedName("deviceId")
    val deviceId: String? = null,

    @SerializedName("nickname")
    val nickname: String? = null,

    @SerializedName("productId")
    val productId: String? = null,

    @SerializedName("roomId")
    val roomId: String? = null,

    @SerializedName("roomName")
    val roomName: String? = null,

    @SerializedName("consumablesId")
    val consumablesId: String? = null,

    @SerializedName("consumablesName")
    val consumablesName: String? = null,

    @SerializedName("consumablesImgUrl")
    val consumablesImgUrl: String? = null,

    @SerializedName("balance")
    val balance: Int? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * All ten fields are compared, and Kotlin == treats two nulls as equal, so unset fields on
     * both sides still match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MaterialData) return false

        if (owner != other.owner) return false
        if (deviceId != other.deviceId) return false
        if (nickname != other.nickname) return false
        if (productId != other.productId) return false
        if (roomId != other.roomId) return false
        if (roomName != other.roomName) return false
        if (consumablesId != other.consumablesId) return false
        if (consumablesName != other.consumablesName) return false
        if (consumablesImgUrl != other.consumablesImgUrl) return false
        if (balance != other.balance) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field contributes 0 before the next multiply by 31, so an instance with every
        // field null hashes to 0.
        var result = owner?.hashCode() ?: 0
        result = 31 * result + (deviceId?.hashCode() ?: 0)
        result = 31 * result + (nickname?.hashCode() ?: 0)
        result = 31 * result + (productId?.hashCode() ?: 0)
        result = 31 * result + (roomId?.hashCode() ?: 0)
        result = 31 * result + (roomName?.hashCode() ?: 0)
        result = 31 * result + (consumablesId?.hashCode() ?: 0)
        result = 31 * result + (consumablesName?.hashCode() ?: 0)
        result = 31 * result + (consumablesImgUrl?.hashCode() ?: 0)
        result = 31 * result + (balance?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MaterialData(owner=$owner, deviceId=$deviceId, nickname=$nickname, productId=$productId, roomId=$roomId, roomName=$roomName, consumablesId=$consumablesId, consumablesName=$consumablesName, consumablesImgUrl=$consumablesImgUrl, balance=$balance)"
    }

    /**
     * Strings go out in declaration order. writeString accepts null, and readString on the other
     * side returns it as null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(owner)
        out.writeString(deviceId)
        out.writeString(nickname)
        out.writeString(productId)
        out.writeString(roomId)
        out.writeString(roomName)
        out.writeString(consumablesId)
        out.writeString(consumablesName)
        out.writeString(consumablesImgUrl)
        // Parcel has no nullable int, so a flag comes first. Null is written as a lone 0, while a
        // balance of 0 is written as 1 then 0, which keeps null and zero distinct.
        if (balance == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The smart cast from Int? to Int holds here because balance is a val checked just
            // above.
            out.writeInt(balance)
        }
    }

    class Creator : Parcelable.Creator<MaterialData> {
        override fun createFromParcel(parcel: Parcel): MaterialData {
            // Named arguments are evaluated in the order written, so each readString consumes the
            // string written in the matching position. For balance, the flag is read first and the
            // value only when the flag is nonzero, mirroring the writer.
            return MaterialData(
                owner = parcel.readString(),
                deviceId = parcel.readString(),
                nickname = parcel.readString(),
                productId = parcel.readString(),
                roomId = parcel.readString(),
                roomName = parcel.readString(),
                consumablesId = parcel.readString(),
                consumablesName = parcel.readString(),
                consumablesImgUrl = parcel.readString(),
                balance = if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        /**
         * Returns an array of nulls sized for the framework to fill.
         */
        override fun newArray(size: Int): Array<MaterialData?> {
            return arrayOfNulls(size)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MaterialData> = Creator()
    }
}
