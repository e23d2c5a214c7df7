/*
 * Binds each ProductInfo to an item_devices_select grid cell: Glide loads photoUrl into the image
 * with a 300 ms cross-fade, and the product name goes into the text view. The list starts as the
 * constructor's data, and ConfigDeviceSelectActivity replaces it later with setList.
 */
package com.quadanex.device.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadanex.common.bean.ProductInfo
import com.quadanex.device.R
import me.hgj.jetpackmvvm.base.appContext
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class DevicesSelectAdapter(data: MutableList<ProductInfo>) :
    BaseQuickAdapter<ProductInfo, BaseViewHolder>(
        R.layout.item_devices_select, data
    ) {


    override fun convert(holder: BaseViewHolder, item: ProductInfo) {
        val imageView = holder.getView<ImageView>(R.id.iv_item_robot_list)
        // Glide is bound to the application context, so the load is not tied to the lifecycle of
        // the hosting activity.
        Glide.with(appContext).load(item.photoUrl)
            .transition(DrawableTransitionOptions.withCrossFade(300))
            .into(imageView)
        holder.setText(R.id.tv_item_robot_list, item.name)
    }


}
