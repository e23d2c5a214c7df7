/*
 * Lets the user pick rooms on a robot map and merge, split or rename them by calling vm methods,
 * then handles the MQTT replies to those requests. initView attaches a RobotMapApi to the map
 * frame and listens for room taps. setRoomSelect keeps selectedRoomIds in step with each room's
 * clean state, and the tap handler shows the bottom panel with only the buttons that fit the
 * selection count enabled. For a split, initSplitDraw puts a touch handler on an overlay that
 * snaps the drawn line with ContourLineFinder and stores its world endpoints in
 * mapStartX..mapEndY, which the split confirmation sends. Map bytes from vm.fileBytesLiveData are
 * queued into robotMapApi, and onRobotReply refetches the map and clears selection and drawing
 * state.
 */
package com.quadanex.maps.ui.area

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.bean.MapInfoResp
import com.quadanex.common.bean.mqtt.MqttResp
import com.quadanex.common.bean.mqtt.MqttTopicUtil
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.LogUtils
import com.quadanex.maps.R
import com.quadanex.maps.databinding.ActivityAreaSettingBinding
import com.quadanex.maps.vm.AreaVM
import com.mivevo.bean.CleanRoomChain
import com.mivevo.glview.GlobalView

import robot.map.RobotMapApi

import dialog.BottomInputDialog

import app.ui.initClose
import app.ui.rename.RenameAreaDialog

import ext.hide
import ext.show

import com.hjq.toast.ToastUtils

import com.quadanex.common.utils.LogUtils as Logger

import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException

/**
 * 区域编辑
 */
@Route(path = "/maps/areaSetting")
class AreaEditActivity : BaseActivity<AreaVM,ActivityAreaSettingBinding>() {

    /**
     * Created only in initSplitDraw; the touch handler unwraps it with !!, so drawing depends on
     * that call having run first.
     */
    private var paint: Paint? = null       // 画笔
    /**
     * Off-screen ARGB bitmap sized to the map frame; drawCanvas paints into it and the bitmap is
     * then set on iv_split_draw so the line appears over the map.
     */
    private var drawBitmap: Bitmap? = null
    private var drawCanvas: Canvas? = null
    /**
     * World coordinates of the snapped split line, written only when ContourLineFinder reports a
     * hit. ACTION_DOWN and resetSelection zero them, so if no line was found the split
     * confirmation sends four zeros.
     */
    private var mapStartX = 0f
    private var mapStartY = 0f
    private var mapEndX = 0f
    private var mapEndY = 0f
    /**
     * Filled lazily by findViewCached and keyed by view id; only non-null lookups are stored, so
     * an id missing from the layout is looked up again on every call.
     */
    var viewCache: MutableMap<Int,View> = mutableMapOf()

    /**
     * Single map instance for this screen; its cleanPlanInfo, chainInfo and mapHeadInfo are read
     * directly by selection, rename and split code.
     */
    private val robotMapApi = RobotMapApi()
    /**
     * Kept in tap order without duplicates; rename and split both use index 0, so they need at
     * least one entry. resetSelection empties it.
     */
    private val selectedRoomIds = mutableListOf<Int>()   // 房间 有值，说明选中的是多选房间
    /**
     * Set again in every onResume and consumed by the first onParseStart after it, so edit state
     * is cleared once per return to the screen.
     */
    private var refreshOnResume = true

    /**
     * Passed to the layout binding as its listener in initView; each method either switches which
     * bottom panel is visible or opens a dialog.
     */
    inner class BottomMenu{
        /**
         * resetSplitState also clears the drawn line, every room selection and the split
         * coordinates, and switches the map to clean mode 23.
         */
        fun onSelectModeBack(){
            findViewCached(R.id.select_room_tip_layout)?.let { it.show() }
            findViewCached(R.id.area_edit_layout)?.let {  it.hide()}
            findViewCached(R.id.split_tip_layout)?.let {  it.hide()}
            resetSplitState()
        }

        /**
         * The confirmation's positive button passes the whole selectedRoomIds list to arrangeRoom.
         */
        fun onMergeClick(){
            showActionDialog(1)
        }

        fun onRenameClick(){
            showRenameDialog()
        }

        /**
         * The confirmation sends the current mapStartX..mapEndY, so the line has to be drawn after
         * onSplitStart and before this call.
         */
        fun onSplitClick(){
            showActionDialog(2)
        }

        /**
         * Swaps the edit panel for the split tip panel.
         */
        fun onSplitStart(){
            findViewCached(R.id.area_edit_layout)?.let {  it.hide()}
            findViewCached(R.id.split_tip_layout)?.let { it.show() }

            // The touch overlay is only set up when exactly one room is selected; with any other
            // count the panels still switch, but nothing can be drawn.
            if(selectedRoomIds.size==1){
                initSplitDraw(selectedRoomIds[0])
            }
        }

    }

