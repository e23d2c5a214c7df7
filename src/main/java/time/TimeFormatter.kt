package time

import android.content.Context

/**
 * Hour and minute of the day as the settings pages show them, e.g. 7 and 5 give "07:05".
 */
object TimeFormatter {
    fun format(context: Context, hour: Int, minute: Int): String {
        return String.format("%02d:%02d", hour, minute)
    }
}
