/*
 * Binds shareable devices to a photo, a name, a shared or unshared status and a selection control.
 * setEditMode switches every row between a checkbox and a next arrow by rebinding, and convert
 * reads editMode and isSelected on each bind.
 */
package com.quadanex.mine.adapter

import android.widget.CheckBox
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadanex.common.bean.DeviceInfoResp
import com.quadanex.common.utils.LogUtils
import com.quadanex.mine.R
import ext.hide
import ext.show
import me.hgj.jetpackmvvm.base.appContext

class ShareDevicesAdapter(
    data: MutableList<DeviceInfoResp>
) :
    BaseQuickAdapter<DeviceInfoResp, BaseViewHolder>(R.layout.item_share_device, data) {
    override fun convert(holder: BaseViewHolder, item: DeviceInfoResp) {
        // Logs the whole item every time a row is bound.
        LogUtils.log("选项 $item")
        // Glide is given the application context, so the load is not tied to an activity's
        // lifecycle.
        Glide.with(appContext).load(item.photoUrl).into(holder.getView<ImageView>(R.id.im_map_pic))
        holder.setText(R.id.tv_device_name, item.nickname)
        holder.setText(
            R.id.tv_share_status, context.getString(
                if (item.isShare)
                    R.string.share_shared
                else
                    R.string.share_unshare
            )
        )
        if (editMode) {
            holder.getView<android.view.View>(R.id.iv_share_select).show()
            holder.getView<android.view.View>(R.id.iv_next_arrow).hide()
        } else {
            holder.getView<android.view.View>(R.id.iv_share_select).hide()
            holder.getView<android.view.View>(R.id.iv_next_arrow).show()
        }
        holder.getView<CheckBox>(R.id.iv_share_select).isChecked = item.isSelected
    }

    /**
     * False until setEditMode is called; convert reads it for every row.
     */
    private var editMode = false

    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
        // notifyDataSetChanged rebinds all rows, so the visible ones switch at once.
        notifyDataSetChanged()
    }
}
