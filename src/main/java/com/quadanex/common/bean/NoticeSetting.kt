/*
 * Holds three string settings keyed andIpad, android and base, bound by Gson. A value omitted from
 * the constructor defaults to an empty string, and equality, hashing and text form cover all three
 * fields.
 */
package com.quadanex.common.bean

import com.google.gson.annotations.SerializedName

/**
 * 通知配置
 */
data class NoticeSetting(
    @SerializedName("andIpad")
    val andIpad: String = "",

    @SerializedName("android")
    val android: String = "",

    @SerializedName("base")
    val base: String = ""
) {
    /**
     * Plain string equality on all three fields. Because none can be null, no null handling is
     * needed.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NoticeSetting) return false

        if (andIpad != other.andIpad) return false
        if (android != other.android) return false
        if (base != other.base) return false

        return true
    }

    override fun hashCode(): Int {
        // The fields are non-null, so hashCode is called directly, folding in each value times 31
        // in declaration order.
        var result = andIpad.hashCode()
        result = 31 * result + android.hashCode()
        result = 31 * result + base.hashCode()
        return result
    }

    override fun toString(): String {
        return "NoticeSetting(andIpad=$andIpad, android=$android, base=$base)"
    }
}
