package planutils

import android.content.Context
import com.quadanex.settings.R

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
}
