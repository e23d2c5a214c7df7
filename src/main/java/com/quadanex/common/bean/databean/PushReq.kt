/*
 * With no arguments, this gives a 07:00 to 22:00 window, with open and notNotice both 0.
 */
package com.quadanex.common.bean.databean

import com.google.gson.annotations.SerializedName

data class PushReq(@SerializedName("beginTime") var beginTime:String= "07:00",
              @SerializedName("day") var day:String = "[\"ALL\"]",
              @SerializedName("endTime") var endTime:String = "22:00",
              @SerializedName("notNotice") var notNotice:Int = 0,
              @SerializedName("open") var open:Int = 0)
