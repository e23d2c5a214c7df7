/*
 * Lists custom rooms by name only. The DraggableModule lets the library's drag support reorder
 * rows, and with them the backing data list.
 */
package com.quadanex.control.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadanex.control.R
import com.mivevo.bean.CustomBean

class CustomRoomSortAdapter(data: MutableList<CustomBean>) :
    BaseQuickAdapter<CustomBean, BaseViewHolder>(R.layout.item_custom_room_sort_list, data),
    DraggableModule {
    override fun convert(holder: BaseViewHolder, item: CustomBean) {
        holder.setText(R.id.tv_custom_room_name, item.name)
    }
}
