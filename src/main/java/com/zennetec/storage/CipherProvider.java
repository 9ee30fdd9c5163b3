/*
 * Supplies a Cipher by calling the KeyStoreProvider's createCipher. Both get and the static
 * provide go through that one call, and nothing is cached, so each get repeats it.
 */
package com.zennetec.storage;

import javax.crypto.Cipher;

public final class CipherProvider implements dagger.internal.Factory<Cipher> {
  private final KeyStoreProvider config;

  public CipherProvider(KeyStoreProvider config) {
    this.config = config;
  }

  public static CipherProvider create(KeyStoreProvider config) {
    return new CipherProvider(config);
  }

  public static Cipher provide(KeyStoreProvider config) {
    return config.createCipher();
  }

  @Override
  public Cipher get() {
    return provide(config);
  }
}
