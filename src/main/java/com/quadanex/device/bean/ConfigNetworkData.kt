/*
 * Carries the network-configuration inputs (Wi-Fi ssid and password, a configType and a BLE
 * device) with Gson field names and Parcelable support, so it can be passed in an Intent or
 * Bundle. writeToParcel and the Parcel constructor must handle the fields in exactly the same
 * order, or every later field is read from the wrong position.
 */
package com.quadanex.device.bean

import android.os.Parcel
import android.os.Parcelable
import com.clj.fastble.data.BleDevice
import com.google.gson.annotations.SerializedName

data class ConfigNetworkData(
    @SerializedName("ssid")
    private val ssid: String? = null,
    @SerializedName("password")
    private val password: String? = null,
    @SerializedName("configType")
    private val configType: Int? = null,
    @SerializedName("bleDevice")
    private val bleDevice: BleDevice? = null,
) : Parcelable {
    /**
     * Reads in the order they were written: ssid, password, then a flag int where 0 means
     * configType is null and no value follows, and finally bleDevice.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readParcelable(ConfigNetworkData::class.java.classLoader)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ssid)
        parcel.writeString(password)
        // presence flag followed by the value
        if (configType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(configType)
        }
        parcel.writeParcelable(bleDevice, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConfigNetworkData> {
        override fun createFromParcel(parcel: Parcel): ConfigNetworkData {
            return ConfigNetworkData(parcel)
        }

        override fun newArray(size: Int): Array<ConfigNetworkData?> {
            return arrayOfNulls(size)
        }
    }
}
