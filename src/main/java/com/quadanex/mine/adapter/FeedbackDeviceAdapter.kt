/*
 * Binds device rows for feedback, showing a display name and a device image loaded by Glide.
 */
package com.quadanex.mine.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadanex.common.bean.DeviceInfoResp
import com.quadanex.common.utils.ServerConfig
import com.quadanex.mine.R
import me.hgj.jetpackmvvm.base.a

class FeedbackDeviceAdapter protected constructor() : BaseQuickAdapter<DeviceInfoResp, BaseViewHolder>(0) {
    override fun convert(holder: BaseViewHolder, item: DeviceInfoResp) {
        // TextUtils.isEmpty treats null and the empty string alike, so the nickname is used
        // whenever productName is null or empty.
        val name = if (!TextUtils.isEmpty(item.productName)) {
            item.productName
        } else {
            item.nickname
        }
        holder.setText(R.id.tv_device_name, name)
        loadDeviceImage(item.photoUrl, holder.getView<ImageView>(R.id.iv_device_image))
    }
    /**
     * The URL is photoUrl with ServerConfig.IMAGE_SUFFIX appended; the app icon shows while
     * loading, and default_error replaces it if the load fails.
     */
    fun loadDeviceImage(path: String, imageView: ImageView) {
        Glide.with(a())
            .load(path + ServerConfig.IMAGE_SUFFIX)
            .placeholder(R.mipmap.app_icon)
            .error(R.mipmap.default_error)
            .into(imageView)
    }
}
