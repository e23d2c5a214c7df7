/*
 * Holds a map's id, type and timestamp as bound by Gson, whose SerializedName annotations map
 * snake_case keys such as map_id onto the properties. Equality, hashing and text form cover all
 * three fields.
 */
package com.quadanex.common.bean

import com.google.gson.annotations.SerializedName

data class MapInfoResp(
    @SerializedName("map_id")
    val mapId: Int,
    @SerializedName("map_type")
    val mapType: Int,
    @SerializedName("timestamp")
    val timestamp: Int
){

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MapInfoResp) return false

        if (mapId != other.mapId) return false
        if (mapType != other.mapType) return false
        if (timestamp != other.timestamp) return false

        return true
    }

    override fun hashCode(): Int {
        // Each field is folded in after multiplying by 31. For example, mapId 1, mapType 2 and
        // timestamp 3 give (31*1+2)*31+3 = 1026.
        var result = mapId
        result = 31 * result + mapType
        result = 31 * result + timestamp
        return result
    }

    override fun toString(): String {
        return "MapInfoResp(mapId=$mapId, mapType=$mapType, timestamp=$timestamp)"
    }
}
