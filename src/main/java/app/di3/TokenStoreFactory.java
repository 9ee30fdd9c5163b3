/*
 * Supplies a Single<String> built by RxHelpers.mapToSecond from an InstallationInfoProvider
 * resolved on each get.
 */
package app.di3;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import app.crashreport.InstallationInfoProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;
import io.reactivex.rxjava3.core.Single;

public final class TokenStoreFactory  implements Factory<Single<String>>{
  private final Provider<InstallationInfoProvider> storageProvider;

  public TokenStoreFactory(Provider<InstallationInfoProvider> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public Single<String> get() {
    return provideTokenStore(storageProvider.get());
  }

  public static TokenStoreFactory create(Provider<InstallationInfoProvider> storageProvider) {
    return new TokenStoreFactory(storageProvider);
  }

  /**
   * Each call asks RxHelpers for a new Single. A null result throws a NullPointerException before
   * it can be injected.
   */
  public static Single<String> provideTokenStore(InstallationInfoProvider storage) {
    return checkNotNullFromProvides(RxHelpers.mapToSecond(storage));
  }
}
