package com.quadanex.settings.bean

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2

/**
 * id takes the key order_id; mode defaults to 1, every other field to 0.
 */
data class OrderData330(
	@c_2("enable")
	var enable: Int = 0,
	@c_2("order_id")
	val id: Int = 0,
	@c_2("day")
	var day: Int = 0,
	@c_2("hour")
	var hour: Int = 0,
	@c_2("minute")
	var minute: Int = 0,
	@c_2("repeat")
	var repeat: Int = 0,
	@c_2("time_zone")
	var timeZone: Int = 0,
	@c_2("wind")
	var wind: Int = 0,
	@c_2("water")
	var water: Int = 0,
	@c_2("mode")
	var mode: Int = 1,
):Serializable
