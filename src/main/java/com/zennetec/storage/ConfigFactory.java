/*
 * Dagger factory that supplies the module's default Base64Encoder, calling provideDefaultEncoder
 * anew on each get.
 */
package com.zennetec.storage;

public final class ConfigFactory implements dagger.internal.Factory<KeystoreHmacSigner.Base64Encoder> {
  private final DatabaseModule module;

  public ConfigFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public KeystoreHmacSigner.Base64Encoder get() {
    return provideConfig(module);
  }

  public static ConfigFactory create(DatabaseModule module) {
    return new ConfigFactory(module);
  }

  /**
   * A null encoder from the module throws NullPointerException here, before it reaches any
   * consumer.
   */
  public static KeystoreHmacSigner.Base64Encoder provideConfig(DatabaseModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideDefaultEncoder());
  }
}
