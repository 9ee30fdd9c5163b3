package app.di5;

import com.zennetec.sdk.FirebaseTracer;
import com.zennetec.sdk.ServiceNowClient;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Supplies FirebaseTracer through AppModule.getPreferences from a ServiceNowClient.
 */
public final class PreferencesFactory implements Factory<FirebaseTracer> {
  private final AppModule module;

  private final Provider<ServiceNowClient> contextProvider;

  public PreferencesFactory(AppModule module, Provider<ServiceNowClient> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static PreferencesFactory create(AppModule module,
      Provider<ServiceNowClient> contextProvider) {
    return new PreferencesFactory(module, contextProvider);
  }

  /**
   * The result is returned without Preconditions, so a null from getPreferences reaches the
   * caller.
   */
  public static FirebaseTracer providePreferences(AppModule module, ServiceNowClient context) {
    return module.getPreferences(context);
  }

  @Override
  public FirebaseTracer get() {
    return providePreferences(module, contextProvider.get());
  }
}
