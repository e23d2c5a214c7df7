/*
 * Collects a new password twice, checks it as the user types, and then either registers the
 * account or resets its password through ResetPwdVM, depending on the mode extra. initView reads
 * the RegisterReq and the mode from the launching intent. It also adds watchers on both fields
 * that drive the button state and the tip text, and lets each field toggle between hidden and
 * plain-text display. toRegistered copies the confirmed password into the request and starts the
 * view-model call. createObserver then reacts to the result: on success it shows a toast and opens
 * LoginActivity, and on failure it shows an error toast.
 */
package com.quadanex.login.ui

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import app.ui.hideLoading
import app.ui.initClose
import app.ui.showLoading as showLoadingDialog

import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.bean.databean.RegisterReq
import com.quadanex.common.utils.PasswordUtils
import com.quadanex.login.R
import com.quadanex.login.databinding.ActivitySetPasswordBinding
import com.quadanex.login.vm.ResetPwdVM

import app.util.counter.Counter

import textutil.TextHelper

import com.hjq.toast.ToastUtils

import me.hgj.jetpackmvvm.ext.parseState

class SetPasswordActivity: BaseActivity<ResetPwdVM, ActivitySetPasswordBinding>() {
    /**
     * Replaced in initView by the request passed in the intent; only its password is filled in
     * here before it is sent.
     */
    private var registerReq: RegisterReq = RegisterReq(username = "")
    /**
     * A value of 1 selects password reset; any other value selects registration, both for the
     * button label and in toRegistered.
     */
    private var mode = 0

