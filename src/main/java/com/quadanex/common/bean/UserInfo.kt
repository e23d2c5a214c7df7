/*
 * Carries user, tenant, device and token strings that Gson fills from JSON, and sends them across
 * Android Parcels; writeToParcel and Creator must handle the twelve fields in the same order.
 */
package com.quadanex.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable String defaulting to null, so any may be missing after parsing or
 * unparcelling.
 */
data class UserInfo(
    @SerializedName("AUTH")
    var auth: String? = null,
    @SerializedName("CONNECTION_TYPE")
    val connectionType: String? = null,
    @SerializedName("TENANT_ID")
    val tenantId: String? = null,
    @SerializedName("LANG")
    val lang: String? = null,
    @SerializedName("PROJECT_TYPE")
    val projectType: String? = null,
    @SerializedName("ROBOT_TYPE")
    val deviceType: String? = null,//机型，可二级网关code
    @SerializedName("USERNAME")
    var username: String? = null,
    @SerializedName("BIND_LIST")
    val bindList: String? = null,
    @SerializedName("password")
    var password: String? = null,
    @SerializedName("userId")
    var userId: String? = null,
    @SerializedName("CONTROL_DEVICE")
    var controlDevice: String? = null, //二级网关sn码
    @SerializedName("EMQ_TOKEN")
    var mqToken: String? = null


) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes in constructor order; adding or reordering a field here needs the same change in
     * createFromParcel, or values shift into the wrong properties.
     */
    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeString(auth)
        out.writeString(connectionType)
        out.writeString(tenantId)
        out.writeString(lang)
        out.writeString(projectType)
        out.writeString(deviceType)
        out.writeString(username)
        out.writeString(bindList)
        out.writeString(password)
        out.writeString(userId)
        out.writeString(controlDevice)
        out.writeString(mqToken)
    }

    class Creator : Parcelable.Creator<UserInfo> {
        override fun createFromParcel(parcel: Parcel): UserInfo {
            // Reads positionally into the constructor, so the order must match writeToParcel; null
            // strings round-trip as null.
            return UserInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<UserInfo?> {
            return arrayOfNulls<UserInfo?>(size)
        }

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<UserInfo> = Creator()
    }
}
