// Stand-in for the MVVM base library me.hgj.jetpackmvvm (not served by a registry): the members the app calls.
package me.hgj.jetpackmvvm.network

import android.content.Context
import android.net.wifi.WifiManager

/** The SSID of the Wi-Fi network the device is on, without its quotes ("<unknown ssid>" when there is none). */
@Suppress("DEPRECATION")
fun getWifiSsid(context: Context): String {
    val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    return wifiManager.connectionInfo?.ssid?.removeSurrounding("\"") ?: ""
}
