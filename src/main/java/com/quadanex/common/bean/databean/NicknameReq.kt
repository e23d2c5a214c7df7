/*
 * Wraps a single nickname string as a one-key JSON object for Gson.
 */
package com.quadanex.common.bean.databean

import com.google.gson.annotations.SerializedName

data class NicknameReq(@SerializedName("nickname") val nickname: String)
