package com.quadanex.common.bean

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Wire keys are identical to the property names, including the camelCase.
 */
data class SelfCheckInfo(
        @JsonFieldName("currentIndex")
        val currentIndex: Int,
        @JsonFieldName("count")
        val count: Int,
        @JsonFieldName("items")
        val items: List<Item>
) {
    /**
     * One entry of items; all three codes are plain Ints, with no range checks here.
     */
    data class Item (
            @JsonFieldName("actionID")
            val actionID: Int,
            @JsonFieldName("stateCode")
            val stateCode: Int,
            @JsonFieldName("handleID")
            val handleID: Int
    )

}
