package com.quadanex.common.bean.mqtt

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Holds prop/code pairs; property stays null when the list is absent.
 */
data class DevProperty(
    @JsonFieldName("property")
    val property: List<PropValue>? = null

){
     data class PropValue(
         @JsonFieldName("prop")
         val prop: String? = null,
         @JsonFieldName("code")
         val code: Int? = null
    )
}
