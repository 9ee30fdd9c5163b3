/*
 * Fills a NetworkMetricsFragment from four providers. injectMembers resolves each provider and
 * passes the value to a static setter that writes one field. Unlike DebugLogInjector, this class
 * resolves the theme LiveData here instead of handing over its provider, so the fragment holds one
 * fixed LiveData reference from injection onward.
 */
package app.injection.ui;

import androidx.lifecycle.LiveData;

import app.model.ThemeColors;

import com.zennetec.mobilesky.ui.debug.NetworkMetricsFragment;
import com.zennetec.mobilesky.ui.debug.NetworkMetricsRepository;

public final class DebugViewInjector implements dagger.MembersInjector<NetworkMetricsFragment> {
  private final javax.inject.Provider<DebugPreferences> repositoryProvider;

  private final javax.inject.Provider<LiveData<Boolean>> loadingProvider;

  /**
   * DebugSectionProvider is one source of this type, and it builds a new repository on every get.
   */
  private final javax.inject.Provider<NetworkMetricsRepository> controllerProvider;

  private final javax.inject.Provider<LiveData<ThemeColors>> stateProvider;

  public DebugViewInjector(javax.inject.Provider<DebugPreferences> repositoryProvider, javax.inject.Provider<LiveData<Boolean>> loadingProvider, javax.inject.Provider<NetworkMetricsRepository> controllerProvider, javax.inject.Provider<LiveData<ThemeColors>> stateProvider) {
    this.repositoryProvider = repositoryProvider;
    this.loadingProvider = loadingProvider;
    this.controllerProvider = controllerProvider;
    this.stateProvider = stateProvider;
  }

  public static DebugViewInjector create(javax.inject.Provider<DebugPreferences> repositoryProvider, javax.inject.Provider<LiveData<Boolean>> loadingProvider, javax.inject.Provider<NetworkMetricsRepository> controllerProvider, javax.inject.Provider<LiveData<ThemeColors>> stateProvider) {
    return new DebugViewInjector(repositoryProvider, loadingProvider, controllerProvider, stateProvider);
  }

  /**
   * Resolution order is repository, loading, controller, then state. A provider that throws leaves
   * the members after it unassigned.
   */
  @Override
  public void injectMembers(NetworkMetricsFragment instance) {
    injectRepository(instance, repositoryProvider.get());
    injectLoading(instance, loadingProvider.get());
    injectController(instance, controllerProvider.get());
    injectState(instance, stateProvider.get());
  }

  public static void injectRepository(NetworkMetricsFragment instance,
      DebugPreferences repository) {
    instance.debugPreferences = repository;
  }

  /**
   * The Boolean LiveData reference is stored under the field isDark.
   */
  public static void injectLoading(NetworkMetricsFragment instance, LiveData<Boolean> isDark) {
    instance.isDark = isDark;
  }

  public static void injectController(NetworkMetricsFragment instance,
      NetworkMetricsRepository controller) {
    instance.networkMetricsRepository = controller;
  }

  /**
   * The reference is kept, so the fragment follows later theme values without being reinjected.
   */
  public static void injectState(NetworkMetricsFragment instance,
      LiveData<ThemeColors> themeColors) {
    instance.themeColors = themeColors;
  }
}
