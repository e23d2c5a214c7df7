/*
 * Holds shared EventLiveData channels for device, MQTT and UI events, which screens observe and
 * set directly. Only the MQTT response channel has a helper, postData, which moves the assignment
 * onto the main dispatcher.
 */
package com.quadanex.common.app.event

import androidx.lifecycle.viewModelScope
import com.quadanex.common.bean.DeviceInfo
import com.quadanex.common.bean.mqtt.DevProperties
import com.quadanex.common.bean.mqtt.MqttDevProUpload
import com.quadanex.common.bean.mqtt.MqttResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData

/**
 * 描述　: EventViewModel 里面存在EventLiveData 需要跨页面请求或者跨页面需要共用的数据，写在这里
 */
class EventViewModel : BaseViewModel() {

    val deviceInfo = EventLiveData<DeviceInfo>()

    val mqttDevProUpload = EventLiveData<MqttDevProUpload>()

    val devProperties = EventLiveData<DevProperties>()

    val status = EventLiveData<Int>()

    val enabled = EventLiveData<Boolean>()


    val mqttResp = EventLiveData<MqttResp>()                    //mqtt 返回的消息体

    val deviceName = EventLiveData<String>()

    val deviceSn = EventLiveData<String>()

    val deviceId = EventLiveData<String>()

    val progress = EventLiveData<Int>()

    val errorCode = EventLiveData<Int>()

    val message = EventLiveData<String>()

    val tip = EventLiveData<String>()

    val shareAcceptedEvent = EventLiveData<Int>()                //接受了设备分享

    val noticeSaveMapEvent = EventLiveData<Boolean>()            //提醒保存地图

    val exitEvent = EventLiveData<Boolean>()                     //手动控制已退出



    /**
     * Sets the value on Dispatchers.Main, so callers on any thread can use it; the launch is tied
     * to viewModelScope and is cancelled once this ViewModel is cleared.
     */
    fun postData(mqttResp: MqttResp) {
        viewModelScope.launch(Dispatchers.Main) {
            // The qualified this is needed because the parameter mqttResp shadows the property of
            // the same name.
            this@EventViewModel.mqttResp.value = mqttResp
        }
    }

}
