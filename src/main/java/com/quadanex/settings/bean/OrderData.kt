package com.quadanex.settings.bean

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2

/**
 * Omitted fields default to 0 and roomPreference to null. It is Serializable because PlanBean
 * writes each entry with writeSerializable.
 */
data class OrderData(

	@c_2("id")
	val id: Int=0,
	
	@c_2("enable")
	var enable: Int=0,
	
	@c_2("day")
	var day: Int=0,
	
	@c_2("hour")
	var hour: Int=0,
	
	@c_2("minute")
	var minute: Int=0,
	
	@c_2("map_id")
	var mapId: Int=0,
	
	@c_2("time_zone")
	var timeZone: Int=0,
	
	@c_2("repeat")
	var repeat: Int=0,
	
	@c_2("is_global")
	var isGlobal: Int=0,
	
	@c_2("prefer_type")
	var preferType: Int=0,
	
	@c_2("room_count")
	var roomCount: Int=0,
	
	@c_2("room_preference")
	var roomPreference: List<List<Any>>?=null,
): Serializable
