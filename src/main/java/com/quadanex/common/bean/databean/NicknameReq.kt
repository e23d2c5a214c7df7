package com.quadanex.common.bean.databean

import com.google.gson.annotations.SerializedName as c_2

/**
 * The only field is nickname, and it is required and non-null.
 */
data class NicknameReq(@c_2("nickname") val nickname: String)