    /**
     * 显示输入房间名称的对话框
     */
    private fun showNameInputDialog()
    {
        // The dialog is reached from item 6 of the rename dialog.
        val dialog = BottomInputDialog(this).build()
        dialog?.setTitle(getString(R.string.settings_map_name))
            ?.setHint(getString(R.string.settings_map_name_hint))
            ?.setPositiveButton(getString(R.string.ok)) { view ->
                val  name = dialog?.getInput().toString()
                logEvent("自发定义房间名称  "+IotBase.currentRobotInfo?.nikeName+"<-->"+dialog?.getInput())
                // A name is accepted only if sanitizeRoomName leaves it unchanged. For example, "
                // Kitchen" trims to "Kitchen", the two differ, and the not-supported toast is
                // shown instead of renaming.
                if(!TextUtils.isEmpty(name)){
                    //房间名称
                    val subName = sanitizeRoomName(name) //特殊字符
                    if(name==subName){
                        // Renames the first selected room; selectedRoomIds must not be empty here.
                        vm.renameRoom(vm.mapId,selectedRoomIds[0],name)
                    }else{
                        //房间名称不支持特殊符号
                        ToastUtils.show(getString(R.string.settings_map_name_not_support) )
                    }
                }else{
                    //房间名称
                    ToastUtils.show(getString(R.string.settings_map_name_not_empty) )
                }
            }?.setNegativeButton(getString(R.string.cancel), null)
            ?.show()
    }

    /**
     * 显示重命名房间对话框
     */
    private fun showRenameDialog(){
        // Opened from the rename button or from action type 3.
        val dialog = RenameAreaDialog(this)
        dialog.show()
        dialog.setOnItemSelectListener {
            // Item 6 closes this dialog and opens showNameInputDialog for typed input; other items
            // do nothing here.
            if(it==6){
                dialog.dismiss()
                showNameInputDialog()
            }
        }
        dialog.setOnBackListener { dialog.dismiss() }

        // On save the name is pushed to three places in order: the map's room text, the local
        // cleanPlanInfo entry, and vm.renameRoom for the first selected room.
        dialog.setOnSaveListener { type, saveName ->
            dialog.dismiss()
            robotMapApi.setRoomText(saveName)
            // Ids in selectedRoomIds come from Byte room ids via toInt, so toByte gives back the
            // same value, e.g. -3 stays -3.
            renameRoom(saveName, selectedRoomIds[0].toByte())
            vm.renameRoom(vm.mapId,selectedRoomIds[0],saveName)
        }
    }

    /**
     * PorterDuff CLEAR wipes every pixel to full transparency; re-setting the bitmap makes the
     * ImageView show the cleared result. Before initSplitDraw runs, drawCanvas is null and nothing
     * is erased.
     */
    private fun clearDrawing() {
        drawCanvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        findViewCached(R.id.iv_split_draw)?.let { (it as? ImageView)?.setImageBitmap(drawBitmap) }
    }

    override fun layoutId(): Int {
        return  R.layout.activity_area_setting
    }


