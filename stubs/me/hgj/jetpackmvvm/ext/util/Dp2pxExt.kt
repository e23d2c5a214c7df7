// Stand-in for the MVVM base library me.hgj.jetpackmvvm (not served by a registry): the members the app calls.
package me.hgj.jetpackmvvm.ext.util

import android.content.Context

/** dp to px with the display's density. */
fun Context.dp2px(dpValue: Int): Int = (dpValue * resources.displayMetrics.density + 0.5f).toInt()
