package com.quadanex.common.bean.databean

import com.google.gson.annotations.SerializedName

/**
{
  "familyId":"家庭id",
  "idList": ["房间id","房间id","房间id","房间id"]
}

 */
data class RoomSort(
    @SerializedName("familyId")val familyId: String,
    @SerializedName("idList")val idList:List<String>,
)
