/*
 * Gson model for one plan time slot; every field has a default, so a no-argument constructor
 * exists.
 */
package app.response

import com.google.gson.annotations.SerializedName

data class PlanTimeInfo(
    @SerializedName("time")
    var time: String = "",
    @SerializedName("mop")
    var mop: Int = 0,
    @SerializedName("mopText")
    var mopText: String = "",
    @SerializedName("isChecked")
    var isChecked: Boolean = false
)
