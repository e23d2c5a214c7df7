package com.quadanex.common.utils

import com.quadanex.common.R
import com.quadanex.common.bean.TargetUrls
import com.quadanex.common.device.IotBase
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import java.util.Locale
import me.hgj.jetpackmvvm.base.appContext

/**
 * 服务器配置: the bootstrap hosts and URL prefixes come from res/values/server_config.xml.
 */
object ServerConfig {
    val HTTPS_PREFIX: String get() = appContext.getString(R.string.server_https_prefix)
    val MQTT_PREFIX: String get() = appContext.getString(R.string.server_mqtt_prefix)

    /** MQTT broker URL, set from the domain list at start. */
    var MQTT_SERVER_URL = ""

    /** Bootstrap URL per zone index: 0 CHN, 1 GBR, 2 USA. */
    fun getBaseUrls(): Array<String> = appContext.resources.getStringArray(R.array.server_base_urls)

    /**
     * Points the HTTP client and MQTT at the hosts of the domain list.
     */
    fun applyTargetUrls(targetUrls: TargetUrls) {
        val zone = UserInfoManager.getServerIndex()
        IotBase.zone = when (zone) {
            1 -> "GBR"
            2 -> "USA"
            else -> "CHN"
        }
        val country = Locale.getDefault().country
        var httpsUrl = targetUrls.APP_api
        // Zones 1 and 2 switch to the cdn and ga hosts when the device region is CN.
        if ((zone == 1 || zone == 2) && country == "CN") {
            httpsUrl = targetUrls.APP_cdn
        }
        httpsUrl = HTTPS_PREFIX + httpsUrl
        // A port after "net" is dropped, e.g. "...x.net:8443" becomes "...x.net".
        if (httpsUrl.contains("net:")) {
            httpsUrl = httpsUrl.substringBefore("net:") + "net"
        }
        RetrofitUrlManager.getInstance().setGlobalDomain(httpsUrl)

        var mqttUrl = targetUrls.MQTT
        if ((zone == 1 || zone == 2) && country == "CN") {
            mqttUrl = targetUrls.MQTT_ga
        }
        MQTT_SERVER_URL = MQTT_PREFIX + mqttUrl

        LogUtils.log(
            "请求TargetUrls成功05 httpsUrl=$httpsUrl" +
                    " \n  MQTT_SERVER_URL= ${MQTT_SERVER_URL}"
        )
    }

    const val LOG_DIR = "log"
    const val DATA_DIR = "data"
    const val ZIP_DIR = "zip"
    const val FILE_DIR = "file"
    const val TEMP_DIR = "temp"
    const val HTTP_LOG_DIR = "http"
    const val APP_LOG_DIR = "app"
    const val CRASH_LOG_DIR = "crash"
    const val LOG_DIR_NAME = LOG_DIR
    const val LOG_SUB_DIR_NAME = "logcat"
    const val feedbackDir = "feedback"

    /** MMKV id and keys of the last Wi-Fi name and password typed when adding a robot. */
    const val secretKey = "wifi_config"
    const val ssidKey = "ssid"
    const val passwordKey = "password"
}
