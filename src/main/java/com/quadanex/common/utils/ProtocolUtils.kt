/*
 * Helpers for the device protocol: flattening a JSON object into key-value text, making random
 * strings, and packing or unpacking bytes.
 */
package com.quadanex.common.utils

import com.quadanex.common.bean.databean.connectDevice.WifiHeadBean
import org.json.JSONException
import org.json.JSONObject

object ProtocolUtils {

    @Throws(JSONException::class)
    fun flattenJson(jsonString: String?): String {
        val jsonObject = JSONObject(jsonString)
        val iterator = jsonObject.keys()
        val stringBuilder = StringBuilder()

        while (iterator.hasNext()) {
            val key = iterator.next()
            val value = jsonObject.opt(key)
            stringBuilder.append(key).append(value)
        }

        return stringBuilder.toString()
    }

    fun randomString(length: Int): String{
        // 61 characters; the digit 0 is not among them.
        val source = "123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"
        val rand = StringBuilder()
        repeat(length) {
            val index = kotlin.random.Random.nextInt(source.length)
            rand.append(source[index])
        }
        return rand.toString()
    }

    // wifiHead to byte[]
    fun encodeWifiHead(wifiHeadBean: WifiHeadBean): ByteArray {
        // Five 4-byte fields give a 20-byte header in field order.
        return intToLeBytes(wifiHeadBean.head_flag) +
                intToLeBytes(wifiHeadBean.cmd_group) +
                intToLeBytes(wifiHeadBean.cmd_id) +
                intToLeBytes(wifiHeadBean.len) +
                intToLeBytes(wifiHeadBean.reserved)
    }

    // Integer to little-endian byte array
    fun intToLeBytes(value: Int): ByteArray {
        // For example 0x12345678 becomes 78 56 34 12, and negative values keep their
        // two's-complement bytes.
        val bytes = ByteArray(4)
        bytes[0] = (value and 0xFF).toByte()
        bytes[1] = (value shr 8 and 0xFF).toByte()
        bytes[2] = (value shr 16 and 0xFF).toByte()
        bytes[3] = (value shr 24 and 0xFF).toByte()
        return bytes
    }

    // Convert hex string to byte array
    fun hexToBytes(s: String): ByteArray {
        // Expects an even length: "0aff" gives 0x0A and 0xFF, which is stored as -1.
        val len = s.length
        val bytes = ByteArray(len / 2)
        for (n in 0 until len step 2) {
            bytes[n / 2] = ((Character.digit(s[n], 16) shl 4) + Character.digit(s[n + 1], 16)).toByte()
        }
        return bytes
    }
}
