package com.quadanex.common.bean.databean

import com.google.gson.annotations.SerializedName as c_2

/**
 * day defaults to a JSON array held as a String, not a List; the default window is 07:00 to 22:00.
 */
data class PushReq(@c_2("beginTime") var beginTime:String= "07:00",
              @c_2("day") var day:String = "[\"ALL\"]",
              @c_2("endTime") var endTime:String = "22:00",
              @c_2("notNotice") var notNotice:Int = 0,
              @c_2("open") var open:Int = 0)
