/*
 * Gson-mapped body holding a required, mutable list of ids under the key ids.
 */
package com.quadanex.common.bean.databean

import com.google.gson.annotations.SerializedName

data class FeedDelReq(
    @SerializedName("ids")
    var ids: MutableList<String>,
)
