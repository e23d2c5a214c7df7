/*
 * Holds one record as parsed by Gson from JSON, with each field's JSON key set by its
 * SerializedName annotation. Most fields are private. Only identifierValue (read-only from
 * outside) and the record start time, use time, clean area, clean mode and map URL are exposed.
 * equals, hashCode and toString all cover the same twenty fields, so records with equal values
 * compare equal and hash alike. Being Serializable lets RecordResp write each record into a
 * Parcel.
 */
package com.quadanex.settings.bean

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * The class has a no-argument constructor, so Gson runs the initializers below. A JSON key that is
 * absent then keeps its default of 0 or an empty string.
 */
class RecordBean : Serializable{
    /**
     * The lateinit String fields have no default. A key missing from the JSON leaves the field
     * unset, and reading it then throws; equals, hashCode and toString all read every such field.
     */
    @SerializedName("createBy")
    private lateinit var createBy: String
    @SerializedName("identifier")
    private lateinit var identifier: String
    @SerializedName("identifierValue")
    lateinit var identifierValue: String
        /**
         * Outside code can read this value, but only this class, or Gson writing the field
         * directly, can set it.
         */
        private set

    @SerializedName("identifierValueType")
    private lateinit var identifierValueType: String

    @SerializedName("productKey")
    private lateinit var productKey: String

    @SerializedName("sn")
    private lateinit var sn: String

    @SerializedName("tenantId")
    private lateinit var tenantId: String

    @SerializedName("time")
    private lateinit var time: String

    @SerializedName("timestamp")
    private var timestamp:Long=0

    @SerializedName("version")
    private lateinit var version: String

    @SerializedName("zone")
    private lateinit var zone: String

    @SerializedName("record_clean_way")
    private var recordCleanWay = 0

    @SerializedName("record_start_time")
    var recordStartTime = 0

    @SerializedName("record_use_time")
    var recordUseTime = 0

    @SerializedName("record_clean_area")
    var recordCleanArea = 0

    @SerializedName("clean_current_map")
    private var cleanCurrentMap = 0

    @SerializedName("record_clean_mode")
    var recordCleanMode = 0

    @SerializedName("record_task_status")
    private var recordTaskStatus = 0

    @SerializedName("record_map_url")
    var recordMapUrl: String = ""

    @SerializedName("clean_preference")
    private lateinit var cleanPreference: Any



    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecordBean) return false

        if (createBy != other.createBy) return false
        if (identifier != other.identifier) return false
        if (identifierValue != other.identifierValue) return false
        if (identifierValueType != other.identifierValueType) return false
        if (productKey != other.productKey) return false
        if (sn != other.sn) return false
        if (tenantId != other.tenantId) return false
        if (time != other.time) return false
        if (timestamp != other.timestamp) return false
        if (version != other.version) return false
        if (zone != other.zone) return false
        if (recordCleanWay != other.recordCleanWay) return false
        if (recordStartTime != other.recordStartTime) return false
        if (recordUseTime != other.recordUseTime) return false
        if (recordCleanArea != other.recordCleanArea) return false
        if (cleanCurrentMap != other.cleanCurrentMap) return false
        if (recordCleanMode != other.recordCleanMode) return false
        if (recordTaskStatus != other.recordTaskStatus) return false
        if (recordMapUrl != other.recordMapUrl) return false
        if (cleanPreference != other.cleanPreference) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash is built from the same fields, in the same order, that equals compares,
        // multiplying by 31 before each one. Int fields are added as they are: with result 10 and
        // recordCleanWay 3, that step gives 31*10+3 = 313. Overflow wraps silently, as Int
        // arithmetic does.
        var result = createBy.hashCode()
        result = 31 * result + identifier.hashCode()
        result = 31 * result + identifierValue.hashCode()
        result = 31 * result + identifierValueType.hashCode()
        result = 31 * result + productKey.hashCode()
        result = 31 * result + sn.hashCode()
        result = 31 * result + tenantId.hashCode()
        result = 31 * result + time.hashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + version.hashCode()
        result = 31 * result + zone.hashCode()
        result = 31 * result + recordCleanWay
        result = 31 * result + recordStartTime
        result = 31 * result + recordUseTime
        result = 31 * result + recordCleanArea
        result = 31 * result + cleanCurrentMap
        result = 31 * result + recordCleanMode
        result = 31 * result + recordTaskStatus
        result = 31 * result + recordMapUrl.hashCode()
        result = 31 * result + cleanPreference.hashCode()
        return result
    }

    override fun toString(): String {
        // Prints every field, the private ones included.
        return "RecordBean(createBy=$createBy, identifier=$identifier, identifierValue=$identifierValue, identifierValueType=$identifierValueType, productKey=$productKey, sn=$sn, tenantId=$tenantId, time=$time, timestamp=$timestamp, version=$version, zone=$zone, recordCleanWay=$recordCleanWay, recordStartTime=$recordStartTime, recordUseTime=$recordUseTime, recordCleanArea=$recordCleanArea, cleanCurrentMap=$cleanCurrentMap, recordCleanMode=$recordCleanMode, recordTaskStatus=$recordTaskStatus, recordMapUrl=$recordMapUrl, cleanPreference=$cleanPreference)"
    }


}
