package app.wifi

import android.content.Context
import android.net.wifi.WifiManager
import me.hgj.jetpackmvvm.base.appContext

/**
 * WifiManager calls of the add-robot screens: the network the phone is on, and going back to it
 * after the robot's hotspot.
 */
@Suppress("DEPRECATION")
object WifiHelper {
    private val wifiManager: WifiManager
        get() = appContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

    fun getCurrentNetworkId(): Int = wifiManager.connectionInfo?.networkId ?: -1

    fun setWifiEnabled(enabled: Boolean) {
        wifiManager.isWifiEnabled = enabled
    }

    fun enableNetwork(networkId: Int) {
        wifiManager.enableNetwork(networkId, true)
    }
}
