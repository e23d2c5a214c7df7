/*
 * Fills each home-list row from a DeviceInfoResp. The icon and status text follow the online
 * state, the row shows the nickname, and a share label appears on robots the current user does not
 * own. Taps on the row body and on its delete item go to eventListener with the bound position.
 */
package com.quadanex.main.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.github.jdsjlzx.view.SuperViewHolder
import com.quadanex.common.bean.DeviceInfoResp
import com.quadanex.common.utils.UserInfoManager
import com.quadanex.main.R
import com.quadanex.res.ui.adapter.ListBaseAdapter

/**
 * 首页设备列表: one swipe row per robot, the delete menu behind it.
 */
class HomeDevAdapter(private val context: Context?) : ListBaseAdapter<DeviceInfoResp>(context) {

    override fun getLayoutId(): Int = R.layout.item_recycler_home_dev

    override fun onBindItem(holder: SuperViewHolder, position: Int) {
        val device = getItems()[position]
        // Only status 1 counts as online; any other value shows the offline icon and text.
        val online = device.status == 1
        holder.getView<ImageView>(R.id.iv_home_dev_icon).setImageResource(
            if (online) R.mipmap.img_home_dev_online else R.mipmap.img_home_dev_offline
        )
        holder.getView<TextView>(R.id.tv_home_dev_name).text = device.nickname
        holder.getView<TextView>(R.id.tv_home_dev_status).setText(
            if (online) R.string.home_device_online else R.string.home_device_offline
        )
        // 非本人设备为分享设备
        holder.getView<TextView>(R.id.tv_home_dev_share).visibility =
            if (device.owner != UserInfoManager.getUserInfo()?.userId) View.VISIBLE else View.GONE
        // The listeners capture the position from this bind call; with no eventListener set, taps
        // are dropped.
        holder.getView<View>(R.id.ll_home_dev_content).setOnClickListener {
            eventListener?.onItemClick(position)
        }
        holder.getView<View>(R.id.tv_home_dev_delete).setOnClickListener {
            eventListener?.onDeleteClick(position, holder)
        }
    }
}
