/*
 * Gson-mapped envelope for robot commands: a typed payload under "data" plus client type, control,
 * target ids and user id.
 */
package com.quadanex.common.bean

import com.quadanex.common.utils.UserInfoManager
import com.google.gson.annotations.SerializedName

data class RobotCMDReq<T>(
    @SerializedName("clientType")
    val clientType: String = "ROBOT",
    @SerializedName("control")
    val control: String = "",
    @SerializedName("targets")
    val targets: List<Int>,
    @SerializedName("userid")
    val userId: String = UserInfoManager.getUserInfo()?.userId!!,
    @SerializedName("data")
    val sendData: T,
) {
    /**
     * Minimal payload; its userId default, like the envelope's, throws if UserInfoManager has no
     * user or userId.
     */
    data class BaseSendData(
        @SerializedName("control")
        val control: String,
        @SerializedName("userid")
        val userId: String = UserInfoManager.getUserInfo()?.userId!!,
    )
}
