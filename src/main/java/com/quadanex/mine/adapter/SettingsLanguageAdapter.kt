/*
 * Lists languages with a tick on the selected one and a divider under every row except the last.
 */
package com.quadanex.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadanex.mine.R
import model.LanguageItem

class SettingsLanguageAdapter protected constructor() : BaseQuickAdapter<LanguageItem, BaseViewHolder>(
    0
) {
    override fun convert(holder: BaseViewHolder, item: LanguageItem) {
        holder.setText(R.id.tv_language_name, item.name)
        // Resource 0 clears the image, so unselected rows show no tick.
        holder.setImageResource(R.id.iv_select, if (item.isSelected) R.mipmap.ic_tick_blue else 0)
        // The check uses equals, so any item equal to the last entry also loses its divider.
        holder.getView<android.view.View>(R.id.lan_line).setVisibility(if (item == data.get(data.size - 1)) android.view.View.GONE else android.view.View.VISIBLE)
    }
}
