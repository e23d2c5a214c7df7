/*
 * Shows a thumbnail for each feedback attachment and, for videos only, a duration overlay.
 */
package com.quadanex.mine.adapter

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadanex.common.utils.DateFormatHelper
import com.quadanex.mine.R
import model.FeedbackMedia

class FeedbackImageAdapter protected constructor() : BaseQuickAdapter<FeedbackMedia, BaseViewHolder>(0) {
    override fun convert(holder: BaseViewHolder, item: FeedbackMedia) {
        // Only types containing "video" get duration text; for other types ll_video is hidden
        // below, so stale text left in a recycled row stays out of sight.
        if (item.type.contains("video")) {
            holder.getView<TextView>(R.id.tv_time).setText(DateFormatHelper.formatDuration(item.duration))
        }
        holder.getView<android.view.View>(R.id.ll_video).visibility =
            if (item.type.contains("video")) android.view.View.VISIBLE else android.view.View.GONE
        // override(300) makes Glide decode the thumbnail at 300 by 300 pixels instead of at the
        // view's size.
        Glide.with(context)
            .load(item.url)
            .override(300)
            .into(holder.getView<ImageView>(R.id.iv_item_img))
    }
}
