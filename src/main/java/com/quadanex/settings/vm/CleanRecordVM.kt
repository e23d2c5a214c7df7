/*
 * Fetches the current robot's cleaning records for the last six months and exposes the outcome in
 * recordLiveData. getCleanRecordList builds the query from the current time, the device serial
 * held in IotBase and the signed-in user, then sends it through SmartHomeApi.getEventStatistics.
 */
package com.quadanex.settings.vm

import androidx.lifecycle.MutableLiveData
import app.api.SmartHomeApi
import com.quadanex.common.app.model.FileManagerVM
import com.quadanex.common.device.IotBase
import com.quadanex.common.network.http.HttpClient
import com.quadanex.common.utils.LogUtils
import com.quadanex.common.utils.UserInfoManager
import com.quadanex.settings.bean.RecordResp
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * 清扫记录ViewModel
 */
class CleanRecordVM : FileManagerVM() {

    private val apiService3 = HttpClient.getInstance().createService(SmartHomeApi::class.java)

    val recordLiveData = MutableLiveData<ResultState<RecordResp>>()



    fun getCleanRecordList(){
        val queryMap = HashMap<String, Any?>()
        // Both timestamps are formatted in the device's default time zone.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        // Calendar.add clamps the day, so the 31st moved into a 30-day month becomes the 30th.
        calendar.add(Calendar.MONTH, -6)
        val mon = sdf.format(calendar.time)
        val endTime = sdf.format(Date())
        queryMap["beginTime"] = mon
        queryMap["current"] = 1
        queryMap["endTime"] = endTime
        queryMap["identifier"] = "clean_record"
        // Only the first page of up to 100 records is requested, so older records beyond 100 are
        // not fetched.
        queryMap["size"] = 100
        // The key is still sent, with a null value, when no robot is selected.
        queryMap["sn"] = IotBase.currentRobotInfo?.deviceSn
        queryMap["userId"] = (UserInfoManager.getUserInfo()?.userId?:"")

        LogUtils.log("清扫记录 $queryMap")

        request({
            apiService3.getEventStatistics(queryMap)
        },recordLiveData,true,)

    }

}
