package com.quadanex.common.bean

import android.os.Build
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.ByteCipher
import com.quadanex.common.utils.UserInfoManager
import me.hgj.jetpackmvvm.base.appContext

/**
 * 设备日志上报请求，同时作为Room表DeviceLog的实体
 */
@Entity(tableName = "DeviceLog")
data class DeviceLogReq(
    /**
     * 上报的设备名称（与UID非同一概念）
     */
    @ColumnInfo(name = "sn")
    @SerializedName("sn")
    val sn: String,
    /**
     * 上报的日志内容
     */
    @ColumnInfo(name = "content")
    @SerializedName("content")
    val content: String,
    @Expose(deserialize = false, serialize = false)
    @PrimaryKey(autoGenerate = true)
    val uid: Int = 0,
    @ColumnInfo(name = "appVers")
    @SerializedName("appVers")
    val appVer: String = "${IotBase.projectName}-${me.hgj.jetpackmvvm.ext.util.getAppVersion(appContext)}",
    @ColumnInfo(name = "username")
    @SerializedName("username")
    val username: String = UserInfoManager.getUserInfo()?.username?.let { ByteCipher.encrypt(it) }
        ?: "",
    @ColumnInfo(name = "phoneMode")
    @SerializedName("phoneMode")
    val phoneMode: String = "Android_${Build.MODEL}",
    @ColumnInfo(name = "systemVers")
    @SerializedName("systemVers")
    val systemVer: String = Build.VERSION.RELEASE,
    @ColumnInfo(name = "time")
    @SerializedName("time")
    val time: Long = System.currentTimeMillis() / 1000,
    @ColumnInfo(name = "type")
    @SerializedName("type")
    val type: String = "4"
)
