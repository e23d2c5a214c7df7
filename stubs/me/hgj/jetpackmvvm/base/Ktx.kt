// Stand-in for the MVVM base library me.hgj.jetpackmvvm (not served by a registry): the members the app calls.
package me.hgj.jetpackmvvm.base

import android.app.Application

/** The application context, set by BaseApp before anything else runs. */
lateinit var appContext: Application
