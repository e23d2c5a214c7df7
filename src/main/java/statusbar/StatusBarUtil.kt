package statusbar

import android.app.Activity
import android.graphics.Color
import android.view.View

/**
 * Immersive status bar: the page draws under a transparent status bar.
 */
object StatusBarUtil {
    fun setup(activity: Activity) {
        val window = activity.window
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
    }
}
