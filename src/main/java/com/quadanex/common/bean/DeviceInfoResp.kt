package com.quadanex.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.quadanex.common.bean.databean.connectDevice.ShareHistoryBean
import com.google.gson.annotations.SerializedName as c_2

/**
 * productName has no default, so every constructor call must pass it. It is serialized under the
 * key "productModeCode", not "productName".
 */
data class DeviceInfoResp(
    @c_2("deviceId")      var deviceId: String? = null,
    @c_2("isDefault")     var isDefault: Boolean = false,
    @c_2("mac")           var mac: String? = null,
    @c_2("nickname")      var nickname: String? = null,
    @c_2("owner")         var owner: String? = null,
    @c_2("photoUrl")      var photoUrl: String = "",
    @c_2("productId")     var productId: String? = null,
    @c_2("productModeCode")    var productName: String,
    @c_2("sn")            var sn: String? = null,
    @c_2("status")        var status: Int = 0,
    @c_2("versions")      var versions: String? = null,
    @c_2("roomId")      var roomId: String? = null,
    @c_2("shareList")      var shareList: List<ShareHistoryBean>? = null,
    @c_2("isSelected")     var isSelected: Boolean = false,
    @c_2("isShare")     var isShare: Boolean = false,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the read order in createFromParcel. A field added, removed or moved
     * must change on both sides, or every later read shifts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceId)
        parcel.writeInt(if (isDefault) 1 else 0)
        parcel.writeString(mac)
        parcel.writeString(nickname)
        parcel.writeString(owner)
        parcel.writeString(photoUrl)
        parcel.writeString(productId)
        parcel.writeString(productName)
        parcel.writeString(sn)
        parcel.writeInt(status)
        parcel.writeString(versions)
        parcel.writeString(roomId)
        // Null writes only a 0 marker. Otherwise it writes 1, the size, then each element. An
        // empty list writes 1,0 and reads back as an empty list, not null.
        when(shareList) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeInt(shareList!!.size)
                for(share in shareList!!) {
                    // Elements go through ShareHistoryBean's own writeToParcel and come back
                    // through ShareHistoryBean.CREATOR, so both must stay in step.
                    share.writeToParcel(parcel, flags)
                }
            }
        }
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeInt(if (isShare) 1 else 0)
    }

    class Creator : Parcelable.Creator<DeviceInfoResp> {
        override fun createFromParcel(parcel: Parcel): DeviceInfoResp {
            val _deviceId = parcel.readString()
            val _isDefault = parcel.readInt() != 0
            val _mac = parcel.readString()
            val _nickname = parcel.readString()
            val _owner = parcel.readString()
            val _photoUrl = parcel.readString()
            val _productId = parcel.readString()
            val _productName = parcel.readString()
            val _sn = parcel.readString()
            val _status = parcel.readInt()
            val _versions = parcel.readString()
            val _roomId = parcel.readString()
            val _shareList = when(parcel.readInt()) {
                0 -> null
                else -> {
                    val length = parcel.readInt()
                    val list: MutableList<ShareHistoryBean> = ArrayList(length)

                    for (i in 0 until length) {
                        list.add(ShareHistoryBean.CREATOR.createFromParcel(parcel))
                    }

                    list
                }
            }
            val _isSelect = parcel.readInt() != 0
            val _isShare = parcel.readInt() != 0

            // The arguments are positional. Reordering the constructor parameters would silently
            // swap values of the same type, such as the String fields.
            return DeviceInfoResp(
                _deviceId, _isDefault, _mac, _nickname, _owner, _photoUrl,_productId, _productName, _sn, _status, _versions, _roomId, _shareList, _isSelect, _isShare
            )
        }

        override fun newArray(size: Int): Array<DeviceInfoResp?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<DeviceInfoResp> = Creator()
    }

    data class DevVersions(
        @c_2("packageType") val packageType: String,
        @c_2("version") val version: Int,
        @c_2("versionName") val versionName: String,
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(packageType)
            parcel.writeInt(version)
            parcel.writeString(versionName)
        }

        class Creator : Parcelable.Creator<DevVersions> {
            override fun createFromParcel(parcel: Parcel): DevVersions {
                // The reads follow the write order: packageType, version, versionName.
                return DevVersions(parcel.readString(), parcel.readInt(), parcel.readString())
            }

            override fun newArray(size: Int): Array<DevVersions?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<DevVersions> = Creator()
        }
    }
}
