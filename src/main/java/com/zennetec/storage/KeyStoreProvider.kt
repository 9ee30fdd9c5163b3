/*
 * Creates the Android keystore, cipher, key generators and MAC used for local encryption and
 * signing. Methods that return null log and swallow only the expected lookup exceptions and
 * rethrow any other. The remaining methods let every exception propagate.
 */
package com.zennetec.storage

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import logging.Logger
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.Mac
import javax.crypto.NoSuchPaddingException

class KeyStoreProvider {

  /**
   * The returned keystore is not loaded. loadKeyStore performs the load(null) that the Android
   * keystore needs before use.
   */
  fun getKeyStore(): KeyStore? {
    try {
      return KeyStore.getInstance("AndroidKeyStore")
    } catch (e: Exception) {
      if (e is KeyStoreException) {
        Logger.forest.debug("Failed to get an instance of KeyStore: %s", e.localizedMessage)
      } else {
        throw e
      }
    }
    return null
  }

  fun loadKeyStore(): KeyStore {
    val keyStore = KeyStore.getInstance("AndroidKeyStore")
    keyStore.load(null)
    return keyStore
  }

  fun createCipher(): Cipher? {
    try {
      // AES in CBC mode with PKCS7 padding. Returns null if the platform lacks the algorithm or
      // the padding.
      return Cipher.getInstance("AES/CBC/PKCS7Padding")
    } catch (e: Exception) {
      if (e is NoSuchAlgorithmException || e is NoSuchPaddingException) {
        Logger.forest.debug("Failed to get an instance of Cipher: %s", e.localizedMessage)
      } else {
        throw e
      }
    }
    return null
  }

  /**
   * Unlike createAesKeyGenerator, failures here throw. The generator creates its keys inside the
   * Android keystore according to the given spec.
   */
  fun createHmacKeyGenerator(keyGenParameterSpec: KeyGenParameterSpec): KeyGenerator {
    val generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_HMAC_SHA256, "AndroidKeyStore")
    generator.init(keyGenParameterSpec)
    return generator
  }

  fun createAesKeyGenerator(): KeyGenerator? {
    try {
      return KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
    } catch (e: Exception) {
      if (e is NoSuchAlgorithmException || e is NoSuchProviderException) {
        Logger.forest.debug("Failed to get an instance of Key Generator: %s", e.localizedMessage)
      } else {
        throw e
      }
    }
    return null
  }

  fun createKeyGenParameterSpec(): KeyGenParameterSpec {
    // The alias matches the one KeystoreHmacSigner reads, and the key may only sign; all other
    // options keep their defaults.
    return KeyGenParameterSpec.Builder("ServiceNow Secure DB", KeyProperties.PURPOSE_SIGN).build()
  }

  fun createMac(): Mac {
    // No provider is named, so the JCA chooses one when the Mac is initialised with a key.
    return Mac.getInstance(KeyProperties.KEY_ALGORITHM_HMAC_SHA256)
  }
}
