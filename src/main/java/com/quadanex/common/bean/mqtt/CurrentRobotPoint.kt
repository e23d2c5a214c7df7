/*
 * Holds the "cur_robot_point" integer list parsed by Gson; null when absent.
 */
package com.quadanex.common.bean.mqtt

import com.google.gson.annotations.SerializedName

data class CurrentRobotPoint(
    @SerializedName("cur_robot_point") var cur_robot_point: List<Int>? = null
)
