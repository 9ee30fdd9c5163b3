/*
 * Registers a JCA Provider named "AndroidKeyStore" offering a KeyStore, HmacSHA256 and AES key
 * generators, and an HmacSHA256 SecretKeyFactory. All of them share one in-memory alias-to-key
 * map. Tests call install() before code asks for these services under that provider name. A
 * generator given a KeyGenParameterSpec saves its new key under the spec's alias, so the key store
 * finds it afterwards. Nothing in this object clears the map, so keys stay for the rest of the
 * JVM.
 */
package com.zennetec.storage

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.security.spec.InvalidKeySpecException
import java.security.spec.KeySpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactorySpi
import javax.crypto.spec.SecretKeySpec

/**
 * Test stand-in for the device's "AndroidKeyStore", which the JVM under Robolectric lacks: a JCA
 * provider of that name whose key store keeps its keys in memory, and whose key generators store
 * the key they make under the alias of the KeyGenParameterSpec they were given.
 */
object FakeAndroidKeyStore {
    /**
     * Used both as the provider name and as the KeyStore type it offers.
     */
    private const val NAME = "AndroidKeyStore"
    /**
     * Shared by the key store and every generator. A ConcurrentHashMap so lookups and stores from
     * different threads do not corrupt it.
     */
    internal val keys = ConcurrentHashMap<String, Key>()

    fun install() {
        // Adds the provider only when none of that name is registered, so repeated install() calls
        // register it once.
        if (Security.getProvider(NAME) == null) Security.addProvider(FakeProvider())
    }

    class FakeProvider : Provider(NAME, "1.0", "in-memory AndroidKeyStore for tests") {
        init {
            // Each entry maps "Service.Algorithm" to a class name the JCA instantiates by
            // reflection. That is why the SPI classes are public with no-argument constructors.
            put("KeyStore.$NAME", FakeKeyStoreSpi::class.java.name)
            put("KeyGenerator.HmacSHA256", HmacKeyGeneratorSpi::class.java.name)
            put("KeyGenerator.AES", AesKeyGeneratorSpi::class.java.name)
            put("SecretKeyFactory.HmacSHA256", NoKeyInfoFactorySpi::class.java.name)
        }
    }

    class FakeKeyStoreSpi : KeyStoreSpi() {
        /**
         * The password is ignored; the key is returned as stored, or null for an unknown alias.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        /**
         * No creation time is kept; a stored alias reports the time of the call.
         */
        override fun engineGetCreationDate(alias: String): Date? = if (keys.containsKey(alias)) Date() else null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            keys[alias] = key
        }
        /**
         * Only Key objects can be stored; raw key bytes and certificates are refused.
         */
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) {
            keys.remove(alias)
        }
        /**
         * Enumerates a snapshot list, so later changes to the map do not affect an enumeration
         * already handed out.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String): Boolean = keys.containsKey(alias)
        override fun engineSize(): Int = keys.size
        override fun engineIsKeyEntry(alias: String): Boolean = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String): Boolean = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        /**
         * store and both load overloads do nothing. The contents live in keys, so callers' usual
         * load(null) succeeds without a stream.
         */
        override fun engineStore(stream: OutputStream?, password: CharArray?) {}
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
        override fun engineLoad(param: KeyStore.LoadStoreParameter?) {}
    }

    /**
     * algorithm names the generated SecretKeySpec, and size is its length in bytes.
     */
    abstract class StoringKeyGeneratorSpi(private val algorithm: String, private val size: Int) : KeyGeneratorSpi() {
        private var alias: String? = null
        private val random = SecureRandom()

        /**
         * The caller's SecureRandom and key size are ignored; every key uses this class's own
         * SecureRandom and size bytes.
         */
        override fun engineInit(random: SecureRandom?) {}
        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            // Any parameters that are not a KeyGenParameterSpec clear the alias, so the next key
            // is returned but not stored.
            alias = (params as? KeyGenParameterSpec)?.keystoreAlias
        }
        override fun engineInit(keysize: Int, random: SecureRandom?) {}
        /**
         * With an alias set, each call stores the new key under it, replacing any earlier key of
         * that alias.
         */
        override fun engineGenerateKey(): SecretKey {
            val key = SecretKeySpec(ByteArray(size).also { random.nextBytes(it) }, algorithm)
            alias?.let { keys[it] = key }
            return key
        }
    }

    /**
     * 32 bytes, a 256-bit HMAC key.
     */
    class HmacKeyGeneratorSpi : StoringKeyGeneratorSpi("HmacSHA256", 32)

    /**
     * 32 bytes, a 256-bit AES key.
     */
    class AesKeyGeneratorSpi : StoringKeyGeneratorSpi("AES", 32)

    /** Keys here say nothing about secure hardware: KeyInfo is not offered. */
    class NoKeyInfoFactorySpi : SecretKeyFactorySpi() {
        /**
         * Every method throws InvalidKeySpecException, so code that asks this factory for a key
         * spec such as KeyInfo gets that exception rather than a result.
         */
        override fun engineGenerateSecret(keySpec: KeySpec?): SecretKey = throw InvalidKeySpecException()
        override fun engineGetKeySpec(key: SecretKey?, keySpec: Class<*>?): KeySpec = throw InvalidKeySpecException()
        override fun engineTranslateKey(key: SecretKey?): SecretKey = throw InvalidKeySpecException()
    }
}