    override fun layoutId(): Int {
        return R.layout.activity_set_password
    }
    override fun createObserver() {
        super.createObserver()
        // On success, shows a toast and opens LoginActivity. On failure, error code 1002 gets the
        // generic network message, and any other code shows e.errorMsg as given.
        vm.registrationLive.observe(this) {
            parseState(it, {
                ToastUtils.show(getString(R.string.register_success))
                Counter.startActivity(this, LoginActivity::class.java)
            }, { e ->
                if (e.errCode == 1002) {
                    ToastUtils.show(getString(R.string.network_exception))
                } else {
                    ToastUtils.show(e.errorMsg)
                }
            })
        }

        // Handled the same way as registration, but with the reset-success message.
        vm.resetPwdLive.observe(this) {
            parseState(it, {
                ToastUtils.show(getString(R.string.login_forget_reset_password_success))
                Counter.startActivity(this, LoginActivity::class.java)
            }, { e ->
                if (e.errCode == 1002) {
                    ToastUtils.show(getString(R.string.network_exception))
                } else {
                    ToastUtils.show(e.errorMsg)
                }
            })
        }
    }
    override fun dismissLoading() {
        hideLoading()
    }
    override fun initView(savedInstanceState: Bundle?) {
        binding.setActivity(this)
        findViewById<Toolbar>(R.id.toolbar).initClose("", R.drawable.ic_arrow_blue) {
            logEvent("用户点击返回")
            onBackPressed()
        }
        // Callers must supply both extras, because the non-null casts on this line and the next
        // require them to be present and of these types.
        registerReq = intent.getSerializableExtra("registerReq") as RegisterReq
        mode = intent.getSerializableExtra("mode") as Int

        // In reset mode the button reads complete, and the toolbar's back handler is replaced by
        // one that goes back without logging an event.
        if (mode == 1) {
            findViewById<Button>(R.id.btn_reset).text = getString(R.string.complete)
            findViewById<Toolbar>(R.id.toolbar).initClose("", R.drawable.ic_arrow_blue) {
                onBackPressed()
            }
        }
        findViewById<EditText>(R.id.ed_register_password).addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            // Runs after every edit. The length-based button state is set first, then the stricter
            // tip check runs and may disable the button again, so this order matters. The
            // show-password box is hidden while the field is empty.
            override fun afterTextChanged(edit: Editable?) {
                updateResetButtonState()
                refreshPasswordTip()
                if (edit == null || edit.isEmpty()) {
                    findViewById<CheckBox>(R.id.cb_is_show_pwd).visibility = View.GONE
                } else {
                    findViewById<CheckBox>(R.id.cb_is_show_pwd).visibility = View.VISIBLE
                }
            }
        })

        findViewById<EditText>(R.id.ed_register_confirm_pwd).addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            // Same sequence for the confirmation field, which controls its own show-password box.
            override fun afterTextChanged(edit: Editable?) {
                updateResetButtonState()
                refreshPasswordTip()
                if (edit == null || edit.isEmpty()) {
                    findViewById<CheckBox>(R.id.cb_is_show_confirm_pwd).visibility = View.GONE
                } else {
                    findViewById<CheckBox>(R.id.cb_is_show_confirm_pwd).visibility = View.VISIBLE
                }
            }
        })

        // Switches between visible and masked password input, then places the cursor at the end of
        // the current text.
        findViewById<CheckBox>(R.id.cb_is_show_pwd).setOnCheckedChangeListener{ _, isChecked ->
            if (isChecked) {
                findViewById<EditText>(R.id.ed_register_password).setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)

            } else {
                findViewById<EditText>(R.id.ed_register_password).setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
            }
            findViewById<EditText>(R.id.ed_register_password).setSelection(TextHelper.textOf(findViewById<EditText>(R.id.ed_register_password)).length)
        }

        findViewById<CheckBox>(R.id.cb_is_show_confirm_pwd).setOnCheckedChangeListener{ _, isChecked ->
            if (isChecked) {
                findViewById<EditText>(R.id.ed_register_confirm_pwd).setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)

            } else {
                findViewById<EditText>(R.id.ed_register_confirm_pwd).setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
            }
            findViewById<EditText>(R.id.ed_register_confirm_pwd).setSelection(TextHelper.textOf(findViewById<EditText>(R.id.ed_register_confirm_pwd)).length)
        }
    }

    /**
     * Shows the generic tip in red and disables the button unless both fields have at least 8
     * characters and pass PasswordUtils.isStrongPassword. If both pass but differ, it shows the
     * mismatch text instead. When every check passes, it only turns the tip black and leaves the
     * button as updateResetButtonState set it. For example, seven characters in either field keep
     * the button disabled, even though the 6-character rule alone would enable it.
     */
    private fun refreshPasswordTip() {
        val tv = findViewById<TextView>(R.id.tv_forget_password_tip)
        tv.text = getString(R.string.login_password_tip)
        val edPsw = findViewById<EditText>(R.id.ed_register_password)
        val editedPsw = findViewById<EditText>(R.id.ed_register_confirm_pwd)
        if (edPsw.text.isEmpty() || edPsw.text.length < 8
            || !PasswordUtils.isStrongPassword(edPsw.text.toString())
            || editedPsw.text.isEmpty() || editedPsw.text.length < 8
            || !PasswordUtils.isStrongPassword(editedPsw.text.toString()))
        {
            tv.setTextColor(resources.getColor(R.color.red))
            findViewById<Button>(R.id.btn_reset).setEnabled(false)
            return
        }

        if (edPsw.text.toString() != editedPsw.text.toString()){
            tv.text = getString(R.string.login_password_not_same)
            tv.setTextColor(resources.getColor(R.color.red))
            findViewById<Button>(R.id.btn_reset).setEnabled(false)
            return
        }

        tv.text = getString(R.string.login_password_tip)
        tv.setTextColor(resources.getColor(R.color.color_black))
    }

    /**
     * Enables the button when both fields hold at least 6 characters. refreshPasswordTip applies
     * the stricter rules right after this in each watcher.
     */
    fun updateResetButtonState() {
        val isEnable = findViewById<EditText>(R.id.ed_register_password).text.length >= 6
                && findViewById<EditText>(R.id.ed_register_confirm_pwd).text.length >=6
        findViewById<Button>(R.id.btn_reset).setEnabled(isEnable)
    }

    /**
     * Returns without a message if the confirmation has fewer than 6 characters, and shows a toast
     * if the two fields differ. Strength is not rechecked here; the button's enabled state from
     * refreshPasswordTip is what gates this path.
     */
    fun toRegistered(view: View) {
        // 依次让两个密码输入框获取并清除焦点
        findViewById<EditText>(R.id.ed_register_password).requestFocus()
        findViewById<EditText>(R.id.ed_register_password).clearFocus()

        findViewById<EditText>(R.id.ed_register_confirm_pwd).requestFocus()
        findViewById<EditText>(R.id.ed_register_confirm_pwd).clearFocus()
        val confirmPswText = findViewById<EditText>(R.id.ed_register_confirm_pwd).text
        if (confirmPswText.length < 6){
            return
        }
        if (findViewById<EditText>(R.id.ed_register_password).text.toString()
            != findViewById<EditText>(R.id.ed_register_confirm_pwd).text.toString()){
            ToastUtils.show(getString(R.string.mine_user_modify_input_new_psw_inconsistent))
            return
        }
        logEvent("用户点击重置密码")
        // The confirmation text is used, and it equals the first field once the check above has
        // passed.
        registerReq?.password = findViewById<EditText>(R.id.ed_register_confirm_pwd).text.toString()
        // Results arrive in the registrationLive or resetPwdLive observers set up in
        // createObserver.
        if (mode == 1) {
            vm.startRestPwd(registerReq)
        } else {
            vm.startRegistration(registerReq)
        }
    }

    override fun showLoading() {
        showLoadingDialog()
    }
}
