/*
 * Holds the activity weakly as a PermissionRequest: proceed asks for the location permissions
 * under request code 0, and cancel reports denial; both do nothing once the activity is gone.
 */
package com.quadanex.device.ui

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionRequest
import java.lang.ref.WeakReference

class WifiActivityPermissionRequest(target: WifiConfigActivity) : PermissionRequest {
    private val activityRef = WeakReference(target)

    override fun proceed() {
        activityRef.get()?.let {
            ActivityCompat.requestPermissions(it, getPermissions(), 0)
        }
    }

    override fun cancel() {
        activityRef.get()?.onPermissionDenied()
    }
}
