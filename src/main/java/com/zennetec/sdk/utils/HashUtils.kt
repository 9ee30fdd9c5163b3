/*
 * Computes SHA-256 digests of UTF-8 strings and renders them as standard Base64, URL-safe Base64
 * or lowercase hex, plus an MD5 hex digest. Every SHA-256 variant goes through sha256Bytes and
 * returns null on null input or when SHA-256 is unavailable.
 */
package com.zennetec.sdk.utils

import android.util.Base64
import java.math.BigInteger
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import javax.inject.Inject

class HashUtils @Inject constructor() {

    companion object {
        private val HEX_DIGITS = "0123456789abcdef".toCharArray()

        /**
         * Each call takes a fresh MessageDigest instance, so no digest state is shared between
         * calls.
         */
        fun sha256Bytes(input: String?): ByteArray? {
            if (input == null) return null

            val digest = try {
                MessageDigest.getInstance("SHA-256")
            } catch (_: NoSuchAlgorithmException) {
                return null
            }

            digest.update(input.toByteArray(StandardCharsets.UTF_8))
            return digest.digest()
        }
    }

    fun sha256Base64(instanceId: String?): String? = sha256Bytes(instanceId)?.let {
        android.util.Base64.encodeToString(it, android.util.Base64.NO_WRAP)
    }

    fun sha256Base64Url(instanceUrl: String?): String? = sha256Bytes(instanceUrl)?.let {
        android.util.Base64.encodeToString(
            it,
            android.util.Base64.NO_WRAP or android.util.Base64.URL_SAFE
        )
    }

    fun sha256Hex(userId: String?): String? = sha256Bytes(userId)?.let { bytes ->
        buildString(bytes.size * 2) {
            for (b in bytes) {
                val i = b.toInt()
                // b.toInt() sign-extends the byte, so the mask after the shift keeps only the high
                // nibble; byte 0xFF (-1) gives 'f' then 'f'.
                append(HEX_DIGITS[(i shr 4) and 0xF])
                append(HEX_DIGITS[i and 0xF])
            }
        }
    }

    /**
     * BigInteger drops leading zeros in hex, so padStart restores the fixed 32-character width.
     */
    fun md5Hex(input: String): String =
        MessageDigest.getInstance("MD5")
            .digest(input.toByteArray(Charsets.UTF_8))
            .let { BigInteger(1, it).toString(16).padStart(32, '0') }
}
