/*
 * Dagger factory supplying the module's URL-safe Base64Encoder; the component hands this variant
 * to the file vault rather than to the signer.
 */
package com.zennetec.storage;

public final class ConfigFactoryAlt implements dagger.internal.Factory<KeystoreHmacSigner.Base64Encoder> {
  private final DatabaseModule module;

  public ConfigFactoryAlt(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public KeystoreHmacSigner.Base64Encoder get() {
    return provideConfigAlt(module);
  }

  public static ConfigFactoryAlt create(DatabaseModule module) {
    return new ConfigFactoryAlt(module);
  }

  /**
   * Nothing is cached: each call asks the module again, and a null result throws
   * NullPointerException.
   */
  public static KeystoreHmacSigner.Base64Encoder provideConfigAlt(DatabaseModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideUrlSafeEncoder());
  }
}
