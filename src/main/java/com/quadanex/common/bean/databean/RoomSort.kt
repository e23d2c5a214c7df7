package com.quadanex.common.bean.databean

import com.google.gson.annotations.SerializedName as c_2

/**
{
  "familyId":"家庭id",
  "idList": ["房间id","房间id","房间id","房间id"]
}

 */
data class RoomSort(
    @c_2("familyId")val familyId: String,
    @c_2("idList")val idList:List<String>,
)
