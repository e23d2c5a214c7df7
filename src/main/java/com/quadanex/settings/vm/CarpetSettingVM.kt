/*
 * Sends carpet privacy settings to a device over MQTT and reads its properties back. Each set call
 * publishes a prop.set request and keeps its job in setJob, while getProperty publishes prop.get
 * and keeps its job in propertyJob. onMqttReply matches the reply topic to one of these jobs. On
 * code 0 it cancels that job and dismisses the loading dialog, and after a set it calls
 * getProperty to refresh.
 */
package com.quadanex.settings.vm

import com.google.gson.Gson
import com.quadanex.common.IotApp
import com.quadanex.common.bean.mqtt.DevUploadProperties
import com.quadanex.common.bean.mqtt.MqttDataUtils
import com.quadanex.common.bean.mqtt.MqttDevReq
import com.quadanex.common.bean.mqtt.MqttResp
import com.quadanex.common.bean.mqtt.MqttTopicUtil
import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.settings.R
import kotlinx.coroutines.Job
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.requestMqtt
import com.hjq.toast.ToastUtils
import com.quadanex.common.utils.LogUtils as Logger

class CarpetSettingVM : BaseViewModel() {
    /**
     * This is a plain field, so unlike setJob, a new get does not cancel the previous one.
     */
    private var propertyJob: Job? = null
    fun getPropertyJob(): Job? {
        return propertyJob
    }

    private var setJob: Job? = null
        set(value) { field?.cancel(); field = value }
    /**
     * msg is cast to MqttResp, so any other type throws. A reply is acted on only while its job is
     * pending, so a repeated success reply finds null and is ignored.
     */
    override fun onMqttReply(msg: Any) {
        super.onMqttReply(msg)
        msg as MqttResp
        if (msg.topic == MqttTopicUtil.Companion.getInstance()?.getDevPropertyReplyTopic()) {
            // A non-zero code leaves the job running and the dialog shown.
            if (msg.code.toInt() == 0) {
                if (propertyJob != null) {
                    propertyJob!!.cancel()
                    propertyJob = null
                    loadingChange.dismissDialog.postValue(true)
                }
            }
        } else if (msg.topic == MqttTopicUtil.Companion.getInstance()
                ?.setDevPropertyReplyTopic()
        ) {
            if (msg.code.toInt() == 0) {
                if (setJob != null) {
                    setJob!!.cancel()
                    // Assigning null runs the setter too, which cancels the already cancelled job
                    // again with no further effect.
                    setJob = null
                    loadingChange.dismissDialog.postValue(true)
                    //设置成功后 查到信息
                    getProperty()
                }
            }
        }
    }

    fun getProperty() {
        val getPropTopic: String? =
            MqttTopicUtil.Companion.getInstance()?.getDevPropertyTopic()
        val param: MutableMap<String, Any?> = HashMap()
        val property = DevUploadProperties()
        // The requested property names are taken from a freshly constructed DevUploadProperties.
        param["property"] = MqttDataUtils.getDevUploadProPList(property)
        val request = MqttDevReq("prop.get", params = param)
        val msg: String = Gson().toJson(request)
        Logger.log("getProP_Topic= $getPropTopic，msg=$msg")

        propertyJob = requestMqtt({
            // A null topic makes the !! throw when the request block runs, not when getProperty is
            // called.
            MqttManager.publish(getPropTopic!!, msg)
        }, isLoop = false)
    }

    fun setCarpetAvoid(status: Int) {
        val deviceTopic: String? = MqttTopicUtil.Companion.getInstance()?.setDevPropertyTopic()
        val privacy: MutableMap<String, Any?> = HashMap()
        val map: MutableMap<String, Any?> = HashMap()
        // With status 1, the params serialize as {"privacy":{"carpet_avoid":1}}.
        privacy["carpet_avoid"] = status
        map["privacy"] = privacy
        val msg: String = Gson().toJson(MqttDevReq("prop.set", params = map))
        // Each call cancels and replaces setJob, so a reply clears only the most recent set.
        setJob = requestMqtt({
            MqttManager.publish(deviceTopic!!, msg)
        }, failed = {
            ToastUtils.show(IotApp.instance.getString(R.string.please_check_net))
        }, isLoop = true)
    }

    fun setCarpetShow(status: Int) {
        val deviceTopic: String? = MqttTopicUtil.Companion.getInstance()?.setDevPropertyTopic()
        val privacy: MutableMap<String, Any?> = HashMap()
        val map: MutableMap<String, Any?> = HashMap()
        // This builds the same request as setCarpetAvoid, differing only in the key.
        privacy["carpet_show"] = status
        map["privacy"] = privacy
        val msg: String = Gson().toJson(MqttDevReq("prop.set", params = map))
        setJob = requestMqtt({
            MqttManager.publish(deviceTopic!!, msg)
        }, failed = {
            ToastUtils.show(IotApp.instance.getString(R.string.please_check_net))
        }, isLoop = true)
    }

    fun setCarpetTurbo(status: Int) {
        val deviceTopic: String? = MqttTopicUtil.Companion.getInstance()?.setDevPropertyTopic()
        val privacy: MutableMap<String, Any?> = HashMap()
        val map: MutableMap<String, Any?> = HashMap()
        // Same shape again: status 0 gives {"privacy":{"carpet_turbo":0}}.
        privacy["carpet_turbo"] = status
        map["privacy"] = privacy
        val msg: String = Gson().toJson(MqttDevReq("prop.set", params = map))
        setJob = requestMqtt({
            MqttManager.publish(deviceTopic!!, msg)
        }, failed = {
            ToastUtils.show(IotApp.instance.getString(R.string.please_check_net))
        }, isLoop = true)
    }
}
