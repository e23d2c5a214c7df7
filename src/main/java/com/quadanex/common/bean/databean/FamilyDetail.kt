/*
 * Holds one family record (address, location, counts, rooms and devices) that Gson fills from JSON
 * and Android can pass through a Parcel. writeToParcel flattens the fields in declaration order,
 * and the nested Creator rebuilds the object by reading the same values back in the same order.
 * Parcel values carry no names, so adding, removing or reordering a field means changing
 * writeToParcel and createFromParcel together.
 */
package com.quadanex.common.bean.databean

import android.os.Parcel
import android.os.Parcelable
import com.quadanex.common.bean.DeviceInfoResp
import com.google.gson.annotations.SerializedName

/**
 * Only address, familyName, latitude, longitude, both lists and the two flags are var, so only
 * those can change after construction; roomList is read from and written to the JSON key
 * roomDeviceInfoVoList.
 */
data class FamilyDetail(
    @SerializedName("address")
    var address: String? = null,
    @SerializedName("city")
    val city: String? = null,
    @SerializedName("country")
    val country: String? = null,
    @SerializedName("createTime")
    val createTime: String? = null,
    @SerializedName("creatorId")
    val creatorId: String? = null,
    @SerializedName("deleteFlag")
    val deleteFlag: String? = null,
    @SerializedName("deviceNum")
    val deviceNum: Int = 0,
    @SerializedName("familyName")
    var familyName: String? = null,
    @SerializedName("headUrl")
    val headUrl: String? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("latitude")
    var latitude: String? = null,
    @SerializedName("longitude")
    var longitude: String? = null,
    @SerializedName("memberNum")
    val memberNum: Int = 0,
    @SerializedName("roomNum")
    val roomNum: Int = 0,
    @SerializedName("tenantId")
    val tenantId: String? = null,
    @SerializedName("updateId")
    val updateId: String? = null,
    @SerializedName("updateTime")
    val updateTime: String? = null,
    @SerializedName("roomDeviceInfoVoList")
    var roomList: MutableList<RoomDevId.RoomDeviceId>? = null,
    @SerializedName("deviceList")
    var deviceList: MutableList<DeviceInfoResp>? = null,
    @SerializedName("isSelect")
    var isSelect: Boolean = false,
    @SerializedName("isSelfFamily")
    var isSelfFamily: Boolean = false
): Parcelable {

    /**
     * Each write here pairs with the argument at the same position in createFromParcel; one
     * mismatch shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeString(city)
        parcel.writeString(country)
        parcel.writeString(createTime)
        parcel.writeString(creatorId)
        parcel.writeString(deleteFlag)
        parcel.writeInt(deviceNum)
        parcel.writeString(familyName)
        parcel.writeString(headUrl)
        parcel.writeString(id)
        parcel.writeString(latitude)
        parcel.writeString(longitude)
        parcel.writeInt(memberNum)
        parcel.writeInt(roomNum)
        parcel.writeString(tenantId)
        parcel.writeString(updateId)
        parcel.writeString(updateTime)
        // Lists are written as a presence flag, then the size and the items
        val roomList = this.roomList
        // A null list writes a single 0, while an empty list writes 1 then 0, so null and empty
        // come back as different values.
        if (roomList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For two rooms, the stream gets 1, then 2, then each room's own fields.
            parcel.writeInt(roomList.size)
            for (room in roomList) {
                room.writeToParcel(parcel, flags)
            }
        }
        val deviceList = this.deviceList
        if (deviceList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(deviceList.size)
            for (device in deviceList) {
                device.writeToParcel(parcel, flags)
            }
        }
        // Booleans are stored as 1 or 0 and read back as true for any nonzero int.
        parcel.writeInt(if (isSelect) 1 else 0)
        parcel.writeInt(if (isSelfFamily) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<FamilyDetail> {
        override fun createFromParcel(parcel: Parcel): FamilyDetail {
            // Arguments go to the primary constructor by position, so their order must match both
            // the property list and writeToParcel.
            return FamilyDetail(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                readRoomList(parcel),
                readDeviceList(parcel),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<FamilyDetail?> {
            return arrayOfNulls(size)
        }

        private fun readRoomList(parcel: Parcel): MutableList<RoomDevId.RoomDeviceId>? {
            // A 0 flag means the list was null when written, so no size follows it.
            if (parcel.readInt() == 0) {
                return null
            }
            val size = parcel.readInt()
            val list = ArrayList<RoomDevId.RoomDeviceId>(size)
            for (i in 0 until size) {
                // Each item is read with its own CREATOR, which must consume exactly what its
                // writeToParcel wrote, or every later field goes out of step.
                list.add(RoomDevId.RoomDeviceId.CREATOR.createFromParcel(parcel))
            }
            return list
        }

        private fun readDeviceList(parcel: Parcel): MutableList<DeviceInfoResp>? {
            if (parcel.readInt() == 0) {
                return null
            }
            val size = parcel.readInt()
            val list = ArrayList<DeviceInfoResp>(size)
            for (i in 0 until size) {
                list.add(DeviceInfoResp.CREATOR.createFromParcel(parcel))
            }
            return list
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FamilyDetail> = Creator()
    }

}
