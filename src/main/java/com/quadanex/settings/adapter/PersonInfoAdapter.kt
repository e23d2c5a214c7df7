/*
 * Fills each item_person_info row with the five text fields of an AppPrivacyResp: project,
 * content, purpose, scene and info. Each field has its own text view, and all five are set on each
 * bind.
 */
package com.quadanex.settings.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadanex.common.bean.AppPrivacyResp
import com.quadanex.settings.R

class PersonInfoAdapter(data: MutableList<AppPrivacyResp>) :
    BaseQuickAdapter<AppPrivacyResp, BaseViewHolder>(R.layout.item_person_info, data) {

    override fun convert(holder: BaseViewHolder, item: AppPrivacyResp) {
        item.apply {
            holder.setText(R.id.rv_person_project, project)
            holder.setText(R.id.rv_person_content, content)
            holder.setText(R.id.rv_person_purpose, purpose)
            holder.setText(R.id.rv_person_sence, scene)
            holder.setText(R.id.rv_person_info, info)
        }
    }
}
