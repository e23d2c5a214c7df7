/*
 * Renders FAQ detail records as numbered question and answer pairs, with one record per
 * item_faq_issue_detail row.
 */
package com.quadanex.settings.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadanex.settings.R
import app.response.FaqDetailResp

class FaqIssueDetailAdapter(data: MutableList<FaqDetailResp.Record>) :
    BaseQuickAdapter<FaqDetailResp.Record, BaseViewHolder>(R.layout.item_faq_issue_detail, data) {
    override fun convert(holder: BaseViewHolder, item: FaqDetailResp.Record) {
        item.apply {
            // The number is the holder's position plus one, read at bind time, so the first row
            // reads "1." followed by the question.
            holder.setText(R.id.item_help_question, "${holder.position + 1}.$question")
            holder.setText(R.id.item_help_answer, result)
        }
    }
}
