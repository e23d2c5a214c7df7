package com.quadanex.settings.ui.record

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.LogUtils
import com.quadanex.settings.R
import com.quadanex.settings.bean.RecordBean
import com.quadanex.settings.databinding.ActivityCleanRecordDetailBinding
import com.quadanex.settings.vm.CleanRecordVM
import com.mivevo.bean.RobotStateHolder
import com.mivevo.crl200gd.map.MapView
import com.mivevo.crl200gd.map.PositionInfo
import com.mivevo.crl200gd.map.RealTimeMapManager
import robot.map.RobotMapApi
import app.grid.render.MapDataUtil
import me.hgj.jetpackmvvm.ext.parseState
import com.hjq.toast.ToastUtils
import app.ui.initClose
import ext.hide
import ext.show
import java.math.RoundingMode
import java.text.DecimalFormat

class CleanRecordDetailActivity: BaseActivity<CleanRecordVM, ActivityCleanRecordDetailBinding>(){
    /**
     * Used outside the 330G and 330A projects: attached to the map frame in initView and given the
     * downloaded bytes in the observer.
     */
    private val robotMapApi = RobotMapApi()

    /**
     * Starts as an instance with no view; for 330G projects initView replaces it with one bound to
     * a new MapView, and the byte observer draws into whichever instance is current.
     */
    private var mapManager = RealTimeMapManager()

    override fun createObserver() {
        super.createObserver()
        // On success the download call is picked by project, and both calls get the access result
        // and its dir. On failure the loading indicator is dismissed and the error message is
        // shown as a toast.
        vm.ossAccessUrlLiveData.observe(this) { ossResp ->
            LogUtils.i("地图下载 url地址  " + ossResp + " ")
            parseState(ossResp, {
                if (IotBase.projectName == "330G" || IotBase.projectName == "3i.330G") {
                    vm.downloadFromCloudStorageSingle(it, it.dir, true)
                } else { //default 如果projectName= null || projectName不在以上几个范围内
                    vm.downLoadFromCloudStorage(it, it.dir)
                }
            }, {
                dismissLoading()
                ToastUtils.showShort(it.errorMsg)
            })
        }

        // For the 330G variants the bytes are parsed into PositionInfo entries and set as the
        // global map; otherwise they are queued with 4016 and 1, and setMapBackground is called
        // with null.
        vm.fileBytesLiveData.observe(this) { bytes ->
            LogUtils.i("下载 地图数据  " + "长度：  " + bytes?.size + " ")

            if (IotBase.projectName == "330G" || IotBase.projectName == "3i.330G") {
                val positionInfo: List<PositionInfo> = MapDataUtil.parseMapPackage(bytes)
                mapManager.setGlobalMap(positionInfo)
            } else {
                robotMapApi.queueGlobalData(4016, bytes, 1)
                robotMapApi.setMapBackground(null)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.setActivity(this)
        val mToolbar: Toolbar? = findViewById(R.id.toolbar)
        if (mToolbar != null) {
            mToolbar.initClose(title.toString(), R.mipmap.ic_arrow_left) {
                this@CleanRecordDetailActivity.onBackPressed()
            }
        }

        //接受界面传递过来的值
        val bean = intent.getSerializableExtra("RecordBean") as RecordBean

        // One decimal place with HALF_UP, as on the list screen: an area of 1250 divided by 100
        // shows as 12.5.
        val decimalFormat = DecimalFormat("#0.0")
        decimalFormat.roundingMode = RoundingMode.HALF_UP //抹平数字样式
        var area = bean.recordCleanArea / 100f

        // Use time is divided by 60 and shown as plain text, without the one-decimal format used
        // for area.
        findViewById<TextView>(R.id.tv_record_time_text).text = (bean.recordUseTime / 60).toString()

        findViewById<TextView>(R.id.tv_record_clean_text).text = decimalFormat.format(area)

        val home_map_animation_simulate = findViewById<ImageView>(R.id.record_detail_map_image)
        // This image is made visible here, and nothing in this activity hides it again.
        home_map_animation_simulate.show()


        val path = bean.recordMapUrl
        LogUtils.i("清扫记录地址 $path")
        // An empty path, as the list screen stores when a record has no map, starts no download.
        if (path.isNotEmpty()) {
            if (path.startsWith("https://")) {
                vm.downloadFromAWS330GRecord(path)
            } else {
                // A non-https path first asks for an access URL, passing 4 as the first argument;
                // the download continues in the ossAccessUrlLiveData observer.
                vm.getCloudStorageAccessUrl(4, path)
            }
        }

        // The 330A variants hide the detail area block. The 330G variants build a MapView inside
        // fl_map_clean_detail with a RealTimeMapManager over it, and all other projects attach
        // robotMapApi to the same frame.
        if (IotBase.projectName == "330A" || IotBase.projectName == "3i.330A") {
            val clCleanDetailArea = findViewById<ConstraintLayout>(R.id.cl_clean_detail_area)
            clCleanDetailArea.hide()
        } else if (IotBase.projectName == "330G" || IotBase.projectName == "3i.330G") {
            val mapView = MapView(this)
            findViewById<FrameLayout>(R.id.fl_map_clean_detail).addView(mapView)

            mapManager = RealTimeMapManager(mapView, true)
            mapManager.clearBackground()

            // A fixed RobotStateHolder becomes the shared instance and the map config is read back
            // from it; then the map data is reset and setFirstShowCenter is called.
            val params = RobotStateHolder()
            params.x = 120
            params.y = 120
            params.angle = 0.250
            RobotStateHolder.setInstance(params)

            mapManager.setMapConfig(RobotStateHolder.getInstance())
            mapManager.resetMapData()
            mapManager.setFirstShowCenter()
        }else{
            robotMapApi.attachView(this,findViewById<FrameLayout>(R.id.fl_map_clean_detail))
        }
    }

    override fun layoutId() = R.layout.activity_clean_record_detail
}
