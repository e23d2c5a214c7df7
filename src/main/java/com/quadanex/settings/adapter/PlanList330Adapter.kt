/*
 * Binds scheduled cleaning plans of type OrderData330 to item_plan_list rows. Each row shows a
 * formatted time, a suction/water summary, a weekday label from the day bitmask and an enable
 * switch. The summary drops the water part when IotBase.projectName is 330A or 3i.330A. Switch
 * taps send the switch's new state and the plan to the listener set through setOnSwitchListener;
 * the item itself is not changed here.
 */
package com.quadanex.settings.adapter

import android.widget.Switch
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.LogUtils
import com.quadanex.settings.R
import com.quadanex.settings.bean.OrderData330
import time.TimeFormatter
import planutils.PlanWeekUtils

class PlanList330Adapter (data: MutableList<OrderData330>) :
    BaseQuickAdapter<OrderData330, BaseViewHolder>(R.layout.item_plan_list, data) {

    /**
     * Null until setOnSwitchListener is called; the safe call drops switch taps made before that.
     */
    private var switchListener: OnSwitchListener? = null

    override fun convert(holder: BaseViewHolder, item: OrderData330) {
        //时间
        holder.setText(R.id.tv_plan_time,
            TimeFormatter.format(context, item.hour, item.minute)
        )
        //模式
        holder.setText(R.id.tv_plan_mode,
            if (item.mode == 0)
                context.getString(R.string.control_clean_mode_auto)
            else
                context.getString(R.string.control_clean_mode_auto)
        )
        // Wind 1–4 maps to quiet, standard, mid and strong, and any other value to quiet. Water 2
        // and 3 map to water_2 and water_3, and anything else to water_1. For example, wind 3 and
        // water 2 give the power label, ":", mid, " | ", the water label, ":", water_2.
        var cleanInfo = context.getString(R.string.control_home_power) + ":" +
                when (item.wind) {
                    1 -> context.getString(R.string.control_home_power_quiet)
                    2 -> context.getString(R.string.control_home_power_stand)
                    3 -> context.getString(R.string.control_home_power_mid)
                    4 -> context.getString(R.string.control_home_power_strong)
                    else -> context.getString(R.string.control_home_power_quiet)
                } + " | " +
                context.getString(R.string.control_home_water) + ":" +
                when (item.water) {
                    2 -> context.getString(R.string.control_home_water_2)
                    3 -> context.getString(R.string.control_home_water_3)
                    else -> context.getString(R.string.control_home_water_1)
                }

        // For these two project names the summary keeps only the suction part, built with the same
        // wind mapping.
        if (IotBase.projectName.equals("330A") ||
            IotBase.projectName.equals("3i.330A")
        ) {
            cleanInfo = context.getString(R.string.control_home_power) + ":" +
                    when (item.wind) {
                        1 -> context.getString(R.string.control_home_power_quiet)
                        2 -> context.getString(R.string.control_home_power_stand)
                        3 -> context.getString(R.string.control_home_power_mid)
                        4 -> context.getString(R.string.control_home_power_strong)
                        else -> context.getString(R.string.control_home_power_quiet)
                    }
        }
        holder.setText(R.id.tv_plan_mode, cleanInfo)
        //周
        setWeekText(holder.getView(R.id.tv_plan_week), item)
        //开关
        holder.getView<Switch>(R.id.plan_item_switch).let {
            it.isChecked = item.enable == 1
            it.setOnClickListener { _ ->
                switchListener?.onSwitch(
                    it.isChecked,
                    item
                )
            }
        }
    }

    /**
     * 周文字
     */
    private fun setWeekText(view: TextView, data: OrderData330) {
        val repeatText = context.getString(R.string.settings_plan_clean_not_repeat)
        LogUtils.log("setWeekString ${data.day}")
        // A label is chosen only when repeat is 1 and the day mask is positive. All seven low bits
        // set gives the daily label, 0b0111110 gives the work-day label, and any other positive
        // mask goes to PlanWeekUtils.
        if (data.repeat == 1 && data.day > 0) {
            when (data.day) {
                0b1111111 -> {
                    view.text = context.getString(R.string.plan_daily)
                }
                0b0111110 -> {
                    view.text = context.getString(R.string.plan_work_daily)
                }
                else -> {
                    view.text = PlanWeekUtils.getWeekText(context, data.day)
                }
            }
        }
        // When repeat is 0, or repeat is 1 but day is 0, or repeat is any other value, the view
        // shows the not-repeat text.
        else {
            view.text = repeatText
        }
    }
    fun setOnSwitchListener(listener: OnSwitchListener) {
        this.switchListener = listener
    }

    /**
     * Switch回调接口
     */
    interface OnSwitchListener {
        fun onSwitch(isOn: Boolean, data: OrderData330)
    }
}
