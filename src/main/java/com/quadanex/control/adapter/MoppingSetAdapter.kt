package com.quadanex.control.adapter

import model.MopPatternItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadanex.common.utils.LogUtils
import com.quadanex.control.R

/**
 * Renders mop pattern choices. A selected item gets the accent text color, its selected icon and a
 * grey rounded background.
 */
class MoppingSetAdapter(pois: MutableList<MopPatternItem>) :
    BaseQuickAdapter<MopPatternItem, BaseViewHolder>(R.layout.item_mop, pois) {
    override fun convert(helper: BaseViewHolder, bean: MopPatternItem) {
        // Logs every bind, so scrolling writes one log line per row shown.
        LogUtils.log("定制数据  $bean ")
        helper.setText(R.id.item_mop_name_text, bean.name)
        helper.setTextColor(
            R.id.item_mop_name_text,
            if (bean.isSelected) context.resources.getColor(R.color.colorAccent) else context.resources.getColor(
                R.color.textColorPrimary
            )
        )
        helper.setImageResource(R.id.iv_mop_select, if (bean.isSelected) bean.selectedIcon else bean.normalIcon)
        // Resource 0 clears the background, so recycled rows lose the grey highlight when they
        // bind an unselected item.
        helper.setBackgroundResource(
            R.id.ll_all_item,
            if (bean.isSelected) R.drawable.btn_corner_sharp_grey else 0
        )
    }
}
