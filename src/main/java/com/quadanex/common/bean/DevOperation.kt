/*
 * Describes a control command sent to a device, with an optional image id.
 */
package com.quadanex.common.bean

import com.google.gson.annotations.SerializedName

data class DevOperation(
    @SerializedName("controlType")
    var controlType: Int = 0,
    @SerializedName("imageId")
    var imageId: Int?= null,
    @SerializedName("data")
    var name: String = "robot"
)
