/*
 * Shows a screen whose layout handler opens this app's page in the system settings, where the user
 * can change its permissions. initView binds the activity and a PermissionsNavigator and sets up
 * the toolbar back button, and createObserver adds nothing beyond the base class.
 */
package com.quadanex.settings.ui.security

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import app.ui.initClose
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.settings.R
import com.quadanex.settings.databinding.ActivityPrivacySecurityPermissionsBinding
import com.quadanex.settings.vm.SettingsVM

class PrivacySecurityPermissionsActivity :
    BaseActivity<SettingsVM, ActivityPrivacySecurityPermissionsBinding>() {

    override fun layoutId(): Int = R.layout.activity_privacy_security_permissions

    override fun createObserver() {
        super.createObserver()

    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.setActivity(this)
        binding.setHandler(PermissionsNavigator())//设置权限开启接口

        findViewById<Toolbar?>(R.id.toolbar)?.let {
            it.initClose(title.toString(), R.mipmap.ic_arrow_left) { onBackPressed() }
        }

    }

    inner class PermissionsNavigator {
        /**
         * Builds a package: URI from this app's package name and starts the system app details
         * screen with it. Any exception, such as no activity handling the intent, is caught and
         * the tap does nothing.
         */
        fun openAppSettings() {
            try {
                val packageURI = Uri.fromParts("package", packageName, null)
                val intent = Intent()
                intent.action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                intent.data = packageURI
                startActivity(intent)
            } catch (e: Exception) {
            }
        }
    }

}
