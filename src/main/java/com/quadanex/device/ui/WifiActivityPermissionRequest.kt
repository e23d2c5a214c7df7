package com.quadanex.device.ui

import androidx.core.app.ActivityCompat
import la.a
import java.lang.ref.WeakReference

class WifiActivityPermissionRequest(target: WifiConfigActivity) : a {
    /**
     * A weak reference keeps a pending request from holding the activity. If the activity is gone,
     * nothing is requested.
     */
    private val activityRef = WeakReference(target)

    override fun a() {
        activityRef.get()?.let {
            // Request code 0 must match the code in handlePermissionResult.
            ActivityCompat.requestPermissions(it, getPermissions(), 0)
        }
    }
}
