package com.quadanex.common.bean

import com.chad.library.adapter.base.entity.SectionEntity

/**
 * A row of the consumables list: a device header, or one of that device's consumables.
 */
class MaterialDevBean(
    override val isHeader: Boolean,
    val materialDevData: MaterialData
) : SectionEntity
