/*
 * Persists user, server and tenant settings in the MMKV store named "app", as primitives or Gson
 * JSON, and reads them back. Clearing writes an empty string, which the getters treat as absent
 * and map to null. saveUserInfo and saveFamilyDetail also set the "login" flag. The family detail
 * is keyed by the current user's userId, so a user must be saved before the family detail is saved
 * or read. saveString and getString reach any named store.
 */
package com.quadanex.common.utils

import android.text.TextUtils
import com.google.gson.Gson
import com.quadanex.common.bean.TargetUrls
import com.quadanex.common.bean.UserInfo
import com.quadanex.common.bean.databean.FamilyDetail
import com.quadanex.common.device.IotBase
import com.tencent.mmkv.MMKV

object UserInfoManager {

    fun saveServerIndex(index: Int) {
        val mmkv = MMKV.mmkvWithID("app")
        mmkv!!.encode("serverIndex", index)
    }

    fun getServerIndex(): Int {
        val mmkv = MMKV.mmkvWithID("app")
        // Returns 0 when no index was saved.
        return mmkv!!.decodeInt("serverIndex", 0)
    }

    fun saveTargetUrls(urls: TargetUrls?) {
        val mmkv = MMKV.mmkvWithID("app")
        if (urls == null) {
            mmkv!!.encode("targetUrls", "")
        } else {
            mmkv!!.encode("targetUrls", Gson().toJson(urls))
        }

    }

    fun getTargetUrls(): TargetUrls? {
        val mmkv = MMKV.mmkvWithID("app")
        val json = mmkv!!.decodeString("targetUrls")
        return if (TextUtils.isEmpty(json)) null else Gson().fromJson(
            json,
            TargetUrls::class.java
        )
    }

    fun setDebugFlag(state: Boolean) {
        val mmkv = MMKV.mmkvWithID("app")
        mmkv!!.encode("debugFlag", state)
    }

    fun isDebug(): Boolean {
        val mmkv = MMKV.mmkvWithID("app")
        // decodeBool without a default reads false for a missing key.
        return mmkv!!.decodeBool("debugFlag")
    }

    fun saveCleanTimeStream(data: Int) {
        val mmkv = MMKV.mmkvWithID("app")
        mmkv!!.encode("CleanTimeStream", data)
    }

    fun getCleanTimeStream(): Int {
        val mmkv = MMKV.mmkvWithID("app")
        return mmkv!!.decodeInt("CleanTimeStream", 0)
    }

    //region userInfo
    fun saveUserInfo(user: UserInfo?) {
        val mmkv = MMKV.mmkvWithID("app")
        if (user == null) {
            mmkv?.encode("user", "")
            setLoginState(false)
        } else {
            mmkv!!.encode("user", Gson().toJson(user))
            setLoginState(true)
        }
    }

    fun saveTenantId(tenantId: String) {
        val mmkv = MMKV.mmkvWithID("app")
        mmkv!!.encode("tenantId", tenantId)
    }

    fun getTenantId(): String {
        val mmkv = MMKV.mmkvWithID("app")
        // Falls back to IotBase.tenantId both when the key is missing and when decodeString yields
        // null.
        return mmkv!!.decodeString("tenantId", IotBase.tenantId) ?: IotBase.tenantId
    }

    fun getUserInfo(): UserInfo? {
        val mmkv = MMKV.mmkvWithID( "app")
        val userStr = mmkv!!.decodeString("user")
        val userInfo =
            if (TextUtils.isEmpty(userStr)) null else Gson().fromJson(
                userStr,
                UserInfo::class.java
            )
        if (userInfo != null) {
            val username = userInfo.username
            // replace removes every "86-" in the name, not only the prefix, so "86-abc" becomes
            // "abc". Only the returned object changes; the stored JSON keeps the original name.
            if (username != null && username.startsWith("86-")) {
                userInfo.username = username.replace("86-", "")
            }
        }
        return userInfo
    }

    //endregion

    fun setLoginState(state: Boolean) {
        val mmkv = MMKV.mmkvWithID("app")
        mmkv!!.encode("login", state)
    }

    //region familyDetail
    fun saveFamilyDetail(data: FamilyDetail?) {
        val mmkv = MMKV.mmkvWithID("app")
        if (data != null) {
            // Stored under the current userId, so each user keeps a separate family detail.
            mmkv!!.encode(getUserInfo()?.userId, Gson().toJson(data))
            setLoginState(true)
        } else {
            mmkv?.encode(getUserInfo()?.userId, "")
            setLoginState(false)
        }
    }

    fun getFamilyDetail(): FamilyDetail? {
        val mmkv = MMKV.mmkvWithID("app")
        val familyDetail = mmkv!!.decodeString(getUserInfo()?.userId)
        return if (!TextUtils.isEmpty(familyDetail)) Gson().fromJson(
            familyDetail,
            FamilyDetail::class.java
        ) else null
    }
    //endregion

    //region saveStringMMKV
    /**
     * 根据key保存数据到keyName对应的mmkv
     */
    fun saveString(data: String, key: String, keyName: String): Boolean {
        val mmkv = MMKV.mmkvWithID(keyName)
        return mmkv!!.encode(key, data)
    }
    //endregion

    //region getStringMMKV
    fun getString(key: String, keyName: String): String? {
        val mmkv = MMKV.mmkvWithID(keyName)
        // Returns "" rather than null for a missing key.
        return mmkv!!.decodeString(key, "")
    }
    //endregion


}
