package com.quadanex.main.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as c

data class PoiBean(
    @field:c("titleName")
    val titleName: String? = null,
    @field:c("address")
    val address: String? = null,
    @field:c("province")
    val province: String? = null,
    @field:c("cityName")
    val cityName: String? = null,
    @field:c("ad")
    val ad: String? = null,
    @field:c("snippet")
    val snippet: String? = null,
    @field:c("loc")
    val loc: String? = null,
    @field:c("locAddress")
    val locAddress: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0
    /**
     * Fields are written in constructor order. createFromParcel reads them back by position in
     * that same order, so both lists must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(titleName)
        dest.writeString(address)
        dest.writeString(province)
        dest.writeString(cityName)
        dest.writeString(this.ad)
        dest.writeString(snippet)
        dest.writeString(loc)
        dest.writeString(locAddress)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PoiBean> = object : Parcelable.Creator<PoiBean> {
            override fun createFromParcel(source: Parcel): PoiBean {
                // Eight reads match the eight writes by position, and any null written comes back
                // as null.
                return PoiBean(
                    source.readString(), source.readString(), source.readString(), source.readString(),
                    source.readString(), source.readString(), source.readString(),
                    source.readString()
                )
            }

            // Returns an array of nulls for the framework to fill.
            override fun newArray(size: Int): Array<PoiBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
