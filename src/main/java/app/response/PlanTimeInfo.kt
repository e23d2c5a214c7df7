package app.response

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field has a default, so a no-argument constructor exists.
 */
data class PlanTimeInfo(
    @c_2("time")
    var time: String = "",
    @c_2("mop")
    var mop: Int = 0,
    @c_2("mopText")
    var mopText: String = "",
    @c_2("isChecked")
    var isChecked: Boolean = false
)
