/*
 * Carries beInvited and a list of targetIds, which Gson maps under those keys.
 */
package com.quadanex.common.bean.databean

import com.google.gson.annotations.SerializedName

data class ShareDevToUser(
    @SerializedName("beInvited")val beInvited: String,
    @SerializedName("targetIds")val targetIds: List<String>
)