    /**
     * Order matters: all buttons are disabled before any tap, and clean mode 22 is set before taps
     * arrive, because setRoomSelect records ids only while cleanMode is 22 or 23.
     */
    override fun initView(savedInstanceState: Bundle?) {
        binding.setLifecycleOwner(this)
        binding.setListener(BottomMenu())
        val toolbar=findViewById<Toolbar>(R.id.toolbar)
        toolbar?.let {
            toolbar.initClose(title.toString(),R.mipmap.ic_arrow_left) {
                onBackPressed()
            }
        }

        updateActionButtons()

        vm.getMapByType(3)
        // The cast needs fl_area_setting_map to exist and be a FrameLayout; initSplitDraw later
        // sizes its bitmap from the same view.
        robotMapApi.attachView(this, findViewCached(R.id.fl_area_setting_map) as FrameLayout)
        robotMapApi.setCleanMode(22, true)
        robotMapApi.setRoomListener(object : GlobalView.RoomListener {
            // Updates the selection, disables all three buttons, then re-enables them by count.
            // Tapping a second room gives size 2, so only merge is enabled and split and rename
            // stay disabled; deselecting down to 0 brings back the tip panel.
            override fun onRoomTapped(roomId: Byte,  name: String?, select: Boolean) {
                LogUtils.d("点击 房间"+roomId + "  , select  " + select)
                setRoomSelect(roomId.toInt(), select)
                updateActionButtons()
                when {
                    selectedRoomIds.size > 1 -> {
                        findViewCached(R.id.area_edit_layout)?.let { it.show() }
                        findViewCached(R.id.select_room_tip_layout)?.let { it.hide() }
                        findViewCached(R.id.tv_area_merge)?.let { setButtonEnabled(it as TextView, true) }
                    }
                    selectedRoomIds.size == 1 -> {
                        findViewCached(R.id.area_edit_layout)?.let { it.show() }
                        findViewCached(R.id.select_room_tip_layout)?.let { it.hide() }
                        findViewCached(R.id.tv_area_split)?.let { setButtonEnabled(it as TextView, true) }
                        findViewCached(R.id.tv_area_rename)?.let { setButtonEnabled(it as TextView, true) }
                    }
                    else -> {
                        findViewCached(R.id.area_edit_layout)?.let { it.hide() }
                        findViewCached(R.id.select_room_tip_layout)?.let { it.show() }
                    }
                }
            }
            override fun onRoomClicked(
                screenPos: IntArray?,
                roomId: Byte,
                cleanState: Int
            ) {

            }

        })
        // refreshOnResume also starts as true, so the first parse after launch clears edit state
        // too; parses after that keep it.
        robotMapApi.setParseCallback(object : RobotMapApi.ParseCallback {
            override fun onParseStart() {
                // 每次首次回调时清除编辑残留
                if (refreshOnResume) {
                    refreshOnResume = false
                    robotMapApi.clearEditState()
                }
            }

            override fun onParseEnd() {
            }
        })
    }

    /**
     * Two inputs drive the screen after setup: device replies on eventViewModel.mqttResp and
     * downloaded map bytes on vm.fileBytesLiveData.
     */
    override fun createObserver() {
        super.createObserver()
        eventViewModel.mqttResp.observe(this, Observer{ response->
            onRobotReply(response)
        })

        vm.fileBytesLiveData.observe(this, Observer{ response->
            onMapDownloaded(response)
        })
    }

