/*
 * Binds each AiIntroduceBean to an item_ai_introduce row. The guide image comes from its resId,
 * and the name and introduce fields fill the two text views; BaseQuickAdapter holds the list.
 */
package com.quadanex.settings.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadanex.settings.R
import com.quadanex.settings.bean.AiIntroduceBean

class AiIntroduceAdapter(data: MutableList<AiIntroduceBean>) :
    BaseQuickAdapter<AiIntroduceBean, BaseViewHolder>(R.layout.item_ai_introduce, data) {
    override fun convert(holder: BaseViewHolder, item: AiIntroduceBean) {
        item.apply {
            holder.setImageResource(R.id.iv_ai_guide, resId)
            holder.setText(R.id.tv_ai_name, name)
            holder.setText(R.id.tv_ai_introduce, introduce)
        }
    }
}
