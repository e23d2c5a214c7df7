// Stand-in for the MVVM base library me.hgj.jetpackmvvm (not served by a registry): the members the app calls.
package me.hgj.jetpackmvvm.ext.view

import android.widget.TextView

fun TextView.textString(): String = text.toString()
