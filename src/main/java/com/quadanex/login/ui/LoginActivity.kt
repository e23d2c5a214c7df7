/*
 * Drives the account login screen. initView binds the activity and a click handler to the layout,
 * asks the view model for a register id and wires the show-password checkbox. createObserver
 * routes the domain and login results through parseState to their success and error handlers. A
 * login tap either calls loginByAccount directly or, when no target URLs are stored yet, starts
 * the domain step first.
 */
package com.quadanex.login.ui

import android.os.Bundle
import android.text.InputType
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.widget.AppCompatEditText
import app.util.counter.Counter
import com.alibaba.android.arouter.facade.annotation.Route
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.bean.TargetUrls
import com.quadanex.common.utils.ServerConfig
import com.quadanex.common.utils.UserInfoManager
import com.quadanex.login.R
import com.quadanex.login.databinding.ActivityLoginBinding
import com.quadanex.login.vm.LoginVM
import me.hgj.jetpackmvvm.ext.parseState
import com.hjq.toast.ToastUtils

/**
 * 登录页
 */
@Route(path = "/login/loginMain")
class LoginActivity : BaseActivity<LoginVM, ActivityLoginBinding>() {

    override fun layoutId(): Int = R.layout.activity_login

    override fun initView(savedInstanceState: Bundle?) {
        binding.setActivity(this)
        binding.setHandler(LoginClickHandler())
        vm.getRegisterId()
        findViewById<CheckBox>(R.id.cb_login_is_show_pwd).setOnCheckedChangeListener { _, isChecked ->
            val etPwd = findViewById<EditText>(R.id.et_pwd_login)
            // Switching between the visible-password and password variations reveals or masks the
            // text. The cursor then moves to the end, so typing continues after the last
            // character.
            etPwd.inputType = if (isChecked) InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            else InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            etPwd.setSelection(etPwd.text.length)
        }
    }

    override fun createObserver() {
        super.createObserver()
        // Both observers are bound to this activity's lifecycle, so results stop arriving once it
        // is destroyed.
        vm.domainsLive.observe(this) {
            parseState(it, LoginActivityObserver31(this), LoginActivityObserver22)
        }
        vm.loginLive.observe(this) {
            parseState(it, LoginActivityObserver11(this), LoginActivityObserver12(this))
        }
    }

    fun applyTargetUrls(targetUrls: TargetUrls) = ServerConfig.applyTargetUrls(targetUrls)

    inner class LoginClickHandler {
        // 登录：尚未保存 TargetUrls 时先取域名，LoginActivityObserver31 取到后再登录
        fun onLoginClick() {
            val account = findViewById<AppCompatEditText>(R.id.et_account_login).text.toString()
            val password = findViewById<EditText>(R.id.et_pwd_login).text.toString()
            // If either field is empty, one toast is shown and the method stops; input of only
            // spaces is not empty and goes through.
            if (account.isEmpty() || password.isEmpty()) {
                ToastUtils.show(getString(R.string.login_input_account_password))
                return
            }
            if (UserInfoManager.getTargetUrls() == null) {
                LoginActivityObserver21(this@LoginActivity).invoke(null)
            } else {
                vm.loginByAccount(account, password)
            }
        }

        fun onTitleClick() {
            Counter.startActivity(this@LoginActivity, UserAgreementActivity::class.java)
        }

        fun onContainerClick() {
            Counter.startActivity(this@LoginActivity, PrivacyPolicyActivity::class.java)
        }

        fun onIconOneClick() {
            findViewById<AppCompatEditText>(R.id.et_account_login).setText("")
        }

        fun onIconTwoClick() {
            val cbShowPwd = findViewById<CheckBox>(R.id.cb_login_is_show_pwd)
            // Flipping the checkbox fires the listener set in initView, which switches the
            // password field's input type.
            cbShowPwd.isChecked = !cbShowPwd.isChecked
        }

        fun onLabelOneClick() {
            Counter.startActivity(this@LoginActivity, RegistrationActivity::class.java)
        }

        fun onLabelTwoClick() {
            Counter.startActivity(this@LoginActivity, ForgetPasswodActivity::class.java)
        }
    }
}
