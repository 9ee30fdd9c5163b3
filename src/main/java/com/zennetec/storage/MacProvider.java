/*
 * Supplies the Mac returned by the KeyStoreProvider's createMac. checkNotNullFromProvides in
 * provide turns a null result into a NullPointerException, and get forwards to provide on every
 * call.
 */
package com.zennetec.storage;

import javax.crypto.Mac;

public final class MacProvider implements dagger.internal.Factory<Mac> {
  private final KeyStoreProvider config;

  public MacProvider(KeyStoreProvider config) {
    this.config = config;
  }

  public static MacProvider create(KeyStoreProvider config) {
    return new MacProvider(config);
  }

  public static Mac provide(KeyStoreProvider config) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(config.createMac());
  }

  @Override
  public Mac get() {
    return provide(config);
  }
}
