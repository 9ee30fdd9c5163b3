package com.zennetec.analytics.internal.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts the offline configuration: AES/CBC with PKCS5 padding, the key being the SHA-256 digest
 * of the application key and the first 16 bytes of the data the IV.
 */
public final class CipherUtils {
    private static final int IV_LENGTH = 16;

    private CipherUtils() {
    }

    public static byte[] decrypt(byte[] data, String key) throws Exception {
        if (data.length < IV_LENGTH) {
            throw new IllegalArgumentException("data shorter than the IV");
        }
        byte[] keyBytes = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "AES"),
                new IvParameterSpec(Arrays.copyOfRange(data, 0, IV_LENGTH)));
        return cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
    }
}
