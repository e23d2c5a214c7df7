package planutils

import android.app.Activity
import android.content.Context
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.quadanex.settings.R
import java.util.Calendar

/**
 * A plan's weekday bitmask (Sunday = bit 0) as the names of its days, e.g. 0b0000011 gives "Sun Mon".
 */
object PlanWeekUtils {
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
}
