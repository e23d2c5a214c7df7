/*
 * Shows the account page. It masks the stored account name, lets a checkbox switch it to full
 * form, and gives the layout its navigation and account actions through NavigationActions. Logout
 * and account deletion each take two steps: a confirmation dialog calls into MineVM, and the
 * LiveData result, observed in createObserver, goes to onLogoutResult or onDeleteAccountResult.
 * Logout keeps the stored user info but drops its auth, while deletion clears the user info
 * entirely. Both then open the login route and finish the host activity.
 */
package com.quadanex.mine.ui

import android.os.Bundle
import android.widget.CheckBox
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.quadanex.common.app.base.BaseFragment
import com.quadanex.common.utils.ByteCipher
import com.quadanex.common.utils.LogUtils
import com.quadanex.common.utils.UserInfoManager
import com.quadanex.mine.R
import com.quadanex.mine.databinding.FragmentMineMainBinding
import com.quadanex.mine.ui.password.ModifyPasswordActivity
import com.quadanex.mine.ui.security.AppPrivacySecurityActivity
import com.quadanex.mine.ui.share.device.ShareDeviceActivity
import com.quadanex.mine.vm.MineVM
import com.quadanex.res.dialog.WarningTipDialog
import app.util.counter.Counter
import dialog.BottomInputDialog
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.util.isEmail
import me.hgj.jetpackmvvm.ext.util.isPhone
import com.alibaba.android.arouter.launcher.ARouter
import me.hgj.jetpackmvvm.state.ResultState
import com.hjq.toast.ToastUtils

/**
 * Description: 我的页面
 */
@Route(path = "/mine/mineMain")
class MineFragment : BaseFragment<MineVM, FragmentMineMainBinding>() {

    /**
     * 处理注销用户账号结果
     */
    private fun onDeleteAccountResult(result: ResultState<Boolean>) {
        parseState(
            result,
            {
                // A true result clears the saved user info to null and opens login with the
                // accountDelete flag set, while a false result only logs and leaves the user on
                // this page.
                if (it) {
                    LogUtils.info("注销用户账号 成功")
                    UserInfoManager.saveUserInfo(null)
                    ARouter.getInstance().build("/login/loginMain")
                        .withBoolean("accountDelete", true).navigation()
                    requireActivity().finish()
                } else {
                    LogUtils.info("注销用户账号失败")
                }
            },
            {
                LogUtils.error("注销用户账号 ${it.errCode} ， ${it.errorMsg} ， ${it.errorLog}")
                // Error code 1002 gets a local string resource, and every other failure shows the
                // message carried by the error itself.
                if (it.errCode == 1002) {
                    //网络异常
                    ToastUtils.show(getString(R.string.network_exception))
                } else {
                    ToastUtils.show(it.errorMsg)
                }
            })
    }

    /**
     * 处理退出登录结果
     */
    private fun onLogoutResult(result: ResultState<Any?>) {
        parseState(
            result,
            {
                //清除认证信息
                val userInfo = UserInfoManager.getUserInfo()
                // Only the auth field is nulled, and the rest of the record is saved back. If no
                // record was stored, null is saved instead.
                userInfo?.run {
                    this.auth = null
                }
                UserInfoManager.saveUserInfo(userInfo)
                //跳转到登录页，结束当前页
                ARouter.getInstance().build("/login/loginMain").navigation()
                requireActivity().finish()
            },
            {
                LogUtils.error("退出登录 ${it.errCode} ， ${it.errorMsg} ， ${it.errorLog}")
                ToastUtils.show(it.errorMsg)
            })
    }

    override fun layoutId() = R.layout.fragment_mine_main

    override fun initView(savedInstanceState: Bundle?) {
        // The layout binds its click handlers to this NavigationActions instance and also gets a
        // reference to the fragment.
        binding.handler = NavigationActions()
        binding.fragment = this
        //设置布局padding,防止内容填充至状态栏
        view?.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0)

        //加载用户账户信息
        var account = ByteCipher.decrypt(UserInfoManager.getUserInfo()?.username)
        // The account starts out masked, and the checkbox listener below switches between the full
        // and masked forms.
        requireView().findViewById<TextView>(R.id.tv_mine_user_account).text = maskAccount(account)

