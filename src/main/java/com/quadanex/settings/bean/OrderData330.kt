/*
 * Holds a schedule entry of another JSON shape than OrderData, taking its id from order_id and
 * adding wind, water and mode values.
 */
package com.quadanex.settings.bean

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * mode defaults to 1, while every other numeric field defaults to 0.
 */
data class OrderData330(
	@SerializedName("enable")
	var enable: Int = 0,
	@SerializedName("order_id")
	val id: Int = 0,
	@SerializedName("day")
	var day: Int = 0,
	@SerializedName("hour")
	var hour: Int = 0,
	@SerializedName("minute")
	var minute: Int = 0,
	@SerializedName("repeat")
	var repeat: Int = 0,
	@SerializedName("time_zone")
	var timeZone: Int = 0,
	@SerializedName("wind")
	var wind: Int = 0,
	@SerializedName("water")
	var water: Int = 0,
	@SerializedName("mode")
	var mode: Int = 1,
):Serializable
