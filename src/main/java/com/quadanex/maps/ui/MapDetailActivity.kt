/*
 * Shows one map passed in under the "MapBean" extra and lets the user rename it, delete it or make
 * it the current map. User actions go from the layout through MenuHandler to MapsVM requests.
 * Their outcomes arrive later as MQTT replies on eventViewModel.mqttResp, and handleMqttReply
 * tells them apart by reply topic. Map display is a chain: a successful "upload_by_mapid" reply
 * picks a download type, the VM's OSS URL result starts the cloud download, and the downloaded
 * bytes are handed to the RobotMapApi attached to fl_map_detail. mapName holds a submitted rename
 * until its reply confirms it.
 */
package com.quadanex.maps.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.gson.Gson
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.bean.GetOSSAccessUrlResp
import com.quadanex.common.bean.MapInfoResp
import com.quadanex.common.bean.mqtt.MqttResp
import com.quadanex.common.bean.mqtt.MqttTopicUtil
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.LogUtils
import com.quadanex.maps.R
import com.quadanex.maps.bean.MapBean
import com.quadanex.maps.databinding.ActivityMapDetailBinding
import com.quadanex.maps.vm.MapsVM
import dialog.BottomInputDialog
import me.hgj.jetpackmvvm.state.ResultState
import app.ui.initClose
import com.hjq.toast.ToastUtils
import me.hgj.jetpackmvvm.ext.parseState
import robot.map.RobotMapApi
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException

class MapDetailActivity : BaseActivity<MapsVM, ActivityMapDetailBinding>() {

    /**
     * Read from the intent in initView. While it is null, every map action is skipped.
     */
    private var mapBean: MapBean? = null
    /**
     * Only the rename dialog is kept here, so that confirmRename can read its input and onDestroy
     * can dismiss it. The delete dialog is not stored.
     */
    private var dialog: BottomInputDialog? = null
    /**
     * Set in confirmRename just before the rename request. It is shown in the title only when the
     * "rename_map" reply reports code 0.
     */
    private var mapName: String = ""
    /**
     * Attached to fl_map_detail in initView and fed the downloaded map bytes in onMapBytes.
     */
    private val uploader = RobotMapApi()

    /**
     * Bound to the layout through setListener, so its methods run on button clicks.
     */
    inner class MenuHandler {
        fun onRenameClick() {
            showRenameDialog()
        }

        fun onDeleteClick() {
            showDeleteDialog()
        }

        // The device's answer arrives as the "set_cur_map" reply, which shows the success or
        // failure toast.
        fun onSetCurrentClick() {
            mapBean?.let {
                vm.setCurrentMap(it.id)
            }
        }
    }

    override fun layoutId(): Int = R.layout.activity_map_detail

    override fun initView(savedInstanceState: Bundle?) {
        binding.lifecycleOwner = this
        binding.setListener(MenuHandler())
        // The key must match the one MapListActivity uses when it starts this screen.
        mapBean = intent.getParcelableExtra("MapBean")
        findViewById<Toolbar>(R.id.toolbar)?.let {
            it.initClose(mapBean?.name ?: title.toString(), R.mipmap.ic_arrow_left) { onBackPressed() }
        }
        // A null mapBean makes this comparison false, so the button starts disabled; it is enabled
        // only for a map whose isCurrentMap is false.
        findViewById<Button>(R.id.btn_set_current).isEnabled = mapBean?.isCurrentMap == false
        // When no map was passed, id 0 is requested.
        vm.getMapById(mapBean?.id ?: 0)
        uploader.attachView(this, findViewById(R.id.fl_map_detail))
    }

    override fun createObserver() {
        super.createObserver()
        // Every MQTT reply comes through this one LiveData, so handleMqttReply filters each reply
        // by topic.
        eventViewModel.mqttResp.observe(this) { handleMqttReply(it) }
        vm.ossAccessUrlLiveData.observe(this) { onDownloadUrl(it) }
        vm.fileBytesLiveData.observe(this) { onMapBytes(it) }
    }

    override fun onDestroy() {
        // The dialog is dismissed and cleared before the activity is destroyed.
        dialog?.apply {
            this.dismissDialog()
            dialog = null
        }
        super.onDestroy()
    }

