/*
 * Guides the user to join a device's hotspot through the system Wi-Fi settings, then opens
 * ConnectDeviceActivity once the phone is on that network. initView reads the ScanDev and
 * ProductInfo extras, shows the product's hotspot image and name, and stores the current network
 * id on the ScanDev. The bound WifiSettingsHandler sets readyToConnect, logs through the view
 * model and opens Wi-Fi settings. After that, each onResume checks the current SSID against the
 * device's alias or prefix.
 */
package com.quadanex.device.ui

import android.content.Intent
import androidx.databinding.Observable
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.gson.JsonParser
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.bean.ProductInfo
import com.quadanex.common.bean.ScanDev
import com.quadanex.common.device.IotBase
import com.quadanex.device.R
import com.quadanex.device.databinding.ActivityConnectDevHostPotBinding
import com.quadanex.device.vm.ConnectVM

import app.util.counter.IntentBuilder
import app.wifi.WifiHelper

import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.network.getWifiSsid

class ConnectDevHostPotActivity : BaseActivity<ConnectVM, ActivityConnectDevHostPotBinding>() {

    private var scanDev: ScanDev? = null
    private var productInfo: ProductInfo? = null
    private var readyToConnect = false

    /**
     * The layout calls these methods through binding.setHandler, and both act on the enclosing
     * activity.
     */
    inner class WifiSettingsHandler {
        fun openWifiSettings() {
            // Arms the SSID check in onResume, so coming back from settings runs
            // goToConnectDevice.
            readyToConnect = true
            // For zone "CHN" the logged text carries the scanned Wi-Fi name, password and zone;
            // other zones log only the zone, and scanDev must be non-null for CHN.
            val region = if (IotBase.zone == "CHN") {
                "wifi:${scanDev!!.ssid},psw:${scanDev!!.password},${IotBase.zone}"
            } else {
                IotBase.zone
            }
            // With an empty buffer a start message plus region is sent; otherwise the buffered log
            // text is sent instead, both keyed by the current deviceSn.
            if (vm.logBuffer.isNullOrEmpty()) {
                vm.onContentReceived(
                    vm.deviceSn.get(),
                    "开始配网 $region"
                )
            } else {
                vm.onContentReceived(
                    vm.deviceSn.get(),
                    vm.logBuffer.toString()
                )
            }
            val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
            startActivity(intent)
        }

        fun close() {
            finish()
        }
    }

    override fun createObserver() {
        super.createObserver()
        // Every change to deviceSn passes the new value to onStatusChanged.
        vm.deviceSn.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) = onStatusChanged(vm.deviceSn.get())
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.lifecycleOwner = this
        binding.setHandler(WifiSettingsHandler())
        // Not null-checked here, but later !! uses in openWifiSettings and goToConnectDevice need
        // this extra present.
        scanDev = intent.getParcelableExtra("config_info")
        productInfo = intent?.getParcelableExtra<ProductInfo>("config_network_dev")!!
        if (productInfo != null) {
            Glide.with(appContext)
                .load(productInfo?.hotspotImgUrl)
                .transition(DrawableTransitionOptions.withCrossFade(300))
                .into(findViewCached(R.id.ivWifiGuideTip) as ImageView)

            (findViewCached(R.id.tvDevName) as TextView).text = productInfo?.describe
            try {
                // A step entry carrying a "value" replaces the shown device name
                val npList = JsonParser().parse(productInfo?.distributionNetworkStep).asJsonArray
                // Entries are visited in order, so the last one with "value" sets the name; any
                // parse or cast failure keeps the describe text.
                npList.forEach { cmd ->
                    if (cmd.asJsonObject.has("value")) {
                        (findViewCached(R.id.tvDevName) as TextView).text =
                            cmd.asJsonObject.get("value").asString
                    }
                }
            } catch (e: Exception) {
            }
        }

        // Records the network the phone is on before the user switches to the device hotspot.
        scanDev?.netWorkId = WifiHelper.getCurrentNetworkId()
    }

    override fun layoutId() = R.layout.activity_connect_dev_host_pot

    override fun onResume() {
        super.onResume()
        // Back from the system Wi-Fi settings opened by openWifiSettings()
        if (readyToConnect) {
            // Runs on every resume while armed, so returning on an unrelated network leaves this
            // screen open.
            goToConnectDevice()
        }
    }

    private fun goToConnectDevice() {
        // Match is a case-insensitive contains on wifiAlia or a case-sensitive startsWith on
        // dmsPrefix; for example, SSID "Dev_AB12" matches alias "dev". Both fields must be
        // non-null or !! throws.
        getWifiSsid(this)?.let { wifiName ->
            if (!TextUtils.isEmpty(wifiName)
                && (wifiName.contains(
                    scanDev?.wifiAlia!!,
                    true
                ) || wifiName.startsWith(productInfo?.dmsPrefix!!))
            ) {
                //准备配网
                val pairs = arrayOf<Pair<String, Any>>(
                    "config_info" to scanDev!!,
                    "config_network_dev" to productInfo!!
                )
                val intent = Intent(this, ConnectDeviceActivity::class.java)
                if (IntentBuilder.isResolvable(intent)) {
                    startActivity(IntentBuilder.putExtras(intent, *pairs))
                }
                // Finishes after any match, even when the intent did not resolve and nothing was
                // started.
                finish()
            }
        }
    }

    private fun onStatusChanged(connectStatus: String) {

    }

    /**
     * Caches views by id; a lookup that finds nothing is not stored, so that id is searched again
     * on the next call.
     */
    var viewCache: MutableMap<Int, View?> = mutableMapOf<Int, View?>()
    fun findViewCached(id: Int): View? {
        val r = viewCache[id]
        return r ?: run {
            val vr = findViewById<View>(id)
            if (vr != null) {
                viewCache[id] = vr
                vr
            } else {
                null
            }
        }
    }
}
