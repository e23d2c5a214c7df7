/*
 * Lists the current device's maps and refreshes them with vm.getMapList on every onResume. The
 * list arrives as a "get_map_list" MQTT reply, is parsed into MapResp and replaces the adapter's
 * data. Tapping a row opens MapDetailActivity with that row's MapBean. The create button checks
 * device properties from IotBase before opening MapCreateTipActivity. Device heartbeat uploads are
 * only logged.
 */
package com.quadanex.maps.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.bean.mqtt.DevProperties
import com.quadanex.common.bean.mqtt.MqttDevProUpload
import com.quadanex.common.bean.mqtt.MqttResp
import com.quadanex.common.bean.mqtt.MqttTopicUtil
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.LogUtils
import com.quadanex.maps.R
import com.quadanex.maps.adapter.MapListAdapter
import com.quadanex.maps.bean.MapResp
import com.quadanex.maps.databinding.ActivityMapListBinding
import com.quadanex.maps.vm.MapsVM
import app.ui.initClose
import app.ui.setupRecyclerView
import app.util.counter.Counter
import com.hjq.toast.ToastUtils

@Route(path = "/maps/mapList")
class MapListActivity : BaseActivity<MapsVM, ActivityMapListBinding>() {

    /**
     * Starts empty, and each list reply replaces its contents.
     */
    private val adapter = MapListAdapter(ArrayList())

    inner class CreateMapHandler {
        fun onCreateMapClick() {
            // A null map_num counts as 0. A count of 5 or more blocks creation, so at 5 the limit
            // toast is shown.
            if ((IotBase.currentDevProperties?.map_num ?: 0) >= 5) {
                ToastUtils.show(getString(R.string.settings_map_build_num_limit_5))
            } else {
                // Either of these two fault values blocks creation with the settings_map_build_ing
                // message.
                if (IotBase.currentDevProperties?.fault == 2112
                    || IotBase.currentDevProperties?.fault == 2110
                ) {
                    ToastUtils.show(getString(R.string.settings_map_build_ing))
                } else {
                    Counter.startActivity(this@MapListActivity, MapCreateTipActivity::class.java)
                }
            }
        }
    }

    override fun layoutId(): Int = R.layout.activity_map_list

    override fun initView(savedInstanceState: Bundle?) {
        binding.lifecycleOwner = this
        binding.setListener(CreateMapHandler())
        findViewById<Toolbar>(R.id.toolbar)?.let {
            it.initClose(title.toString(), R.mipmap.ic_arrow_left) { onBackPressed() }
        }
        findViewById<RecyclerView>(R.id.rv_map_list_view).setupRecyclerView(
            LinearLayoutManager(this),
            adapter
        )
        // i is the tapped position in adapter.data.
        adapter.setOnItemClickListener { baseQuickAdapter, view, i ->
            openMapDetail(
                baseQuickAdapter,
                view,
                i
            )
        }

    }

    override fun createObserver() {
        super.createObserver()
        // List replies and heartbeat uploads use separate LiveData streams.
        eventViewModel.mqttResp.observe(this) { handleListReply(it) }
        eventViewModel.mqttDevProUpload.observe(this) { logHeartbeat(it) }
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    private fun handleListReply(resp: MqttResp) {
        LogUtils.log("地图列表 界面收到回复 --->>>   topic=${resp.topic}")
        when (resp.topic) {
            MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("get_map_list") -> {
                val mapResp =
                    Gson().fromJson(resp.data.toString(), MapResp::class.java) ?: return
                adapter.setList(mapResp.mapList)
                adapter.notifyDataSetChanged()
            }

        }
    }

    private fun logHeartbeat(upload: MqttDevProUpload) {
        // Uploads without params are skipped, and uploads with params are only logged.
        if (upload.params != null) {
            LogUtils.log("设备心跳 ${Gson().fromJson(upload.params.toString(), DevProperties::class.java)}")
        }
    }
    private fun openMapDetail(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        // The "MapBean" key must match what MapDetailActivity reads with getParcelableExtra.
        Counter.startActivity(this@MapListActivity, MapDetailActivity::class.java, "MapBean" to adapter.data.get(i))
    }

    override fun onResume() {
        super.onResume()
        // The list is requested on every resume, so coming back from the detail screen after a
        // rename or delete fetches it again.
        vm.getMapList()
    }

}
