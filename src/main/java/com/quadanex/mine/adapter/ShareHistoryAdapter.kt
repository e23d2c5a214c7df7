/*
 * Binds share-history records into rows of item_share_history. Each row loads the photo with Glide
 * and fills in the share name, a sender line built from the decrypted username, and a status
 * label. The label first gets its text from status. applyShareStatusStyle then sets its colour,
 * background and enabled state. applyRemovedStatusStyle runs last, so a removed value of 1 or 2
 * replaces both the text and the style set from status.
 */
package com.quadanex.mine.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadanex.common.bean.databean.connectDevice.ShareHistoryBean
import com.quadanex.common.utils.ByteCipher
import com.quadanex.mine.R
import me.hgj.jetpackmvvm.base.appContext

class ShareHistoryAdapter(data: MutableList<ShareHistoryBean>) :
    BaseQuickAdapter<ShareHistoryBean, BaseViewHolder>(R.layout.item_share_history, data) {
    override fun convert(holder: BaseViewHolder, item: ShareHistoryBean) {
        Glide.with(appContext).load(item.photoUrl).into(holder.getView<ImageView>(R.id.im_map_pic))

        // A null or empty name leaves tv_name empty.
        holder.setText(R.id.tv_name, "")
        item.name?.let {
            setNameIfNotEmpty(it, holder.getView<TextView>(R.id.tv_name))
        }
        // For any status other than 3, the decrypted username gets the share_share_from text and
        // two spaces in front; status 3 shows the bare username.
        val name =
            if (item.status != 3) context.getString(R.string.share_share_from) + "  " + ByteCipher.decrypt(item.username) else ByteCipher.decrypt(item.username)
        if (item.status != 3) {
            holder.setText(R.id.tv_from_name, name)
        } else {
            holder.setText(R.id.tv_from_name, name)
        }
        // Status 0 and any value not listed, such as 3 or null, show the waiting text.
        val statusText = when (item.status) {
            0 -> context.getString(R.string.share_share_wait_deals)
            2 -> context.getString(R.string.share_share_refuse)
            1 -> context.getString(R.string.share_share_agree)
            else -> context.getString(R.string.share_share_wait_deals)
        }
        holder.setText(R.id.tv_share_status, statusText)
        // This must come before applyRemovedStatusStyle, which can overwrite what this sets.
        applyShareStatusStyle(item.status, holder.getView<TextView>(R.id.tv_share_status))
        applyRemovedStatusStyle(item.removed, holder.getView<TextView>(R.id.tv_share_status))

    }


    /**
     * An empty name leaves the view as it is, so the text cleared in convert stays blank.
     */
    private fun setNameIfNotEmpty(name: String, view: TextView) {
        if (!TextUtils.isEmpty(name)) {
            view.text = name
        }
    }


    @SuppressLint("UseCompatLoadingForDrawables")
    private fun applyShareStatusStyle(status: Int?, view: TextView) {
        // Only 0 keeps the label enabled with the deal background. 1 and 2 use primary text with
        // no background, and 3 uses the accent colour with no background. Null or any other value
        // leaves the view's previous colour, background and enabled state in place.
        when (status) {
            0 -> {
                view.setTextColor(ContextCompat.getColor(appContext, R.color.colorAccent))
                view.setBackgroundResource(R.drawable.bg_corner_8_deal_share)
                view.isEnabled = true
            }

            1 -> {
                view.setTextColor(ContextCompat.getColor(appContext, R.color.textColorPrimary))
                view.background = null
                view.isEnabled = false
            }

            2 -> {
                view.setTextColor(ContextCompat.getColor(appContext, R.color.textColorPrimary))
                view.background = null
                view.isEnabled = false
            }

            3 -> {
                view.setTextColor(ContextCompat.getColor(appContext, R.color.colorAccent))
                view.background = null
                view.isEnabled = false
            }

        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun applyRemovedStatusStyle(removed: Int?, view: TextView) {
        // A null removed throws NullPointerException at removed!!. Values other than 1 and 2 keep
        // what status set. For example, status 0 with removed 2 ends as the delete text in
        // colorFF574B, disabled and with no background.
        when (removed!!) {
            1 -> {
                view.setTextColor(ContextCompat.getColor(appContext, R.color.colorFF574B))
                view.background = null
                view.isEnabled = false
                view.text = context.getString(R.string.share_share_cancel)
            }

            2 -> {
                view.setTextColor(ContextCompat.getColor(appContext, R.color.colorFF574B))
                view.background = null
                view.isEnabled = false
                view.text = context.getString(R.string.share_share_delete)
            }
        }
    }
}
