/*
 * Shows and edits a device's quiet period, which is an on/off flag plus start and end times stored
 * in the device properties as minutes since midnight. refreshView copies
 * IotBase.currentDevProperties into the summary label, the switch, the two time labels and the
 * enabled or dimmed state of the time rows. It runs once at setup and again on every devProperties
 * emission. Turning the switch by hand, or confirming a picked time, sends all three values
 * through vm.setQuietTime, and the values that did not change are read back from the current
 * device properties.
 */
package com.quadanex.settings.ui.quiet

import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.LogUtils
import com.quadanex.settings.R
import com.quadanex.settings.databinding.ActivityQuietSettingBinding
import com.quadanex.settings.vm.SettingsVM
import android.widget.Switch
import android.widget.TextView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import time.TimeFormatter
import com.hjq.toast.ToastUtils
import app.ui.initClose
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class QuietSettingActivity : BaseActivity<SettingsVM, ActivityQuietSettingBinding>() {

    override fun layoutId() = R.layout.activity_quiet_setting

    override fun createObserver() {
        super.createObserver()
        // Each devProperties emission redraws the whole screen from IotBase.currentDevProperties,
        // not from the LiveData value itself.
        eventViewModel.devProperties.observe(this, Observer {
            refreshView()
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.setActivity(this)
        // The layout binding receives a TimeClickHandler as its presenter, which is the only shown
        // route into showTimePickerFor.
        binding.setPresenter(TimeClickHandler())

        findViewById<Toolbar>(R.id.toolbar)?.let {
            it.initClose(title.toString(), R.mipmap.ic_arrow_left) { onBackPressed() }
        }

        // This first refresh runs before the switch listener is attached, so setting isChecked
        // here sends nothing to the view model.
        refreshView()

        // The isPressed check limits sends to user touches, because later refreshView calls also
        // set isChecked from code and would otherwise echo the value back.
        findViewById<Switch>(R.id.quiet_item_switch).setOnCheckedChangeListener { compoundButton, b ->
            if (compoundButton.isPressed) {
                // Sends only the new open flag. The stored begin and end times are passed back
                // unchanged, or 0 when the device properties are null.
                vm.setQuietTime(
                    if (findViewById<Switch>(R.id.quiet_item_switch).isChecked) 1 else 0,
                    IotBase.currentDevProperties?.quiet_begin_time ?: 0,
                    IotBase.currentDevProperties?.quiet_end_time ?: 0
                )
                // Applies the same rule refreshView uses: with quiet mode off, both time rows are
                // disabled and faded to 35% opacity.
                findViewById<FrameLayout>(R.id.fl_start_time).isEnabled = findViewById<Switch>(R.id.quiet_item_switch).isChecked
                findViewById<FrameLayout>(R.id.fl_end_time).isEnabled = findViewById<Switch>(R.id.quiet_item_switch).isChecked
                findViewById<FrameLayout>(R.id.fl_start_time).alpha = if (findViewById<Switch>(R.id.quiet_item_switch).isChecked) 1.0f else 0.35f
                findViewById<FrameLayout>(R.id.fl_end_time).alpha = if (findViewById<Switch>(R.id.quiet_item_switch).isChecked) 1.0f else 0.35f
            }
        }
    }

    /**
     * Kept as an inner class so the binding's click calls can reach the activity's private picker
     * method.
     */
    inner class TimeClickHandler {
        fun onStartTimeClick() = showTimePickerFor(true)
        fun onEndTimeClick() = showTimePickerFor(false)
    }

    /**
     * Turns an "HH:mm" label such as "07:30" into a Calendar set to that time of day, so the
     * picker can open on the time already shown. A null or empty label yields null, and the picker
     * then keeps its default position.
     */
    private fun parseTimeToCalendar(timeString: String?): Calendar? {
        // 空值检查
        if (timeString.isNullOrEmpty()) return null

        val format = SimpleDateFormat("HH:mm")
        val date: Date? = try {
            format.parse(timeString)
        } catch (e: ParseException) {
            e.printStackTrace()
            null
        }

        return Calendar.getInstance().apply {
            time = date
        }
    }

    private fun showTimePickerFor(isStartTime: Boolean) {
        // 时间以一天中的分钟数保存
        var hour =
            if (isStartTime) IotBase.currentDevProperties.quiet_begin_time?.div(60) as Int
               else IotBase.currentDevProperties.quiet_end_time?.div(60) as Int
        // Splits the stored minutes of the chosen end into hour and minute; for example, 450 gives
        // hour 7 (450 / 60) and minute 30 (450 % 60).
        var minute = if (isStartTime) IotBase.currentDevProperties.quiet_begin_time?.rem(60) as Int else
           IotBase.currentDevProperties.quiet_end_time?.rem(60) as Int
        // 弹出选择器
        val dialog = TimePickerBuilder(this) { date, _ ->
                hour = date.hours
                // The confirmed time replaces the captured hour and minute, and the value sent to
                // the view model is computed from these.
                minute = date.minutes

                // Zero-pads both parts, so 7:05 becomes "07:05". This is the same pattern
                // parseTimeToCalendar reads when the picker next opens.
                val strHour = String.format("%02d", date.hours)
                val strMinute = String.format("%02d", date.minutes)

                // The label is written before the comparison, so the check sets the new start
                // against the end currently shown.
                if (isStartTime) {
                    findViewById<TextView>(R.id.tv_start_time).text = strHour + ":" + strMinute
                    LogUtils.log(
                        "wurao " + findViewById<TextView>(R.id.tv_start_time).text.toString().trim() + " , "
                        + findViewById<TextView>(R.id.tv_end_time).text.toString()
                            .trim() + " , " + TextUtils.equals(findViewById<TextView>(R.id.tv_start_time).text.toString()
                            .trim(), findViewById<TextView>(R.id.tv_end_time).text.toString().trim())
                    )
                    // A start equal to the end, for example both "22:00", only shows a tip and
                    // sends nothing, although the label keeps the new text.
                    if (TextUtils.equals(findViewById<TextView>(R.id.tv_start_time).text.toString().trim(), findViewById<TextView>(R.id.tv_end_time).text.toString().trim())) {
                        ToastUtils.show( getString(R.string.setting_quiet_start_time_and_end_time_tip))
                    } else {
                        // The new start is converted back to minutes, so 22:30 becomes 22 * 60 +
                        // 30 = 1350. The end is kept from the device properties.
                        vm.setQuietTime(
                            if (findViewById<Switch>(R.id.quiet_item_switch).isChecked) 1 else 0,
                            hour.times(60).plus(minute),
                            IotBase.currentDevProperties.quiet_end_time ?: 0)
                    }

                } else {
                    findViewById<TextView>(R.id.tv_end_time).text = strHour + ":" + strMinute
                    // Mirrors the start branch: the new end is compared with the shown start, and
                    // a match only shows the tip.
                    if (TextUtils.equals(findViewById<TextView>(R.id.tv_start_time).text.toString().trim(), findViewById<TextView>(R.id.tv_end_time).text.toString().trim())) {
                        ToastUtils.show( getString(R.string.setting_quiet_start_time_and_end_time_tip))
                    } else {
                        // Sends the stored start unchanged together with the newly picked end in
                        // minutes.
                        vm.setQuietTime(
                            if (findViewById<Switch>(R.id.quiet_item_switch).isChecked) 1 else 0,
                            IotBase.currentDevProperties.quiet_begin_time ?: 0,
                            hour.times(60).plus(minute)
                        )
                    }

                }
        }.setOutSideCancelable(false)
            .setTitleText(
                if (isStartTime) resources?.getString(R.string.settings_app_push_quiet_start_time) else
                        resources?.getString(
                    R.string.settings_app_push_quiet_end_time
                )
            )
            .setTypeface(Typeface.DEFAULT)
            .setTitleSize(18)
            .setContentTextSize(18)
            .setTitleBgColor(resources?.getColor(R.color.color_white)!!)
            .setBgColor(resources?.getColor(R.color.color_white)!!)
            .setTitleColor(resources?.getColor(R.color.color_black)!!)
            .setTextColorCenter(resources?.getColor(R.color.textColorPrimary)!!)
            .setSubmitColor(resources?.getColor(R.color.colorAccent)!!)
            .setCancelColor(resources?.getColor(R.color.color_white)!!)
            .setDividerColor(resources?.getColor(R.color.color_white)!!)
            .setOutSideColor(resources?.getColor(R.color.color_white)!!)
            .setType(booleanArrayOf(false, false, false, true, true, false))
            .isDialog(true)
            .setTextColorOut(resources?.getColor(R.color.textColorSecondary)!!)
            .addOnCancelClickListener {
                // Cancelling only logs; no label or value changes.
                LogUtils.log("打印 勿扰  ")
            }
            .build()

        // 设置选择器宽度充满屏幕
        val pickerDialog = dialog.dialog
        // Stretches the picker container across the full width and anchors it at the bottom.
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM

        )
        params.leftMargin = 0
        params.rightMargin = 0
        dialog.dialogContainerLayout.setLayoutParams(params)
        // 配置 Dialog 样式
        val window = pickerDialog!!.window
        if (window != null) {
            window.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim)
            window.setGravity(Gravity.BOTTOM)
            window.setDimAmount(0.4f)
        }

        // 如果有已有时间，更新定位
        val currentTime = if (isStartTime) findViewById<TextView>(R.id.tv_start_time).text.toString() else findViewById<TextView>(R.id.tv_end_time).text.toString()
        // Positions the wheels at the time currently shown in the label for the chosen end.
        parseTimeToCalendar(currentTime)?.let { dialog.setDate(it) }

        // Avoids calling show again if the dialog is already on screen.
        if (!pickerDialog.isShowing) {
            pickerDialog.show()
        }
    }

    private fun refreshView() {
        // Decodes both stored minute counts into hours and minutes for display; for example, 1350
        // becomes 22 and 30.
        val startHour = IotBase.currentDevProperties.quiet_begin_time?.div(60) as Int
        val startMinute = IotBase.currentDevProperties.quiet_begin_time?.rem(60) as Int
        val endHour = IotBase.currentDevProperties.quiet_end_time?.div(60) as Int
        val endMinute = IotBase.currentDevProperties.quiet_end_time?.rem(60) as Int

        val startTime = TimeFormatter.format(this, startHour, startMinute)
        val endTime = TimeFormatter.format(this, endHour, endMinute)

        // The summary shows the period as "start-end" using the formatted times.
        findViewById<TextView>(R.id.tv_quiet_setting_time).text = "$startTime" + "-" + "$endTime"
        findViewById<Switch>(R.id.quiet_item_switch).isChecked =
            IotBase.currentDevProperties.quiet_is_open == 1

        findViewById<TextView>(R.id.tv_start_time).text = startTime
        findViewById<TextView>(R.id.tv_end_time).text = endTime
        // The enabled state comes from quiet_is_open, while the opacity comes from the switch,
        // which was just set from the same flag.
        findViewById<FrameLayout>(R.id.fl_start_time).isEnabled = IotBase.currentDevProperties.quiet_is_open == 1
        findViewById<FrameLayout>(R.id.fl_end_time).isEnabled = IotBase.currentDevProperties.quiet_is_open == 1
        findViewById<FrameLayout>(R.id.fl_start_time).alpha = if (findViewById<Switch>(R.id.quiet_item_switch).isChecked) 1.0f else 0.35f
        findViewById<FrameLayout>(R.id.fl_end_time).alpha = if (findViewById<Switch>(R.id.quiet_item_switch).isChecked) 1.0f else 0.35f

    }
}
