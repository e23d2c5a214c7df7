/*
 * Collects the current password and a new password typed twice, then asks ModifyPasswordVM to
 * change it. On every edit of any of the three fields, text watchers recompute the submit button's
 * enabled state and the tip line, and checkboxes switch each field between masked and visible
 * text. toModify checks that the two new entries match before calling the view model.
 * createObserver watches the view model's result: success shows a toast, opens the login route and
 * closes this screen, and failure shows an error toast.
 */
package com.quadanex.mine.ui.password

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.utils.PasswordUtils
import com.quadanex.mine.R
import com.quadanex.mine.databinding.ActivityModifyPasswordBinding
import com.quadanex.mine.vm.ModifyPasswordVM
import app.ui.hideLoading
import app.ui.initClose
import app.ui.showLoading as showLoadingDialog
import me.hgj.jetpackmvvm.ext.view.textString
import me.hgj.jetpackmvvm.ext.parseState
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.toast.ToastUtils

class ModifyPasswordActivity: BaseActivity<ModifyPasswordVM, ActivityModifyPasswordBinding>() {

    /**
     * Each of these properties has a custom getter, so every access runs a fresh findViewById on
     * the view tree and nothing is cached.
     */
    private val ed_old_password get() = findViewById<EditText>(R.id.ed_old_password)
    private val ed_new_password get() = findViewById<EditText>(R.id.ed_new_password)
    private val ed_new_confirm_pwd get() = findViewById<EditText>(R.id.ed_new_confirm_pwd)
    private val cb_is_show_pwd_old get() = findViewById<CheckBox>(R.id.cb_is_show_pwd_old)
    private val cb_is_show_pwd get() = findViewById<CheckBox>(R.id.cb_is_show_pwd)
    private val cb_is_show_confirm_pwd get() = findViewById<CheckBox>(R.id.cb_is_show_confirm_pwd)
    private val tv_change_password_tip get() = findViewById<TextView>(R.id.tv_change_password_tip)
    private val btn_register get() = findViewById<Button>(R.id.btn_register)

