/*
 * Routes each incoming MQTT message by substring matches on its topic. Property pushes and
 * property get-replies are merged key by key into the shared IotBase.currentDevProperties, which
 * is then posted through EventViewModel. Upgrade and cleaning-path pushes are posted whole as
 * MqttDevProUpload. Every other reply is wrapped as MqttResp and handed to
 * EventViewModel.postData. The view model is looked up lazily on first use, and both entry points
 * write only to it and to IotBase.currentDevProperties.
 */
package com.quadanex.common.network.mqtt.client

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.quadanex.common.IotApp
import com.quadanex.common.app.event.EventViewModel
import com.quadanex.common.bean.mqtt.MqttDevProUpload
import com.quadanex.common.bean.mqtt.MqttResp
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.LogUtils

/**
 * A Kotlin object, so there is a single parser, and every caller shares its one lazily bound view
 * model.
 */
object MqttMessageParser {

    /**
     * Kotlin's default lazy is synchronized, so the provider lookup runs once, on first access.
     * IotApp.instance must therefore be ready before the first message or postIntValue call
     * arrives.
     */
    val eventViewModel: EventViewModel by lazy {
        IotApp.instance.getAppViewModelProvider().get(
            EventViewModel::class.java
        )
    }

    /**
     * isEvent picks which wrapper key holds the payload: "params" for event pushes, "data" for
     * get-replies. That key must be present and hold a JSON object. Only keys present in the
     * payload overwrite fields, so partial updates accumulate. For example,
     * {"params":{"status":2}} changes status to 2 and leaves fault, wind and every other field at
     * its previous value.
     */
    private fun parseDevProperties(json: String, isEvent: Boolean) {
        val jsonObject: JsonObject =
            if (isEvent) {
                JsonParser().parse(json).asJsonObject.get("params").asJsonObject
            } else {
                JsonParser().parse(json).asJsonObject.get("data").asJsonObject
            }
        // firmware and firmware_code are read as strings. The scalar keys after them are read with
        // asInt, which throws if a value cannot be read as a number.
        if (jsonObject.has("firmware")) {
            IotBase.currentDevProperties.firmware = jsonObject.get("firmware").asString
        }
        if (jsonObject.has("firmware_code")) {
            IotBase.currentDevProperties.firmware_code = jsonObject.get("firmware_code").asString
        }

        if (jsonObject.has("status")) {
            IotBase.currentDevProperties.status = jsonObject.get("status").asInt
        }
        if (jsonObject.has("fault")) {
            IotBase.currentDevProperties.fault = jsonObject.get("fault").asInt
        }
        if (jsonObject.has("wind")) {
            IotBase.currentDevProperties.wind = jsonObject.get("wind").asInt
        }
        if (jsonObject.has("water")) {
            IotBase.currentDevProperties.water = jsonObject.get("water").asInt
        }
        if (jsonObject.has("mode")) {
            IotBase.currentDevProperties.mode = jsonObject.get("mode").asInt
        }
        if (jsonObject.has("quantity")) {
            IotBase.currentDevProperties.quantity = jsonObject.get("quantity").asInt
        }
        if (jsonObject.has("alarm")) {
            IotBase.currentDevProperties.alarm = jsonObject.get("alarm").asInt
        }
        if (jsonObject.has("volume")) {
            IotBase.currentDevProperties.volume = jsonObject.get("volume").asInt
        }
        if (jsonObject.has("hypa")) {
            IotBase.currentDevProperties.hypa = jsonObject.get("hypa").asInt
        }
        if (jsonObject.has("main_brush")) {
            IotBase.currentDevProperties.main_brush = jsonObject.get("main_brush").asInt
        }
        if (jsonObject.has("side_brush")) {
            IotBase.currentDevProperties.side_brush = jsonObject.get("side_brush").asInt
        }
        if (jsonObject.has("mop_life")) {
            IotBase.currentDevProperties.mop_life = jsonObject.get("mop_life").asInt
        }
        if (jsonObject.has("repeat_state")) {
            IotBase.currentDevProperties.repeat_state = jsonObject.get("repeat_state").asInt
        }
        if (jsonObject.has("tank_state")) {
            IotBase.currentDevProperties.tank_state = jsonObject.get("tank_state").asInt
        }
        if (jsonObject.has("cloth_state")) {
            IotBase.currentDevProperties.cloth_state = jsonObject.get("cloth_state").asInt
        }
        if (jsonObject.has("sweep_type")) {
            IotBase.currentDevProperties.sweep_type = jsonObject.get("sweep_type").asInt
        }
        if (jsonObject.has("mop_route")) {
            IotBase.currentDevProperties.mop_route = jsonObject.get("mop_route").asInt
        }
        if (jsonObject.has("time_zone")) {
            IotBase.currentDevProperties.time_zone = jsonObject.get("time_zone").asInt
        }
        if (jsonObject.has("language")) {
            IotBase.currentDevProperties.language = jsonObject.get("language").asInt
        }
        if (jsonObject.has("cleaning_time")) {
            IotBase.currentDevProperties.cleaning_time = jsonObject.get("cleaning_time").asInt
        }
        if (jsonObject.has("cleaning_area")) {
            IotBase.currentDevProperties.cleaning_area = jsonObject.get("cleaning_area").asInt
        }
        if (jsonObject.has("custom_type")) {
            IotBase.currentDevProperties.custom_type = jsonObject.get("custom_type").asInt
        }
        if (jsonObject.has("sound")) {
            IotBase.currentDevProperties.sound = jsonObject.get("sound").asInt
        }
        if (jsonObject.has("work_mode")) {
            IotBase.currentDevProperties.work_mode = jsonObject.get("work_mode").asInt
        }
        // tank_shake 与 shake_shift 各自读取自身的键
        if (jsonObject.has("tank_shake")) {
            IotBase.currentDevProperties.tank_shake = jsonObject.get("tank_shake").asInt
        }
        if (jsonObject.has("shake_shift")) {
            IotBase.currentDevProperties.shake_shift = jsonObject.get("shake_shift").asInt
        }
        if (jsonObject.has("electrolysis")) {
            IotBase.currentDevProperties.electrolysis = jsonObject.get("electrolysis").asInt
        }
        if (jsonObject.has("station_act")) {
            IotBase.currentDevProperties.station_act = jsonObject.get("station_act").asInt
        }
        if (jsonObject.has("charge_state")) {
            IotBase.currentDevProperties.charge_state = jsonObject.get("charge_state").asInt
        }
        if (jsonObject.has("back_to_wash")) {
            IotBase.currentDevProperties.back_to_wash = jsonObject.get("back_to_wash").asInt
        }
        if (jsonObject.has("break_charging")) {
            IotBase.currentDevProperties.break_charging = jsonObject.get("break_charging").asInt
        }
        if (jsonObject.has("memory_map")) {
            IotBase.currentDevProperties.memory_map = jsonObject.get("memory_map").asInt
        }
        if (jsonObject.has("current_map_id")) {
            IotBase.currentDevProperties.current_map_id = jsonObject.get("current_map_id").asInt
        }
        if (jsonObject.has("map_num")) {
            IotBase.currentDevProperties.map_num = jsonObject.get("map_num").asInt
        }
        if (jsonObject.has("build_map")) {
            IotBase.currentDevProperties.build_map = jsonObject.get("build_map").asInt
        }
        if (jsonObject.has("quiet_is_open")) {
            IotBase.currentDevProperties.quiet_is_open = jsonObject.get("quiet_is_open").asInt
        }
        if (jsonObject.has("quiet_begin_time")) {
            IotBase.currentDevProperties.quiet_begin_time =
                jsonObject.get("quiet_begin_time").asInt
        }
        if (jsonObject.has("quiet_end_time")) {
            IotBase.currentDevProperties.quiet_end_time = jsonObject.get("quiet_end_time").asInt
        }
        if (jsonObject.has("broken_clean")) {
            IotBase.currentDevProperties.broken_clean = jsonObject.get("broken_clean").asInt
        }
        // An explicit JSON null for order_total is skipped, and the stored order_total keeps its
        // old values. When the object is present, only the sub-keys it contains overwrite the
        // nested fields in place.
        if (jsonObject.has("order_total") && !jsonObject.get("order_total").isJsonNull) {
            val order_total = jsonObject.get("order_total").asJsonObject
            if (order_total.has("total")) {
                IotBase.currentDevProperties.order_total.total = order_total.get("total").asInt
            }
            if (order_total.has("enable")) {
                IotBase.currentDevProperties.order_total.enable = order_total.get("enable").asInt
            }
        }
        // privacy follows the same rules as order_total: a null object is ignored, and each
        // sub-flag is replaced only if its key is present.
        if (jsonObject.has("privacy") && !jsonObject.get("privacy").isJsonNull) {
            val privacy = jsonObject.get("privacy").asJsonObject
            if (privacy.has("ai_recognize")) {
                IotBase.currentDevProperties.privacy.ai_recognize =
                    privacy.get("ai_recognize").asInt
            }
            if (privacy.has("dirt_recognize")) {
                IotBase.currentDevProperties.privacy.dirt_recognize =
                    privacy.get("dirt_recognize").asInt
            }
            if (privacy.has("pet_recognize")) {
                IotBase.currentDevProperties.privacy.pet_recognize =
                    privacy.get("pet_recognize").asInt
            }
            if (privacy.has("carpet_turbo")) {
                IotBase.currentDevProperties.privacy.carpet_turbo =
                    privacy.get("carpet_turbo").asInt
            }
            if (privacy.has("carpet_avoid")) {
                IotBase.currentDevProperties.privacy.carpet_avoid =
                    privacy.get("carpet_avoid").asInt
            }
            if (privacy.has("carpet_show")) {
                IotBase.currentDevProperties.privacy.carpet_show = privacy.get("carpet_show").asInt
            }
            if (privacy.has("auto_upgrade")) {
                IotBase.currentDevProperties.privacy.auto_upgrade =
                    privacy.get("auto_upgrade").asInt
            }
            if (privacy.has("map_uploads")) {
                IotBase.currentDevProperties.privacy.map_uploads = privacy.get("map_uploads").asInt
            }
            if (privacy.has("record_uploads")) {
                IotBase.currentDevProperties.privacy.record_uploads =
                    privacy.get("record_uploads").asInt
            }
        }
        // The post happens once per call, after all scalar, order_total and privacy keys have been
        // merged. The same shared instance that parsing mutates is what gets posted.
        eventViewModel.devProperties.postValue(IotBase.currentDevProperties)

        //清扫轨迹
        if (jsonObject.has("cur_path") && !jsonObject.get("cur_path").isJsonNull) {
            // Unlike the other keys, cur_path replaces the whole list rather than merging into it.
            // For example, [3,5,7] becomes a List<Int> of three elements, and an empty array
            // leaves an empty list.
            IotBase.currentDevProperties.cur_path = jsonObject.get("cur_path").asJsonArray.map { it.asInt }
        }
        // dust_action is also guarded against JSON null, so a null value keeps the previous
        // setting.
        if (jsonObject.has("dust_action") && !jsonObject.get("dust_action").isJsonNull) {
            IotBase.currentDevProperties.dust_action = jsonObject.get("dust_action").asInt
        }
    }

