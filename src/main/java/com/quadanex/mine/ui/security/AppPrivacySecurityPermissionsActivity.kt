/*
 * Screen describing the app's permissions, whose single presenter action opens the system
 * application-details settings page for this package, where the user changes permission grants.
 */
package com.quadanex.mine.ui.security

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.widget.Toolbar
import app.ui.initClose
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.mine.R
import com.quadanex.mine.databinding.ActivityAppPrivacySecurityPermissionsBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class AppPrivacySecurityPermissionsActivity :
    BaseActivity<BaseViewModel, ActivityAppPrivacySecurityPermissionsBinding>() {

    inner class PermissionSettingsProxy() {
        fun openAppSettings() {
            try {

                val intent = Intent()
                // The settings action needs a package: URI naming this app so that it opens this
                // app's details page.
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                val uri = Uri.fromParts("package", packageName, null)
                intent.data = uri
                // Any exception from startActivity, such as ActivityNotFoundException when nothing
                // handles the intent, is caught and the tap does nothing.
                startActivity(intent)
            } catch (e: Exception) {
            }
        }

    }

    override fun layoutId(): Int = R.layout.activity_app_privacy_security_permissions

    override fun initView(savedInstanceState: Bundle?) {
        binding.setActivity(this)
        binding.setPresenter(PermissionSettingsProxy())
        findViewById<Toolbar>(R.id.toolbar)?.let {
            it.initClose(title.toString(), R.mipmap.ic_arrow_left) { onBackPressed() }
        }
    }

    /**
     * Only defers to the base class; this screen observes no data of its own.
     */
    override fun createObserver() {
        super.createObserver()
    }


}
