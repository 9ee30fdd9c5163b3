package crypto;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

/**
 * Keeps together the key store, the key generator and the cipher that AppModule.createCipherHelper
 * hands it, so they are injected as one.
 */
public class KeystoreCipherHelper {
    private final KeyStore keyStore;
    private final KeyGenerator keyGenerator;
    private final Cipher cipher;

    public KeystoreCipherHelper(KeyStore keyStore, KeyGenerator keyGenerator, Cipher cipher) {
        this.keyStore = keyStore;
        this.keyGenerator = keyGenerator;
        this.cipher = cipher;
    }
}
