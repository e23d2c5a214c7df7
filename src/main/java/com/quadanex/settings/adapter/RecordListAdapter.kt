/*
 * Renders cleaning history records as a start stamp and a one-line summary of mode, area and
 * duration. The wording varies with IotBase.projectName. When the current device's privacy
 * properties have map_uploads equal to 1, the row's next arrow is hidden.
 */
package com.quadanex.settings.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadanex.common.bean.mqtt.DevPropertiesPrivacy
import com.quadanex.common.device.IotBase
import com.quadanex.settings.R
import com.quadanex.settings.bean.RecordBean
import com.quadanex.common.utils.LogUtils as Logger
import ext.hide
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.SimpleDateFormat

class RecordListAdapter(data: MutableList<RecordBean>) :
    BaseQuickAdapter<RecordBean, BaseViewHolder>(R.layout.item_record_list, data) {

    override fun convert(holder: BaseViewHolder, item: RecordBean) {
        context.apply {
            // recordStartTime is treated as seconds and multiplied by 1000 into the milliseconds
            // that SimpleDateFormat.format expects, giving a month-day hour:minute stamp.
            holder.setText(
                R.id.tv_clean_date,
                SimpleDateFormat("MM-dd HH:mm").format(item.recordStartTime * 1000L)
            )
            val format = DecimalFormat("#0.0")
            format.roundingMode = RoundingMode.HALF_UP;
            val textViewString = StringBuilder().apply {
                append(
                    when (item.recordCleanMode) {
                        1 -> {
                            if (IotBase.projectName == "330A"
                                || IotBase.projectName == "3i.330A"
                            ) {
                                context.getString(R.string.control_clean_mode_auto)
                            } else {
                                context.getString(R.string.control_clean_mode_mopping)
                            }
                        }
                        2 -> {
                            context.getString(R.string.control_clean_mode_edge)
                        }
                        3 -> {
                            context.getString(R.string.control_clean_mode_area)
                        }
                        4 -> {
                            context.getString(R.string.control_clean_mode_point)
                        }
                        5 -> {
                            context.getString(R.string.control_clean_mode_explore)
                        }
                        6 -> {
                            context.getString(R.string.control_clean_mode_room)
                        }
                        7 -> {
                            context.getString(R.string.control_clean_mode_material)
                        }
                        else -> {
                            context.getString(R.string.control_clean_mode_auto)
                        }
                    }
                )
                // recordCleanArea is divided by 100 and later formatted to one decimal with
                // half-up rounding; for example, 1234 becomes 12.34 and prints as "12.3m²".
                var area = item.recordCleanArea.toFloat() / 100
                Logger.log("item.recordCleanArea " + item.recordCleanArea + " , " + (item.recordUseTime / 60))
                // Rows for 330A and 3i.330A show only the minutes. Other projects show the area
                // and then the minutes, where the minutes figure is recordUseTime divided by 60.
                if (IotBase.projectName == "330A"
                    || IotBase.projectName == "3i.330A"
                ) {
                    append(" ").append((item.recordUseTime / 60).toString())
                    append("min")
                } else {
                    append(" ").append((area).let { "${format.format (it)+"m\u00B2"}" })
                    append(" ").append("${item.recordUseTime / 60 }")
                    append("min")
                }
            }
            holder.setText(R.id.tv_record_clean_text, textViewString.toString())
            // The arrow is hidden only when map_uploads is 1; a null privacy object or any other
            // value leaves the view untouched by this bind.
            val privacyResp: DevPropertiesPrivacy? = IotBase.currentDevProperties.privacy
            if (privacyResp != null) {
                if (privacyResp.map_uploads == 1) {
                    holder.getView<View>(R.id.iv_record_next).hide()
                }
            }
        }
    }

}
