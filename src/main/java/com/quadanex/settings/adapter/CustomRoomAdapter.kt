/*
 * Lists custom-clean rooms, and each row shows a check box tied to CustomBean.checked, the room
 * name, a mode/suction/water summary and a repeat label. The check box is also a registered child
 * click view, so BaseQuickAdapter's child-click listener receives its taps. The check listener
 * writes the user's choice back into the bean as 1 or 0.
 */
package com.quadanex.settings.adapter

import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadanex.settings.R
import com.mivevo.bean.CustomBean

class CustomRoomAdapter(data: MutableList<CustomBean>) :
    BaseQuickAdapter<CustomBean, BaseViewHolder>(R.layout.item_custom_room_list, data) {
    init {
        addChildClickViewIds(R.id.iv_custom_check)
    }

    override fun convert(holder: BaseViewHolder, item: CustomBean) {
        val checkBox: CheckBox = holder.getView(R.id.iv_custom_check)
        checkBox.isChecked = (item.checked == 1)
        // The listener is replaced on each bind. Because of the isPressed guard, setting isChecked
        // from the bean just above writes nothing into any item; only a user press does.
        checkBox.setOnCheckedChangeListener { button, _ ->
            // only react to changes made by the user
            if (button.isPressed) {
                if (button.isChecked) {
                    item.checked = 1
                } else {
                    item.checked = 0
                }
            }
        }
        holder.setText(R.id.tv_custom_room_name, item.name)
        holder.setText(R.id.tv_custom_clean, getCleanInfo(item))
        holder.setText(
            R.id.tv_custom_repeat,
            if (item.repeat == 1) {
                context.getString(R.string.control_home_custom_clean_repeat)
            } else {
                context.getString(R.string.control_home_custom_clean)
            }
        )
    }

    /**
     * 获取清扫相关信息
     */
    private fun getCleanInfo(item: CustomBean): String {
        // Mode 1 is clean-and-mop, 2 is mop and any other value is clean. Wind 1–3 is
        // standard/mid/strong, else quiet. Water 1 and 2 map to water_2 and water_3, else water_1.
        // For example, mode 2, wind 0 and water 1 give the mop, quiet and water_2 labels joined by
        // " | ".
        return StringBuilder()
            .append(
                when (item.mode) {
                    1 -> context.getString(R.string.control_home_status_clean_and_mop)
                    2 -> context.getString(R.string.control_home_status_mop)
                    else -> context.getString(R.string.control_home_status_clean)
                }
            )
            .append(" | ")
            .append(
                when (item.wind) {
                    1 -> context.getString(R.string.control_home_power_stand)
                    2 -> context.getString(R.string.control_home_power_mid)
                    3 -> context.getString(R.string.control_home_power_strong)
                    else -> context.getString(R.string.control_home_power_quiet)
                }
            )
            .append(" | ")
            .append(
                when (item.water) {
                    1 -> context.getString(R.string.control_home_water_2)
                    2 -> context.getString(R.string.control_home_water_3)
                    else -> context.getString(R.string.control_home_water_1)
                }
            )
            .toString()
    }
}
