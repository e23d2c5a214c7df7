/*
 * Models a device entry as Gson maps it from JSON, with ownership, default, selection and share
 * flags and an optional list of share records, and lets it pass between Android components as a
 * Parcelable. writeToParcel and Creator.createFromParcel handle the fields in one fixed order, so
 * a field added to one must be added at the same position in the other. The nested DevVersions
 * type pairs a package type with a numeric version and its name, and it is parceled the same way.
 */
package com.quadanex.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.quadanex.common.bean.databean.connectDevice.ShareHistoryBean
import com.google.gson.annotations.SerializedName

data class DeviceInfoResp(
    @SerializedName("deviceId")      var deviceId: String? = null,
    @SerializedName("isDefault")     var isDefault: Boolean = false,
    @SerializedName("mac")           var mac: String? = null,
    @SerializedName("nickname")      var nickname: String? = null,
    @SerializedName("owner")         var owner: String? = null,
    @SerializedName("photoUrl")      var photoUrl: String = "",
    @SerializedName("productId")     var productId: String? = null,
    @SerializedName("productModeCode")    var productName: String,
    @SerializedName("sn")            var sn: String? = null,
    @SerializedName("status")        var status: Int = 0,
    @SerializedName("versions")      var versions: String? = null,
    @SerializedName("roomId")      var roomId: String? = null,
    @SerializedName("shareList")      var shareList: List<ShareHistoryBean>? = null,
    @SerializedName("isSelected")     var isSelected: Boolean = false,
    @SerializedName("isShare")     var isShare: Boolean = false,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceId)
        // Booleans are written as ints, 1 for true and 0 for false, and the reader treats any
        // non-zero value as true.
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
        // The list is written as a presence int, then its size, then each element through its own
        // writeToParcel. Null gives just 0, an empty list gives 1,0, and two entries give 1,2
        // followed by both records, so null and empty stay distinct.
        when(shareList) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeInt(shareList!!.size)
                for(share in shareList!!) {
                    share.writeToParcel(parcel, flags)
                }
            }
        }
        // These flags come after the list, so the reader must consume every share record before it
        // reads them.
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
            // Follows the layout that writeToParcel uses: a 0 marker gives null, and otherwise the
            // size is read and that many records are rebuilt in order through ShareHistoryBean's
            // CREATOR.
            val _shareList = when(parcel.readInt()) {
                0 -> null
                else -> {
                    val length = parcel.readInt()
                    // The list is presized to the length that was read, and a length of 0 gives an
                    // empty, non-null list.
                    val list: MutableList<ShareHistoryBean> = ArrayList(length)

                    for (i in 0 until length) {
                        list.add(ShareHistoryBean.CREATOR.createFromParcel(parcel))
                    }

                    list
                }
            }
            val _isSelect = parcel.readInt() != 0
            val _isShare = parcel.readInt() != 0

            // The arguments are positional, so they must follow the constructor's parameter order,
            // which here is also the parcel order.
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
        @SerializedName("packageType") val packageType: String,
        @SerializedName("version") val version: Int,
        @SerializedName("versionName") val versionName: String,
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes three values, a string, an int and a string, in the order the Creator reads them
         * back.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(packageType)
            parcel.writeInt(version)
            parcel.writeString(versionName)
        }

        class Creator : Parcelable.Creator<DevVersions> {
            override fun createFromParcel(parcel: Parcel): DevVersions {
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
