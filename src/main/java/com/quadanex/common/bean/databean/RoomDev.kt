package com.quadanex.common.bean.databean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as c_2

/**
 * 加载房间设备列表数据
 */
data class RoomDev(
    @c_2("address") val address: String,
    @c_2("city") val city: String,
    @c_2("country") val country: String,
    @c_2("createTime") val createTime: String,
    @c_2("creatorId") val creatorId: String,
    @c_2("deleteFlag") val deleteFlag: String,
    @c_2("familyName") val familyName: String,
    @c_2("headUrl") val headUrl: String,
    @c_2("id") val id: String,
    @c_2("latitude") val latitude: Int,
    @c_2("longitude") val longitude: Int,
    @c_2("tenantId") val tenantId: String,
    @c_2("updateId") val updateId: String,
    @c_2("updateTime") val updateTime: String,
    @c_2("roomDeviceVo")val roomList: List<RoomDev.Room>) : Parcelable{
    /**
     * Fields are read in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field on one side without the other shifts every later read and corrupts the
     * object.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readInt(),
        source.readInt(),
        source.readString(),
        source.readString(),
        source.readString(),
        // rooms are written as a count followed by each room's own parcel data
        source.readInt().let { size ->
            ArrayList<RoomDev.Room>(size).apply { repeat(size) { add(RoomDev.Room.CREATOR.createFromParcel(source)) } }
        }
    )

    /**
     * Returns 0 because none of these fields carry file descriptors. The same holds for Room and
     * Device.
     */
    override fun describeContents() = 0

    /**
     * Rooms go last, as a count followed by each room's data inline, so the constructor knows how
     * many Room records to read back. An empty list writes only a 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(address)
        writeString(city)
        writeString(country)
        writeString(createTime)
        writeString(creatorId)
        writeString(deleteFlag)
        writeString(familyName)
        writeString(headUrl)
        writeString(id)
        writeInt(latitude)
        writeInt(longitude)
        writeString(tenantId)
        writeString(updateId)
        writeString(updateTime)
        writeInt(roomList.size)
        roomList.forEach {
            it.writeToParcel(this, flags)
        }
    }

    companion object {

        @JvmField

        val CREATOR: Parcelable.Creator<RoomDev> = object : Parcelable.Creator<RoomDev> {

            override fun createFromParcel(source: Parcel): RoomDev = RoomDev(source)

            // The slots start as null for the caller to fill.
            override fun newArray(size: Int): Array<RoomDev?> = arrayOfNulls(size)

        }

    }

    data class Room(
        @c_2("deviceNum")val deviceNum: Int,
        @c_2("roomId")val roomId: String,
        @c_2("roomName")val roomName: String,
        @c_2("bindDeviceInfoVos")val DeviceList: List<RoomDev.Room.Device>,
        @c_2("deviceIds")val DeviceIdList: List<String>) : Parcelable{
        /**
         * Reads follow the same ordering rule as the outer constructor: deviceNum, roomId,
         * roomName, the devices, then the device ids.
         */
        constructor(source: Parcel) : this(
            source.readInt(),
            source.readString(),
            source.readString(),
            // devices are written as a count followed by each device's own parcel data
            source.readInt().let { size ->
                ArrayList<RoomDev.Room.Device>(size).apply { repeat(size) { add(RoomDev.Room.Device.CREATOR.createFromParcel(source)) } }
            },
            source.createStringArrayList()
        )

        override fun describeContents() = 0

        /**
         * deviceNum is written exactly as stored, separately from DeviceList.size, so the two
         * values are not kept in step.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeInt(deviceNum)
            writeString(roomId)
            writeString(roomName)
            writeInt(DeviceList.size)
            DeviceList.forEach{
                it.writeToParcel(this, flags)
            }
            // This must stay the last write, because the constructor reads it last with
            // createStringArrayList.
            writeStringList(DeviceIdList)
        }

        companion object {

            @JvmField

            val CREATOR: Parcelable.Creator<RoomDev.Room> = object : Parcelable.Creator<RoomDev.Room> {

                override fun createFromParcel(source: Parcel): RoomDev.Room = RoomDev.Room(source)

                override fun newArray(size: Int): Array<RoomDev.Room?> = arrayOfNulls(size)

            }

        }


        data class Device(
                @c_2("bindTime")val bindTime: String,
                @c_2("ctrTime")val ctrTime: String,
                @c_2("ctrVersion")val ctrVersion: String,
                @c_2("default")val default: Boolean,
                @c_2("deviceId")val deviceId: String,
                @c_2("mac")val mac: String,
                @c_2("modeType")val modeType: String,
                @c_2("nickname")val nickname: String,
                @c_2("owner")val owner: String,
                @c_2("powerValue")val powerValue: Int,
                @c_2("projectType")val projectType: String,
                @c_2("sn")val sn: String,
                @c_2("softVersion")val softVersion: String,
                @c_2("stats")val stats: String,
                @c_2("status")val status: Int,
                @c_2("userId")val userId: String,
                @c_2("versions")val versions: String): Parcelable{
            /**
             * Reads mirror writeToParcel field by field. default is rebuilt from the int written
             * for it.
             */
            constructor(source: Parcel) : this(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readInt() != 0,
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readInt(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readInt(),
                    source.readString(),
                    source.readString()
            )

            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
                writeString(bindTime)
                writeString(ctrTime)
                writeString(ctrVersion)
                // The Boolean travels as an int, 1 for true and 0 for false. The reader treats any
                // non-zero value as true.
                writeInt((if (default) 1 else 0))
                writeString(deviceId)
                writeString(mac)
                writeString(modeType)
                writeString(nickname)
                writeString(owner)
                writeInt(powerValue)
                writeString(projectType)
                writeString(sn)
                writeString(softVersion)
                writeString(stats)
                writeInt(status)
                writeString(userId)
                writeString(versions)
            }

            companion object {

                @JvmField

                val CREATOR: Parcelable.Creator<RoomDev.Room.Device> = object : Parcelable.Creator<RoomDev.Room.Device> {

                    override fun createFromParcel(source: Parcel): RoomDev.Room.Device = RoomDev.Room.Device(source)

                    override fun newArray(size: Int): Array<RoomDev.Room.Device?> = arrayOfNulls(size)

                }

            }

        }

    }
}
