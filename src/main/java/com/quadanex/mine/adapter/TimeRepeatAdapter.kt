/*
 * Renders a list of RepeatItem options. Each row shows the item's title, in the accent colour with
 * a ticked icon when isSelected is true, and in primary colour with an unticked icon otherwise.
 */
package com.quadanex.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadanex.mine.R
import model.RepeatItem

class TimeRepeatAdapter protected constructor() :
    BaseQuickAdapter<RepeatItem, BaseViewHolder>(R.layout.item_time_repeat) {
    override fun convert(holder: BaseViewHolder, item: RepeatItem) {
        holder.setText(R.id.tv_name, item.title)
        // Colour and icon are set in both states, so a recycled row never keeps the previous
        // item's look.
        holder.setTextColor(
            R.id.tv_name,
            if (item.isSelected) context.resources.getColor(R.color.colorAccent) else context.resources.getColor(
                R.color.textColorPrimary
            )
        )
        holder.setImageResource(
            R.id.iv_select,
            if (item.isSelected) R.mipmap.ic_tick_slected else R.mipmap.ic_tick_unselect
        )
    }
}
