/*
 * Shows the device's plans and a quiet-period summary, and opens PlanAddActivity to add or edit a
 * plan. Each resume asks the view model for the order list. An orderLiveData result replaces the
 * adapter rows and toggles an empty placeholder. A planJson result is parsed with Gson, may
 * trigger a fresh request, and is shown sorted by time of day. Switch changes write the enable
 * flag and send the bean through vm.addPlan, and the add action checks the device's plan count
 * first.
 */
package com.quadanex.settings.ui.plan

import app.util.counter.Counter
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ui.hideLoading
import app.ui.initClose
import app.ui.setupRecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.bean.mqtt.DevPropertiesOrderTotal
import com.quadanex.common.bean.mqtt.MqttResp
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.LogUtils
import com.quadanex.settings.R
import com.quadanex.settings.adapter.PlanListAdapter
import com.quadanex.settings.bean.OrderData
import com.quadanex.settings.bean.PlanBean
import com.quadanex.settings.databinding.ActivityPlansBinding
import com.quadanex.settings.vm.PlanVM

import app.response.PlanResp

import java.util.Collections

import com.hjq.toast.ToastUtils
import com.quadanex.common.utils.LogUtils as Logger
import time.TimeFormatter
import app.ui.showLoading as showLoadingDialog

class PlansActivity : BaseActivity<PlanVM, ActivityPlansBinding>() {

    /**
     * Timestamp threshold for onPlanDataDownloaded: a parsed plan whose timestamp is below it
     * triggers vm.sendOrderAction(3).
     */
    private var planVersion = 0

    private val adapter = PlanListAdapter(mutableListOf())

    /**
     * Clean plan data change
     */
    private fun onPlanListChanged(order: PlanResp) {
        Logger.debug("预约列表 --->>>    " + order.orderDataLite)
        val planNoneLayout = findViewById<LinearLayout>(R.id.plan_none_layout)
        // A null orderDataLite throws here. An empty list clears the adapter rows and shows the
        // placeholder.
        val data = order.orderDataLite!!
        if(data.isEmpty()) {
            adapter.setList(data)
            adapter.notifyDataSetChanged()
            planNoneLayout.visibility = View.VISIBLE
            return
        }
        adapter.setList(data)
        adapter.notifyDataSetChanged()
        planNoneLayout.visibility = View.GONE
    }

    /**
     * Only logs the topic; the response is not otherwise used on this screen.
     */
    private fun onMqttResponse(resp: MqttResp) {
        Logger.debug("主界面收到回复 --->>> type   topic=" + resp.topic)
    }

    private fun buildDisturbText(): String {
        // quiet_begin_time and quiet_end_time are split by div and rem 60, so 1320 gives hour 22,
        // minute 0 and 420 gives hour 7, minute 0. If currentDevProperties or either time is null,
        // the as Int cast throws.
        val quietBeginHour = IotBase.currentDevProperties?.quiet_begin_time?.div(60) as Int
        val quietBeginMin = IotBase.currentDevProperties?.quiet_begin_time?.rem(60) as Int
        val quietEndHour = IotBase.currentDevProperties?.quiet_end_time?.div(60) as Int
        val quietEndMin = IotBase.currentDevProperties?.quiet_end_time?.rem(60) as Int

        var disturbPeriod = TimeFormatter.format(this, quietBeginHour, quietBeginMin) + "-"
        // When the start time is later than the end time, the period crosses midnight, so the end
        // time gets the next-day label, as in 22:00-(next day)07:00.
        if (quietBeginHour > quietEndHour ||
            (quietBeginHour == quietEndHour && quietEndMin < quietBeginMin)) {
            // Equal start and end times get no next-day label.
            disturbPeriod += getString(R.string.settings_quiet_next_day)
        }
        disturbPeriod += TimeFormatter.format(this, quietEndHour, quietEndMin)
        return getString(R.string.settings_plan_disturb_enabled,disturbPeriod)
    }

    private fun openPlanEditor(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Passes the row at the tapped position from the activity's own adapter, with isEdit true,
        // whereas the add action passes false.
        Counter.startActivity(this, PlanAddActivity::class.java, 
            "isEdit" to true   /*clean task dose exist already*/, "OrderData" to this.adapter.data[position]
        )
    }

    override fun layoutId(): Int = R.layout.activity_plans

