/*
 * Binds OrderData plans to item_plan_list rows with a time, a summary from planMode, a week label
 * and an enable switch. planMode builds the summary from a place label chosen by preferType plus
 * either the whole-house text or the listed room names. The week label comes from the repeat flag
 * and the day bitmask. Switch taps pass the switch's new state and the plan to the
 * OnSwitchListener set through setOnSwitchListener.
 */
package com.quadanex.settings.adapter

import android.widget.Switch
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadanex.common.utils.LogUtils
import com.quadanex.settings.R
import com.quadanex.settings.bean.OrderData
import time.TimeFormatter
import planutils.PlanWeekUtils

class PlanListAdapter(data: MutableList<OrderData>) :
    BaseQuickAdapter<OrderData, BaseViewHolder>(R.layout.item_plan_list, data) {

    private var switchListener: OnSwitchListener? = null

    override fun convert(holder: BaseViewHolder, item: OrderData) {
        //时间
        holder.setText(R.id.tv_plan_time,
            TimeFormatter.format(context, item.hour, item.minute)
        )
        //模式
        holder.setText(R.id.tv_plan_mode, planMode(item))
        //周
        setWeekText(holder.getView(R.id.tv_plan_week), item)
        //开关
        holder.getView<Switch>(R.id.plan_item_switch).let {
            it.isChecked = item.enable == 1
            // The switch is checked from enable before this listener is set, and only taps call
            // it, so a rebind does not report a change.
            it.setOnClickListener { _ ->
                switchListener?.onSwitch(
                    it.isChecked,
                    item
                )
            }
        }
    }

    /**
     * 计划清扫模式
     */
    private fun planMode(data: OrderData): String {
        // preferType 1 selects the room label; 0 or any other value selects the common label.
        val place = if (data.preferType == 1) {
            context.getString(R.string.control_clean_mode_room)
        } else {
            context.getString(R.string.control_home_common)
        }
        val mode = StringBuilder()
        if (data.isGlobal == 1) {
            mode.append(context.getString(R.string.settings_plan_clean_all))
        } else {
            // For a plan that is not global, the element at index 1 of each entry is appended with
            // a trailing space. A null roomPreference leaves the room part empty, giving "place |
            // ".
            data.roomPreference?.apply {
                forEach {
                    mode.append(it[1]).append(" ")
                }
            }
        }
        return StringBuilder().append(place).append(" | ").append(mode).toString()
    }

    /**
     * 周文字
     */
    private fun setWeekText(view: TextView, data: OrderData) {
        val repeatText = context.getString(R.string.settings_plan_clean_not_repeat)
        LogUtils.log("setWeekString ${data.day}")
        // 0b1111111 shows the daily label and 0b0111110 shows the work-day label; other nonzero
        // masks go to PlanWeekUtils. When repeat is 1 and day is 0, the not-repeat text is shown.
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
        if (data.repeat == 1 && data.day == 0) {
            view.text = repeatText
        }
        // repeat 0 shows the not-repeat text whatever the day mask holds.
        if (data.repeat == 0) {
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
        fun onSwitch(isOn: Boolean, data: OrderData)
    }
}
