/*
 * Dagger factory that turns a SecurePreferenceProvider into a SharedPreferenceProvider through
 * DatabaseModule.provideSecurePreferences.
 */
package com.zennetec.storage;

public final class StoreFactory implements dagger.internal.Factory<SharedPreferenceProvider> {
  private final DatabaseModule module;

  private final dagger.internal.Provider<SecurePreferenceProvider> delegate;

  public StoreFactory(DatabaseModule module,
      dagger.internal.Provider<SecurePreferenceProvider> delegate) {
    this.module = module;
    this.delegate = delegate;
  }

  @Override
  public SharedPreferenceProvider get() {
    return provideStore(module, delegate.get());
  }

  public static StoreFactory create(DatabaseModule module,
      dagger.internal.Provider<SecurePreferenceProvider> delegate) {
    return new StoreFactory(module, delegate);
  }

  /**
   * The delegate is pulled on each get, but the component caches this factory with DoubleCheck, so
   * the delegate is reached once per component; a null result throws NullPointerException.
   */
  public static SharedPreferenceProvider provideStore(DatabaseModule instance,
      SecurePreferenceProvider delegate) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideSecurePreferences(delegate));
  }
}
