/*
 * Request body carrying an auth code together with an email or phone number. Each is optional and
 * serialized by Gson under the same key names, and equality, hashing and text form cover all three
 * fields.
 */
package com.quadanex.common.bean

import com.google.gson.annotations.SerializedName

data class ModifyUserReq(
    @SerializedName("authCode")
    val authCode: String? = null,

    @SerializedName("email")
    val email: String? = null,

    @SerializedName("phone")
    val phone: String? = null
) {
    /**
     * Fields are compared in declaration order, and the first mismatch returns false. Two nulls
     * count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ModifyUserReq) return false

        if (authCode != other.authCode) return false
        if (email != other.email) return false
        if (phone != other.phone) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field adds 0. For example, an instance with only phone set hashes to just
        // phone.hashCode().
        var result = authCode?.hashCode() ?: 0
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (phone?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ModifyUserReq(authCode=$authCode, email=$email, phone=$phone)"
    }
}
