package com.quadanex.common.bean.databean

import s2.c_2

/**
 * Both fields are non-null; targetIds may still be empty.
 */
data class ShareDevToUser(
    @c_2("beInvited")val beInvited: String,
    @c_2("targetIds")val targetIds: List<String>
)
