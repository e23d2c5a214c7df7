/*
 * Shows each FaqResp value as one numbered line, prefixed by its holder position plus one; for
 * example, the third row reads "3." and then the value.
 */
package com.quadanex.settings.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadanex.cleanrobot.bean.FaqResp
import com.quadanex.settings.R

class FaqIssueListAdapter(data: MutableList<FaqResp>) :
    BaseQuickAdapter<FaqResp, BaseViewHolder>(R.layout.item_faq_list, data) {
    override fun convert(holder: BaseViewHolder, item: FaqResp) {
        item.apply {
            holder.setText(R.id.item_help, "${holder.position + 1}.$value")
        }
    }
}
