/*
 * Supplies a FingerprintKeyManager built from a KeyStore, a KeyGenerator and a Cipher, each
 * resolved from its own provider when get runs. Unlike the module-based factories here,
 * provideCryptoManager calls the FingerprintKeyManager constructor directly instead of an
 * AppModule method.
 */
package app.di3;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

import app.filter2.FingerprintKeyManager;

public final class CryptoManagerFactory implements dagger.internal.Factory<FingerprintKeyManager> {
  private final AppModule component;

  private final dagger.internal.Provider<KeyStore> keyStoreProvider;

  private final dagger.internal.Provider<KeyGenerator> keyGeneratorProvider;

  private final dagger.internal.Provider<Cipher> cipherProvider;

  public CryptoManagerFactory(AppModule component, dagger.internal.Provider<KeyStore> keyStoreProvider,
      dagger.internal.Provider<KeyGenerator> keyGeneratorProvider, dagger.internal.Provider<Cipher> cipherProvider) {
    this.component = component;
    this.keyStoreProvider = keyStoreProvider;
    this.keyGeneratorProvider = keyGeneratorProvider;
    this.cipherProvider = cipherProvider;
  }

  public static CryptoManagerFactory create(AppModule component,
      dagger.internal.Provider<KeyStore> keyStoreProvider, dagger.internal.Provider<KeyGenerator> keyGeneratorProvider,
      dagger.internal.Provider<Cipher> cipherProvider) {
    return new CryptoManagerFactory(component, keyStoreProvider, keyGeneratorProvider, cipherProvider);
  }

  /**
   * The result of new is never null, so checkNotNullFromProvides cannot throw here.
   */
  public static FingerprintKeyManager provideCryptoManager(AppModule component,
      KeyStore keyStore, KeyGenerator keyGenerator, Cipher cipher) {
    // The argument order must match the FingerprintKeyManager constructor: key store, then generator, then cipher.
    return dagger.internal.Preconditions.checkNotNullFromProvides(new FingerprintKeyManager(keyStore, keyGenerator, cipher));
  }

  @Override
  public FingerprintKeyManager get() {
    // Each call constructs a new FingerprintKeyManager. The providers are resolved left to right,
    // so a KeyStore provider that throws stops the key generator and the cipher from being
    // requested.
    return provideCryptoManager(component, keyStoreProvider.get(), keyGeneratorProvider.get(), cipherProvider.get());
  }
}