    override fun initView(state: Bundle?) {
        binding.setActivity(this)
        binding.setListener(AddPlanAction())

        findViewById<Toolbar>(R.id.toolbar)?.let { toolbar ->
            toolbar.initClose(title.toString(), R.mipmap.ic_arrow_left) { onBackPressed() }
        }

        findViewById<RecyclerView>(R.id.rv_plan_list_view).setupRecyclerView(LinearLayoutManager(this), adapter)

        adapter.setOnItemClickListener { adapter, view, position ->
                openPlanEditor(adapter, view, position)
        }
        adapter.setOnSwitchListener(object : PlanListAdapter.OnSwitchListener {
            override fun onSwitch(enabled: Boolean, bean: OrderData) {
                // The switch state is stored as 1 or 0 on the row's bean, and the whole bean is
                // sent through vm.addPlan.
                bean.enable = if (enabled) 1 else 0
                vm.addPlan(bean)
            }
        })

        // The non-null assertion throws if the device properties are not loaded. The summary text
        // is built even when it stays hidden.
        findViewById<TextView>(R.id.disturb_enabled_text).visibility =
            if (IotBase.currentDevProperties!!.quiet_is_open == 1) View.VISIBLE
            else View.GONE
        findViewById<TextView>(R.id.disturb_enabled_text).text = buildDisturbText()
        findViewById<TextView>(R.id.disturb_enabled_text).requestFocus()
    }

    override fun showLoading() = showLoadingDialog()

    override fun onResume() {
        super.onResume()
        // Runs every time the screen returns to the foreground, including on return from
        // PlanAddActivity.
        vm.getOrder()
    }

    override fun dismissLoading() = hideLoading()

    override fun createObserver() {
        super.createObserver()
        // orderLiveData and planJson both refill the same adapter, so whichever arrives last
        // decides the rows shown.
        vm.orderLiveData.observe(this) {onPlanListChanged(it)}
        eventViewModel.mqttResp.observe(this) { onMqttResponse(it) }

        vm.planJson.observe(this) { onPlanDataDownloaded(it) }
    }

    /**
     * Handles the plan JSON delivered by the view model
     */
    private fun onPlanDataDownloaded(jsonPlan: String) {
        LogUtils.debug("下载 预约数据       %s", jsonPlan.toString())
        val data = Gson().fromJson(jsonPlan, PlanBean::class.java)
        LogUtils.debug("下载 预约数据    时间  " + data.timestamp + "  , " + planVersion)
        LogUtils.debug("下载 预约数据     " + data.orderData)
        // A timestamp older than planVersion asks the device again with action 3, but the parsed
        // data below is still shown.
        if (data.timestamp < planVersion) {
            LogUtils.warn("预约未更新，需要重新下载预约文件")
            vm.sendOrderAction(3)
        }

        vm.loadingChange.dismissDialog.postValue(true)


        // Sorts data.orderData in place by minute of day before handing it to the adapter.
        Collections.sort(data.orderData, OrderTimeComparator())
        adapter.setList(data.orderData)
        adapter.notifyDataSetChanged()

    }

    inner class AddPlanAction {

        fun onAddClick() {
            // total falls back to 0 when the device properties, order_total or its total is null,
            // so the limit check passes when that data is missing.
            var total = 0
            val propData: DevPropertiesOrderTotal? = IotBase.currentDevProperties?.order_total
            if (propData != null) {
                total = propData.total ?: 0
            }
            // plan count limit
            if (total >= 10) {
                // Reached with a total of 10 or more; a total of 9 still opens PlanAddActivity.
                ToastUtils.show(getString(R.string.settings_plan_clean_task_limit))
                return
            }

            Counter.startActivity(this@PlansActivity, PlanAddActivity::class.java, "isEdit" to false)
        }
    }

    /**
     *  预约排序比较器
     */
    class OrderTimeComparator: Comparator<OrderData> {

        /**
         * Orders plans by minutes since midnight, earliest first: 7:45 gives 465 and 8:30 gives
         * 510, so comparing them returns -45.
         */
        override fun compare(oreder1: OrderData, oreder2: OrderData): Int {
            return ((oreder1.hour * 60 + oreder1.minute)
                    - (oreder2.hour * 60 + oreder2.minute))
        }
    }
}
