/*
 * Supplies the KeyGenParameterSpec built by the KeyStoreProvider's createKeyGenParameterSpec. This
 * is the value type that KeyGeneratorSpecProvider reads from its spec provider.
 */
package com.zennetec.storage;

import android.security.keystore.KeyGenParameterSpec;

public final class KeyGenParameterSpecProvider implements dagger.internal.Factory<KeyGenParameterSpec> {
  private final KeyStoreProvider config;

  public KeyGenParameterSpecProvider(KeyStoreProvider config) {
    this.config = config;
  }

  public static KeyGenParameterSpecProvider create(KeyStoreProvider config) {
    return new KeyGenParameterSpecProvider(config);
  }

  /**
   * A null spec from createKeyGenParameterSpec is turned into a NullPointerException here instead
   * of being returned.
   */
  public static KeyGenParameterSpec provide(KeyStoreProvider config) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(config.createKeyGenParameterSpec());
  }

  @Override
  public KeyGenParameterSpec get() {
    return provide(config);
  }
}
