/*
 * Models a family record with its rooms and each room's bound devices, mapped from JSON by Gson
 * through the SerializedName keys and made Parcelable so it can be passed through an Android
 * Parcel. Writing runs top-down: the family writes its strings, then a presence flag and room
 * count, then asks each room to write itself, and each room in turn asks its devices to write
 * themselves. Reading runs the same path through the CREATOR companions, rebuilding devices inside
 * rooms inside the family. Every reader must consume values in exactly the order its writer
 * produced them, or each later field gets the wrong value.
 */
package com.quadanex.common.bean.databean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * All family fields are nullable and default to null, so an instance can be built from any subset
 * of them. The room list is filled from the JSON key roomDeviceVoList.
 */
data class UserFamily(
    @SerializedName( "address")
    val address: String? = null,
    @SerializedName( "city")
    val city: String? = null,
    @SerializedName( "country")
    val country: String? = null,
    @SerializedName( "createTime")
    val createTime: String? = null,
    @SerializedName( "creatorId")
    val creatorId: String? = null,
    @SerializedName( "deleteFlag")
    val deleteFlag: String? = null,
    @SerializedName( "familyName")
    val familyName: String? = null,
    @SerializedName( "headUrl")
    val headUrl: String? = null,
    @SerializedName( "id")
    val id: String? = null,
    @SerializedName( "latitude")
    val latitude: String? = null,
    @SerializedName( "longitude")
    val longitude: String? = null,
    @SerializedName( "tenantId")
    val tenantId: String? = null,
    @SerializedName( "updateId")
    val updateId: String? = null,
    @SerializedName( "updateTime")
    val updateTime: String? = null,
    @SerializedName( "roomDeviceVoList")
    val RoomList: List<roomDeviceVoList>? = null
) :Parcelable {

    /**
     * Returns 0, meaning the written contents hold no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * The order of these writes is the format that CREATOR.createFromParcel reads back, so adding,
     * removing or moving a field means changing both places.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(address)
        dest.writeString(city)
        dest.writeString(country)
        dest.writeString(createTime)
        dest.writeString(creatorId)
        dest.writeString(deleteFlag)
        dest.writeString(familyName)
        dest.writeString(headUrl)
        dest.writeString(id)
        dest.writeString(latitude)
        dest.writeString(longitude)
        dest.writeString(tenantId)
        dest.writeString(updateId)
        dest.writeString(updateTime)
        // The leading int tells a null list apart from an empty one. A null list writes only 0. An
        // empty list writes 1 then 0 and is read back as an empty ArrayList rather than null.
        if (RoomList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(RoomList.size)
            // Rooms are written inline with no type marker, so the reader must already know that
            // room records follow.
            RoomList.forEach { it.writeToParcel(dest, flags) }
        }
    }

    /**
     * Holds one room and its devices. Unlike the family, every field here is non-null.
     */
    data class roomDeviceVoList( //房间列表
        @SerializedName( "deviceNum")
        val deviceNum: Int,
        @SerializedName( "roomId")
        val roomId: String,
        @SerializedName( "roomName")
        val roomName: String,
        @SerializedName( "bindDeviceInfoVos")
        val DeviceList: List<DeviceVoList>

    ) : Parcelable {
        /**
         * Reads in the order writeToParcel writes. A string read back as null makes the !! throw.
         */
        constructor(parcel: Parcel) : this(
            deviceNum = parcel.readInt(),
            roomId = parcel.readString()!!,
            roomName = parcel.readString()!!,
            DeviceList = parcel.readInt().let { count ->
                ArrayList<DeviceVoList>(count).apply {
                    // The count written before the devices decides how many records are read. It
                    // also sets the list's starting capacity.
                    repeat(count) { add(DeviceVoList.CREATOR.createFromParcel(parcel)) }
                }
            }
        )

        override fun describeContents(): Int = 0

        /**
         * DeviceList is non-null, so it gets no presence flag. Only its size goes ahead of the
         * device records.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(deviceNum)
            dest.writeString(roomId)
            dest.writeString(roomName)
            dest.writeInt(DeviceList.size)
            DeviceList.forEach { it.writeToParcel(dest, flags) }
        }

        /**
         * Holds one device bound to a room, with three Int-valued fields and one Boolean; all
         * other fields are strings.
         */
        data class DeviceVoList(
            @SerializedName( "bindTime")
            val bindTime: String,
            @SerializedName( "ctrTime")
            val ctrTime: String,
            @SerializedName( "ctrVersion")
            val ctrVersion: String,
            @SerializedName( "default")
            val default: Boolean,
            @SerializedName( "deviceId")
            val deviceId: String,
            @SerializedName( "mac")
            val mac: String,
            @SerializedName( "modeType")
            val modeType: String,
            @SerializedName( "nickname")
            val nickname: String,
            @SerializedName( "owner")
            val owner: String,
            @SerializedName( "powerValue")
            val powerValue: Int,
            @SerializedName( "projectType")
            val projectType: String,
            @SerializedName( "sn")
            val sn: String,
            @SerializedName( "softVersion")
            val softVersion: String,
            @SerializedName( "stats")
            val stats: String,
            @SerializedName( "status")
            val status: Int,
            @SerializedName( "userId")
            val userId: String,
            @SerializedName( "versions")
            val versions: String
        ) : Parcelable {
            /**
             * Strings, ints and the Boolean are read in the exact sequence writeToParcel emits
             * them.
             */
            constructor(parcel: Parcel) : this(
                bindTime = parcel.readString()!!,
                ctrTime = parcel.readString()!!,
                ctrVersion = parcel.readString()!!,
                default = parcel.readInt() != 0,
                deviceId = parcel.readString()!!,
                mac = parcel.readString()!!,
                modeType = parcel.readString()!!,
                nickname = parcel.readString()!!,
                owner = parcel.readString()!!,
                powerValue = parcel.readInt(),
                projectType = parcel.readString()!!,
                sn = parcel.readString()!!,
                softVersion = parcel.readString()!!,
                stats = parcel.readString()!!,
                status = parcel.readInt(),
                userId = parcel.readString()!!,
                versions = parcel.readString()!!
            )

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(bindTime)
                dest.writeString(ctrTime)
                dest.writeString(ctrVersion)
                // The Boolean is stored as an int. The reader treats any non-zero value as true,
                // so 1 becomes true and 0 becomes false.
                dest.writeInt(if (default) 1 else 0)
                dest.writeString(deviceId)
                dest.writeString(mac)
                dest.writeString(modeType)
                dest.writeString(nickname)
                dest.writeString(owner)
                dest.writeInt(powerValue)
                dest.writeString(projectType)
                dest.writeString(sn)
                dest.writeString(softVersion)
                dest.writeString(stats)
                dest.writeInt(status)
                dest.writeString(userId)
                dest.writeString(versions)
            }

            /**
             * The room reader calls this creator directly for each device, and Android can also
             * use it to rebuild a DeviceVoList on its own.
             */
            companion object CREATOR : Parcelable.Creator<DeviceVoList> {
                override fun createFromParcel(parcel: Parcel): DeviceVoList {
                    return DeviceVoList(parcel)
                }

                /**
                 * Returns an array of nulls of the requested size for the caller to fill.
                 */
                override fun newArray(size: Int): Array<DeviceVoList?> {
                    return arrayOfNulls(size)
                }
            }
        }
        /**
         * Both the family reader and Android use this creator to rebuild rooms.
         */
        companion object CREATOR : Parcelable.Creator<roomDeviceVoList> {
            override fun createFromParcel(parcel: Parcel): roomDeviceVoList {
                return roomDeviceVoList(parcel)
            }

            override fun newArray(size: Int): Array<roomDeviceVoList?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads a family back field by field in the order UserFamily.writeToParcel wrote them. Each
     * string may come back null, since every family field is nullable.
     */
    companion object CREATOR : Parcelable.Creator<UserFamily> {
        override fun createFromParcel(parcel: Parcel): UserFamily {
            val address = parcel.readString()
            val city = parcel.readString()
            val country = parcel.readString()
            val createTime = parcel.readString()
            val creatorId = parcel.readString()
            val deleteFlag = parcel.readString()
            val familyName = parcel.readString()
            val headUrl = parcel.readString()
            val id = parcel.readString()
            val latitude = parcel.readString()
            val longitude = parcel.readString()
            val tenantId = parcel.readString()
            val updateId = parcel.readString()
            val updateTime = parcel.readString()
            // A flag of 0 gives a null room list. Any other value means a count and that many room
            // records follow.
            val roomList = if (parcel.readInt() == 0) {
                null
            } else {
                val count = parcel.readInt()
                // For example, the ints 1 and 2 would lead to two roomDeviceVoList reads, each of
                // which then consumes its own device records.
                ArrayList<roomDeviceVoList>(count).apply {
                    repeat(count) {
                        add(roomDeviceVoList.CREATOR.createFromParcel(parcel))
                    }
                }
            }

            // Named arguments tie each read value to its property, so the local variables can be
            // reordered freely. The reads above cannot be reordered.
            return UserFamily(
                address = address,
                city = city,
                country = country,
                createTime = createTime,
                creatorId = creatorId,
                deleteFlag = deleteFlag,
                familyName = familyName,
                headUrl = headUrl,
                id = id,
                latitude = latitude,
                longitude = longitude,
                tenantId = tenantId,
                updateId = updateId,
                updateTime = updateTime,
                RoomList = roomList
            )
        }
        /**
         * Returns a null-filled array of the given size.
         */
        override fun newArray(size: Int): Array<UserFamily?> {
            return arrayOfNulls(size)
        }
    }
}
