/*
 * Supplies the Resettable that DatabaseModule.provideInitializer builds from an SqlCipherLoader.
 * get resolves the loader provider on each call before invoking the module, so the module receives
 * whatever that provider currently yields.
 */
package com.zennetec.storage;

public final class StorageSessionProvider implements dagger.internal.Factory<Resettable> {
  private final DatabaseModule component;

  private final dagger.internal.Provider<SqlCipherLoader> keyProvider;

  public StorageSessionProvider(DatabaseModule component,
      dagger.internal.Provider<SqlCipherLoader> keyProvider) {
    this.component = component;
    this.keyProvider = keyProvider;
  }

  public static StorageSessionProvider create(DatabaseModule component,
      dagger.internal.Provider<SqlCipherLoader> keyProvider) {
    return new StorageSessionProvider(component, keyProvider);
  }

  /**
   * Here keyProvider is the resolved SqlCipherLoader value, not a provider. A null Resettable from
   * the module causes a NullPointerException.
   */
  public static Resettable provide(DatabaseModule component, SqlCipherLoader keyProvider) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.provideInitializer(keyProvider));
  }

  @Override
  public Resettable get() {
    return provide(component, keyProvider.get());
  }
}
