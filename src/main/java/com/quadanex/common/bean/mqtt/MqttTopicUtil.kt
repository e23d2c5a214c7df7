/*
 * Builds MQTT topic strings for one device by putting the stored product id and serial number into
 * fixed path patterns. One shared instance from getInstance holds both values, so
 * setDeviceProductIdAndSn must run before any topic method is called. Device topics start with
 * "/mqtt/productId/sn/", while OTA topics put the ids after the OTA category. The two subscription
 * methods return new lists of these strings on each call.
 */
package com.quadanex.common.bean.mqtt

import java.util.ArrayList

class MqttTopicUtil {
    /**
     * Both fields are lateinit, so calling any topic method before setDeviceProductIdAndSn throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var productId: String
    private lateinit var sn: String


    //传入sn和产品id
    fun setDeviceProductIdAndSn(productId: String, sn: String) {
        this.productId = productId
        this.sn = sn
    }

    /**
     * After this call, topics contain empty segments, for example
     * "/mqtt///thing/service/property/set", and no exception is thrown.
     */
    fun setDevProductIdAndSnNull() {
        this.productId = ""
        this.sn = ""
    }

    //设置控制属性的topic
    fun setDevPropertyTopic(): String {
        // With productId "p1" and sn "s9", this returns "/mqtt/p1/s9/thing/service/property/set".
        return "/mqtt/$productId/$sn/thing/service/property/set"
    }

    //设置控制属性的topic回复
    fun setDevPropertyReplyTopic(): String {
        return "/mqtt/$productId/$sn/thing/service/property/set_reply"
    }

    //获取属性的topic
    fun getDevPropertyTopic(): String {
        return "/mqtt/$productId/$sn/thing/service/property/get"
    }

    //获取属性的topic回复
    fun getDevPropertyReplyTopic(): String {
        return "/mqtt/$productId/$sn/thing/service/property/get_reply"
    }

    //获取版本信息的topic
    fun getDevOtaInfo(identifier: String): String {
        // The identifier becomes one path segment, so "version" gives
        // "/mqtt/p1/s9/ota/service/version".
        return "/mqtt/$productId/$sn/ota/service/$identifier"
    }

    //获取固件升级进度的topic
    fun getDevOtaProgressTopic(): String {
        return "/ota/device/progress/$productId/$sn"
    }

    //获取有新固件更新的topic
    fun getDevOtaVersionsTopic(): String {
        return "/ota/device/inform/$productId/$sn"
    }

    //获取固件升级的topic
    fun getDevOtaTopic(): String {
        return "/ota/device/upgrade/$productId/$sn"
    }

    /**
     * The identifier "cur_path" yields the same string as top5 in subDevTopic.
     */
    fun getCleanRecordEventTopic(identifier: String): String {
        return "/mqtt/$productId/$sn/thing/event/$identifier/post"
    }

    fun getCleanPathEventTopic(identifier: String): String {
        return "/mqtt/$productId/$sn/thing/event/$identifier/post"
    }

    fun getDevServiceReplyTopic(identifier: String): String {
        return "/mqtt/$productId/$sn/thing/service_invoke_reply/$identifier";
    }

    fun getDevServiceTopic(identifier: String): String {
        return "/mqtt/$productId/$sn/thing/service_invoke/$identifier";
    }


    //该设备订阅的所有topic
    fun subDevTopic(): ArrayList<String> {
        val list = ArrayList<String>()
        val top1 = "/mqtt/$productId/$sn/thing/event/property/post"
        val top2 = "/mqtt/$productId/$sn/thing/service/property/set_reply"
        val top3 = "/mqtt/$productId/$sn/thing/service/property/get_reply"
        // In MQTT, "#" is the multi-level wildcard, so this one subscription matches the reply
        // topic from getDevServiceReplyTopic for any identifier.
        val top4 = "/mqtt/$productId/$sn/thing/service_invoke_reply/#"
        val top5 = "/mqtt/$productId/$sn/thing/event/cur_path/post"
        val top6 = "/mqtt/$productId/$sn/ota/service/upgrade/set_reply"
        val top7 = "/mqtt/$productId/$sn/ota/service/upgrade/post"
        val top8 = "/mqtt/$productId/$sn/ota/service/upgrade/get_reply"
        val top9 = "/mqtt/$productId/$sn/ota/service/version/post"
        list.add(top1);
        list.add(top2);
        list.add(top3);
        list.add(top4);
        list.add(top5);
        list.add(top6);
        list.add(top7);
        list.add(top8);
        list.add(top9);
        return list;
    }

    /**
     * Gives the same strings as getDevOtaTopic, getDevOtaProgressTopic and getDevOtaVersionsTopic,
     * in that order.
     */
    fun subDevOtaTopic(): ArrayList<String> {
        val list = ArrayList<String>()
        val top1 = "/ota/device/upgrade/$productId/$sn"
        val top2 = "/ota/device/progress/$productId/$sn"
        val top3 = "/ota/device/inform/$productId/$sn"
        list.add(top1);
        list.add(top2);
        list.add(top3);
        return list;
    }

    companion object {
        private var mInstance: MqttTopicUtil? = null

        //获取单例
        @Synchronized
        @JvmStatic
        fun getInstance(): MqttTopicUtil {
            if (mInstance == null) {
                mInstance = MqttTopicUtil()
            }
            return mInstance as MqttTopicUtil
        }

    }

}
