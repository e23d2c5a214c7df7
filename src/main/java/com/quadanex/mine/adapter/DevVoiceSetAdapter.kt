/*
 * Binds device rows to a name label and a voice switch, styling both from the device's status.
 * Status 0 disables the switch, greys it out and dims the name; any other value enables it with
 * the normal styling. Each bind also installs a checked-change listener that forwards to
 * onVoiceSwitchChanged.
 */
package com.quadanex.mine.adapter

import android.annotation.SuppressLint
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadanex.common.bean.DeviceInfoResp
import com.quadanex.mine.R

class DevVoiceSetAdapter protected constructor() : BaseQuickAdapter<DeviceInfoResp, BaseViewHolder>(0) {
    override fun convert(holder: BaseViewHolder, item: DeviceInfoResp) {
        val sb = item.status
        updateVoiceControls(sb, holder.getView<SwitchCompat>(R.id.switch_voice), holder.getView<TextView>(R.id.tv_device_name))
        holder.setText(R.id.tv_device_name, item.nickname)
    }
    @SuppressLint("ResourceAsColor")
    fun updateVoiceControls(i: Int, switchVoice: SwitchCompat, textView: TextView) {
        // Both branches set the enabled state, thumb, track and text colour, so a recycled row
        // never keeps the previous item's look; for example, status 1 enables the switch and
        // status 0 disables it.
        if (i == 0) {
            switchVoice.setEnabled(false)
            switchVoice.setThumbResource(R.drawable.switch_thumb_grey)
            switchVoice.setTrackResource(R.drawable.switch_track_grey)
            textView.setTextColor(ContextCompat.getColor(context, R.color.color80FFFFFF))
        } else {
            switchVoice.setEnabled(true)
            switchVoice.setThumbResource(R.drawable.switch_thumb)
            switchVoice.setTrackResource(R.drawable.switch_track)
            textView.setTextColor(ContextCompat.getColor(context, R.color.textColorPrimary))
        }
        // setOnCheckedChangeListener replaces any listener left from an earlier bind of this
        // recycled switch.
        switchVoice.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            onVoiceSwitchChanged(
                buttonView,
                isChecked
            )
        }
    }

    private fun onVoiceSwitchChanged(buttonView: CompoundButton?, isChecked: Boolean) {

    }
}
