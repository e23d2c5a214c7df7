package crypto

import java.security.MessageDigest

/**
 * MD5 as lowercase hex: 32 characters, or the middle 16.
 */
object Md5Utils {
    @JvmStatic
    fun md5Bit32(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    @JvmStatic
    fun getMD5StringBit16(text: String): String = md5Bit32(text).substring(8, 24)
}
