/*
 * Shows each FAQ entry as one row whose title text is the entry's question; the layout id passed
 * to the base adapter is 0.
 */
package com.quadanex.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadanex.common.bean.FaqListRes
import com.quadanex.mine.R

class FaqIssueListAdapter protected constructor() : BaseQuickAdapter<FaqListRes, BaseViewHolder>(0) {
    override fun convert(holder: BaseViewHolder, item: FaqListRes) {
        holder.setText(R.id.tv_title, item.question)
    }
}
