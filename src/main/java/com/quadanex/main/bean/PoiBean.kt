/*
 * Point-of-interest record of eight nullable strings, filled from JSON by Gson through the
 * SerializedName keys and passed between Android components as a Parcelable. A parcel stores
 * values by position only, so writeToParcel and createFromParcel must handle the fields in the
 * same order as the constructor.
 */
package com.quadanex.main.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PoiBean(
    @field:SerializedName("titleName")
    val titleName: String? = null,
    @field:SerializedName("address")
    val address: String? = null,
    @field:SerializedName("province")
    val province: String? = null,
    @field:SerializedName("cityName")
    val cityName: String? = null,
    @field:SerializedName("ad")
    val ad: String? = null,
    @field:SerializedName("snippet")
    val snippet: String? = null,
    @field:SerializedName("loc")
    val loc: String? = null,
    @field:SerializedName("locAddress")
    val locAddress: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0
    /**
     * Each string is written in constructor order; a null is written as a null string and read
     * back as null.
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
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for it when
         * unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PoiBean> = object : Parcelable.Creator<PoiBean> {
            override fun createFromParcel(source: Parcel): PoiBean {
                // The eight reads map positionally onto the constructor parameters, so reordering
                // either side shifts values into the wrong fields.
                return PoiBean(
                    source.readString(), source.readString(), source.readString(), source.readString(),
                    source.readString(), source.readString(), source.readString(),
                    source.readString()
                )
            }

            override fun newArray(size: Int): Array<PoiBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
