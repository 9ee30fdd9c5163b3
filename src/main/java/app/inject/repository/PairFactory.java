/*
 * Builds an InputChangeHandler from a ChangeDebouncer and OfflineSettings, resolving both stored
 * providers on every get and passing them to newInstance in constructor order.
 */
package app.inject.repository;

import dagger.internal.Provider;
import dagger.internal.Factory;

import obrelia.OfflineSettings;

public final class PairFactory implements Factory<InputChangeHandler> {
  /**
   * Provider of ChangeDebouncer, the type PlainFactory supplies with a new object per get.
   */
  private final Provider<ChangeDebouncer> dependency;

  private final Provider<OfflineSettings> store;

  public PairFactory(Provider<ChangeDebouncer> dependency,
      Provider<OfflineSettings> store) {
    this.dependency = dependency;
    this.store = store;
  }

  public static PairFactory create(Provider<ChangeDebouncer> dependency,
      Provider<OfflineSettings> store) {
    return new PairFactory(dependency, store);
  }

  public static InputChangeHandler newInstance(ChangeDebouncer asyncProvider,
      OfflineSettings offlineSettings) {
    return new InputChangeHandler(asyncProvider, offlineSettings);
  }

  @Override
  public InputChangeHandler get() {
    return newInstance(dependency.get(), store.get());
  }
}
