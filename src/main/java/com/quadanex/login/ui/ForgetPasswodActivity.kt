/*
 * Lets a user start a password reset: enter an account, request a verification code, type the
 * code, and move on to SetPasswordActivity. getCode asks VerificationVM for a code, and the result
 * arrives through verCodeResult; only a success starts the view model's countdown. Two
 * TextWatchers call updateNextButtonState after every edit, so the next button tracks both fields.
 * toForgetNext applies the same "86-" prefix rule as getCode and sends a RegisterReq holding the
 * code and the account, plus mode 1, as intent extras.
 */
package com.quadanex.login.ui

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.bean.databean.RegisterReq
import com.quadanex.common.utils.ByteCipher
import com.quadanex.common.utils.LogUtils
import com.quadanex.common.utils.UserInfoManager
import com.quadanex.login.R
import com.quadanex.login.databinding.ActivityForgetPasswordBinding
import com.quadanex.login.vm.VerificationVM
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.util.isEmail
import me.hgj.jetpackmvvm.ext.util.isPhone
import me.hgj.jetpackmvvm.network.AppException
import com.hjq.toast.ToastUtils
import app.ui.hideLoading
import app.ui.initClose
import app.ui.showLoading as showLoadingDialog
import me.hgj.jetpackmvvm.state.ResultState

class ForgetPasswodActivity : BaseActivity<VerificationVM, ActivityForgetPasswordBinding>() {

    fun getCode(view: View) {
        var accountStr = findViewByIdCache<EditText>(R.id.ed_forget_account).text.toString()
        // The "86-" prefix is added only when isPhone() holds and the prefix is missing, so an entry
        // that already has it is not prefixed twice.
        if (accountStr.isPhone() && !accountStr.startsWith("86-")) {
            accountStr = "86-${accountStr}"
        }

        // Checked after prefixing. Only an empty field stops here, because an empty string does
        // not pass isPhone and gets no prefix; other non-phone text, such as an email, is sent as
        // typed.
        if (accountStr.isEmpty()) {
            ToastUtils.show(getString(R.string.login_input_correct_phone))
            return
        }


        // 请求 验证码
        vm.getVerificationCode(accountStr, 1)
    }

    /**
     * 监听 ViewModel 中的 LiveData， 用于将 ViewModel 的数据刷给 View 的视图
     */
    override fun createObserver() {
        super.createObserver()

        // 获取 验证码
        vm.verCodeResult.observe(this) {
            observeVerification(it)
        }

    }

    // 获取 验证码 结果
    private fun observeVerification(it: ResultState<Any?>) {
        val onError = fun(ex: AppException) {

            // Code 1002 gets the localized network message; any other code shows the text from
            // ex.errorMsg.
            if (ex.errCode == 1002)  // 网络异常
            {
                ToastUtils.show(getString(R.string.network_exception))
            } else {
                ToastUtils.show(ex.errorMsg)
            }

        }

        parseState(it, {
            LogUtils.log("忘记密码 -- 获取用户验证码  $it")

            // The countdown starts only after a successful response, not when the request is sent.
            vm.startVerCodeCounter()
        }, onError)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.setActivity(this)

        // 设置 Toolbar
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        // Null-checked because findViewById returns null when the layout has no view with that id.
        if (toolbar != null) {
            toolbar.initClose("", R.mipmap.ic_arrow_left) {
                logEvent("用户点击返回")
                onBackPressed()
            }
        }

        // Gives the layout the view model, so bound views can read its state.
        binding.setVerificationVM(vm)

        // 监听 输入框 输入
        // 监听 账号输入框
        findViewByIdCache<EditText>(R.id.ed_forget_account).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Both watchers recompute the button after each edit; the account watcher also
                // fires on the setText below.
                updateNextButtonState()
            }
        })


        findViewByIdCache<EditText>(R.id.ed_forget_code).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                updateNextButtonState()
            }
        })

        // 有保存的用户信息时, 填入 账号
        UserInfoManager.getUserInfo()?.let {

            // Stored usernames are decrypted first. The prefix is stripped only when the name
            // begins with "86-", and replace then drops every occurrence, so "86-12345678" becomes
            // "12345678".
            var userName = ByteCipher.decrypt(it.username)
            if (userName.startsWith("86-")) {
                userName = userName.replace("86-", "")
            }
            findViewByIdCache<EditText>(R.id.ed_forget_account).setText(userName)
        }
    }


    /**
     * 更新 下一步 按钮 状态
     */
    fun updateNextButtonState() {

        // Enabled only when both fields have at least 6 characters and the account passes isEmail() or
        // isPhone(). For example, a 5-character code keeps the button disabled.
        findViewByIdCache<Button>(R.id.btn_forget_next).isEnabled =
            findViewByIdCache<EditText>(R.id.ed_forget_account).text.length >= 6 && findViewByIdCache<EditText>(R.id.ed_forget_code).text.length >= 6 && (findViewByIdCache<EditText>(R.id.ed_forget_account).text.toString()
                .isEmail() || findViewByIdCache<EditText>(R.id.ed_forget_account).text.toString().isPhone());
    }

    /**
     * Routes the base loading hooks to the app dialog helpers: hideLoading here, and
     * showLoadingDialog in showLoading below.
     */
    override fun dismissLoading() {

        // 注意： 该界面  关闭 loading
        hideLoading()
    }

    override fun layoutId(): Int = R.layout.activity_forget_password
    override fun showLoading() {
        // 显示 loading
        showLoadingDialog()

    }

    fun toForgetNext(view: View) {
        // 去下一步, 输入 验证码, 新密码
        findViewByIdCache<EditText>(R.id.ed_forget_account).requestFocus()
        // Each field takes focus and then drops it in turn, so neither field ends up focused.
        findViewByIdCache<EditText>(R.id.ed_forget_account).clearFocus()

        findViewByIdCache<EditText>(R.id.ed_forget_code).requestFocus()
        findViewByIdCache<EditText>(R.id.ed_forget_code).clearFocus()

        // A code shorter than 6 characters returns silently; updateNextButtonState normally keeps
        // the button disabled in that case anyway.
        if (findViewByIdCache<EditText>(R.id.ed_forget_code).text.length < 6) {
            return
        }

        var accountStr = findViewByIdCache<EditText>(R.id.ed_forget_account).text.toString()

        // Uses the same prefix rule as getCode, so the account passed on matches the one the code
        // was requested for.
        if (accountStr.isPhone() && !accountStr.startsWith("86-")) {
            accountStr = "86-${accountStr}"
        }

        // 组装 RegisterReq,  传递给下一个界面
        val registerReq = RegisterReq(
            findViewByIdCache<EditText>(R.id.ed_forget_code).text.toString(),
            username = accountStr
        )

        logEvent("用户点击下一步")
        // SetPasswordActivity receives the request under "registerReq" and the mode under "mode".
        startActivity(
            Intent(this@ForgetPasswodActivity, SetPasswordActivity::class.java)
                .putExtra("registerReq", registerReq)
                .putExtra("mode", 1)
        )
    }

    // 缓存 findViewById 的结果
    fun <T : View> findViewByIdCache(id: Int): T {
        // Found views are kept in viewCache, a missing id is looked up again on each call, and the
        // cast to T is unchecked.
        var view: T?
        if (viewCache[id] == null) {
            view = findViewById<T>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        @Suppress("UNCHECKED_CAST")
        return viewCache[id] as T
    }

    /**
     * Created at construction, so the lookups in initView find the map ready.
     */
    private val viewCache: MutableMap<Int, View?> = mutableMapOf()
}