        //勾选后显示当前账号，未勾选则隐藏部分字符
        requireView().findViewById<CheckBox>(R.id.cb_mine_is_show)
            .setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    //显示账号
                    //去除账号的 86- 前缀
                    if (account.isPhone() && account.startsWith("86-")) {
                        // The captured account variable is reassigned here. After the first
                        // reveal, the prefix therefore stays stripped for every later mask or
                        // reveal.
                        account = account.replace("86-", "")
                    }
                    requireView().findViewById<TextView>(R.id.tv_mine_user_account).text = account
                } else {
                    //隐藏账号部分字符
                    requireView().findViewById<TextView>(R.id.tv_mine_user_account).text =
                        maskAccount(account)
                }
            }

    }

    /**
     * 账户号格式化
     */
    private fun maskAccount(account: String): String {
        var a = account
        if (a.isEmail()) {
            //邮箱
            val account1 = a.substring(0, a.indexOf("@"))
            if (account1.length < 6) {
                a = a[0] + "****" + a.substring(a.indexOf("@"), a.length)
            }
            if (account1.length >= 6) {
                a = a[0] + "****" + account1[account1.length - 1] + a.substring(
                    a.indexOf("@"),
                    a.length
                )
            }
        }
        if (a.isPhone()) {
            //手机号码
            //去除账号的 86- 前缀
            if (a.startsWith("86-")) {
                a = a.replace("86-", "")
            }
            // The first three and last four characters are kept. For example, 86-12345678901 loses
            // its prefix and becomes 123****8901.
            a = a.substring(0, 3) + "****" + a.substring(a.length - 4, a.length)
        }
        return a
    }

    private fun showLogoutDialog() {
        WarningTipDialog.newInstance()
            .setTitle(getString(R.string.note))
            .setContent(getString(R.string.mine_exit_login_tip))
            .setOnButtonClickListener(object : WarningTipDialog.ButtonClickListener {
                override fun onConfirm() {
                    val userInfo = UserInfoManager.getUserInfo()
                    userInfo?.run {
                        // Nothing is sent when no user info is stored. The outcome arrives through
                        // getSignOffResult and is handled by onLogoutResult.
                        vm.signOff(this.userId.toString())
                    }
                }

                override fun onCancel() {
                }

            })
            .show(childFragmentManager, "exitLoginTipDialog")
    }

    private fun showDeleteAccountDialog() {
        // Confirming calls vm.deleteAccount, whose result reaches onDeleteAccountResult through
        // the observer in createObserver. The negative button does nothing beyond closing.
        BottomInputDialog(activity).build()
            .setTitle(getString(R.string.note))
            .setMessage(getString(R.string.mine_delete_account_tip))
            .setPositiveButton(getString(R.string.mine_delete_account)) { v ->
                vm.deleteAccount()
            }
            .setNegativeButton(getString(R.string.cancel)) {

            }
            .show()
    }

    override fun createObserver() {
        vm.getSignOffResult().observe(viewLifecycleOwner) {
            onLogoutResult(it)
        }
        // This result is observed with the fragment as owner, so it stays active for the
        // fragment's lifetime rather than its view's.
        vm.getDeleteAccountResult().observe(this) {
            onDeleteAccountResult(it)
        }
    }

    /**
     * Each method either starts a screen or opens a confirmation dialog, and none of them changes
     * the stored user state directly.
     */
    inner class NavigationActions {
        // 前往设备分享页面
        fun navigateToShareDevice() {
            Counter.startActivity(requireContext(), ShareDeviceActivity::class.java)
        }

        // 前往修改密码页面
        fun navigateToModifyPassword() {
            Counter.startActivity(requireContext(), ModifyPasswordActivity::class.java)
        }

        // 前往隐私设置页面
        fun navigateToPrivacySecurity() {
            Counter.startActivity(requireContext(), AppPrivacySecurityActivity::class.java)
        }

        // 前往常见问题页面
        fun navigateToFaq() {
            ARouter.getInstance().build("/settings/faq")
                .navigation()
        }

        // 前往关于我们页面
        fun navigateToAboutUs() {
            ARouter.getInstance().build("/login/aboutUs")
                .navigation()
        }

        // 退出登录操作
        fun logoutAction() {
            showLogoutDialog()
        }

        // 删除账号操作
        fun deleteAccountAction() {
            showDeleteAccountDialog()
        }
    }
}
