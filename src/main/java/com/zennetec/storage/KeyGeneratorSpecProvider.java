/*
 * Supplies a KeyGenerator in two steps. get first pulls a KeyGenParameterSpec from the injected
 * spec provider, then hands it to the KeyStoreProvider's createHmacKeyGenerator. The spec provider
 * is queried anew on each get.
 */
package com.zennetec.storage;

import android.security.keystore.KeyGenParameterSpec;

import javax.crypto.KeyGenerator;

public final class KeyGeneratorSpecProvider implements dagger.internal.Factory<KeyGenerator> {
  private final KeyStoreProvider config;

  private final dagger.internal.Provider<KeyGenParameterSpec> specProvider;

  public KeyGeneratorSpecProvider(KeyStoreProvider config,
      dagger.internal.Provider<KeyGenParameterSpec> specProvider) {
    this.config = config;
    this.specProvider = specProvider;
  }

  public static KeyGeneratorSpecProvider create(KeyStoreProvider config,
      dagger.internal.Provider<KeyGenParameterSpec> specProvider) {
    return new KeyGeneratorSpecProvider(config, specProvider);
  }

  /**
   * Here specProvider is the resolved spec value, not a provider. A null generator from the config
   * raises a NullPointerException.
   */
  public static KeyGenerator provide(KeyStoreProvider config, KeyGenParameterSpec specProvider) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(config.createHmacKeyGenerator(specProvider));
  }

  @Override
  public KeyGenerator get() {
    return provide(config, specProvider.get());
  }
}
