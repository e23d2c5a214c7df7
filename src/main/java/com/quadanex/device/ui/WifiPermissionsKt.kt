/*
 * Runs the runtime location permission flow for WifiConfigActivity: it asks for coarse and fine
 * location under request code 0 and routes each outcome back into one of the activity's callbacks.
 */
package com.quadanex.device.ui

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

private val locationPermissions = arrayOf(
    "android.permission.ACCESS_COARSE_LOCATION",
    "android.permission.ACCESS_FINE_LOCATION"
)

fun getPermissions(): Array<String> = locationPermissions

/**
 * If both permissions are already held, no request is made; after an earlier denial the request
 * goes through onShowRationale instead.
 */
fun WifiConfigActivity.requestLocationPermissions() {
    if (PermissionUtils.hasSelfPermissions(this, *locationPermissions)) {
        this.onLocationPermissionGranted()
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, *locationPermissions)) {
        this.onShowRationale(WifiActivityPermissionRequest(this))
    } else {
        ActivityCompat.requestPermissions(this, locationPermissions, 0)
    }
}

fun WifiConfigActivity.handlePermissionResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        0 -> {
            when {
                PermissionUtils.verifyPermissions(*grantResults) -> {
                    this.onLocationPermissionGranted()
                }
                // A refusal whose rationale is no longer offered counts as never-ask-again; any
                // other refusal is a plain denial.
                !PermissionUtils.shouldShowRequestPermissionRationale(this, *locationPermissions) -> {
                    this.onPermissionNeverAskAgain()
                }
                else -> {
                    this.onPermissionDenied()
                }
            }
        }
    }
}
