/*
 * Formats millisecond timestamps and the current time as text for display and file names. Each
 * method builds a new SimpleDateFormat in the default locale and time zone, so calls share no
 * formatter state.
 */
package com.quadanex.common.utils

import java.text.SimpleDateFormat
import java.util.Date

object DateFormatHelper {
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd hh:mm:ss")
    fun formatDateTime(timestamp: Long): String {
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(timestamp)
    }
    /**
     * Splits milliseconds into whole hours, minutes and seconds, dropping leftover milliseconds.
     * Example: 3,725,000 ms is over an hour and prints "01:02:05", while 125,000 ms prints
     * "02:05".
     */
    fun formatDuration(timestamp: Long):String {
        if (timestamp > 3600*1000){
            return  "%02d:%02d:%02d".format(timestamp / 3600000, (timestamp / 60000) % 60, (timestamp / 1000) % 60)
        } else {
            return "%02d:%02d".format((timestamp / 60000) % 60, (timestamp / 1000) % 60)
        }
    }
    fun currentDateTimeFileName(): String {
        // Uses underscores and hyphens rather than spaces and colons, so the result can go into a
        // file name.
        val sdf = SimpleDateFormat("yyyy-MM-dd_HH-mm-ss")
        return sdf.format(Date(System.currentTimeMillis()))
    }
    fun currentDateDmy(): String {
        val sdf = SimpleDateFormat("dd-MM-yyyy")
        return sdf.format(Date(System.currentTimeMillis()))
    }
    fun currentDate(): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        return sdf.format(Date(System.currentTimeMillis()))
    }
    fun currentDateTimeMillis(): String {
        return SimpleDateFormat("yyyy-MM-dd_HH:mm:ss.SSS").format(Date(System.currentTimeMillis()))
    }


}
