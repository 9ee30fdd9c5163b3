package app.filter2;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;

import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

/**
 * Keeps the key in the Android key store that a fingerprint unlocks, and checks that the cipher
 * can be initialised with it.
 */
public class FingerprintKeyManager {
    static final String KEY_NAME = "pin_fingerprint_key";

    private final KeyStore keyStore;
    private final KeyGenerator keyGenerator;
    private final Cipher cipher;

    public FingerprintKeyManager(KeyStore keyStore, KeyGenerator keyGenerator, Cipher cipher) {
        this.keyStore = keyStore;
        this.keyGenerator = keyGenerator;
        this.cipher = cipher;
    }

    /**
     * True when the cipher could be initialised with the fingerprint key. The key is generated on
     * first use; a key invalidated by a change of the enrolled fingerprints is replaced, and the
     * call returns false so that the PIN is asked for once more.
     */
    public boolean isFingerprintKeyReady() {
        try {
            keyStore.load(null);
            if (!keyStore.containsAlias(KEY_NAME)) {
                generateKey();
            }
            Key key = keyStore.getKey(KEY_NAME, null);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return true;
        } catch (KeyPermanentlyInvalidatedException e) {
            deleteKey();
            return false;
        } catch (GeneralSecurityException | java.io.IOException | RuntimeException e) {
            return false;
        }
    }

    /**
     * Replaces the fingerprint key with a new one, bound to the fingerprints enrolled now. Called
     * when a listening ends, so that the next one works with the current enrolment.
     */
    public void enrollFingerprints() {
        try {
            keyStore.load(null);
            deleteKey();
            generateKey();
        } catch (GeneralSecurityException | java.io.IOException | RuntimeException e) {
            // No key now: the next isFingerprintKeyReady() generates one.
        }
    }

    private void generateKey() throws GeneralSecurityException {
        keyGenerator.init(new KeyGenParameterSpec.Builder(KEY_NAME,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setUserAuthenticationRequired(true)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                .build());
        keyGenerator.generateKey();
    }

    private void deleteKey() {
        try {
            keyStore.deleteEntry(KEY_NAME);
        } catch (GeneralSecurityException e) {
            // The key stays; the next check fails again and retries the removal.
        }
    }
}
