/*
 * ScanDev holds one device found during scanning, with its Wi-Fi, network, product and Bluetooth
 * details, and maps to JSON through Gson field names. It can also be written to an Android Parcel
 * and rebuilt from one. writeToParcel writes the properties in one fixed order, and
 * Creator.createFromParcel reads them back in that same order into the primary constructor.
 * Nullable numbers and the device list carry a leading 0/1 presence flag, and booleans travel as
 * 0/1 ints.
 */
package com.quadanex.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.clj.fastble.data.BleDevice
import java.util.ArrayList
import com.google.gson.annotations.SerializedName

/**
 * app端统一返回的设备
 */

data class ScanDev(
    //户型图
    @field:SerializedName(value = "photoUrl")
    var photoUrl: String = "",
    //wifi名字
    @field:SerializedName(value = "wifiName")
    var wifiName: String? = null,

    @field:SerializedName(value = "wifiAlia")
    var wifiAlia: String? = null,

    @field:SerializedName(value = "productName")
    val productName: String? = null,

    @field:SerializedName(value = "productId")
    val productId: String? = null,

    @field:SerializedName(value = "ssid")
    var ssid: String? = null,

    @field:SerializedName(value = "password")
    var password: String? = null,

    @field:SerializedName(value = "communicationProtocol")
    val communicationProtocol: Int? = null,

    @field:SerializedName(value = "bleDev")
    var bleDev: ArrayList<BleDevice>? = null,
    //蓝牙mac 或者 设备mac
    @field:SerializedName(value = "mac")
    val mac: String? = null,

    @field:SerializedName(value = "devCount")
    val devCount: Int = 1,

    @field:SerializedName(value = "netWorkId")
    var netWorkId: Int = -1,

    //--------  蓝牙相关 -------------------
    //是否是蓝牙的设备
    @field:SerializedName(value = "isBluetooth")
    var isBluetooth: Boolean = false,
    //蓝牙uuid
    @field:SerializedName(value = "serviceUUID")
    val serviceUUID: String? = null,
    @field:SerializedName(value = "readUUID")
    val readUUID: String? = null,
    @field:SerializedName(value = "writeUUID")
    val writeUUID: String? = null,
    @field:SerializedName(value = "notifyUUID")
    val notifyUUID: String? = null,
    //--------  蓝牙相关 -------------------

    //设备身份标识
    @field:SerializedName(value = "isTitle")
    var isTitle: Boolean = false,

    //设备连接标识
    @field:SerializedName(value = "isSelected")
    var isSelected: Boolean = false

) : Parcelable {

    // Each property is written in constructor order. createFromParcel must read them in exactly
    // this order, so adding, removing or reordering a field here needs the matching change there,
    // or every later field is read from the wrong position.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(photoUrl)
        parcel.writeString(wifiName)
        parcel.writeString(wifiAlia)
        parcel.writeString(productName)
        parcel.writeString(productId)
        parcel.writeString(ssid)
        parcel.writeString(password)
        // Parcel has no null int, so a presence flag comes first. For example, protocol 2 writes 1
        // then 2, while null writes only 0.
        if (communicationProtocol == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(communicationProtocol)
        }

        // The local copy lets the smart cast to non-null work on this mutable property.
        val bleDev = this.bleDev
        if (bleDev == null) {
            parcel.writeInt(0)
        } else {
            // A non-null list writes flag 1, then its size, then each device. An empty list writes
            // 1 then 0 and reads back as an empty list, not null.
            parcel.writeInt(1)
            parcel.writeInt(bleDev.size)
            for (device in bleDev) {
                parcel.writeParcelable(device, flags)
            }
        }

        parcel.writeString(mac)
        parcel.writeInt(devCount)

        parcel.writeInt(netWorkId)

        // Booleans are written as 1/0, and the reader treats any non-zero value as true.
        parcel.writeInt(if (isBluetooth) 1 else 0)
        parcel.writeString(serviceUUID)
        parcel.writeString(readUUID)
        parcel.writeString(writeUUID)
        parcel.writeString(notifyUUID)
        parcel.writeInt(if (isTitle) 1 else 0)
        parcel.writeInt(if (isSelected) 1 else 0)

    }

    // Returning 0 means the parcel holds no special contents such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ScanDev> {
        override fun createFromParcel(parcel: Parcel): ScanDev {
            // writeToParcel always writes the non-null photoUrl here, so the non-null assertion
            // holds for parcels it produced.
            val photoUrl = parcel.readString()!!
            val wifiName = parcel.readString()
            val wifiAlia = parcel.readString()
            val productName = parcel.readString()
            val productId = parcel.readString()
            val ssid = parcel.readString()
            val password = parcel.readString()
            // The flag is read first, and the value only when the flag is non-zero, mirroring the
            // writer.
            val communicationProtocol = if (parcel.readInt() == 0) null else parcel.readInt()
            var bleDev: ArrayList<BleDevice>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                bleDev = ArrayList(size)
                var index = 0
                // The loop runs exactly size times. Each device is resolved with ScanDev's class
                // loader and must be non-null.
                while (index != size) {
                    bleDev.add(parcel.readParcelable<BleDevice>(ScanDev::class.java.classLoader)!!)
                    index++
                }
            }
            val mac = parcel.readString()
            val devCount = parcel.readInt()
            val netWorkId = parcel.readInt()
            val isBluetooth = parcel.readInt() != 0
            val serviceUUID = parcel.readString()
            val readUUID = parcel.readString()
            val writeUUID = parcel.readString()
            val notifyUUID = parcel.readString()
            val isTitle = parcel.readInt() != 0
            val isSelected = parcel.readInt() != 0
            // Arguments are positional, so their order must match the data class constructor
            // parameters.
            return ScanDev(
                    photoUrl,
                    wifiName,
                    wifiAlia,
                    productName,
                    productId,
                    ssid,
                    password,
                    communicationProtocol,
                    bleDev,
                    mac,
                    devCount,
                    netWorkId,
                    isBluetooth,
                    serviceUUID,
                    readUUID,
                    writeUUID,
                    notifyUUID,
                    isTitle,
                    isSelected)
        }

        /**
         * The framework uses this to create typed arrays, with every slot null.
         */
        override fun newArray(size: Int): Array<ScanDev?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScanDev> = Creator()
    }
}
