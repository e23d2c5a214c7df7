/*
 * Shows selectable plan times, and each row has its time text plus a tick icon when isChecked is
 * true.
 */
package com.quadanex.settings.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadanex.settings.R
import app.response.PlanTimeInfo

class PlanRepeatListAdapter(data: MutableList<PlanTimeInfo>) :
    BaseQuickAdapter<PlanTimeInfo, BaseViewHolder>(R.layout.item_plan_select_list, data) {
    override fun convert(holder: BaseViewHolder, item: PlanTimeInfo) {
        item.apply {
            holder.setText(R.id.item_select_name_text, time)
            // Resource id 0 clears the image, so an unchecked row shows no tick even when it is
            // recycled from a checked row.
            holder.setImageResource(R.id.item_select_check_image, isChecked.let { if (it) R.mipmap.ic_tick_big else 0 })
        }
    }
}
