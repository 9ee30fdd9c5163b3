/*
 * Dagger factory that builds a CrashReporter on every get from the AppLogger supplied by its
 * provider, via the module's createPreferenceStore.
 */
package app.di3;

import app.logging.AppLogger;
import com.zennetec.sdk.utils.CrashReporter;

public final class SdkHelperFactory implements dagger.internal.Factory<CrashReporter> {
  private final AppModule module;

  private final dagger.internal.Provider<AppLogger> helperProvider;

  public SdkHelperFactory(AppModule module, dagger.internal.Provider<AppLogger> helperProvider) {
    this.module = module;
    this.helperProvider = helperProvider;
  }

  @Override
  public CrashReporter get() {
    return provideHelper(module, helperProvider.get());
  }

  public static SdkHelperFactory create(AppModule module, dagger.internal.Provider<AppLogger> helperProvider) {
    return new SdkHelperFactory(module, helperProvider);
  }

  public static CrashReporter provideHelper(AppModule instance, AppLogger helper) {
    // A null from createPreferenceStore makes checkNotNullFromProvides throw NullPointerException
    // instead of returning.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createPreferenceStore(helper));
  }
}
