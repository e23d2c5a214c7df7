/*
 * Screen at route /login/privacyPolicy that shows a privacy page in a WebView under a toolbar with
 * a back arrow. The page address comes from the "PrivacyUrl" intent extra, with a fixed default
 * when that extra is absent or empty.
 */
package com.quadanex.login.ui

import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import com.alibaba.android.arouter.facade.annotation.Route
import com.quadanex.common.IotApp
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.utils.LocaleHelper
import com.quadanex.login.R
import com.quadanex.login.databinding.ActivityPrivacyPolicyBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import app.ui.initClose

@Route(path = "/login/privacyPolicy")
class PrivacyPolicyActivity : BaseActivity<BaseViewModel, ActivityPrivacyPolicyBinding>() {

    /**
     * Only delegates to the base class.
     */
    override fun finishActivities() {
        super.finishActivities()
    }

    override fun layoutId(): Int {
        // Called with the app context and the system locale's language before the layout id is
        // returned.
        LocaleHelper.wrapContextWithLanguage(
            IotApp.appContext,
            LocaleHelper.getSystemLocale().language
        )
        return R.layout.activity_privacy_policy
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.setActivity(this)
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        // The toolbar uses the activity title; tapping the arrow logs the event and goes back.
        toolbar.initClose(getTitle().toString(), R.drawable.ic_arrow_blue){
            logEvent("用户点击返回")
            this.onBackPressed()
        }
        // A missing extra becomes empty, so both absent and empty extras take the default below.
        var privacyUrl: String = intent.getStringExtra("PrivacyUrl") ?: ""
        if (privacyUrl.isEmpty()) {
            privacyUrl = "https://privacy.example/home/privacy.html"
        }
        val wvContent = findViewById<WebView>(R.id.wv_content)
        wvContent.loadUrl(privacyUrl)
    }

    /**
     * No data to load; the page is fetched by the WebView in initView.
     */
    override fun lazyLoadData() {
    }

    /**
     * No LiveData to observe on this screen.
     */
    override fun createObserver() {
    }
}
