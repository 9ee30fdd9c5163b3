/*
 * Supplies the KeyGenerator returned by the KeyStoreProvider's createAesKeyGenerator. get does no
 * caching, so every call reaches the config again.
 */
package com.zennetec.storage;

import javax.crypto.KeyGenerator;

public final class KeyGeneratorProvider implements dagger.internal.Factory<KeyGenerator> {
  private final KeyStoreProvider config;

  public KeyGeneratorProvider(KeyStoreProvider config) {
    this.config = config;
  }

  public static KeyGeneratorProvider create(KeyStoreProvider config) {
    return new KeyGeneratorProvider(config);
  }

  /**
   * The generator is returned as given, with no null check, unlike KeyGeneratorSpecProvider.
   */
  public static KeyGenerator provide(KeyStoreProvider config) {
    return config.createAesKeyGenerator();
  }

  @Override
  public KeyGenerator get() {
    return provide(config);
  }
}
