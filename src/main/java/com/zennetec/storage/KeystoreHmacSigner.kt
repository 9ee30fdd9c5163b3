/*
 * Signs firebaseId with an HMAC key kept in the keystore and returns the result as Base64 text.
 * computeSignature creates the key if the alias is absent and reads it back with firebaseId as the
 * password. It then reinitialises the shared mac with that key and hashes the id's UTF-8 bytes.
 * isKeyInSecureHardware reads the same key to report where it is stored.
 */
package com.zennetec.storage

import android.security.keystore.KeyInfo
import app.logging.AppLogger
import logging.Logger
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.UnrecoverableKeyException
import java.security.spec.InvalidKeySpecException
import javax.crypto.KeyGenerator
import javax.crypto.Mac
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.inject.Inject

/**
 * Generates an HMAC signature of the firebase id with a key held in the keystore
 */
class KeystoreHmacSigner @Inject constructor(
    private val keyStore: KeyStore,
    private val keyGenerator: KeyGenerator,
    private val mac: Mac,
    private val firebaseId: String,
    private val keyFactory: SecretKeyFactory,
    private val base64Encoder: Base64Encoder,
    private val crashLogger: AppLogger,
) {
    companion object {
        private const val WRAP_PWD_ALIAS: String = "ServiceNow Secure DB"
    }
    interface Base64Encoder {
        fun encode(byteArray: ByteArray): String
    }

    @Throws(KeyStoreException::class)
    fun hasKey(): Boolean = keyStore.containsAlias(WRAP_PWD_ALIAS)

    /**
     * computeSignature ignores the returned key, so it relies on the generator storing the key
     * under the alias.
     */
    fun createKey(): SecretKey = keyGenerator.generateKey()

    fun computeSignature(): String {
        if (!hasKey()) {
            createKey();
        }

        // A single retry is made when the key cannot be recovered
        val key = try {
            keyStore.getKey(WRAP_PWD_ALIAS, firebaseId.toCharArray())
        } catch (e: UnrecoverableKeyException) {
            crashLogger.log("Received UnrecoverableKeyException,  will attempt one retry.  Exception was: ${e}, ");
            // A second UnrecoverableKeyException is not caught and reaches the caller.
            keyStore.getKey(WRAP_PWD_ALIAS, firebaseId.toCharArray())
        }
        mac.init(key)
        mac.update(firebaseId.toByteArray())
        return base64Encoder.encode(mac.doFinal())
    }

    fun isKeyInSecureHardware(): Boolean {
        // Null when the alias is missing or holds a key that is not a SecretKey, which gives
        // false.
        val key: SecretKey? = keyStore.getKey(WRAP_PWD_ALIAS, firebaseId.toCharArray()) as? SecretKey

        key ?: return false

        return try {
            val spec: KeyInfo = keyFactory.getKeySpec(key, KeyInfo::class.java) as KeyInfo;
            spec.isInsideSecureHardware
        } catch(e: InvalidKeySpecException) {
            Logger.forest.error(e)
            false
        }
    }
}
