/*
 * Logs at INFO, for each broadcast received, whether the active network is connected. When there
 * is no active network, it logs connected=false.
 */
package com.quadanex.common.network.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import com.quadanex.common.utils.LogUtils

/**
 * 网络状态变化监听
 */
class ConnectReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The == true comparison turns a missing NetworkInfo into false instead of null.
        LogUtils.info("网络状态变化 connected=${manager.activeNetworkInfo?.isConnected == true}")
    }
}
