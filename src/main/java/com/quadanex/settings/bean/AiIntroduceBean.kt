/*
 * Carries a name, an Int resource id and an introduction text, packed into a Parcel and rebuilt
 * from one.
 */
package com.quadanex.settings.bean

import android.os.Parcel
import android.os.Parcelable

data class AiIntroduceBean(
    val name: String?=null,
    val resId: Int =0,
    val introduce: String?=null
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeInt(resId)
        out.writeString(introduce)
    }
    companion object CREATOR : Parcelable.Creator<AiIntroduceBean> {
        /**
         * Reads string, int, string in the order writeToParcel writes them; reordering either side
         * misaligns every later field.
         */
        override fun createFromParcel(parcel: Parcel): AiIntroduceBean {
            return AiIntroduceBean(
                parcel.readString(),
                parcel.readInt(),
                parcel.readString())
        }
        override fun newArray(size: Int): Array<AiIntroduceBean?> {
            return arrayOfNulls(size)
        }
    }
}
