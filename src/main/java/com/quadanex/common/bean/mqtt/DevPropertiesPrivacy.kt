package com.quadanex.common.bean.mqtt

import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Switch flags use 1 for on and 0 for off; every field defaults to 0 except auto_upgrade, which
 * starts at -1.
 */
@Parcelize
data class DevPropertiesPrivacy(
    //AI识别功能开关 1开 0关 默认关
    @SerializedName("ai_recognize")
    var ai_recognize: Int = 0,
    //AI图像识别功能下的脏污识别开关 1开 0关 默认关
    @SerializedName("dirt_recognize")
    var dirt_recognize: Int = 0,
    //AI识别功能下的宠物便便识别开关 1开 0关
    @SerializedName("pet_recognize")
    var pet_recognize: Int = 0,
    //地毯增压开关 1开 0关
    @SerializedName("carpet_turbo")
    var carpet_turbo: Int = 0,
    //地毯避让开关 1开 0关
    @SerializedName("carpet_avoid")
    var carpet_avoid: Int = 0,
    //地毯纹理展示开关 1开 0关
    @SerializedName("carpet_show")
    var carpet_show: Int = 0,
    //静默升级开关
    @SerializedName("auto_upgrade")
    var auto_upgrade: Int = -1,
    //地图上传开关
    @SerializedName("map_uploads")
    var map_uploads: Int = 0,
    //通话录音上传开关
    @SerializedName("record_uploads")
    var record_uploads: Int = 0
): Parcelable {
    /**
     * Renders the flags as JSON instead of the data-class form.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
