/*
 * Shows the device map in an embedded map view, lets the user add areas of three kinds and sends
 * them through vm.setVirtualWall. Map bytes that arrive on fileBytesLiveData are queued into the
 * one RobotMapApi instance. Its parse-start callback resets the edit state once after each resume.
 * The buttons bound through WallSettingActions switch the view to mode 27 and warn at ten areas of
 * a kind, and submitWalls packs the drawn areas into a list that starts with their count. A
 * successful save closes the screen, while pressing back returns result code 1003 with the flag
 * read from the launching intent.
 */
package com.quadanex.maps.ui.wall

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.IdRes
import androidx.appcompat.widget.Toolbar
import com.alibaba.android.arouter.facade.annotation.Route
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.bean.mqtt.MqttResp
import com.quadanex.common.utils.LogUtils
import com.quadanex.maps.R
import com.quadanex.maps.databinding.ActivityWallSettingBinding
import com.quadanex.maps.vm.WallVM
import me.hgj.jetpackmvvm.ext.parseState
import robot.map.RobotMapApi
import com.hjq.toast.ToastUtils
import app.ui.hideLoading
import app.ui.initClose

@Route(path = "/maps/wallSetting")
class WallSettingActivity : BaseActivity<WallVM,ActivityWallSettingBinding>() {
    /**
     * Taken from the launching intent's "isPauseClean" extra, false when that extra is absent, and
     * handed back unchanged as "isReStart" when the user presses back.
     */
    private var restartFlag = false
    private val mapView: RobotMapApi = RobotMapApi()
    override fun initView(savedInstanceState: Bundle?) {
        binding.setActivity(this)
        binding.setListener(WallSettingActions())
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        if (toolbar != null) {
            toolbar.initClose(title.toString(), R.mipmap.ic_arrow_left) {
                onBackPressed()
            }
        }
        restartFlag = intent.getBooleanExtra("isPauseClean", false)
        vm.getMapByType(0)

        // The view is bound to the layout's frame container, found through the view cache; map
        // bytes that arrive later on fileBytesLiveData are queued into this same instance.
        mapView.attachView(this, findViewCached<FrameLayout>(R.id.fl_wall_setting_map))
        mapView.setParseCallback(object : RobotMapApi.ParseCallback{
            override fun onParseStart() {
                // isReady makes the reset run once per resume: onResume sets it true and the first
                // parse start clears it, so later parses in the same session leave the current
                // edits alone.
                if(isReady){
                    isReady = false
                    mapView.clearEditState()
                    mapView.setCleanMode(27, true)
                }
            }

            override fun onParseEnd() {

            }
        })

    }

    override fun layoutId(): Int {
       return R.layout.activity_wall_setting
    }
    override fun onBackPressed() {
        // Result code 1003 is set only on this path; the finish() after a successful save does not
        // pass through here.
        setResult( 1003,  Intent().putExtra("isReStart",restartFlag))
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    override fun onResume() {
        super.onResume()
        isReady = true
    }

    private var isReady = true

    inner class WallSettingActions {
        fun addType2Wall() {
            mapView.setCleanMode(27, true)
            // The count is checked after switching mode, and at 10 or more areas of this kind only
            // a toast is shown; nothing in this method blocks further drawing.
            if(mapView.queryAreaSizeWithMode(true, 2) >= 10){
                ToastUtils.show(getString(R.string.settings_wall_max_number))
            }
        }
        fun addType3Wall() {
            mapView.setCleanMode(27, true)
            if(mapView.queryAreaSizeWithMode(true, 3) >= 10){
                ToastUtils.show(getString(R.string.settings_wall_max_number))
            }
        }
        fun addType1Wall() {
            mapView.setCleanMode(27, true)
            if(mapView.queryAreaSizeWithMode(true, 1) >= 10){
                ToastUtils.show(getString(R.string.settings_wall_max_number))
            }
        }
        /**
         * Returns silently when no map is loaded or eventMode is 1, and returns with a toast in
         * room-select mode. The payload is the area count followed by each area's FloatArray, so
         * two areas a and b give [2, a, b].
         */
        fun submitWalls() {
            val globalView = mapView.globalView
            if(globalView == null){
                return
            }
            val eventMode = mapView.eventMode
            if(eventMode == 1){
                return
            }
            if(mapView.isRoomSelectMode()){
                ToastUtils.show(getString(R.string.settings_wall_cover_robot))
                return
            }
            val areaList: List<FloatArray> = mapView.getAreaDataNew()
            val param = mutableListOf<Any>()
            val size = areaList.size
            param.add(size)
            for (areaArr in areaList) {
                param.add(areaArr)
            }
            // an empty wall list is sent as a single empty byte array
            if(size == 0){
                param.add(byteArrayOf())
            }
            vm.setVirtualWall(param)
        }
    }

    override fun createObserver() {
        super.createObserver()
        eventViewModel.mqttResp.observe(this){
            onMqttResp(it)
        }
        vm.setWallSuccess.observe(this){
            // A false value only shows a toast and keeps the screen open, so the user can submit
            // again.
            if(it){
                ToastUtils.show(getString(R.string.set_success))
                finish()
            }else{
                ToastUtils.show(getString(R.string.set_failed))
            }
        }
        // On success the returned access info and its dir go to the cloud-storage download; on
        // failure the loading dialog is hidden and the error text is shown.
        vm.ossAccessUrlLiveData.observe(this){ state ->
            parseState(state, { resp ->
                vm.downLoadFromCloudStorage(resp, resp.dir)
            }, { ex ->
                hideLoading()
                ToastUtils.show(ex.errorMsg)
            }, showLoading = false)
        }
        vm.fileBytesLiveData.observe(this){
            LogUtils.log("地图下载   ${it?.size} ")
            // Pending VM jobs are cancelled before the bytes are queued with 4016 and 1, and the
            // background is cleared afterwards; the log line tolerates null bytes.
            vm.cancelPendingJobs()
            mapView.queueGlobalData(4016, it, 1)
            mapView.setMapBackground(null)
        }
    }

    /**
     * Only views that were found are stored, so a missing id is looked up again on every call.
     */
    private val viewCache = mutableMapOf<Int, View>()

    // looks a view up once and keeps it by id
    fun <T : View> findViewCached(@IdRes id: Int): T? {
        return viewCache[id] as? T ?: run {
            findViewById<T>(id)
                ?.also { viewCache[id] = it }
        }
    }

    private fun onMqttResp(resp: MqttResp) {

    }

}
