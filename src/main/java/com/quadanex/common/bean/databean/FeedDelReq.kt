package com.quadanex.common.bean.databean

import s2.c_2

/**
 * ids has no default, so every request must supply the list.
 */
data class FeedDelReq(
    @c_2("ids")
    var ids: MutableList<String>,
)
