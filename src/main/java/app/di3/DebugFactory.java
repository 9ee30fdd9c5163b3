/*
 * Supplies a NavigationListener by handing a NetworkMetricsRepository to
 * AppModule.bindDebugSession. The create method stores the module and provider, and each get
 * resolves the repository and goes through the static provideDebug.
 */
package app.di3;

import com.zennetec.mobilesky.ui.debug.NetworkMetricsRepository;
import com.zennetec.sdk.NavigationListener;

/**
 * Builds the NavigationListener from a NetworkMetricsRepository, which the debugProvider resolves.
 */
public final class DebugFactory implements dagger.internal.Factory<NavigationListener> {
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

  public static NavigationListener provideDebug(AppModule component,
      NetworkMetricsRepository networkMetricsRepository) {
    // checkNotNullFromProvides throws a NullPointerException if bindDebugSession returns null, so
    // injection sites never see null from this binding.
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.bindDebugSession(networkMetricsRepository));
  }

  @Override
  public NavigationListener get() {
    return provideDebug(component, debugProvider.get());
  }
}
