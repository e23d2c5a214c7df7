/*
 * Fills a new DevUploadProperties by reflection from a list of prop/code pairs. It first lists the
 * target's property names, then writes each matching entry's code into the same-named field.
 */
package com.quadanex.common.bean.mqtt

import kotlin.reflect.full.memberProperties
import kotlin.reflect.jvm.isAccessible

object MqttDataUtils {
    /**
     * Any exception, such as a missing field or a wrong value type, is printed and not thrown, so
     * that field keeps its default.
     */
    private fun setFieldValueByName(
        target: Any, fieldName: String, value: Any?
    ) {
        try {
            val field = target.javaClass.getDeclaredField(fieldName)
            field.isAccessible = true
            field[target] = value
        } catch (e: Exception) {
            println(e.message)
        }
    }

    fun getDevUploadProP(list: List<DevPropertyValue>): DevUploadProperties {
        val devUploadProperties = DevUploadProperties()
        val arrayList = getDevUploadProPList(devUploadProperties)
        for (i in arrayList.indices) {
            for (k in list.indices) {
                // If several entries share one prop, the last one wins, because later writes
                // overwrite earlier ones.
                if (arrayList[i] == list[k].prop) {
                    setFieldValueByName(devUploadProperties, arrayList[i], list[k].code)
                }
            }
        }
        return devUploadProperties
    }

    fun getDevUploadProPList(data: Any): ArrayList<String> {
        val classType = data::class
        val members = classType.memberProperties
        val arrayList = ArrayList<String>()
        for (member in members) {
            member.isAccessible = true
            arrayList.add(member.name)
        }
        return arrayList
    }
}
