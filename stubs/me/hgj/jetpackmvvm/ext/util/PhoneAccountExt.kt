// Stand-in for the MVVM base library me.hgj.jetpackmvvm (not served by a registry): the members the app calls.
package me.hgj.jetpackmvvm.ext.util

/** A mainland phone number in the account form the cloud keeps: "86-" before the number. */
fun String.toPhoneAccount(): String = if (startsWith("86-")) this else "86-$this"
