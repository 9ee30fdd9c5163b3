package com.zennetec.storage;

import android.security.keystore.KeyGenParameterSpec;

import javax.crypto.KeyGenerator;

/**
 * Supplies the HMAC KeyGenerator, configured by a KeyGenParameterSpec from a separate provider.
 */
public final class KeyGeneratorSpecProvider implements ew.e_2<KeyGenerator> {
  private final KeyStoreProvider config;

  private final ew.k_2<KeyGenParameterSpec> specProvider;

  public KeyGeneratorSpecProvider(KeyStoreProvider config,
      ew.k_2<KeyGenParameterSpec> specProvider) {
    this.config = config;
    this.specProvider = specProvider;
  }

  public static KeyGeneratorSpecProvider create(KeyStoreProvider config,
      ew.k_2<KeyGenParameterSpec> specProvider) {
    return new KeyGeneratorSpecProvider(config, specProvider);
  }

  /**
   * The spec is passed to createHmacKeyGenerator unchanged.
   */
  public static KeyGenerator provide(KeyStoreProvider config, KeyGenParameterSpec specProvider) {
    return ew.j.f(config.createHmacKeyGenerator(specProvider));
  }

  @Override
  public KeyGenerator get() {
    // A spec is fetched on each call, so every generator is built from a freshly supplied spec.
    return provide(config, specProvider.get());
  }
}
