/*
 * Binds each MapBean to an item_map_list row, setting its name and showing the current-map marker
 * only for the current map.
 */
package com.quadanex.maps.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadanex.maps.R
import com.quadanex.maps.bean.MapBean

class MapListAdapter(data: MutableList<MapBean>) :
    BaseQuickAdapter<MapBean, BaseViewHolder>(R.layout.item_map_list, data) {
    override fun convert(holder: BaseViewHolder, item: MapBean) {
        holder.setText(R.id.tv_item_name, item.name)
        // GONE rather than INVISIBLE, so the marker takes no space on other rows.
        holder.getView<View>(R.id.tv_item_current).visibility = if (item.isCurrentMap) View.VISIBLE else View.GONE
    }
}
