// Stand-in for the MVVM base library me.hgj.jetpackmvvm (not served by a registry): the members the app calls.
package me.hgj.jetpackmvvm.network

import android.content.Context
import android.net.ConnectivityManager
import java.net.NetworkInterface

object NetworkUtil {
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }

    /** The last non-loopback address of this device (may be IPv6), "" when it has none. */
    @JvmStatic
    fun getLocalIpAddress(): String {
        var address = ""
        for (networkInterface in NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()) {
            for (inetAddress in networkInterface.inetAddresses.toList()) {
                if (!inetAddress.isLoopbackAddress) address = inetAddress.hostAddress ?: address
            }
        }
        return address
    }
}
