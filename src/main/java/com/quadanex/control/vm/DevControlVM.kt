/*
 * Reacts to incoming MQTT messages: an MqttResp whose topic contains a service-invoke,
 * property-set or property-get reply path posts true via a().a() and cancels the tracked job.
 */
package com.quadanex.control.vm

import androidx.lifecycle.MutableLiveData
import com.quadanex.common.bean.mqtt.MqttResp
import kotlinx.coroutines.Job
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class DevControlVM : BaseViewModel() {
    private var job: Job? = null

    init {
        MutableLiveData<Any>()
    }

    private fun cancelJob() {
        job?.let {
            it.cancel()
        }
        job = null
    }

    override fun b(msg: Any) {
        super.b(msg)
        // Any message that is not an MqttResp makes this cast throw ClassCastException.
        val resp = msg as MqttResp

        val topics = resp.topic?.split("/")
        // A null topic makes each check null, so nothing is posted or cancelled.
        if (resp.topic?.contains("thing/service_invoke_reply") == true
            || resp.topic?.contains("property/set_reply") == true
            || resp.topic?.contains("service/property/get_reply") == true
        ) {
            a().a().postValue(true)
            cancelJob()
            return
        }
    }
}
