/*
 * Encrypts and decrypts strings with AES and returns or reads Base64 text. The tenant methods
 * derive their key from IotBase.tenantId through Md5Utils, so encrypt and decrypt(String?)
 * round-trip only while that id stays the same. buildKey derives a per-device key: it encrypts a
 * string built from the serial and product id under a key cut from the MAC and product id, then
 * hashes the Base64 result. Every Cipher is requested as plain "AES", so the provider's default
 * mode and padding apply and the other side must use the same defaults.
 */
package com.quadanex.common.utils

import android.annotation.SuppressLint
import com.quadanex.common.device.IotBase
import crypto.Md5Utils
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.Base64
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.SecretKeySpec

/**
 * AES 加解密
 */
@SuppressLint("NewApi")
object ByteCipher {
    fun encrypt(input: String): String {
        val cipher = Cipher.getInstance("AES")
        // The key bytes must come to 16, 24 or 32, or cipher.init throws InvalidKeyException.
        val keyBytes = Md5Utils.getMD5StringBit16(IotBase.tenantId).toByteArray()
        val secretKey = SecretKeySpec(keyBytes, "AES")

        cipher.init(Cipher.ENCRYPT_MODE, secretKey)
        val encryptedBytes = cipher.doFinal(input.toByteArray())
        return Base64.getEncoder().encodeToString(encryptedBytes)
    }

    /**
     * Delegates unchanged, so the output equals encrypt for the same input and tenant.
     */
    fun encryptForTenant(input: String): String {
        return encrypt(input)
    }

    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    /**
     * Precondition: the MAC without colons plus productId must be at least 16 characters, or
     * substring throws. A 12-digit MAC leaves 12 characters, so the first 4 characters of
     * productId finish the key. The "+" signs are literal text in the plaintext.
     */
    fun buildKey(devsn: String, productId: String, devMac: String): String {
        // 根据公式拼接
        val combinedString = "${devsn}+${productId}+${devsn}"

        // 使用 mac 和 productId 拼接后的前16个字符作为AES密钥加密字符串
        val encryptedString = encryptWithKey(combinedString, (devMac.replace(":","").lowercase() + productId).substring(0, 16))

        // MD5 加密结果作为最终的 key
        val finalKey = Md5Utils.getMD5StringBit16(encryptedString)
        return finalKey
    }

    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun encryptWithKey(input: String, key: String): String {
        val cipher = Cipher.getInstance("AES")
        val secretKey = SecretKeySpec(key.toByteArray(), "AES")
        cipher.init(Cipher.ENCRYPT_MODE, secretKey)
        val encryptedBytes = cipher.doFinal(input.toByteArray())
        return Base64.getEncoder().encodeToString(encryptedBytes)

    }


    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    /**
     * encryptData holds Base64 text as bytes. It is decoded and decrypted with the raw key string,
     * and the plaintext is read as a hex string, two characters per output byte.
     */
    fun decrypt(encryptData: ByteArray, key: String): ByteArray {
        val encryptedBase64 = String(encryptData)
        val cipher = Cipher.getInstance("AES")
        val secretKey = SecretKeySpec(key.toByteArray(), "AES")

        cipher.init(Cipher.DECRYPT_MODE, secretKey)
        val encryptedBytes = Base64.getDecoder().decode(encryptedBase64)
        val decryptedBytes = cipher.doFinal(encryptedBytes)

        val decryptedString = String(decryptedBytes)
        return ProtocolUtils.hexToBytes(decryptedString)
    }

    fun decrypt(input: String?): String {
        val cipher = Cipher.getInstance("AES")
        val keyBytes = Md5Utils.getMD5StringBit16(IotBase.tenantId).toByteArray()
        val secretKey = SecretKeySpec(keyBytes, "AES")

        cipher.init(Cipher.DECRYPT_MODE, secretKey)
        val encryptedBytes = Base64.getDecoder().decode(input)
        val decryptedBytes = cipher.doFinal(encryptedBytes)
        return String(decryptedBytes)
    }
}
