/*
 * Gathers the bytes of one map packet of a given RobotMapDataType, growing its buffer as more
 * chunks arrive. Equality and hashing compare the array contents rather than the array reference,
 * which the data-class defaults would use.
 */
package com.quadanex.common.bean

import com.quadanex.common.device.robot.RobotMapDataType

data class BinaryMapData(
    val packId: Int,
    val packNO: Byte,
    val mapDataType: RobotMapDataType,
    var mapDataByteArray: ByteArray
) {
    fun appendMapData(content: ByteArray) {
        // Each append copies both arrays into a new one, so 100 held bytes plus a 20-byte chunk
        // give a 120-byte array.
        val result = ByteArray(mapDataByteArray.size + content.size)
        System.arraycopy(mapDataByteArray, 0, result, 0, mapDataByteArray.size)
        System.arraycopy(content, 0, result, mapDataByteArray.size, content.size)
        mapDataByteArray = result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BinaryMapData

        if (packId != other.packId) return false
        if (packNO != other.packNO) return false
        if (mapDataType != other.mapDataType) return false
        if (!mapDataByteArray.contentEquals(other.mapDataByteArray)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = packId
        // packNO is a Byte widened to Int, so a negative value lowers the hash.
        result = 31 * result + packNO
        result = 31 * result + mapDataType.hashCode()
        result = 31 * result + mapDataByteArray.contentHashCode()
        return result
    }
}
