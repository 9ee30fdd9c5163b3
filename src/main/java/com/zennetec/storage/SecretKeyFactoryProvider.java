/*
 * Supplies the SecretKeyFactory from DatabaseModule.provideSecretKeyFactory, through get or the
 * static provide, keeping no state beyond the module reference.
 */
package com.zennetec.storage;

import javax.crypto.SecretKeyFactory;

public final class SecretKeyFactoryProvider implements dagger.internal.Factory<SecretKeyFactory> {
  private final DatabaseModule component;

  public SecretKeyFactoryProvider(DatabaseModule component) {
    this.component = component;
  }

  public static SecretKeyFactoryProvider create(DatabaseModule component) {
    return new SecretKeyFactoryProvider(component);
  }

  /**
   * If the module returns null, checkNotNullFromProvides throws a NullPointerException rather than
   * passing the null on.
   */
  public static SecretKeyFactory provide(DatabaseModule component) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.provideSecretKeyFactory());
  }

  @Override
  public SecretKeyFactory get() {
    return provide(component);
  }
}
