/*
 * Binds custom cleaning room entries to list rows. Each row shows a checkbox, the room name, a
 * mode/suction/water summary and a repeat label. The checkbox writes the user's choice back into
 * the bean's checked field. isItemEnable dims and disables the whole row and its checkbox when
 * false.
 */
package com.quadanex.control.adapter

import android.widget.CheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadanex.control.R
import com.mivevo.bean.CustomBean

class CustomRoomAdapter(data: MutableList<CustomBean>) :
    BaseQuickAdapter<CustomBean, BaseViewHolder>(R.layout.item_custom_room_list, data) {

    private var isItemEnable: Boolean = true

    init {
        // Registers the checkbox with BaseQuickAdapter's child-click handling, so an attached
        // child-click listener fires for it.
        addChildClickViewIds(R.id.iv_custom_check)
    }

    override fun convert(helper: BaseViewHolder, bean: CustomBean) {
        helper.getView<CheckBox>(R.id.iv_custom_check).apply {
            // In a recycled row, setting isChecked here can trigger the listener left by an
            // earlier bind. The isPressed check keeps that programmatic change from being written
            // into the old bean.
            isChecked = bean.checked == 1
            setOnCheckedChangeListener { buttonView, _ ->
                if (buttonView.isPressed) {
                    // checked stays 1 for checked and 0 otherwise; only a user tap changes it.
                    bean.checked = if (buttonView.isChecked) 1 else 0
                }
            }
        }
        helper.setText(R.id.tv_custom_room_name, bean.name)
        // Builds "mode | suction | water". Example: mode 1, wind 3, water 2 gives the
        // clean-and-mop, strong and water_3 strings. Values not listed, including 0, fall back to
        // clean, quiet and water_1.
        helper.setText(R.id.tv_custom_clean, buildString {
            append(
                when (bean.mode) {
                    1 -> context.getString(R.string.control_home_status_clean_and_mop)
                    2 -> context.getString(R.string.control_home_status_mop)
                    else -> context.getString(R.string.control_home_status_clean)
                }
            )
            append(" | ")
            append(
                when (bean.wind) {
                    1 -> context.getString(R.string.control_home_power_stand)
                    2 -> context.getString(R.string.control_home_power_mid)
                    3 -> context.getString(R.string.control_home_power_strong)
                    else -> context.getString(R.string.control_home_power_quiet)
                }
            )
            append(" | ")
            append(
                when (bean.water) {
                    1 -> context.getString(R.string.control_home_water_2)
                    2 -> context.getString(R.string.control_home_water_3)
                    else -> context.getString(R.string.control_home_water_1)
                }
            )
        })

        // Only repeat == 1 shows the repeat label; every other value shows the plain custom-clean
        // label.
        helper.setText(
            R.id.tv_custom_repeat,
            if (bean.repeat == 1) context.getString(R.string.control_home_custom_clean_repeat)
            else context.getString(R.string.control_home_custom_clean)
        )
        helper.getView<ConstraintLayout>(R.id.cl_custom_item_layout).apply {
            // A disabled row is drawn at 20% opacity and ignores input.
            alpha = if (isItemEnable) 1.toFloat() else 0.2.toFloat()
            isEnabled = isItemEnable
        }
        helper.getView<CheckBox>(R.id.iv_custom_check).isEnabled = isItemEnable
    }
}
