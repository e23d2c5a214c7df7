// Stand-in for the MVVM base library me.hgj.jetpackmvvm (not served by a registry): the members the app calls.
package me.hgj.jetpackmvvm.ext.util

import java.util.regex.Pattern

/** A mainland China mobile number: 11 digits starting with 13 to 19, alone or in the account form "86-...". */
fun String?.isPhone(): Boolean = this != null && Pattern.matches("^(86-)?1[3-9]\\d{9}$", this)

fun String?.isEmail(): Boolean =
    this != null && Pattern.matches("^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)+$", this)
