/*
 * Shows the user agreement in a WebView. It loads the address passed in the UserAgreement extra,
 * or a fixed default when that extra is missing or empty. The toolbar shows the activity title and
 * logs the click before going back.
 */
package com.quadanex.login.ui

import android.os.Bundle
import android.webkit.WebView

import androidx.appcompat.widget.Toolbar

import app.ui.initClose

import com.alibaba.android.arouter.facade.annotation.Route
import com.quadanex.common.IotApp
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.utils.LocaleHelper
import com.quadanex.login.R
import com.quadanex.login.databinding.ActivityUserAgreementBinding

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

@Route(path = "/login/userAgreement")
class UserAgreementActivity : BaseActivity<BaseViewModel, ActivityUserAgreementBinding>() {
    override fun layoutId(): Int {
        // Calls LocaleHelper with the application context and the system locale's language before
        // the layout id is returned.
        LocaleHelper.wrapContextWithLanguage(IotApp.appContext, LocaleHelper.getSystemLocale().language)
        return R.layout.activity_user_agreement
    }

    override fun createObserver() {
        super.createObserver()
    }

    override fun initData() {

    }
    override fun releaseData() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.setActivity(this)
        findViewById<Toolbar>(R.id.toolbar).initClose(
            this.getTitle().toString(), R.drawable.ic_arrow_blue) {
            logEvent("用户点击返回")
            onBackPressed()
        }

        // A null or empty extra falls back to the built-in address.
        val url = intent.getStringExtra("UserAgreement").let { if(it.isNullOrEmpty()) "https://privacy.company.example/RCV-home/User_Agreement.html" else it }
        findViewById<WebView>(R.id.wv_agreement).loadUrl(url)
    }
}
