/*
 * Fills each row of item_person_info with five text fields of an AppPrivacyResp (project, content,
 * purpose, scene and info), taken from the list given to the constructor.
 */
package com.quadanex.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadanex.common.bean.AppPrivacyResp
import com.quadanex.mine.R

class PersonInfoAdapter constructor(
    data: MutableList<AppPrivacyResp>
) :
    BaseQuickAdapter<AppPrivacyResp, BaseViewHolder>(R.layout.item_person_info, data) {
    override fun convert(holder: BaseViewHolder, item: AppPrivacyResp) {
        holder.setText(R.id.rv_person_project, item.project)
        holder.setText(R.id.rv_person_content, item.content)
        holder.setText(R.id.rv_person_purpose, item.purpose)
        // The scene value goes to the view with id rv_person_sence.
        holder.setText(R.id.rv_person_sence, item.scene)
        holder.setText(R.id.rv_person_info, item.info)

    }
}