    private fun handleMqttReply(resp: MqttResp) {
        LogUtils.log("主界面收到回复 --->>>     topic=${resp.topic}")
        // Topics that match no branch are ignored.
        when (resp.topic) {
            MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("set_cur_map") -> {
                if (resp.code == 0) {
                    ToastUtils.show(getString(R.string.set_success))
                } else {
                    ToastUtils.show(getString(R.string.set_failed))
                }
            }
            // A successful delete closes this screen. Any other code shows nothing.
            MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("del_map") -> {
                if (resp.code == 0) {
                    if (resp.code == 0) {
                        ToastUtils.show(getString(R.string.settings_plan_delete_success))
                        this.finish()
                    }
                }
            }
            MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("rename_map") -> {
                if (resp.code == 0) {
                    // The title changes only after the device confirms, using the name saved in
                    // confirmRename.
                    findViewById<TextView>(R.id.txt_title)?.text = mapName
                    ToastUtils.show(getString(R.string.set_success))
                } else {
                    ToastUtils.show(getString(R.string.set_failed))
                }
            }
            MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("upload_by_mapid") -> {
                LogUtils.log("主界面收到UPLOAD_BY_MAP_TYPE回复    "+resp.data)
                if (resp.code == 0) {
                    // The reply data is turned back into a JSON string and parsed as MapInfoResp.
                    val mapInfoResp =
                        Gson().fromJson(resp.data.toString(), MapInfoResp::class.java)
                    // A mapType of 0 requests download type 1, and any other value requests 2. For
                    // example, mapType 3 gives 2.
                    vm.downloadByType( if (mapInfoResp.mapType == 0) 1 else 2)
                }
            }
        }
    }

    private fun onDownloadUrl(state: ResultState<GetOSSAccessUrlResp>) {
        LogUtils.log("地图下载地址  $state ")
        // On success the download from cloud storage starts with the returned directory. On error
        // the loading indicator is dismissed and the error message is shown.
        parseState(state, {
            vm.downLoadFromCloudStorage(it,it.dir)
        }, {
            dismissLoading()
            ToastUtils.show(it.errorMsg)
        }, null, false)
    }
    private fun onMapBytes(bs: ByteArray?) {
        LogUtils.log("地图下载   ${bs?.size} ")
        // The received bytes, possibly null, are queued to the map view, and then its background
        // is cleared.
        uploader.queueGlobalData(4016, bs, 1)
        uploader.setMapBackground(null)
    }

    /**
     * The map is deleted only on the positive button. The screen closes later, when the "del_map"
     * reply arrives.
     */
    private fun showDeleteDialog() {
        BottomInputDialog(this).build()
            .setTitle(getString(R.string.note))
            .setMessage(getString(R.string.settings_reset_map_tip))
            .setPositiveButton(getString(R.string.device_delete)) { deleteMap(it) }
            .setNegativeButton(getString(R.string.cancel), null)
            .show()
    }

    private fun deleteMap(view: View) {
        mapBean?.apply {
            vm.deleteMap(id)
        }
    }

    private fun showRenameDialog() {
        // Each call builds a new dialog and replaces the stored one.
        dialog = BottomInputDialog(this).build()
        dialog?.setTitle(getString(R.string.settings_map_name))
            ?.setHint(getString(R.string.settings_map_name_hint))
            ?.setPositiveButton(getString(R.string.ok)) { confirmRename(it) }
            ?.setNegativeButton(getString(R.string.cancel), null)?.show()
        // The input starts with the current map name.
        dialog?.setInput(mapBean?.name)
    }

    private fun confirmRename(view: View) {
        val input = dialog?.getInput().toString()
        logEvent("用户修改设备昵称" + IotBase.currentRobotInfo?.nikeName + "<-->" + dialog?.getInput())
        // An empty name is refused before any other check.
        if (TextUtils.isEmpty(input)) {
            ToastUtils.show(getString(R.string.settings_map_name_not_empty))
            return
        }
        // A name is refused if sanitizing changes it, so input is never altered silently. For
        // example, " Home" trims to "Home", which differs, so it is rejected.
        if (input != sanitizeName(input)) {
            ToastUtils.show(getString(R.string.settings_map_name_not_support))
            return
        }
        mapBean?.let {
            // mapName is updated only when a map exists and the request is actually sent.
            mapName = input
            vm.renameMap(it.id, input)
        }
    }

    /**
     * 清理字符串名称（过滤非法字符和前后空白字符）
     *
     * @param name 原始字符串名称
     * @return 清理后的字符串名称
     */
    @Throws(PatternSyntaxException::class)
    fun sanitizeName(name: String): String {
        // 定义正则表达式模式，用于匹配非法字符（只包含字母数字和指定特殊字符）
        val pattern = Pattern.compile("[^a-zA-Z0-9`~!@#\$%^&*()+-=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？一-龥]")

        // 过滤掉非法字符
        var filteredName = pattern.matcher(name).replaceAll("")

        // 去除前后的空白字符
        filteredName = filteredName.trim { it <= ' ' }

        // The result equals the input only when the input had no character outside the allowed
        // class and no leading or trailing character at or below a space.
        return filteredName
    }
}
