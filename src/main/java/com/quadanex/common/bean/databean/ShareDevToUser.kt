package com.quadanex.common.bean.databean

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both fields are non-null; targetIds may still be empty.
 */
data class ShareDevToUser(
    @c_2("beInvited")val beInvited: String,
    @c_2("targetIds")val targetIds: List<String>
)
