/*
 * Supplies a tracer object by passing the EnvironmentManager from its provider to
 * AppModule.getPreferences. Each get() repeats the module call.
 */
package app.di5;

import com.zennetec.sdk.FirebaseTracer;
import com.zennetec.sdk.EnvironmentManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PreferencesFactory implements Factory<FirebaseTracer> {
  private final AppModule module;

  private final Provider<EnvironmentManager> contextProvider;

  public PreferencesFactory(AppModule module, Provider<EnvironmentManager> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static PreferencesFactory create(AppModule module,
      Provider<EnvironmentManager> contextProvider) {
    return new PreferencesFactory(module, contextProvider);
  }

  public static FirebaseTracer providePreferences(AppModule module, EnvironmentManager context) {
    // Unlike most factories here, the result is returned without checkNotNullFromProvides, so a
    // null from getPreferences reaches the caller unchanged.
    return module.getPreferences(context);
  }

  @Override
  public FirebaseTracer get() {
    return providePreferences(module, contextProvider.get());
  }
}
