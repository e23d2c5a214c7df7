package com.quadanex.common.bean

import com.quadanex.common.utils.UserInfoManager
import com.google.gson.annotations.SerializedName as c_2

/**
 * Omitting userId reads it from UserInfoManager on construction, which throws NullPointerException
 * when there is no user info or userId.
 */
data class RobotCMDReq<T>(
    @c_2("clientType")
    val clientType: String = "ROBOT",
    @c_2("control")
    val control: String = "",
    @c_2("targets")
    val targets: List<Int>,
    @c_2("userid")
    val userId: String = UserInfoManager.getUserInfo()?.userId!!,
    @c_2("data")
    val sendData: T,
) {
    /**
     * Same userId default and NullPointerException as the outer class.
     */
    data class BaseSendData(
        @c_2("control")
        val control: String,
        @c_2("userid")
        val userId: String = UserInfoManager.getUserInfo()?.userId!!,
    )
}
