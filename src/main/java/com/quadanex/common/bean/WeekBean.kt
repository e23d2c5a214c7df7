/*
 * Pairs a weekday name with a mutable selection flag.
 */
package com.quadanex.common.bean

data class WeekBean(
    val weekName: String, //周几
    var isSelect: Boolean
)
