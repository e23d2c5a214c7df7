package com.quadanex.common.bean.databean

import com.google.gson.annotations.SerializedName as c_2

/**
 * ids has no default, so every request must supply the list.
 */
data class FeedDelReq(
    @c_2("ids")
    var ids: MutableList<String>,
)
