/*
 * Lets the user share the devices passed in by intent with another account. initView reads the
 * device list, collects the device ids and loads the first device's photo. It enables the share
 * button only while the trimmed input looks like an email or a phone number. toShareClick prepares
 * both accounts and calls shareDevToOther. The observer on shareDevResult shows a toast, opens the
 * share list route and finishes on success, or shows the error.
 */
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
import app.ui.hideLoading
import app.ui.initClose
import app.ui.showLoading as showLoadingDialog
import com.bumptech.glide.Glide
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.bean.DeviceInfoResp
import com.quadanex.common.utils.ByteCipher
import com.quadanex.common.utils.LogUtils
import com.quadanex.common.utils.UserInfoManager
import com.quadanex.mine.R
import com.quadanex.mine.databinding.ActivityShareDeviceAddBinding
import com.quadanex.mine.vm.ShareVM
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.util.isEmail
import me.hgj.jetpackmvvm.ext.util.isPhone
import me.hgj.jetpackmvvm.ext.util.toPhoneAccount
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.toast.ToastUtils

class ShareDeviceAddActivity : BaseActivity<ShareVM, ActivityShareDeviceAddBinding>() {

    /**
     * Read from the "ShareDeviceList" extra; it stays null if the extra is missing.
     */
    private var deviceList: ArrayList<DeviceInfoResp>? = null

    /**
     * Device ids in the same order as deviceList, sent with the share request.
     */
    private val deviceIds = mutableListOf<String>()

    override fun createObserver() {
        super.createObserver()

        vm.shareDevResult.observe(this, Observer { resultState ->

            parseState(resultState,{
                // Only a true result acts; a false success value leaves the screen unchanged.
                if (it == true) {
                    ToastUtils.show(getString(R.string.share_success))
                    // Opens the route declared on ShareDeviceActivity in a new task before closing
                    // this screen.
                    ARouter.getInstance().build("/mine/shareList")
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .navigation()
                    finish()
                }
            }, {
                // Error code 1002 gets the localized network message; any other error shows the
                // server's message.
                if (it.errCode == 1002) {
                    ToastUtils.show(getString(R.string.network_exception))
                } else {
                    ToastUtils.show(it.errorMsg)
                }
            })
        })
    }

    override fun dismissLoading() {
        hideLoading()
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.setActivity(this)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        if (toolbar != null) {
            toolbar.initClose(
                title.toString(),
                R.mipmap.ic_arrow_left
            ) { onBackPressed() }
        }

        deviceList = intent.getParcelableArrayListExtra<DeviceInfoResp>("ShareDeviceList")
        LogUtils.log("添加共享 "+deviceList)

        if (deviceList != null) {
            var deviceLists = ""
            for (index in 0..deviceList!!.size - 1) {
                // Joins the nicknames with commas, so nicknames A, B and C give "A,B,C".
                deviceLists += if (deviceList!!.size >1 && index > 0) (",${deviceList!![index].nickname}") else ("${deviceList!![index].nickname}")
                deviceIds.add("${deviceList!![index].deviceId}")
            }
        }
        // Only the first device's photo is displayed.
        Glide.with(appContext).load(deviceList!![0].photoUrl)
            .into(findViewById<ImageView>(R.id.iv_share_devices))


        findViewById<EditText>(R.id.ed_share_user).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Re-checked on every edit, so clearing or changing the text can disable the button
            // again.
            override fun afterTextChanged(s: Editable?) {
                val account =
                    findViewById<EditText>(R.id.ed_share_user).text.trim().toString()
                findViewById<Button>(R.id.btn_share).isEnabled =
                    (account.isEmail() || account.isPhone())
            }

        })
    }

    override fun layoutId(): Int {
        return R.layout.activity_share_device_add
    }

    fun toShareClear(view: View){
        // Setting the text fires afterTextChanged, which disables the share button.
        findViewById<EditText>(R.id.ed_share_user).setText("")
    }

    fun toShareClick(view: View) {
        // Stops with a prompt when the trimmed input is blank.
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.ed_share_user).text.trim().toString())){
            ToastUtils.show(getString(R.string.input_beinvited_account))
            return
        }

        var beInvitedAcc = findViewById<EditText>(R.id.ed_share_user).text.trim().toString()
        // A phone number is put in the account form before it is encrypted.
        if (beInvitedAcc.isPhone()) {
            beInvitedAcc = beInvitedAcc.toPhoneAccount()
        }
        // The inviter is the stored username, decrypted with ByteCipher.
        val invitingAcc = ByteCipher.decrypt(UserInfoManager.getUserInfo()?.username)
        // Removes the text "86-"; for example, "86-123" becomes "123".
        val invitingAccount = if (invitingAcc.startsWith("86-")) invitingAcc.replace("86-", "") else invitingAcc
        UserInfoManager.getUserInfo()
        // Only the invited account is encrypted; the inviting account is sent as decrypted.
        val beInvitedAccount = ByteCipher.encrypt(beInvitedAcc)
        // The outcome arrives asynchronously through the shareDevResult observer set up in
        // createObserver.
        vm.shareDevToOther(invitingAccount,beInvitedAccount, deviceIds)
    }

    override fun showLoading() {
        showLoadingDialog()
    }
}
