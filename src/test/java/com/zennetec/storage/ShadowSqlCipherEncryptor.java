package com.zennetec.storage;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Test stand-in for SQLCipher's sqlcipher_vle_* SQL functions: under Robolectric the databases open
 * as plain framework SQLite (ShadowSupportOpenHelperFactory), which has no such functions, so
 * SqlCipherEncryptor's runSqlFunction does their work here with the encryptor's key.
 * encrypt: IV (16, derived from the plaintext so the same bytes give the same result, as the vault's
 * names need) + AES-CBC/PKCS5 ciphertext + HMAC-SHA512 (64): a full 8192-byte chunk gives 8288.
 * decrypt: checks the HMAC (null when it does not match) and returns the plaintext.
 * hmac: HMAC-SHA512 of the bytes.
 */
@Implements(className = "com.zennetec.storage.SqlCipherEncryptor", isInAndroidSdk = false)
public class ShadowSqlCipherEncryptor {
  private static final int IV_SIZE = 16;
  private static final int MAC_SIZE = 64;

  @RealObject private Object realEncryptor;

  @Implementation
  protected byte[] runSqlFunction(byte[] byteArray, String function) {
    try {
      byte[] secret = MessageDigest.getInstance("SHA-256").digest(key().getBytes(StandardCharsets.UTF_8));
      switch (function) {
        case "sqlcipher_vle_encrypt":
          return encrypt(secret, byteArray);
        case "sqlcipher_vle_decrypt":
          return decrypt(secret, byteArray);
        case "sqlcipher_vle_hmac":
          return hmac(secret, byteArray, 0, byteArray.length);
        default:
          throw new IllegalArgumentException("no such function: " + function);
      }
    } catch (GeneralSecurityException e) {
      return null;
    }
  }

  private String key() {
    try {
      Field field = realEncryptor.getClass().getDeclaredField("key");
      field.setAccessible(true);
      return (String) field.get(realEncryptor);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  private static byte[] encrypt(byte[] secret, byte[] plain) throws GeneralSecurityException {
    byte[] iv = Arrays.copyOf(hmac(secret, plain, 0, plain.length), IV_SIZE);
    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
    cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(secret, "AES"), new IvParameterSpec(iv));
    byte[] body = cipher.doFinal(plain);
    byte[] out = new byte[IV_SIZE + body.length + MAC_SIZE];
    System.arraycopy(iv, 0, out, 0, IV_SIZE);
    System.arraycopy(body, 0, out, IV_SIZE, body.length);
    System.arraycopy(hmac(secret, out, 0, IV_SIZE + body.length), 0, out, IV_SIZE + body.length, MAC_SIZE);
    return out;
  }

  private static byte[] decrypt(byte[] secret, byte[] data) throws GeneralSecurityException {
    if (data.length < IV_SIZE + MAC_SIZE) {
      return null;
    }
    int macStart = data.length - MAC_SIZE;
    byte[] mac = hmac(secret, data, 0, macStart);
    if (!MessageDigest.isEqual(mac, Arrays.copyOfRange(data, macStart, data.length))) {
      return null;
    }
    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
    cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(secret, "AES"), new IvParameterSpec(data, 0, IV_SIZE));
    return cipher.doFinal(data, IV_SIZE, macStart - IV_SIZE);
  }

  private static byte[] hmac(byte[] secret, byte[] data, int offset, int length) throws GeneralSecurityException {
    Mac mac = Mac.getInstance("HmacSHA512");
    mac.init(new SecretKeySpec(secret, "HmacSHA512"));
    mac.update(data, offset, length);
    return mac.doFinal();
  }
}