    override fun initView(savedInstanceState: Bundle?) {
        // Hands this activity to the data-binding object so the layout's binding expressions can
        // refer to it.
        binding.setActivity(this)

        // 设置Toolbar
        findViewById<Toolbar>(R.id.toolbar).initClose("", R.drawable.ic_arrow_blue) {
            // The toolbar's close icon behaves like the system back action.
            onBackPressed()
        }

        // All three watchers run the same sequence: updateRegisterButton first, then
        // refreshPasswordTip, which can only turn the button off. The old-password field is
        // included although neither method reads it, so typing there re-evaluates the state of the
        // new-password fields.
        ed_old_password.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateRegisterButton()
                refreshPasswordTip()
                // The reveal checkbox for a field is hidden while that field is empty and appears
                // as soon as it has one character.
                cb_is_show_pwd_old.visibility = if (s == null || s.isEmpty()) View.GONE else View.VISIBLE
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        ed_new_password.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateRegisterButton()
                refreshPasswordTip()
                cb_is_show_pwd.visibility = if (s == null || s.isEmpty()) View.GONE else View.VISIBLE
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        ed_new_confirm_pwd.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateRegisterButton()
                refreshPasswordTip()
                cb_is_show_confirm_pwd.visibility = if (s == null || s.isEmpty()) View.GONE else View.VISIBLE
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // Checked switches the field to the visible-password variation and unchecked switches it
        // back to masked. The class stays TYPE_CLASS_TEXT in both cases.
        cb_is_show_pwd_old.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                ed_old_password.inputType =InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            } else {
                ed_old_password.inputType =InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            // Setting inputType can move the cursor, so it is put back after the last character,
            // for example at index 5 for a five-character entry.
            ed_old_password.setSelection(ed_old_password.textString().length)
        }
        cb_is_show_pwd.setOnCheckedChangeListener{ buttonView, isChecked ->
            if (isChecked) {
                ed_new_password.inputType =InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            } else {
                ed_new_password.inputType =InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            ed_new_password.setSelection(ed_new_password.textString().length)
        }
        cb_is_show_confirm_pwd.setOnCheckedChangeListener{ buttonView, isChecked ->
            if (isChecked) {
                ed_new_confirm_pwd.inputType =InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            } else {
                ed_new_confirm_pwd.inputType =InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            ed_new_confirm_pwd.setSelection(ed_new_confirm_pwd.textString().length)
        }
    }

    override fun createObserver() {
        super.createObserver()
        // Each emission is a request state, and parseState splits it into a success callback and
        // an error callback that receives an error object.
        vm.getModifyPasswordResult().observe(this) {
            parseState(it, {
                ToastUtils.show(getString(R.string.modify_success))
                // After success the login route is opened and this screen is finished, so pressing
                // back does not return to the form.
                ARouter.getInstance().build("/login/loginMain").navigation()
                finish()
            }, { err ->
                if (err.errCode == 1002) {
                    // Error code 1002 shows the localized network-exception string. Every other
                    // code shows the error's own errorMsg unchanged.
                    ToastUtils.show(getString(R.string.network_exception))
                }else{
                    ToastUtils.show(err.errorMsg)
                }
            })
        }
    }

    /**
     * Runs after updateRegisterButton() in the three watchers. It only ever disables the
     * button, so the final state is the 6-character check narrowed by this one. For example, a
     * 7-character new password passes the 6-character check but is disabled here.
     */
    private fun refreshPasswordTip() {
        tv_change_password_tip.text = getString(R.string.login_password_tip)
        // Checks run in order: length of 8 or more, strength, then the confirm field, then whether
        // the two match. The first check that fails turns the tip red, disables the button and
        // stops. For example, if "Abcdefg1" and "Abcdefg2" both pass the strength test, they fail
        // the match and the not-same text is shown.
        if (ed_new_password.text.length >= 8) {
            if (!PasswordUtils.isStrongPassword(ed_new_password.text.toString())) {
                tv_change_password_tip.setTextColor(resources?.getColor(R.color.red)!!)
                btn_register.isEnabled = false
                return
            }
            if (ed_new_confirm_pwd.text.length >= 8) {
                if (!PasswordUtils.isStrongPassword(ed_new_confirm_pwd.text.toString())) {
                    tv_change_password_tip.setTextColor(resources?.getColor(R.color.red)!!)
                    btn_register.isEnabled = false
                    return
                }
                if (!TextUtils.equals(ed_new_password.text.toString(), ed_new_confirm_pwd.text.toString())){
                    tv_change_password_tip.text = getString(R.string.login_password_not_same)
                    tv_change_password_tip.setTextColor(resources?.getColor(R.color.red)!!)
                    btn_register.isEnabled = false
                    return
                }
                // The tip returns to black only when both fields are 8 or more characters, strong
                // and identical. In that case the button keeps the state updateRegisterButton gave
                // it.
                tv_change_password_tip.text = getString(R.string.login_password_tip)
                tv_change_password_tip.setTextColor(resources?.getColor(R.color.color_black)!!)
            } else {
                tv_change_password_tip.setTextColor(resources?.getColor(R.color.red)!!)
                btn_register.isEnabled = false
            }
        } else {
            tv_change_password_tip.setTextColor(resources?.getColor(R.color.red)!!)
            btn_register.isEnabled = false
        }
    }

    /**
     * This is the only place that enables the button. It becomes true once both new-password
     * fields reach six characters, whatever the old-password field holds.
     */
    fun updateRegisterButton() {
        btn_register.isEnabled = ed_new_password.text.length >= 6 && ed_new_confirm_pwd.text.length >= 6
    }

    override fun layoutId(): Int =
        R.layout.activity_modify_password

    /**
     * Click handler that takes a View. If the confirm entry is under six characters, a tap does
     * nothing and shows no message.
     */
    fun toModify(view: View) {
        // Focus is moved into each new-password field and cleared again before their values are
        // read.
        ed_new_password.requestFocus()
        ed_new_password.clearFocus()
        ed_new_confirm_pwd.requestFocus()
        ed_new_confirm_pwd.clearFocus()

        if (ed_new_confirm_pwd.text.length >= 6) {
            if (ed_new_password.text.toString() != ed_new_confirm_pwd.text.toString()) {
                ToastUtils.show(getString(R.string.mine_user_modify_input_new_psw_inconsistent))
            } else {
                logEvent("用户点击修改密码")
                // The confirm field's text is sent as the new password. At this point it equals
                // the new-password field, so both give the same value.
                vm.modifyPassword(ed_old_password.text.toString(),
                    ed_new_confirm_pwd.text.toString())
            }
        }
    }

    /**
     * The base-class loading hooks are routed to the app.ui dialog helpers. showLoadingDialog is
     * an import alias, so this override does not call itself.
     */
    override fun dismissLoading() {
        hideLoading()
    }

    override fun showLoading() {
        showLoadingDialog()
    }

}
