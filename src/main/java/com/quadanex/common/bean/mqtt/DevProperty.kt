/*
 * Gson-mapped list of property entries, each pairing a prop name with an integer code; all fields
 * are nullable.
 */
package com.quadanex.common.bean.mqtt

import com.google.gson.annotations.SerializedName

data class DevProperty(
    @SerializedName("property")
    val property: List<PropValue>? = null

){
     data class PropValue(
         @SerializedName("prop")
         val prop: String? = null,
         @SerializedName("code")
         val code: Int? = null
    )
}
