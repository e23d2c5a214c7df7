/*
 * Drives the sign-up screen: it wires two password show toggles, requests a verification code and
 * submits the registration through VerificationVM. If no target URLs are stored when the view is
 * created, the domain step starts at once. createObserver sends the domain, code and registration
 * results through parseState, and a successful code request starts the view model's countdown.
 * Both the code request and the registration send the account as normalized by account().
 */
package com.quadanex.login.ui

import android.os.Bundle
import android.text.InputType
import android.widget.CheckBox
import android.widget.EditText
import app.util.counter.Counter
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.bean.TargetUrls
import com.quadanex.common.bean.databean.RegisterReq
import com.quadanex.common.utils.PasswordUtils
import com.quadanex.common.utils.ServerConfig
import com.quadanex.common.utils.UserInfoManager
import com.quadanex.login.R
import com.quadanex.login.databinding.ActivityRegistrationBinding
import com.quadanex.login.vm.VerificationVM
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.util.isEmail
import com.hjq.toast.ToastUtils

/**
 * 注册页
 */
class RegistrationActivity : BaseActivity<VerificationVM, ActivityRegistrationBinding>() {

    override fun layoutId(): Int = R.layout.activity_registration

    override fun initView(savedInstanceState: Bundle?) {
        binding.setActivity(this)
        binding.setViewModel(vm)
        binding.setClickProxy(ClickProxy())
        showPasswordOnCheck(R.id.cb_register_is_show_pwd, R.id.ed_password)
        showPasswordOnCheck(R.id.cb_register_is_show_confirm_pwd, R.id.ed_password_again)
        // 尚未保存 TargetUrls 时先取域名
        if (UserInfoManager.getTargetUrls() == null) {
            RegistrationActivityObserver21(this).invoke(null)
        }
    }

    override fun createObserver() {
        super.createObserver()
        vm.domainsResult.observe(this) {
            parseState(it, RegistrationActivityObserver11(this), RegistrationActivityObserver22(this))
        }
        vm.verCodeResult.observe(this) {
            // Errors from the code request go to the same error handler as errors from the domain
            // request.
            parseState(it, { vm.startVerCodeCounter() }, RegistrationActivityObserver22(this))
        }
        vm.registerResult.observe(this) {
            parseState(it, RegistrationActivityObserver31(this), RegistrationActivityObserver32(this))
        }
    }

    fun applyTargetUrls(targetUrls: TargetUrls) = ServerConfig.applyTargetUrls(targetUrls)

    /**
     * Both password fields share this helper. Each checkbox toggles only its own EditText between
     * visible and masked text and keeps the cursor at the end.
     */
    private fun showPasswordOnCheck(checkBoxId: Int, editTextId: Int) {
        findViewById<CheckBox>(checkBoxId).setOnCheckedChangeListener { _, isChecked ->
            val editText = findViewById<EditText>(editTextId)
            editText.inputType = if (isChecked) InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            else InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            editText.setSelection(editText.text.length)
        }
    }

    // 与登录相同：不是邮箱且没有 "-" 的账号加 "86-"
    private fun account(): String {
        val account = findViewById<EditText>(R.id.ed_account).text.toString()
        return if (!account.isEmail() && !account.contains("-")) "86-$account" else account
    }

    inner class ClickProxy {
        fun onPrivacyAgreeClick() {
            Counter.startActivity(this@RegistrationActivity, PrivacyPolicyActivity::class.java)
        }

        // 获取验证码
        fun onRegisterTipClick() {
            // Checks the raw field, so input of only spaces passes and is sent with the prefix
            // added.
            if (findViewById<EditText>(R.id.ed_account).text.isEmpty()) {
                ToastUtils.show(getString(R.string.login_input_correct_phone))
                return
            }
            vm.getVerificationCode(account(), 0)
        }

        fun onRegisterClick() {
            val password = findViewById<EditText>(R.id.ed_password).text.toString()
            val code = findViewById<EditText>(R.id.ed_register_code).text.toString()
            // The checks run in order, and the first failure shows its toast and stops. They cover
            // the account, then a password of at least 8 characters that passes the strength
            // check, then the confirm field, then a code of at least 6 characters.
            if (findViewById<EditText>(R.id.ed_account).text.isEmpty()) {
                ToastUtils.show(getString(R.string.login_input_correct_phone))
                return
            }
            if (password.length < 8 || !PasswordUtils.isStrongPassword(password)) {
                ToastUtils.show(getString(R.string.login_password_tip))
                return
            }
            // Compares the exact text, so a trailing space in either field counts as a mismatch.
            if (password != findViewById<EditText>(R.id.ed_password_again).text.toString()) {
                ToastUtils.show(getString(R.string.mine_user_modify_input_new_psw_inconsistent))
                return
            }
            if (code.length < 6) {
                ToastUtils.show(getString(R.string.login_input_code))
                return
            }
            // The request carries the normalized account, not the raw text.
            vm.startRegistration(RegisterReq(authCode = code, password = password, username = account()))
        }
    }
}
