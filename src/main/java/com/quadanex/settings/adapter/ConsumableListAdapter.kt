/*
 * Fills each item_consumable_list row from a ConsumableBean: the image from resId, then the name,
 * remaining time and percent as text. All four views are set on every bind, so a recycled row
 * keeps no stale values.
 */
package com.quadanex.settings.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadanex.settings.R
import com.quadanex.settings.bean.ConsumableBean

class ConsumableListAdapter(data: MutableList<ConsumableBean>) :
    BaseQuickAdapter<ConsumableBean, BaseViewHolder>(R.layout.item_consumable_list, data) {

    override fun convert(holder: BaseViewHolder, item: ConsumableBean) {
        item.apply {
            holder.setImageResource(R.id.iv_consumable_image, resId)
            holder.setText(R.id.tv_consumable_name, name)
            holder.setText(R.id.tv_consumable_tip, remainTime)
            holder.setText(R.id.tv_consumable_percent, percent)
        }
    }
}
