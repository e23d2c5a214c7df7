/*
 * Gson-mapped snapshot holding a current index, a count and a list of items, where each item
 * carries three integer codes: an action ID, a state code and a handle ID.
 */
package com.quadanex.common.bean

import com.google.gson.annotations.SerializedName

data class SelfCheckInfo(
        @SerializedName("currentIndex")
        val currentIndex: Int,
        @SerializedName("count")
        val count: Int,
        @SerializedName("items")
        val items: List<Item>
) {
    data class Item (
            @SerializedName("actionID")
            val actionID: Int,
            @SerializedName("stateCode")
            val stateCode: Int,
            @SerializedName("handleID")
            val handleID: Int
    )

}
