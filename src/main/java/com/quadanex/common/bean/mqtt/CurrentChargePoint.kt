/*
 * Holds the "cur_charge_point" integer list parsed by Gson; null when absent.
 */
package com.quadanex.common.bean.mqtt

import com.google.gson.annotations.SerializedName

data class CurrentChargePoint(
    @SerializedName("cur_charge_point") var cur_charge_point: List<Int>? = null
)
