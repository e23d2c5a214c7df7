/*
 * Shows the device's scheduled orders and keeps them in step with MQTT replies. Each resume calls
 * vm.getOrder(), and the reply comes back later through eventViewModel.mqttResp. onReplyReceived
 * keeps only the "get_order" reply, parses it, sorts it by time of day and loads it into the
 * adapter. Tapping a row opens PlanAdd330Activity with that item. The switch sends the changed
 * item back through vm.addPlan330. A banner for the quiet period is filled from
 * IotBase.currentDevProperties when the view is set up.
 */
package com.quadanex.settings.ui.plan330

import app.util.counter.Counter
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.bean.mqtt.MqttResp
import com.quadanex.common.bean.mqtt.MqttTopicUtil
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.LogUtils
import com.quadanex.settings.R
import com.quadanex.settings.adapter.PlanList330Adapter
import com.quadanex.settings.bean.OrderData330
import com.quadanex.settings.databinding.ActivityPlans330Binding
import com.quadanex.settings.vm.PlanVM
import app.ui.initClose
import app.ui.setupRecyclerView
import java.util.Collections
import java.util.Comparator
import response.OrderListResp
import time.TimeFormatter
import com.hjq.toast.ToastUtils

class Plans330Activity : BaseActivity<PlanVM, ActivityPlans330Binding>() {
    private val adapter = PlanList330Adapter(arrayListOf())

    override fun layoutId(): Int = R.layout.activity_plans_330

    /**
     * Runs on every resume, so the list reloads when PlanAdd330Activity closes; the data arrives
     * through onReplyReceived, not here.
     */
    override fun onResume() {
        super.onResume()
        vm.getOrder()
    }

    /**
     * The lambda parameter named adapter hides the field, so the row is read through
     * this.adapter.data.
     */
    private fun onPlanItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        LogUtils.i("预约 -- " + this.adapter.data[position].toString())
        Counter.startActivity(this@Plans330Activity, PlanAdd330Activity::class.java,
            "OrderData" to this@Plans330Activity.adapter.data[position]
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.setActivity(this)
        binding.setListener(AddPlanClickHandler())

        // If the layout has no toolbar, ?.let skips the setup.
        findViewById<Toolbar>(R.id.toolbar)?.let { toolbar ->
            toolbar.initClose(
                title.toString(),
                R.mipmap.ic_arrow_left
            ) { onBackPressed() }
        }

        findViewById<RecyclerView>(R.id.rv_plan_list_view).setupRecyclerView(
            LinearLayoutManager(this@Plans330Activity),
            adapter
        )
        adapter.setOnItemClickListener { adapter, view, position ->
            onPlanItemClick(adapter, view, position)
        }
        // The item's enable flag is set to 1 or 0 before the whole item is passed to addPlan330.
        adapter.setOnSwitchListener(object : PlanList330Adapter.OnSwitchListener {
            override fun onSwitch(isOpen: Boolean, bean: OrderData330) {
                bean.enable = if (isOpen) 1 else 0
                vm.addPlan330(bean)
            }
        })
        // The banner is visible only when quiet_is_open is 1, but its text is built either way.
        findViewById<TextView>(R.id.disturb_enabled_text).apply {
            visibility =
                if (IotBase.currentDevProperties.quiet_is_open == 1) View.VISIBLE else View.GONE
        }

        // buildDisturbText uses !! on both quiet times, so a null time throws here even when the
        // banner is hidden.
        findViewById<TextView>(R.id.disturb_enabled_text).text = buildDisturbText()
        findViewById<TextView>(R.id.disturb_enabled_text).requestFocus()

    }

    /**
     * Times are minutes since midnight. For example, a begin of 1350 gives 22:30 and an end of 420
     * gives 07:00; since 1350 > 420, the next-day label goes before the end time.
     */
    private fun buildDisturbText(): String {
        val beginHour = IotBase.currentDevProperties.quiet_begin_time!! / 60
        val beginMinute = IotBase.currentDevProperties.quiet_begin_time!! % 60
        val endHour = IotBase.currentDevProperties.quiet_end_time!! / 60
        val endMinute = IotBase.currentDevProperties.quiet_end_time!! % 60
        val begin = TimeFormatter.format(this, beginHour, beginMinute)
        val end = TimeFormatter.format(this, endHour, endMinute)
        // An end time before the begin time means the quiet period ends on the next day
        val period = if (beginHour * 60 + beginMinute > endHour * 60 + endMinute) {
            "$begin-${getString(R.string.settings_quiet_next_day)}$end"
        } else {
            "$begin-$end"
        }
        return getString(R.string.settings_plan_disturb_enabled, period)
    }

    override fun createObserver() {
        super.createObserver()
        // Gets every MQTT reply while this activity's lifecycle is active; the topic check happens
        // in onReplyReceived.
        eventViewModel.mqttResp.observe(this) { resp ->
            onReplyReceived(resp)
        }
    }

    private fun onReplyReceived(reply: MqttResp) {
        LogUtils.i("主界面收到回复 --->>> type " + "  topic=${reply.topic}")
        // Replies on any other topic are ignored.
        if (reply.topic == MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("get_order")) {
            val orderResp = Gson().fromJson(reply?.data.toString(), OrderListResp::class.java)
            // An empty order list shows the placeholder layout and hides the list.
            findViewById<LinearLayout>(R.id.plan_none_layout).visibility =
                if (orderResp.orders.isNotEmpty()) View.GONE else View.VISIBLE
            findViewById<RecyclerView>(R.id.rv_plan_list_view).visibility =
                if (orderResp.orders.isNotEmpty()) View.VISIBLE else View.GONE
            // Sorts ascending by minute of day; Collections.sort is stable, so orders with the
            // same time keep their reply order.
            Collections.sort(orderResp.orders, OrderTimeComparator())
            LogUtils.i("预约列表${orderResp.orders}")
            // The adapter list is replaced, then the whole list is redrawn.
            adapter.setList(orderResp.orders)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * 时间比较
     */
    class OrderTimeComparator : Comparator<OrderData330> {
        /**
         * A negative result puts oreder1 first. For example, 07:50 (470) against 08:05 (485) gives
         * -15, so 07:50 comes first.
         */
        override fun compare(oreder1: OrderData330, oreder2: OrderData330): Int {
            val time1 = oreder1.hour * 60 + oreder1.minute
            val time2 = oreder2.hour * 60 + oreder2.minute
            return time1 - time2
        }
    }

    /**
     * 添加预约
     */
    inner class AddPlanClickHandler {
        fun onAddClick() {
            // The limit counts the rows already loaded, so before the first reply arrives the
            // count is 0.
            if (adapter.data.size >= 5) {
                ToastUtils.show(getString(R.string.settings_plan_add_limit))
                return
            }
            Counter.startActivity(this@Plans330Activity, PlanAdd330Activity::class.java)
        }
    }
}
