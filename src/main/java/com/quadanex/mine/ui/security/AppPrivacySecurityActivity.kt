/*
 * Privacy and security settings screen: the layout receives the activity and a ClickProxy
 * presenter, and each row calls one proxy method that opens a sub-screen, routes to a policy page
 * through ARouter, or shows a confirmation dialog. Withdrawing authorization is the only path that
 * reaches the view model: the dialog's negative button calls vm.signOff. The observer registered
 * in createObserver handles that result, either clearing the stored auth and sending the user to
 * login, or logging and showing the error.
 */
package com.quadanex.mine.ui.security

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.ui.initClose
import app.util.counter.Counter
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.utils.LocaleHelper
import com.quadanex.common.utils.LogUtils
import com.quadanex.common.utils.UserInfoManager
import com.quadanex.mine.R
import com.quadanex.mine.databinding.ActivityAppPrivacySecurityBinding
import com.quadanex.mine.vm.AppPrivacySecurityVM
import dialog.BottomInputDialog
import me.hgj.jetpackmvvm.ext.parseState
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.toast.ToastUtils

class AppPrivacySecurityActivity :
    BaseActivity<AppPrivacySecurityVM, ActivityAppPrivacySecurityBinding>() {

    /**
     * Presenter bound into the layout, so each method here is the tap handler for one settings
     * row.
     */
    inner class ClickProxy() {
        //个人信息收集
        fun openPersonInfo() {
            Counter.startActivity(this@AppPrivacySecurityActivity, AppPrivacySecurityPersonInfoActivity::class.java)
        }

        //权限列表
        fun openPermissions() {
            Counter.startActivity(this@AppPrivacySecurityActivity, AppPrivacySecurityPermissionsActivity::class.java)
        }

        //隐私协议
        fun openPrivacyPolicy() {
            // The extra passed under "PrivacyUrl" depends only on whether getSupportedLanguage
            // returns "zh"; every other language gets the hosted English policy page.
            ARouter.getInstance()
                .build("/login/privacyPolicy")
                .withString(
                    "PrivacyUrl",
                    if (LocaleHelper.getSupportedLanguage() == "zh") ""
                    else "https://privacy.vendor.example/privacy-policy.html")
                .navigation()
        }

        //用户协议
        fun openUserAgreement() {
            // Mirrors openPrivacyPolicy with the "UserAgreement" key and route, and makes the same
            // language check.
            ARouter.getInstance()
                .build("/login/userAgreement")
                .withString(
                    "UserAgreement",
                    if (LocaleHelper.getSupportedLanguage() == "zh") ""
                    else "https://privacy.vendor.example/user-agreement.html")
                .navigation()
        }

        //撤回应授权
        fun withdrawAuthorization() {
            // Nothing is revoked here; only the dialog's negative button sends the sign-off
            // request.
            showWithdrawDialog()

        }

    }

    override fun layoutId(): Int = R.layout.activity_app_privacy_security

    override fun initView(savedInstanceState: Bundle?) {
        // Both bindings must be set before layout expressions can reach ClickProxy methods.
        binding.setActivity(this)
        binding.setPresenter(ClickProxy())
        // The safe call skips toolbar setup when the layout has no toolbar view.
        findViewById<Toolbar>(R.id.toolbar)?.let {
            it.initClose(title.toString(), R.mipmap.ic_arrow_left) { onBackPressed() }
        }
    }

    override fun createObserver() {
        super.createObserver()
        // Observing with this activity as lifecycle owner ties delivery of sign-off results to the
        // screen's lifecycle.
        vm.getSignOffResult().observe(this) {
            parseState(
                it,
                {
                    val userInfo = UserInfoManager.getUserInfo()
                    // Only the auth field is cleared and the rest of the stored user info is kept;
                    // when nothing is stored, the safe call skips this and saveUserInfo still
                    // receives the null result.
                    userInfo?.auth = null
                    UserInfoManager.saveUserInfo(userInfo)
                    ARouter.getInstance().build("/login/loginMain").navigation()
                    // Finishing after navigating removes this screen, so going back from login
                    // does not return to it.
                    finish()
                },
                { viewState ->
                    LogUtils.error(
                        "退出登录 ${viewState.errCode} ， ${viewState.errorMsg} ， ${viewState.errorLog}"
                    )
                    ToastUtils.show(viewState.errorMsg)
                }
            )
        }
    }

    //撤回应授权
    private fun showWithdrawDialog() {
        BottomInputDialog(this)
            .build()
            .setTitle(getString(R.string.settings_commons_withdraw_authorization_agree))
            .setMessage(getString(R.string.mine_withdraw_authorization_tip))
            .setPositiveButton(
                getString(R.string.mine_withdraw_authorization_continue_use),
                { v: View? ->
                })
            .setNegativeButton(
                getString(R.string.mine_withdraw_authorization),
                { v: View? ->
                    val userInfo  = UserInfoManager.getUserInfo()
                    // With no stored user info, no request is sent and the dialog action has no
                    // further effect.
                    userInfo?.let {
                        vm.signOff(it.userId.toString())
                    }
                })
            .show()
    }

}
