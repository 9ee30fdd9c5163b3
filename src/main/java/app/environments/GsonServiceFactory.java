/*
 * Dagger factory that resolves an AppPreferenceManager and a Gson instance on each get call and
 * passes both to a new EnvironmentLoginStatusCacheStore.
 */
package app.environments;

import com.google.gson.Gson;
import com.zennetec.mobilesky.utils.AppPreferenceManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GsonServiceFactory implements Factory<EnvironmentLoginStatusCacheStore> {
  private final Provider<AppPreferenceManager> utilsProvider;

  private final Provider<Gson> gsonProvider;

  public GsonServiceFactory(Provider<AppPreferenceManager> utilsProvider,
      Provider<Gson> gsonProvider) {
    this.utilsProvider = utilsProvider;
    this.gsonProvider = gsonProvider;
  }

  public static GsonServiceFactory create(Provider<AppPreferenceManager> utilsProvider,
      Provider<Gson> gsonProvider) {
    return new GsonServiceFactory(utilsProvider, gsonProvider);
  }

  /**
   * Static entry point for callers that already hold both values; the preference manager comes
   * first, then Gson.
   */
  public static EnvironmentLoginStatusCacheStore newInstance(AppPreferenceManager appPreferenceManager,
      Gson gson) {
    return new EnvironmentLoginStatusCacheStore(appPreferenceManager, gson);
  }

  @Override
  public EnvironmentLoginStatusCacheStore get() {
    return newInstance(utilsProvider.get(), gsonProvider.get());
  }
}
