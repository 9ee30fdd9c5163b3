/*
 * Supplies the java.security.KeyStore that the KeyStoreProvider's loadKeyStore returns, through
 * get or the static provide.
 */
package com.zennetec.storage;

import java.security.KeyStore;

public final class KeyStoreProvider2 implements dagger.internal.Factory<KeyStore> {
  private final KeyStoreProvider config;

  public KeyStoreProvider2(KeyStoreProvider config) {
    this.config = config;
  }

  public static KeyStoreProvider2 create(KeyStoreProvider config) {
    return new KeyStoreProvider2(config);
  }

  /**
   * A null from loadKeyStore is rejected with a NullPointerException instead of reaching the
   * caller.
   */
  public static KeyStore provide(KeyStoreProvider config) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(config.loadKeyStore());
  }

  @Override
  public KeyStore get() {
    return provide(config);
  }
}
