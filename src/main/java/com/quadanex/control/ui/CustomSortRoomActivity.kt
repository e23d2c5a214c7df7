/*
 * Shows the rooms from the "CustomList" extra in a draggable RecyclerView so the user can reorder
 * them. When a drag starts, its position is recorded; when it ends, the item is moved within
 * roomList, which is then handed back to the adapter. Pressing back returns the reordered list
 * under the same key. It also sends a per-room summary to ControlVM.setPreference before the
 * activity closes.
 */
package com.quadanex.control.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ui.hideLoading
import app.ui.initClose
import app.ui.setupRecyclerView
import app.ui.showLoading as showLoadingDialog

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.bean.mqtt.MqttResp
import com.quadanex.common.utils.ListMoveUtils
import com.quadanex.control.R
import com.quadanex.control.adapter.CustomRoomSortAdapter
import com.quadanex.control.databinding.ActivityCustomSortRoomBinding
import com.quadanex.control.vm.ControlVM
import com.mivevo.bean.CustomBean

import com.quadanex.common.utils.LogUtils as Logger

@Route(path = "/control/customRoomSort")
class CustomSortRoomActivity : BaseActivity<ControlVM, ActivityCustomSortRoomBinding>() {

    /**
     * This is the position where the current drag began; onItemDragStart sets it and onItemDragEnd
     * reads it.
     */
    private var dragFromPosition = 0

    private val adapter = CustomRoomSortAdapter(ArrayList())

    private var roomList: MutableList<CustomBean> = ArrayList()

    override fun createObserver() {
        super.createObserver()
        eventViewModel.mqttResp.observe(this
        ) { mqttResp: MqttResp -> onMqttResp(mqttResp) }
    }

    override fun dismissLoading() {
        hideLoading()
    }


    override fun initView(savedInstanceState: Bundle?) {
        binding.setActivity(this)

        findViewById<Toolbar>(R.id.toolbar)?.apply {
            initClose(this@CustomSortRoomActivity.title.toString(), R.mipmap.ic_arrow_left){
                onBackPressed()
            }
        }

        // roomList is the list that the drag handler edits and onBackPressed returns, so it is
        // read before dragging is enabled.
        roomList = intent.getSerializableExtra("CustomList") as MutableList<CustomBean>

        adapter.setList(roomList)
        findViewById<RecyclerView>(R.id.rv_customize_sort).setupRecyclerView(LinearLayoutManager(this), adapter)

        adapter.draggableModule.isDragEnabled = true
        adapter.draggableModule.setOnItemDragListener(object : OnItemDragListener{
            @SuppressLint("MissingPermission")
            override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder, position: Int) {
                dragFromPosition = position
            }

            override fun onItemDragMoving(
                source: RecyclerView.ViewHolder,
                from: Int,
                target: RecyclerView.ViewHolder,
                to: Int
            ) {}

            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, position: Int) {
                // An end position of -1 gives no valid target, so the move is skipped and the
                // order stays as it was.
                if ( position == -1) {
                    return
                }

                // roomList is reordered from the recorded start to the final position, then given
                // back to the adapter, so the list returned on back follows the on-screen order.
                ListMoveUtils.moveItem(roomList as ArrayList<CustomBean>, dragFromPosition, position)
                adapter.setList(roomList)
                adapter.notifyDataSetChanged()
            }

        })

    }

    override fun layoutId(): Int {
        return R.layout.activity_custom_sort_room
    }

    override fun onBackPressed() {
        // The result is set before super.onBackPressed closes the activity, so the caller receives
        // the reordered list.
        setResult(RESULT_OK, Intent().putExtra("CustomList", roomList  as ArrayList<CustomBean>))

        // Each room becomes nine values in a fixed order: room id, name (empty if null), clean,
        // mode, wind, water, repeat, and the long and wide size indexes. They are kept in
        // roomList's current order.
        val adapterList = roomList.mapTo(java.util.ArrayList<List<Any>>()) { listOf(it.getRoomId(), it.getName() ?: "", it.getClean(), it.getMode(), it.getWind(), it.getWater(), it.getRepeat(), it.getLong_size_idx(), it.getWide_size_idx()) }
        Logger.log("设置定制数据 $adapterList")

        @Suppress("UNCHECKED_CAST")
        vm.setPreference(adapterList as ArrayList<List<Any>>)

        super.onBackPressed()
    }

    override fun showLoading() {
        showLoadingDialog()
    }


    private fun onMqttResp(mqttResp: MqttResp) {

    }

    inner class BackPressHandler

}
