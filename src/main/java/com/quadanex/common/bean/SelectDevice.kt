package com.quadanex.common.bean

import com.google.gson.annotations.SerializedName

/**
 *
 * 是否选择设备的状态
 */
data class SelectDevice(
        //已选择设备的总数
        @field:SerializedName(value = "selectCount")
        val selectCount: Int? = null,
        //所有设备的总数
        @field:SerializedName(value = "allCount")
        val allCount: Int? = null,
        //是否选择设备
        @field:SerializedName(value = "isSelect")
        val isSelect: Boolean = false,
        //是否选择自己的设备 [个人设备或异常设备 为true，离线和报修设备为false]
        @field:SerializedName(value = "isSelfDevice")
        val isSelfDevice: Boolean = true,
        //需要更新数据的设备状态  true=更新设备、房间、个数状态
        @field:SerializedName(value = "updateCount")
        val updateCount: Boolean? = null
)
