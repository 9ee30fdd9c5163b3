/*
 * Checks HashUtils's SHA-256 output in hex, Base64 and URL-safe Base64, and its MD5 hex, against
 * fixed expected strings. It runs under Robolectric.
 */
package com.zennetec.sdk.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HashUtilsTest {
    private val hash = HashUtils()

    @Test
    fun encodesTheSha256DigestInHexBase64AndUrlSafeBase64() {
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", hash.sha256Hex("abc"))
        assertEquals("bKICyI5Unf9owJv6+/xgsvrAdN68Hmd36bpLbHA+0RQ=", hash.sha256Base64("u2"))
        // The same digest as the line above, with "+" and "/" replaced by "-" and "_", and the "="
        // padding kept.
        assertEquals("bKICyI5Unf9owJv6-_xgsvrAdN68Hmd36bpLbHA-0RQ=", hash.sha256Base64Url("u2"))
        // A null input gives null rather than a digest of an empty string.
        assertNull(hash.sha256Hex(null))
        assertNull(hash.sha256Base64Url(null))
    }

    @Test
    fun md5KeepsLeadingZeros() {
        // The expected digest starts with "0", so each byte must be written as two hex digits,
        // leading zero included.
        assertEquals("077393852be20e37026d6281827662f2", hash.md5Hex("u8"))
    }
}
