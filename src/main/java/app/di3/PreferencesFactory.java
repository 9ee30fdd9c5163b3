/*
 * Supplies DataAdapter. Each get resolves an EnvironmentManager and passes it through
 * providePreferences to AppModule.provideRequestFactory.
 */
package app.di3;

import com.zennetec.sdk.DataAdapter;
import com.zennetec.sdk.EnvironmentManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PreferencesFactory  implements Factory<DataAdapter>{
  private final AppModule module;

  private final Provider<EnvironmentManager> sessionProvider;

  public PreferencesFactory(AppModule module,
      Provider<EnvironmentManager> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public DataAdapter get() {
    return providePreferences(module , sessionProvider.get());
  }

  public static PreferencesFactory create(AppModule module,
      Provider<EnvironmentManager> sessionProvider) {
    return new PreferencesFactory(module, sessionProvider);
  }

  /**
   * There is no null check, so a null DataAdapter from the module is handed on unchanged.
   */
  public static DataAdapter providePreferences(AppModule instance,
      EnvironmentManager session) {
    return instance.provideRequestFactory(session);
  }
}
