package planutils

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.quadanex.common.device.IotBase
import com.quadanex.res.dialog.WarningTipDialog
import com.quadanex.settings.R
import time.TimeFormatter
import java.util.Calendar

/** What the plan pages share: the names of a plan's days, the time picker, the quiet hours, the delete prompt. */
object PlanWeekUtils {
    /** A plan's weekday bitmask (Sunday = bit 0) as the names of its days, e.g. 0b0000011 gives "Sun Mon". */
    fun getWeekText(context: Context, day: Int): String {
        val names = intArrayOf(
            R.string.plan_week_sun, R.string.plan_week_mon, R.string.plan_week_tue, R.string.plan_week_wed,
            R.string.plan_week_thu, R.string.plan_week_fri, R.string.plan_week_sat
        )
        return names.indices.filter { day and (1 shl it) != 0 }.joinToString(" ") { context.getString(names[it]) }
    }

    /** The time picker of the add-plan pages, opened at hour:minute; gives the picked hour and minute. */
    fun pickTime(activity: Activity, hour: Int, minute: Int, onPicked: (Int, Int) -> Unit) {
        val picker = TimePickerBuilder(activity) { date, _ ->
            val picked = Calendar.getInstance().apply { time = date }
            onPicked(picked.get(Calendar.HOUR_OF_DAY), picked.get(Calendar.MINUTE))
        }
            .setType(booleanArrayOf(false, false, false, true, true, false))
            .setTitleText(activity.getString(R.string.settings_plan_time))
            .isDialog(true)
            .build()
        picker.setDate(Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
        })
        picker.show()
    }

    /** The robot's quiet hours as the add-plan pages show them, or that they are off. */
    fun quietText(context: Context): String {
        val quiet = IotBase.currentDevProperties
        return if (quiet.quiet_is_open == 1) {
            val begin = quiet.quiet_begin_time ?: 0
            val end = quiet.quiet_end_time ?: 0
            TimeFormatter.format(context, begin / 60, begin % 60) + "-" + TimeFormatter.format(context, end / 60, end % 60) +
                    " " + context.getString(R.string.settings_quiet)
        } else {
            context.getString(R.string.settings_quiet_closed)
        }
    }

    /** Asks before a plan is deleted, and runs [delete] once the user confirms. */
    fun confirmDelete(activity: FragmentActivity, delete: () -> Unit) {
        WarningTipDialog.newInstance()
            .setContent(activity.getString(R.string.settings_plan_delete_tip))
            .setOnButtonClickListener(object : WarningTipDialog.ButtonClickListener {
                override fun onConfirm() {
                    delete()
                }

                override fun onCancel() {
                }
            })
            .show(activity.supportFragmentManager, "deletePlanDialog")
    }
}
