/*
 * RoomDev models a family record that Gson fills from the JSON keys named in @SerializedName, with
 * its rooms and each room's bound devices nested inside. Each of the three levels implements
 * Parcelable so the whole tree can be written to and rebuilt from an Android Parcel. A Parcel is
 * read by position, so each constructor(Parcel) must read fields in exactly the order and with the
 * same types that the matching writeToParcel writes them. Nested lists are written as a count
 * followed by each child's own writeToParcel output, and read back through the child's CREATOR.
 * Adding, removing or reordering a field therefore means editing both sides together.
 */
package com.quadanex.common.bean.databean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 加载房间设备列表数据
 */
data class RoomDev(
    @SerializedName("address") val address: String,
    @SerializedName("city") val city: String,
    @SerializedName("country") val country: String,
    @SerializedName("createTime") val createTime: String,
    @SerializedName("creatorId") val creatorId: String,
    @SerializedName("deleteFlag") val deleteFlag: String,
    @SerializedName("familyName") val familyName: String,
    @SerializedName("headUrl") val headUrl: String,
    @SerializedName("id") val id: String,
    @SerializedName("latitude") val latitude: Int,
    @SerializedName("longitude") val longitude: Int,
    @SerializedName("tenantId") val tenantId: String,
    @SerializedName("updateId") val updateId: String,
    @SerializedName("updateTime") val updateTime: String,
    @SerializedName("roomDeviceVo")val roomList: List<RoomDev.Room>) : Parcelable{
    /**
     * Reads the same sequence writeToParcel produces: nine strings, latitude and longitude as
     * ints, three more strings, then the rooms. For a family with two rooms, the int read after
     * updateTime is 2, and exactly two Room records are then consumed from the same Parcel.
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
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents() = 0

    /**
     * The room count goes before the rooms so the reader knows how many Room records to consume.
     * An empty roomList writes 0, and the reader then builds an empty ArrayList.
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

            // Returns an array of the requested size with every slot null, for the framework to
            // fill.
            override fun newArray(size: Int): Array<RoomDev?> = arrayOfNulls(size)

        }

    }

    /**
     * deviceNum is kept as received. Nothing here ties it to DeviceList.size.
     */
    data class Room(
        @SerializedName("deviceNum")val deviceNum: Int,
        @SerializedName("roomId")val roomId: String,
        @SerializedName("roomName")val roomName: String,
        @SerializedName("bindDeviceInfoVos")val DeviceList: List<RoomDev.Room.Device>,
        @SerializedName("deviceIds")val DeviceIdList: List<String>) : Parcelable{
        /**
         * Reads deviceNum, roomId, roomName, the counted devices, and then the id list. That last
         * step mirrors writeStringList, which stores its own length.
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

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeInt(deviceNum)
            writeString(roomId)
            writeString(roomName)
            // Devices use the count-then-records layout. DeviceIdList needs no separate count
            // because writeStringList records one itself.
            writeInt(DeviceList.size)
            DeviceList.forEach{
                it.writeToParcel(this, flags)
            }
            writeStringList(DeviceIdList)
        }

        companion object {

            @JvmField

            val CREATOR: Parcelable.Creator<RoomDev.Room> = object : Parcelable.Creator<RoomDev.Room> {

                // Called once per room by RoomDev's Parcel constructor, after the room count has
                // been read.
                override fun createFromParcel(source: Parcel): RoomDev.Room = RoomDev.Room(source)

                override fun newArray(size: Int): Array<RoomDev.Room?> = arrayOfNulls(size)

            }

        }


        /**
         * Holds one device bound to a room. It is parceled as flat fields, with no nested lists.
         */
        data class Device(
                @SerializedName("bindTime")val bindTime: String,
                @SerializedName("ctrTime")val ctrTime: String,
                @SerializedName("ctrVersion")val ctrVersion: String,
                @SerializedName("default")val default: Boolean,
                @SerializedName("deviceId")val deviceId: String,
                @SerializedName("mac")val mac: String,
                @SerializedName("modeType")val modeType: String,
                @SerializedName("nickname")val nickname: String,
                @SerializedName("owner")val owner: String,
                @SerializedName("powerValue")val powerValue: Int,
                @SerializedName("projectType")val projectType: String,
                @SerializedName("sn")val sn: String,
                @SerializedName("softVersion")val softVersion: String,
                @SerializedName("stats")val stats: String,
                @SerializedName("status")val status: Int,
                @SerializedName("userId")val userId: String,
                @SerializedName("versions")val versions: String): Parcelable{
            /**
             * The Boolean default is carried as an int, and any nonzero value reads back as true.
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
                // Parcel has no Boolean write call here, so true becomes 1 and false becomes 0.
                // The constructor's != 0 check turns that 1 back into true.
                writeInt((if (default) 1 else 0))
                writeString(deviceId)
                writeString(mac)
                writeString(modeType)
                writeString(nickname)
                writeString(owner)
                // powerValue and status are the only Int fields besides the encoded flag. Their
                // readInt calls must stay at these same positions.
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

                    // Delegates to the Parcel constructor. Room's constructor calls it once for
                    // each device it has counted.
                    override fun createFromParcel(source: Parcel): RoomDev.Room.Device = RoomDev.Room.Device(source)

                    override fun newArray(size: Int): Array<RoomDev.Room.Device?> = arrayOfNulls(size)

                }

            }

        }

    }
}
