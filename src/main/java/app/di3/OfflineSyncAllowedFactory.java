/*
 * Adapts AppModule.isOfflineSyncAllowed to Dagger's Factory interface. Each get() takes fresh
 * values from the three providers and calls the module again, so the Boolean is recomputed on
 * every request and never cached here. The static provideOfflineSyncAllowed is the same call
 * without providers, and checkNotNullFromProvides rejects a null result.
 */
package app.di3;

import app.res.OfflineModeManager;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.offline.OfflineCacheManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class OfflineSyncAllowedFactory implements Factory<Boolean> {
  private final AppModule module;

  private final Provider<OfflineModeManager> settingsProvider;

  private final Provider<OfflineCacheManager> offlineStateProvider;

  /**
   * Named for the session, but it supplies the EnvironmentManager, from which the module reads the
   * current session.
   */
  private final Provider<EnvironmentManager> sessionProvider;

  public OfflineSyncAllowedFactory(AppModule module,
      Provider<OfflineModeManager> settingsProvider,
      Provider<OfflineCacheManager> offlineStateProvider,
      Provider<EnvironmentManager> sessionProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
    this.offlineStateProvider = offlineStateProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public Boolean get() {
    // Java evaluates the arguments left to right, so the providers are resolved in this order:
    // settings, cache state, then environment.
    return provideOfflineSyncAllowed(module, settingsProvider.get(), offlineStateProvider.get(), sessionProvider.get());
  }

  public static OfflineSyncAllowedFactory create(AppModule module,
      Provider<OfflineModeManager> settingsProvider,
      Provider<OfflineCacheManager> offlineStateProvider,
      Provider<EnvironmentManager> sessionProvider) {
    return new OfflineSyncAllowedFactory(module, settingsProvider, offlineStateProvider, sessionProvider);
  }

  public static Boolean provideOfflineSyncAllowed(AppModule instance,
      OfflineModeManager settings, OfflineCacheManager offlineState, EnvironmentManager session) {
    return Preconditions.checkNotNullFromProvides(instance.isOfflineSyncAllowed(settings, offlineState, session));
  }
}
