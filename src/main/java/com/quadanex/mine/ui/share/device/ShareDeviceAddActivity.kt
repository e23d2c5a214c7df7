package com.quadanex.mine.ui.share.device

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import app.ui.LoadingDialogs
import app.ui.ViewUtils
import com.bumptech.glide.Glide
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.bean.DeviceInfoResp
import com.quadanex.common.utils.ByteCipher
import com.quadanex.common.utils.LogUtils
import com.quadanex.common.utils.UserInfoManager
import com.quadanex.mine.R
import com.quadanex.mine.databinding.ActivityShareDeviceAddBinding
import com.quadanex.mine.vm.ShareVM
import me.hgj.jetpackmvvm.base.a
import me.hgj.jetpackmvvm.ext.f
import me.hgj.jetpackmvvm.ext.util.c_2
import router.RouterFacade
import com.hjq.toast.ToastUtils

/**
 * Shares the devices passed in the "ShareDeviceList" extra with the account typed by the user.
 */
class ShareDeviceAddActivity : BaseActivity<ShareVM, ActivityShareDeviceAddBinding>() {

    private var deviceList: ArrayList<DeviceInfoResp>? = null

    /**
     * Device ids in the same order as the extra; the whole list goes in one share request.
     */
    private val deviceIds = mutableListOf<String>()

    override fun createObserver() {
        super.createObserver()

        viewModel.shareDevResult.observe(this, Observer { resultState ->

            f(this, resultState,{
                // Only a true result shows the toast, returns to the list and closes; any other
                // value leaves the screen open.
                if (it == true) {
                    ToastUtils.show(getString(R.string.share_success))
                    RouterFacade.getInstance().build("/mine/shareList")
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .navigation()
                    finish()
                }
            }, {
                // Error code 1002 gets the generic network message; any other error shows its own
                // text.
                if (it.a() == 1002) {
                    ToastUtils.show(getString(R.string.network_exception))
                } else {
                    ToastUtils.show(it.c())
                }
            })
        })
    }

    override fun dismissLoading() {
        LoadingDialogs.hideLoading(this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.activity = this
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        if (toolbar != null) {
            ViewUtils.initToolbar(
                toolbar, title.toString(),
                R.mipmap.ic_arrow_left
            ) { onBackPressed() }
        }

        deviceList = intent.getParcelableArrayListExtra<DeviceInfoResp>("ShareDeviceList")
        LogUtils.showLog("添加共享 "+deviceList)

        if (deviceList != null) {
            var deviceLists = ""
            for (index in 0..deviceList!!.size - 1) {
                deviceLists += if (deviceList!!.size >1 && index > 0) (",${deviceList!![index].nickname}") else ("${deviceList!![index].nickname}")
                deviceIds.add("${deviceList!![index].deviceId}")
            }
        }
        // Assumes the extra holds at least one device; a missing or empty list fails here. The
        // first device's photo stands for the whole selection.
        Glide.with(a()).load(deviceList!![0].photoUrl)
            .into(findViewById<ImageView>(R.id.iv_share_devices))


        findViewById<EditText>(R.id.ed_share_user).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Recomputed from the trimmed text on every edit, so the button follows each change.
            override fun afterTextChanged(s: Editable?) {
                val account =
                    findViewById<EditText>(R.id.ed_share_user).text.trim().toString()
                findViewById<Button>(R.id.btn_share).isEnabled =
                    (c_2.e(account) || c_2.f(account))
            }

        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_share_device_add
    }

    fun toShareClear(view: View){
        findViewById<EditText>(R.id.ed_share_user).setText("")
    }

    fun toShareClick(view: View) {
        // Whitespace-only input counts as empty.
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.ed_share_user).text.trim().toString())){
            ToastUtils.show(getString(R.string.input_beinvited_account))
            return
        }

        var beInvitedAcc = findViewById<EditText>(R.id.ed_share_user).text.trim().toString()
        // Input accepted by c_2.f is passed through c_2.g before it is encrypted.
        if (c_2.f(beInvitedAcc)) {
            beInvitedAcc = c_2.g(beInvitedAcc)
        }
        val invitingAcc = ByteCipher.decrypt(UserInfoManager.getUserInfo()?.username)
        // Every "86-" is removed, not only a leading one, e.g. "86-123" becomes "123".
        val invitingAccount = if (invitingAcc.startsWith("86-")) invitingAcc.replace("86-", "") else invitingAcc
        UserInfoManager.getUserInfo()
        // Only the invited account is encrypted; the inviting account goes out decrypted.
        val beInvitedAccount = ByteCipher.encrypt(beInvitedAcc)
        viewModel.shareDevToOther(invitingAccount,beInvitedAccount, deviceIds)
    }

    override fun showLoading() {
        LoadingDialogs.showLoading(this)
    }
}
