/*
 * Holds one schedule entry that Gson maps from snake_case JSON keys; it is Serializable because
 * PlanBean writes each entry into a Parcel with writeSerializable.
 */
package com.quadanex.settings.bean

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * Every field except id is var, so an entry can be changed in place; roomPreference is a nested
 * list of untyped values.
 */
data class OrderData(

	@SerializedName("id")
	val id: Int=0,
	
	@SerializedName("enable")
	var enable: Int=0,
	
	@SerializedName("day")
	var day: Int=0,
	
	@SerializedName("hour")
	var hour: Int=0,
	
	@SerializedName("minute")
	var minute: Int=0,
	
	@SerializedName("map_id")
	var mapId: Int=0,
	
	@SerializedName("time_zone")
	var timeZone: Int=0,
	
	@SerializedName("repeat")
	var repeat: Int=0,
	
	@SerializedName("is_global")
	var isGlobal: Int=0,
	
	@SerializedName("prefer_type")
	var preferType: Int=0,
	
	@SerializedName("room_count")
	var roomCount: Int=0,
	
	@SerializedName("room_preference")
	var roomPreference: List<List<Any>>?=null,
): Serializable
