/*
 * Describes a family record and its rooms. Gson builds it from JSON using the SerializedName keys,
 * and Android components pass it between each other as a Parcelable. writeToParcel writes fourteen
 * strings, an int for isSelect, a room count, and then each RoomDeviceId inline. The CREATOR reads
 * these values back in exactly the same order, so any field that is added, removed or reordered
 * must be changed on both sides together.
 */
package com.quadanex.common.bean.databean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The JSON key roomDeviceInfoVoList fills roomList, and every other key matches its property name.
 */
data class RoomDevId(
    @SerializedName("address")val address: String,
    @SerializedName("city")val city: String,
    @SerializedName("country")val country: String,
    @SerializedName("createTime")val createTime: String,
    @SerializedName("creatorId")val creatorId: String,
    @SerializedName("deleteFlag")val deleteFlag: String,
    @SerializedName("familyName")val familyName: String,
    @SerializedName("headUrl")val headUrl: String,
    @SerializedName("id")val id: String,
    @SerializedName("latitude")val latitude: String,
    @SerializedName("longitude")val longitude: String,
    @SerializedName("tenantId")val tenantId: String,
    @SerializedName("updateId")val updateId: String,
    @SerializedName("updateTime")val updateTime: String,
    @SerializedName("isSelect")val isSelect: Boolean = false,
    @SerializedName("roomDeviceInfoVoList")val roomList: List<RoomDeviceId>
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<RoomDevId> {
        override fun createFromParcel(parcel: Parcel): RoomDevId {
            // Each string is read back with !! to match the non-null property types, in the same
            // order that writeToParcel wrote them.
            val address = parcel.readString()!!
            val city = parcel.readString()!!
            val country = parcel.readString()!!
            val createTime = parcel.readString()!!
            val creatorId = parcel.readString()!!
            val deleteFlag = parcel.readString()!!
            val familyName = parcel.readString()!!
            val headUrl = parcel.readString()!!
            val id = parcel.readString()!!
            val latitude = parcel.readString()!!
            val longitude = parcel.readString()!!
            val tenantId = parcel.readString()!!
            val updateId = parcel.readString()!!
            val updateTime = parcel.readString()!!
            // Any nonzero int restores true, which mirrors the 1 or 0 written for isSelect.
            val isSelect = parcel.readInt() != 0
            // The count tells the loop how many nested records follow; for example, a count of 2
            // reads two RoomDeviceId records in a row.
            val count = parcel.readInt()
            val roomList =
                ArrayList<RoomDeviceId>(count).apply {
                    repeat(count) {
                        // Each nested record is read from the shared parcel position, so it must
                        // consume exactly what RoomDeviceId.writeToParcel produced before the next
                        // room starts.
                        add(RoomDeviceId.CREATOR.createFromParcel(parcel))
                    }
                }
            return RoomDevId(
                address,
                city,
                country,
                createTime,
                creatorId,
                deleteFlag,
                familyName,
                headUrl,
                id,
                latitude,
                longitude,
                tenantId,
                updateId,
                updateTime,
                isSelect,
                roomList,
            )
        }

        override fun newArray(size: Int): Array<RoomDevId?> = arrayOfNulls(size)
    }

    /**
     * Zero reports that the parcel holds no special contents such as file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeString(address)
        parcel.writeString(city)
        parcel.writeString(country)
        parcel.writeString(createTime)
        parcel.writeString(creatorId)
        parcel.writeString(deleteFlag)
        parcel.writeString(familyName)
        parcel.writeString(headUrl)
        parcel.writeString(id)
        parcel.writeString(latitude)
        parcel.writeString(longitude)
        parcel.writeString(tenantId)
        parcel.writeString(updateId)
        parcel.writeString(updateTime)
        parcel.writeInt(if (isSelect) 1 else 0)
        // Writing the size before the elements lets createFromParcel preallocate the list and stop
        // after the right number of rooms.
        parcel.writeInt(roomList.size)
        roomList.forEach { it.writeToParcel(parcel, flags) }
    }

    /**
     * Room entry in which each nullable Int is written as a presence flag, followed by the value
     * only when it is present.
     */
    data class RoomDeviceId(
        @SerializedName("deviceNum")val deviceNum: Int? = null,
        @SerializedName("roomId")val roomId: String? = null,
        @SerializedName("roomName")var roomName: String? = null,
        @SerializedName("roomType")var roomType: Int? = null,
        @SerializedName("isSelect")var isSelect: Boolean = false,
        @SerializedName("deviceIds")val deviceIds: List<String>? = null,
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<RoomDeviceId> {
            override fun createFromParcel(parcel: Parcel): RoomDeviceId {
                // Named arguments are evaluated in the order written here, which matches the write
                // order; each nullable Int reads a flag and reads the value only when that flag is
                // nonzero.
                val roomDeviceId =
                    RoomDeviceId(
                        deviceNum = if (parcel.readInt() == 0) null else parcel.readInt(),
                        roomId = parcel.readString(),
                        roomName = parcel.readString(),
                        roomType = if (parcel.readInt() == 0) null else parcel.readInt(),
                        isSelect = parcel.readInt() != 0,
                        deviceIds = parcel.createStringArrayList(),
                    )
                return roomDeviceId
            }

            override fun newArray(size: Int): Array<RoomDeviceId?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(
            parcel: Parcel,
            flags: Int,
        ) {
            // For example, deviceNum 3 writes 1 then 3, while null writes a single 0, which the
            // reader maps back to null without reading a second int.
            if (deviceNum == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(deviceNum)
            }
            parcel.writeString(roomId)
            parcel.writeString(roomName)
            // roomType is a var, so it is copied to a local to allow the smart cast to Int that
            // writeInt needs.
            val roomType = this.roomType
            if (roomType == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(roomType)
            }
            parcel.writeInt(if (isSelect) 1 else 0)
            // A null list is written as length -1, and createStringArrayList turns that back into
            // null.
            parcel.writeStringList(deviceIds)
        }
    }
}
