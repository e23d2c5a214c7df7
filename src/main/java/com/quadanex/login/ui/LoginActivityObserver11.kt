/*
 * Handles a successful login by replacing the saved user info with the new account's data and
 * applying that user id to the app. It then initializes the app, opens an MQTT connection when the
 * saved info has auth, and navigates to the main screen.
 */
package com.quadanex.login.ui

import android.widget.EditText
import com.alibaba.android.arouter.launcher.ARouter
import com.quadanex.common.IotApp
import com.quadanex.common.bean.LoginEntity
import com.quadanex.common.device.IotBase
import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.utils.UserInfoManager
import com.quadanex.login.R

class LoginActivityObserver11(private val activity: LoginActivity) : Function1<LoginEntity, Unit> {
    override fun invoke(p1: LoginEntity) = onLoginSuccess(p1)

    fun onLoginSuccess(loginEntity: LoginEntity) {
        val userInfo = UserInfoManager.getUserInfo()
        // 如果之前登录的ID和本次登录的ID不一样，则清空
        if (userInfo?.userId ?: "" != loginEntity.id) {
            UserInfoManager.saveUserInfo(null)
        }
        // The password is taken from the login screen's field, not from the response.
        loginEntity.userInfo.password = activity.findViewById<EditText>(R.id.et_pwd_login).text.toString()
        loginEntity.userInfo.userId = loginEntity.id
        UserInfoManager.saveUserInfo(loginEntity.userInfo)
        IotBase.userId = loginEntity.id
        // Runs after IotBase.userId is set, so initialization sees the new user.
        IotApp.instance.initialize()
        val token = UserInfoManager.getUserInfo()
        token?.let {
            if (it.auth != null) {
                // Reads the info back from UserInfoManager; mqToken must be non-null whenever auth
                // is set, or the !! throws.
                MqttManager.createConnection(it.mqToken!!, it.userId, it.userId)
            }
        }
        ARouter.getInstance()
            .build("/main/appMain")
            .withTransition(-1, -1)
            .navigation()
    }
}
