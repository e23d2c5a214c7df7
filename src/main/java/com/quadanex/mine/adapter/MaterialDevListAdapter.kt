/*
 * Shows consumables grouped under device section headers. convertHeader fills a header with the
 * device nickname and room, and convert fills each item row with the consumable name and its
 * balance.
 */
package com.quadanex.mine.adapter

import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadanex.common.bean.MaterialDevBean
import com.quadanex.mine.R

class MaterialDevListAdapter protected constructor() : BaseSectionQuickAdapter<MaterialDevBean, BaseViewHolder>(
    0
) {
    override fun convert(holder: BaseViewHolder, item: MaterialDevBean) {
        // The balance is shown with a percent sign, so 80 becomes "80%".
        holder.setText(R.id.tv_percent, "" + item.materialDevData.balance + "%")
        holder.setText(R.id.tv_material, item.materialDevData.consumablesName)
    }

    protected override fun convertHeader(helper: BaseViewHolder, item: MaterialDevBean) {
        helper.setText(R.id.tv_material_title, item.materialDevData.nickname)
        // Header subtitle reads "headerPrefix | room name", or the room name alone when no prefix is set.
        val prefix = this.headerPrefix
        // A null roomName prints as the text "null", because it is joined by string concatenation.
        helper.setText(R.id.tv_material_sub_title, if (prefix == null) "" + item.materialDevData.roomName else "" + prefix + " | " + item.materialDevData.roomName)
    }

    private var headerPrefix: String? = null

}
