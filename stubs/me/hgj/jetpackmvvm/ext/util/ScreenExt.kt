// Stand-in for the MVVM base library me.hgj.jetpackmvvm (not served by a registry): the members the app calls.
package me.hgj.jetpackmvvm.ext.util

import android.content.Context

/** The display's width in pixels. */
val Context.screenWidth: Int
    get() = resources.displayMetrics.widthPixels