    /**
     * Branches compare the reply topic with the service reply topics built by MqttTopicUtil; a
     * reply on any other topic is ignored.
     */
    private fun onRobotReply(response: MqttResp) {
        when (response.topic) {
            // The map is refetched whatever the result; only on code 0 is the reply parsed for its
            // timestamp and the selection cleared.
            MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("arrange_room") -> {   //合并
                vm.getMapByType(3)
                if (response.code == 0) {
                    val mapInfo: MapInfoResp =
                        Gson().fromJson(response.data.toString(), MapInfoResp::class.java)
                    vm.setLastTimestamp( mapInfo.timestamp)
                    resetSelection()
                    //合并多个区域成功
                    ToastUtils.show(getString(R.string.merge_success) )

                } else {
                    ToastUtils.show(getString(R.string.set_failed  ))
                }
            }

            MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("split_room") -> {   //分割
                // The error code comes from a "result" field, and a reply without one counts as 0.
                // So {"result":111102} shows the failure toast and refetches, while a reply
                // holding only a timestamp takes the success path.
                val jsonObject = JsonParser().parse(response.data.toString()).asJsonObject
                val errorCode = if (jsonObject.has("result")) jsonObject.get("result").asInt else 0

                when (errorCode) {
                    -1, 111101 -> ToastUtils.show( getString(R.string.setting_split_room_small))
                    0 -> {
                        val mapInfo: MapInfoResp =
                            Gson().fromJson(response.data.toString(), MapInfoResp::class.java)
                        vm.setLastTimestamp(  mapInfo.timestamp)
                        // Shows the tip panel directly and clears the line, selection and split
                        // coordinates through resetSplitState.
                        findViewCached(R.id.area_edit_layout)?.let { it.hide() }
                        findViewCached(R.id.split_tip_layout)?.let { it.hide() }
                        findViewCached(R.id.select_room_tip_layout)?.let { it.show() }
                        resetSplitState()
                        // 分割操作直接返回多选模式，不经过onSelectModeBack()
                        vm.getMapByType(3)
                        ToastUtils.show(getString(R.string.set_success))
                    }
                    // Unlike the other failure codes, this one also refetches the map.
                    111102 -> {
                        ToastUtils.show(getString(R.string.set_failed))
                        vm.getMapByType(3)
                    }
                    else -> ToastUtils.show(getString(R.string.set_failed  ))
                }
            }

            // Selection is cleared and the map refetched before the code is checked, so both
            // happen even when the rename fails.
            MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("rename_room") -> {   //重命名
                resetSelection()
                vm.getMapByType(3)
                if (response.code == 0) {
                    val mapInfo: MapInfoResp =
                        Gson().fromJson(response.data.toString(), MapInfoResp::class.java)
                    vm.setLastTimestamp( mapInfo.timestamp)
                    ToastUtils.show( getString(R.string.set_success) )
                } else ToastUtils.show( getString(R.string.set_failed))
            }
        }
    }

    /**
     * Cancels the pending vm job before handing the bytes, which may be null, to queueGlobalData
     * with 4016 and 1, then clears the map background.
     */
    private fun onMapDownloaded(mapData: ByteArray?) {
        LogUtils.d("地图下载   " + mapData?.size+" ")
        vm.cancelPendingJob()

        robotMapApi.queueGlobalData(4016, mapData, 1)
        robotMapApi.setMapBackground(null)

    }


