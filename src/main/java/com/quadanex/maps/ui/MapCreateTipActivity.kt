/*
 * Shows a tip screen before a new map is built, and starts the build only while the device reports
 * charging. The toolbar's back icon calls onBackPressed. Once the observers are registered, an
 * MQTT reply with code 0 on the build_map service reply topic closes the screen. Device property
 * uploads are parsed into DevProperties and logged.
 */
package com.quadanex.maps.ui

import android.os.Bundle
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.bean.mqtt.DevProperties
import com.quadanex.common.bean.mqtt.MqttDevProUpload
import com.quadanex.common.bean.mqtt.MqttResp
import com.quadanex.common.bean.mqtt.MqttTopicUtil
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.LogUtils
import com.quadanex.maps.R
import com.quadanex.maps.databinding.ActivityMapCreateTipBinding
import com.quadanex.maps.vm.MapsVM
import app.ui.initClose
import kotlinx.coroutines.delay
import me.hgj.jetpackmvvm.ext.launchThen
import com.hjq.toast.ToastUtils

class MapCreateTipActivity : BaseActivity<MapsVM, ActivityMapCreateTipBinding>() {

    companion object {
        /**
         * Replies on any other topic, or with a nonzero code, leave the screen open.
         */
        private fun handleMapReply(activity: MapCreateTipActivity, mqttResp: MqttResp) {
            LogUtils.log("主界面收到回复 --->>> type   topic=${mqttResp.topic}")
            if (mqttResp.topic == MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("build_map")) {
                mqttResp.code.let {
                    if (it == 0)
                        activity.finish()
                }
            }
        }

        private fun handleDevProperties(mqttUpload: MqttDevProUpload) {
            // params is parsed as JSON from its toString output; when params is null, nothing is
            // logged.
            mqttUpload.params?.let {
                val property =
                    Gson()
                        .fromJson(
                            it.toString(),
                            DevProperties::class.java
                        ) as DevProperties
                LogUtils.log("设备心跳 $property")
            }
        }
    }



    override fun initView(savedInstanceState: Bundle?) {
        binding.lifecycleOwner = this
        binding.setProxyClick(ProxyClick());
        findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)?.let {
            it.initClose(title.toString(), R.mipmap.ic_arrow_left) {
                onBackPressed()
            }
        }
    }

    override fun layoutId(): Int = R.layout.activity_map_create_tip
    inner class ProxyClick {
        fun toNewMap() {
            val chargeState = IotBase.currentDevProperties.charge_state
            // Only charge_state 1 allows a build; null or any other value shows the build tip
            // toast and returns.
            if (chargeState == null || chargeState != 1) {
                ToastUtils.show(getString(R.string.settings_map_build_tip))
                return
            }
            // The success callback does nothing.
            vm.launchThen({
                vm.buildMap()
                // Waits 500 ms after buildMap, then sends setRoomClean with 0, 1 and an empty list
                // before closing the screen.
                delay(500)
                vm.setRoomClean(0, 1, arrayListOf())
                finish()
            }, {})
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun createObserver() {
        super.createObserver()
        val activity = this
        // The companion helpers are static, so this activity is passed in explicitly for the reply
        // handler to finish.
        eventViewModel.mqttResp.observe(this, Observer { handleMapReply(activity, it) })
        eventViewModel.mqttDevProUpload.observe(this, Observer { handleDevProperties(it) })
    }
}
