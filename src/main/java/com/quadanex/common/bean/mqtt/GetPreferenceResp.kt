/*
 * Gson maps this preference payload: an integer preference flag, plus material and room as lists
 * of nested lists.
 */
package com.quadanex.common.bean.mqtt

import com.google.gson.annotations.SerializedName

data class GetPreferenceResp(
    @SerializedName("material")
    val material: List<List<Int>>,
    @SerializedName("prefer_on")
    val preferOn: Int,
    @SerializedName("room")
    val room: List<List<Any>>
)
