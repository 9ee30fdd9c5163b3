// Stand-in for PFLockScreen (com.beautycoder.pflockscreen), which no registry here serves:
// encrypts and decrypts the PIN code under a named key. The keys (AES-GCM) live for the process,
// in place of the device key store.
package com.beautycoder.pflockscreen.security;

import android.content.Context;
import android.util.Base64;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

public class PFSecurityUtils {
    public static final int ERROR_KEY_STORE = 1;
    public static final int ERROR_NO_KEY = 2;
    public static final int ERROR_CRYPTO = 3;

    private static final PFSecurityUtils ourInstance = new PFSecurityUtils();
    private final Map<String, SecretKey> keys = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    public static PFSecurityUtils getInstance() { return ourInstance; }

    private PFSecurityUtils() {}

    public synchronized boolean isKeystoreContainAlias(String alias) throws PFSecurityException {
        if (alias == null) throw new PFSecurityException("alias is null", ERROR_KEY_STORE);
        return keys.containsKey(alias);
    }

    public synchronized boolean deleteKey(String alias) throws PFSecurityException {
        if (alias == null) throw new PFSecurityException("alias is null", ERROR_KEY_STORE);
        return keys.remove(alias) != null;
    }

    private SecretKey keyFor(String alias, boolean create) throws PFSecurityException {
        SecretKey key = keys.get(alias);
        if (key == null && create) {
            try {
                KeyGenerator generator = KeyGenerator.getInstance("AES");
                generator.init(256);
                key = generator.generateKey();
                keys.put(alias, key);
            } catch (Exception e) {
                throw new PFSecurityException("Can not generate key: " + e.getMessage(), ERROR_KEY_STORE);
            }
        }
        if (key == null) throw new PFSecurityException("No key for alias " + alias, ERROR_NO_KEY);
        return key;
    }

    /**
     * The context and isAuthorizationRequared arguments are ignored in this stub, so no key made
     * here ever needs user authentication, unlike the library, which passes that flag to the
     * Android key store when it creates the key.
     */
    public synchronized String encode(Context context, String alias, String input, boolean isAuthorizationRequared) throws PFSecurityException {
        try {
            byte[] iv = new byte[12];
            random.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, keyFor(alias, true), new GCMParameterSpec(128, iv));
            byte[] encrypted = cipher.doFinal(input.getBytes(StandardCharsets.UTF_8));
            ByteBuffer out = ByteBuffer.allocate(iv.length + encrypted.length);
            out.put(iv).put(encrypted);
            return Base64.encodeToString(out.array(), Base64.NO_WRAP);
        } catch (PFSecurityException e) {
            throw e;
        } catch (Exception e) {
            throw new PFSecurityException("Error while encoding: " + e.getMessage(), ERROR_CRYPTO);
        }
    }

    public synchronized String decode(String alias, String encodedString) throws PFSecurityException {
        try {
            byte[] all = Base64.decode(encodedString, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, keyFor(alias, false), new GCMParameterSpec(128, all, 0, 12));
            byte[] plain = cipher.doFinal(all, 12, all.length - 12);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (PFSecurityException e) {
            throw e;
        } catch (Exception e) {
            throw new PFSecurityException("Error while decoding: " + e.getMessage(), ERROR_CRYPTO);
        }
    }
}
