/*
 * Drives KeystoreHmacSigner over a PKCS12 key store held in memory, with a real HmacSHA256 key
 * generator and Mac, a java.util Base64 encoder and a logger that keeps each message. signer()
 * stores the fixed test key under the alias of KeyStoreProvider's spec, guarded by the given
 * password, or stores nothing for null. Each test then checks what the signer signs, throws or
 * reports.
 */
package com.zennetec.storage

import app.logging.AppLogger
import java.security.KeyStore
import java.security.UnrecoverableKeyException
import java.util.Base64
import javax.crypto.KeyGenerator
import javax.crypto.Mac
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.SecretKeySpec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KeystoreHmacSignerTest {
    private val firebaseId = "fid-123"
    private val alias = KeyStoreProvider().createKeyGenParameterSpec().keystoreAlias
    /**
     * Key bytes 0, 1, ..., 31 are fixed, so the test can compute the expected MAC itself.
     */
    private val key = SecretKeySpec(ByteArray(32) { it.toByte() }, "HmacSHA256")
    private val logged = mutableListOf<String>()
    private val logger = object : AppLogger {
        override fun setUserIdentifier(identifier: String) {}
        override fun recordException(throwable: Throwable) {}
        override fun setCustomKey(key: String, value: String) {}
        override fun log(message: String) { logged += message }
    }

    private fun signer(keyPassword: String?): KeystoreHmacSigner {
        val keyStore = KeyStore.getInstance("PKCS12").apply { load(null) }
        if (keyPassword != null) {
            // The first test guards the entry with the firebase id itself and expects the signer
            // to read it back. Any other password leaves the entry unrecoverable for the signer.
            keyStore.setEntry(alias, KeyStore.SecretKeyEntry(key), KeyStore.PasswordProtection(keyPassword.toCharArray()))
        }
        return KeystoreHmacSigner(
            keyStore, KeyGenerator.getInstance("HmacSHA256"), Mac.getInstance("HmacSHA256"), firebaseId,
            SecretKeyFactory.getInstance("PBEWithMD5AndDES"),
            object : KeystoreHmacSigner.Base64Encoder {
                override fun encode(byteArray: ByteArray) = Base64.getEncoder().encodeToString(byteArray)
            },
            logger,
        )
    }

    @Test
    fun signsTheFirebaseIdWithTheKeyUnderTheProvidersAlias() {
        val signer = signer(firebaseId)
        assertTrue(signer.hasKey())
        val expected = Mac.getInstance("HmacSHA256").run {
            init(key)
            Base64.getEncoder().encodeToString(doFinal(firebaseId.toByteArray()))
        }
        assertEquals(expected, signer.computeSignature())
    }

    @Test
    fun retriesAnUnrecoverableKeyOnceThenGivesUp() {
        try {
            signer("another password").computeSignature()
            throw AssertionError("an unrecoverable key was used")
        } catch (expected: UnrecoverableKeyException) {
        }
        // Exactly one message is logged before the exception reaches the test.
        assertEquals(1, logged.size)
    }

    @Test
    fun aMissingKeyIsNotInSecureHardware() {
        val signer = signer(null)
        assertFalse(signer.hasKey())
        assertFalse(signer.isKeyInSecureHardware())
    }
}
