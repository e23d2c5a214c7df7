/*
 * Binds feedback entries to a title, the question and a "type | time" line. Each row shows either
 * a selection checkbox or a next arrow, chosen by editMode.
 */
package com.quadanex.mine.adapter

import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadanex.common.bean.databean.FeedbackRes
import com.quadanex.common.utils.DateFormatHelper
import com.quadanex.mine.R
import ext.hide
import ext.show

class FeedbackListAdapter protected constructor() : BaseQuickAdapter<FeedbackRes, BaseViewHolder>(0) {
    private var editMode = false

    override fun convert(holder: BaseViewHolder, item: FeedbackRes) {
        holder.setText(R.id.tv_title, item.title)
        holder.setText(R.id.tv_msg, item.question)
        // When updateTime is null the time part is empty, so type "Bug" gives "Bug | "; otherwise
        // the time is converted with toLong and formatted by DateFormatHelper.formatDateTime.
        holder.setText(
            R.id.tv_create_msg,
            "" + item.questionType + " | " + (item.updateTime?.let { DateFormatHelper.formatDateTime(it.toLong()) } ?: "")
        )
        if (this.editMode) {
            holder.getView<android.view.View>(R.id.iv_feedback_select).show()
            holder.getView<android.view.View>(R.id.iv_next_arrow).hide()
        } else {
            holder.getView<android.view.View>(R.id.iv_feedback_select).hide()
            holder.getView<android.view.View>(R.id.iv_next_arrow).show()
        }
        // A null isSelect counts as unchecked, because only an exact true checks the box.
        holder.getView<CheckBox>(R.id.iv_feedback_select).setChecked(item.isSelect == true)
    }
}