    /**
     * Forwards a bare status or error code to the view model's status channel. It does not parse
     * anything and does not touch the device properties.
     */
    fun postIntValue(errorCode: Int) {
        eventViewModel.status.postValue(errorCode)
    }

    /**
     * Every message, whatever its topic, is first posted unparsed to tip, before any parsing can
     * fail. The outer test is case-sensitive, while the inner branch tests ignore case.
     */
    fun onMessageArrived(topic: String, text: String) {
        eventViewModel.tip.postValue(text)
        if (topic.contains("event/property/post") || topic.contains("upgrade/post") || topic.contains(
                "thing/event/cur_path/post"
            )
        ) {
            // The whole text is parsed as MqttDevProUpload before the branch is chosen. Malformed
            // JSON therefore throws from Gson here, before any dispatch happens. A property push
            // is parsed a second time by parseDevProperties.
            val upload = Gson().fromJson<MqttDevProUpload>(text, MqttDevProUpload::class.java)
            // The topic is stored on the result so that downstream observers can tell which kind
            // of push they received.
            upload.topic = topic
            LogUtils.log("设备推送 ----- 解析 " + upload.params)

            // Property pushes update the shared properties object, and the upload object built
            // above is only logged, not posted.
            if (topic.contains("event/property/post", true)) {
                parseDevProperties(text, true)
            } else if (topic.contains("upgrade/post", true)) {
                // For upgrade pushes, the parsed upload object itself is what observers receive.
                eventViewModel.mqttDevProUpload.postValue(upload)
            } else if (topic.contains("/ota/device/progress", true)) {
                eventViewModel.mqttDevProUpload.postValue(upload)
            } else if (topic.contains("/ota/device/inform", true)) {
                eventViewModel.mqttDevProUpload.postValue(upload)
            } else if (topic.contains("thing/event/cur_path/post", true)) {
                // Cleaning-path event pushes are also posted as the upload object and are not
                // merged into currentDevProperties.
                eventViewModel.mqttDevProUpload.postValue(upload)
            }
        } else {
            // Any topic that does not match the three push patterns is treated as a reply and
            // parsed as MqttResp.
            val resp = Gson().fromJson(text, MqttResp::class.java)
            // The topic is stored on the response so that postData consumers can tell which
            // request it answers.
            resp.topic = topic
            LogUtils.info(MqttManager.logTag, "messageArrived parseMessage设备服务通信回复--->>> topic=$topic")
            // Both property/set_reply and upgrade/set_reply are checked with case-insensitive
            // substring matches. "upgrade/set_reply" does not contain "property/set_reply", so the
            // two branches do not overlap.
            if (topic.contains("property/set_reply", true)) {
                eventViewModel.postData(resp)
            } else if (topic.contains("service/property/get_reply", true)) {
                // This is the only reply branch that does not call postData. It merges the values
                // found under "data" into the shared properties and posts those instead.
                parseDevProperties(text, false)
            } else if (topic.contains("thing/service_invoke_reply", true)) {
                eventViewModel.postData(resp)
            } else if (topic.contains("upgrade/set_reply", true)) {
                eventViewModel.postData(resp)
            } else {
                // Any other reply topic falls through to the same postData call, so an
                // unrecognised reply is still delivered rather than dropped.
                eventViewModel.postData(resp)
            }
        }
    }
}
