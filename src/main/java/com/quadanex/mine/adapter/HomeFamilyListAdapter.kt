/*
 * Lists families by name and marks the selected family with a tick and an accent colour.
 * DraggableModule lets the base adapter's drag support reorder rows.
 */
package com.quadanex.mine.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadanex.common.bean.databean.FamilyDetail
import com.quadanex.mine.R
import me.hgj.jetpackmvvm.base.appContext

class HomeFamilyListAdapter protected constructor() : BaseQuickAdapter<FamilyDetail, BaseViewHolder>(0),
    DraggableModule {
    override fun convert(holder: BaseViewHolder, item: FamilyDetail) {
        holder.setText(R.id.tvName, item.familyName)
        // The divider is hidden on every row.
        holder.setGone(R.id.viewLine, true)
        // Both branches set the tick's visibility and the text colour, so a recycled row does not
        // carry over the previous selection state.
        if (item.isSelect) {
            holder.setVisible(R.id.ivSelect, true)
            holder.setImageResource(R.id.ivSelect, R.mipmap.ic_tick_big)
            holder.setTextColor(
                R.id.tvName, ContextCompat.getColor(appContext, R.color.color60AEC6))
        } else {
            holder.setGone(R.id.ivSelect, true)
            holder.setTextColor(
                R.id.tvName, ContextCompat.getColor(appContext, R.color.textColorPrimary))
        }
    }
}