    /**
     * 初始化分割区域触摸画图
     */
    private fun initSplitDraw(roomId:Int) {
        // 6-pixel stroke coloured from color_split_line, used for both the freehand and the
        // snapped line.
        paint = Paint().apply {
            strokeWidth = 6f
        }
        paint?.setColor(resources.getColor(R.color.color_split_line))

        // Both sizes must be above zero or createBitmap throws, so this has to run after the map
        // frame has been laid out.
        drawBitmap =
            Bitmap.createBitmap(findViewCached(R.id.fl_area_setting_map)!!.width, findViewCached(R.id.fl_area_setting_map)!!.height, Bitmap.Config.ARGB_8888)
        drawCanvas = Canvas(drawBitmap!!)

        // 初始化背景为透明
        drawCanvas?.drawColor(resources.getColor(R.color.color_transparent))
        findViewCached(R.id.iv_split_draw)?.let { (it as? ImageView)?.setVisibility(View.VISIBLE) }

        // The anonymous listener holds the gesture state; lineStart copies the down point and
        // stays fixed while the finger moves.
        findViewCached(R.id.iv_split_draw)?.let {
            (it as? ImageView)?.setOnTouchListener(object : View.OnTouchListener {
                private var splitStartX = 0f
                private var splitStartY = 0f
                private var splitEndX = 0f
                private var splitEndY = 0f
                private var lineStartX = 0f
                private var lineStartY = 0f
                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    when (event.action) {
                        // A new gesture erases the previous line and zeroes the previous snapped
                        // coordinates, so a failed attempt never keeps an older result.
                        MotionEvent.ACTION_DOWN -> {
                            clearDrawing()
                            mapStartX = 0f
                            mapStartY = 0f
                            mapEndX = 0f
                            mapEndY = 0f
                            splitStartX = event.x
                            lineStartX = splitStartX
                            splitStartY = event.y
                            lineStartY = splitStartY
                            // 清空上一次绘制内容
                            drawCanvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                        }

                        // Each move clears and redraws one straight line from the down point to
                        // the finger, so only the latest line is visible.
                        MotionEvent.ACTION_MOVE -> {
                            val curX = event.x
                            val curY = event.y
                            // 清空上一次绘制内容
                            drawCanvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

                            var distanceStart =
                                Math.sqrt(((curX - splitStartX) * (curX - splitStartX) + (curY - splitStartY) * (curY - splitStartY)).toDouble())
                                    .toFloat()
                            // Movement under 20 pixels draws nothing. Start (100,100) and current
                            // (112,115) give sqrt(144+225) ≈ 19.2, so the canvas is cleared and
                            // the event consumed.
                            if (distanceStart < 20f) {

                                // 清空上一次绘制内容
                                drawCanvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                                return true
                            }

                            drawCanvas?.drawLine(
                                lineStartX,
                                lineStartY,
                                curX,
                                curY,
                                paint!!
                            )
                            (findViewCached(R.id.iv_split_draw) as? ImageView)?.setImageBitmap(drawBitmap)
                        }

                        MotionEvent.ACTION_UP -> {
                            splitEndX = event.x
                            splitEndY = event.y
                            val distance =
                                Math.sqrt(((splitEndX - splitStartX) * (splitEndX - splitStartX) + (splitEndY - splitStartY) * (splitEndY - splitStartY)).toDouble())
                                    .toFloat()
                            // Same 20-pixel limit on the release point; a short gesture leaves
                            // mapStartX..mapEndY at the zeros set on ACTION_DOWN.
                            if (distance < 20f) {
                                // 清空上一次绘制内容
                                drawCanvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                                return true
                            }

                            //坐标处理
                            val mapStartPoint = robotMapApi.mapToWorld(splitStartX,splitStartY)
                            val mapEndPoint = robotMapApi.mapToWorld(splitEndX,splitEndY)


                            if(robotMapApi!=null){
                                val mapHeadInfo = robotMapApi.mapHeadInfo
                                // Passed unchanged to findContourLine.
                                val maxIterations = 1

                                // 将划线起止点换算为栅格坐标
                                val mapWidth = mapHeadInfo.sizeX
                                val mapHeight = mapHeadInfo.sizeY
                                val leftb = ((mapStartPoint[0] - mapHeadInfo.minX) / mapHeadInfo.resolution).toInt()
                                val topb = ((mapStartPoint[1] - mapHeadInfo.minY) / mapHeadInfo.resolution).toInt()
                                val rightb = ((mapEndPoint[0] - mapHeadInfo.minX) / mapHeadInfo.resolution).toInt()
                                val bottomb= ((mapEndPoint[1] - mapHeadInfo.minY) / mapHeadInfo.resolution).toInt()

                                // The seed is the x/y of the cleanRoomList entry with this roomId,
                                // and the last match wins. With no match it stays 0, so with minX
                                // −10 and resolution 0.05 the center becomes grid column 200.
                                var seedX = 0.0f
                                var seedY = 0.0f
                                val cleanRoomList = robotMapApi.cleanPlanInfo.cleanRoomList
                                cleanRoomList.forEach {
                                    if( roomId == it.roomId.toInt()){
                                        seedX = it.x
                                        seedY = it.y
                                    }
                                }
                                val roomCenter_x=((seedX- mapHeadInfo.minX)/ mapHeadInfo.resolution).toInt()
                                val roomCenter_y = ((seedY- mapHeadInfo.minY)/ mapHeadInfo.resolution).toInt()

                                // Points come from the first chain whose roomId matches; with
                                // none, an empty list is passed.
                                val chainList = ArrayList<ContourLineFinder.GridPoint>()
                                val cleanRoomChainList = robotMapApi.chainInfo.chainList
                                var pointList: List<CleanRoomChain.ChainPoint>? = null
                                for (chain in cleanRoomChainList) {
                                    if (roomId == chain.roomId.toInt()) {
                                        pointList = chain.pointList
                                        break
                                    }
                                }
                                if (pointList != null) {
                                    for (point in pointList) {
                                        var value: Byte = (if(point!=null) point.value else 0)  //地图数据值 (异常值用88)
                                        // Since value is a Byte, anything from 51 to 127 or from
                                        // −128 to −1 becomes 88. So 120 → 88, −5 → 88, 30 → 30,
                                        // and every value passed on is within 0..50 or equals 88.
                                        if(value>50)
                                            value = 88.toByte() //用户可行区域
                                        if(value<0)
                                            value = 88.toByte() //用户可行区域
                                        chainList.add(ContourLineFinder.GridPoint(point!!.x.toInt(),point.y.toInt() ,value.toInt()))
                                    }
                                }
                                // 参数含义：Width, Height, 区域边界 (left, top, right, bottom), maxIterations, 房间轮廓点, 房间中心点(x,y)
                                val finder = ContourLineFinder()
                                val result = finder.findContourLine(
                                    mapWidth, mapHeight,
                                    leftb, topb, rightb, bottomb,
                                    maxIterations, chainList,roomCenter_x,roomCenter_y
                                )
                                // 获取结果
                                val minx=result.leftX
                                val miny=result.leftY
                                val maxx=result.rightX
                                val maxy=result.rightY
                                if (result.isFound) {
                                    // Inverse of the grid conversion above, so cell 16 with
                                    // resolution 0.05 and minX −10 maps back to −9.2; any fraction
                                    // lost by truncation stays lost.
                                    mapStartX = minx.toFloat()*mapHeadInfo.resolution+mapHeadInfo.minX
                                    mapStartY = miny.toFloat()*mapHeadInfo.resolution+mapHeadInfo.minY
                                    mapEndX=maxx.toFloat()*mapHeadInfo.resolution+mapHeadInfo.minX
                                    mapEndY=maxy.toFloat()*mapHeadInfo.resolution+mapHeadInfo.minY

                                    //将真实坐标转换为图像坐标
                                    val startPoint = robotMapApi.worldToScreen(mapStartX,mapStartY)
                                    val endPoint = robotMapApi.worldToScreen(mapEndX,mapEndY)

                                    // 清空上一次绘制内容
                                    drawCanvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

                                    drawCanvas?.drawLine(
                                        startPoint.get(0),
                                        startPoint.get(1),
                                        endPoint.get(0),
                                        endPoint.get(1),
                                        paint!!
                                    )

                                    (findViewCached(R.id.iv_split_draw) as? ImageView)?.setImageBitmap(drawBitmap)
                                } else {
                                    // No contour: the line is erased and the coordinates keep the
                                    // zeros from ACTION_DOWN.
                                    clearDrawing()
                                }
                            }
                        }
                    }
                    // Returning true for ACTION_DOWN is what makes Android keep delivering the
                    // MOVE and UP events of the gesture to this listener.
                    return true
                }

            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Disables all three buttons; callers then re-enable the ones that fit the current selection.
     */
    private fun updateActionButtons() {
        findViewCached(R.id.tv_area_merge)?.let { setButtonEnabled(it as TextView, false) }
        findViewCached(R.id.tv_area_split)?.let { setButtonEnabled(it as TextView, false) }
        findViewCached(R.id.tv_area_rename)?.let { setButtonEnabled(it as TextView, false) }
    }

    override fun onResume() {
        super.onResume()
        // 每次回到页面时允许首次回调清除编辑残留
        refreshOnResume = true
    }

    /**
     * Sets every room's clean state to 0 and clears ids, split coordinates and buttons, but leaves
     * the visible panels as they are; callers switch those themselves.
     */
    private fun resetSelection() {
        val info = robotMapApi.cleanPlanInfo
        val rooms = info.cleanRoomList
        val count = rooms.count()
        for (i in 0 until count) {
            rooms[i].setCleanState(0)
        }
        robotMapApi.setShowDetail(false)
        selectedRoomIds.clear()
        mapStartX = 0f
        mapStartY = 0f
        mapEndX = 0f
        mapEndY = 0f
        updateActionButtons()
    }

    /**
     * The overlay is only hidden; its touch listener stays attached until initSplitDraw replaces
     * it.
     */
    private fun resetSplitState() {
        clearDrawing()
        resetSelection()
        robotMapApi.setCleanMode(23, false)
        findViewCached(R.id.iv_split_draw)?.let {
            (it as? ImageView)?.setVisibility(View.GONE)
        }
    }

    private fun setButtonEnabled(tv: TextView, enabled: Boolean) {
        LogUtils.d("底部按钮 是否可点："+enabled)
        // Disabled buttons stay visible at 60% opacity.
        tv.alpha = if (enabled) 1.0f else 0.6f
        tv.isEnabled = enabled
    }

    /**
     * Renames every entry with a matching roomId in the local plan, so the map has the new name
     * before the device replies; returns quietly if there is no plan or no rooms.
     */
    private fun renameRoom(name: String, roomId: Byte) {
        val info = robotMapApi.cleanPlanInfo ?: return
        if (info.cleanRoomList != null && !info.cleanRoomList.isEmpty()){
            for( i in  info.cleanRoomList){
                if (i.roomId == roomId) {
                    i.cleanName = name
                }
            }
        }
    }

    /**
     * Sets the clean state of each matching room but changes selectedRoomIds only in clean modes
     * 22 and 23. Select 3, select 5, then deselect 3, and the list is [5].
     */
    private fun setRoomSelect(roomId: Int, select: Boolean) {
        LogUtils.i("setRoomSelect roomId : $roomId, select : $select")
        val info = robotMapApi.cleanPlanInfo ?: return
        if (info.cleanRoomList.isEmpty()) return
        for ( r in info.cleanRoomList) {
            if (r.roomId.toInt() == roomId) {
                r.setCleanState(if (select) 1 else 0)
                if (robotMapApi.cleanMode == 22 || robotMapApi.cleanMode == 23) {
                    if (select) {
                        if (!selectedRoomIds.contains(roomId)) {
                            selectedRoomIds.add(roomId)
                        }
                    } else {
                        val idx = selectedRoomIds.indexOf(roomId)
                        if (idx >= 0 && idx < selectedRoomIds.size) {
                            selectedRoomIds.removeAt(idx)
                        }
                    }
                }
            }
        }
    }

    /**
     * 分区设置警告对话框
     * @param type 1,合并分区，2,分割分区，3,房间名修改
     */
    private fun showActionDialog(type: Int)
    {
            // Nothing is sent until the positive button is pressed; a type other than 1, 2 or 3
            // closes the dialog without action.
            BottomInputDialog(this).build()
            .setTitle(getString(R.string.note))
            .setMessage(getString(R.string.settings_area_edit_warn))
            .setPositiveButton(getString(R.string.ok)) { view ->
                when(type){
                    1->{
                        (vm as AreaVM).arrangeRoom(vm.mapId,selectedRoomIds);
                    }
                    2->{
                        // With zero or several rooms selected, the split only writes a log entry
                        // and sends nothing.
                        if(selectedRoomIds.size==1){

                            // Order sent is start x, start y, end x, end y, all world coordinates
                            // from the contour snap.
                            val pointList = ArrayList<Float>()
                            pointList.add(mapStartX)
                            pointList.add(mapStartY)
                            pointList.add(mapEndX)
                            pointList.add(mapEndY)

                            (vm as AreaVM).splitRoom(vm.mapId,selectedRoomIds[0],pointList)

                        }else{
                            Logger.log("选择的房间数超过1个 ，不能进行分隔  "+selectedRoomIds)
                        }
                    }
                    // Opens the rename dialog again; no request is sent from here.
                    3->{   //房间名修改
                        Logger.log("房间名修改  "+vm.mapId)
                        showRenameDialog()
                    }
                }
            }.show()
    }


    /**
     * 过滤房间名称格式
     */
    @Throws(PatternSyntaxException::class)
    fun sanitizeRoomName(name: String): String {
        // Every character not listed in this negated class is removed from the name.
        val regEx = "[^a-zA-Z0-9`~!@#$%^&*()+-=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？一-龥]"

        val p = Pattern.compile(regEx)
        val m = p.matcher(name)
        var word = m.replaceAll("")

        // Hand-written trim: start skips leading chars with code ≤ 32, then end backs over
        // trailing ones. "  ab \t" gives "ab"; for "" end is −1 and the loop is skipped; an
        // all-space string ends with start equal to its length, so the result is empty.
        var start = 0
        var end = word.length - 1
        var isTrim = false

        while (start <= end) {
            val sv = if(isTrim) word[end].code <= 32 else word[start].code <= 32
            if(!isTrim) {
                if (sv)
                    start++
                else
                    isTrim = true
            }else{
                if(sv)
                    end--
                else
                    break
            }
        }

        word = word.subSequence(start, end + 1).toString()
        return word
    }

    /**
     * Looks in viewCache first and falls back to findViewById, caching only views that were found.
     */
    fun findViewCached(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById<View?>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }


}
