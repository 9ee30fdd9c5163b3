package app.di3;

import com.zennetec.mobilesky.ui.debug.NetworkMetricsRepository;
import com.zennetec.sdk.DebugSession;

/**
 * Builds the DebugSession from a NetworkMetricsRepository, which the debugProvider resolves.
 */
public final class DebugFactory implements dagger.internal.Factory<DebugSession> {
  private final AppModule component;

  private final dagger.internal.Provider<NetworkMetricsRepository> debugProvider;

  public DebugFactory(AppModule component,
      dagger.internal.Provider<NetworkMetricsRepository> debugProvider) {
    this.component = component;
    this.debugProvider = debugProvider;
  }

  public static DebugFactory create(AppModule component,
      dagger.internal.Provider<NetworkMetricsRepository> debugProvider) {
    return new DebugFactory(component, debugProvider);
  }

  public static DebugSession provideDebug(AppModule component,
      NetworkMetricsRepository networkMetricsRepository) {
    // bindDebugSession's result passes through ew.Preconditions.f.
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.bindDebugSession(networkMetricsRepository));
  }

  @Override
  public DebugSession get() {
    return provideDebug(component, debugProvider.get());
  }
}
