/*
 * After a successful registration, shows a success toast and opens the login screen.
 */
package com.quadanex.login.ui

import android.content.Intent
import com.quadanex.login.R
import app.util.counter.IntentBuilder
import com.hjq.toast.ToastUtils

class RegistrationActivityObserver31(private val activity: RegistrationActivity) : Function1<String, Unit> {
    override fun invoke(p1: String) = onRegisterSuccess(p1)

    fun onRegisterSuccess(str: String) {
        ToastUtils.show(activity.getString(R.string.register_success))
        // Empty, so putExtras adds no extras to the intent.
        val pairs = arrayOf<Pair<String, Any?>>()
        val intent = Intent(activity, LoginActivity::class.java)
        // 跳转到登录页
        if (IntentBuilder.isResolvable(intent)) {
            activity.startActivity(IntentBuilder.putExtras(intent, *pairs))
        }
    }
}
