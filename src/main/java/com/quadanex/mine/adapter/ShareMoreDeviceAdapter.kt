/*
 * Shows device photos in a list. Glide loads each photoUrl with ServerConfig.imageSuffix appended,
 * showing app_icon while loading and default_error if loading fails. When the list holds exactly
 * one device, that row's llView container is widened to the full screen width; with more devices
 * the layout's own width is kept.
 */
package com.quadanex.mine.adapter

import android.widget.ImageView
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadanex.common.bean.DeviceInfoResp
import com.quadanex.common.utils.ServerConfig
import com.quadanex.mine.R
import com.luck.picture.lib.tools.ScreenUtils
import me.hgj.jetpackmvvm.base.appContext

class ShareMoreDeviceAdapter protected constructor() :
    BaseQuickAdapter<DeviceInfoResp, BaseViewHolder>(0) {

    override fun convert(holder: BaseViewHolder, item: DeviceInfoResp) {
        if (data.size == 1) {
            val layoutParams = holder.getView<RelativeLayout>(R.id.llView).layoutParams
            layoutParams.width = ScreenUtils.getScreenWidth(context)
            holder.getView<RelativeLayout>(R.id.llView).layoutParams = layoutParams
        }
        loadImage(item.photoUrl, holder.getView<ImageView>(R.id.tv_device_image))
    }

    fun loadImage(path: String, imageView: ImageView) {
        Glide.with(appContext)
            .load(path + ServerConfig.imageSuffix)
            .placeholder(R.mipmap.app_icon)
            .error(R.mipmap.default_error)
            .into(imageView)
    }

}
