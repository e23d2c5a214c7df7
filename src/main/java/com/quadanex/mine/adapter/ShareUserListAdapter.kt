/*
 * Binds share records into rows of item_share_user. Each row gets a photo loaded by Glide at a
 * capped size, the decrypted username, the share name and a status text. Unlike the history list,
 * no styling here depends on status or removal.
 */
package com.quadanex.mine.adapter

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadanex.common.bean.databean.connectDevice.ShareHistoryBean
import com.quadanex.common.utils.ByteCipher
import com.quadanex.mine.R
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.ext.util.dp2px

class ShareUserListAdapter(data: MutableList<ShareHistoryBean>) :
    BaseQuickAdapter<ShareHistoryBean, BaseViewHolder>(R.layout.item_share_user, data) {
    override fun convert(holder: BaseViewHolder, item: ShareHistoryBean) {
        loadPhoto(item.photoUrl, holder.getView<ImageView>(R.id.im_map_pic))
        var userName = ByteCipher.decrypt(item.username)
        // replace removes every "86-" in the name, not only the leading one; "86-1234" becomes
        // "1234".
        if (userName.startsWith("86-")) {
            userName = userName.replace("86-", "")
        }
        holder.setText(R.id.tv_user_name, userName)
        // A null name shows as empty text.
        setShareName(item.name ?: "", holder.getView<TextView>(R.id.tv_share_name))
        // 1 shows agreed, 2 refused, and every other value, null included, shows the waiting text.
        val statusText = when (item.status) {
            2 -> context.getString(R.string.share_share_refuse)
            1 -> context.getString(R.string.share_share_agree)
            else -> context.getString(R.string.share_share_wait_deals)
        }
        holder.setText(R.id.tv_share_status, statusText)
    }

    private fun loadPhoto(path: String, imageView: ImageView) {
        Glide.with(appContext)
            .load(path)
            .override(context.dp2px(300))
            .into(imageView)
    }

    private fun setShareName(name: String, view: TextView) {
        view.text = name
    }
}
