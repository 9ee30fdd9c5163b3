/*
 * Dagger members injector that fills each @Inject field of FilterFragment2 from its own Provider.
 * injectMembers calls get() on every provider once per call and assigns the fields in a fixed
 * order. The static inject methods set one field each and can be called on their own. The fields
 * are package-private, so this class must stay in the fragment's package.
 */
package com.zennetec.mobilesky.ui.documents.templates.filters;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.zennetec.sdk.ApiVersion;
import com.zennetec.sdk.EnvironmentManager;

import dagger.MembersInjector;

import app.filter.DateTimeFormatter2;

import app.debugdrawer.PerformanceTraceReporter;

import javax.inject.Provider;

import app.model.ThemeColors;

import obrelia.TimeFormatSettings;

public final class FilterFragmentInjector implements MembersInjector<FilterFragment2>{
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
  private final Provider<LiveData<ThemeColors>> dataStateProvider;
  /**
   * Supplies a Provider rather than a value; the fragment keeps the inner Provider and passes it
   * to its adapters.
   */
  private final Provider<Provider<ThemeColors>> dataStateProviderProvider;
  private final Provider<ApiVersion> sdkSessionProvider;
  private final Provider<PerformanceTraceReporter> navigatorProvider;
  private final Provider<EnvironmentManager> analyticsProvider;
  private final Provider<TimeFormatSettings> preferencesProvider;
  private final Provider<DateTimeFormatter2> filterFactoryProvider;

  /**
   * Only stores the providers; no value is requested until injectMembers runs.
   */
  public FilterFragmentInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<LiveData<ThemeColors>> dataStateProvider,
      Provider<Provider<ThemeColors>> dataStateProviderProvider,
      Provider<ApiVersion> sdkSessionProvider,
      Provider<PerformanceTraceReporter> navigatorProvider,
      Provider<EnvironmentManager> analyticsProvider,
      Provider<TimeFormatSettings> preferencesProvider,
      Provider<DateTimeFormatter2> filterFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.dataStateProvider = dataStateProvider;
    this.dataStateProviderProvider = dataStateProviderProvider;
    this.sdkSessionProvider = sdkSessionProvider;
    this.navigatorProvider = navigatorProvider;
    this.analyticsProvider = analyticsProvider;
    this.preferencesProvider = preferencesProvider;
    this.filterFactoryProvider = filterFactoryProvider;
  }

  @Override
  public void injectMembers(FilterFragment2 instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectDataState(instance, dataStateProvider.get());
    injectDataStateProvider(instance, dataStateProviderProvider.get());
    injectSdkSession(instance, sdkSessionProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectFilterFactory(instance, filterFactoryProvider.get());
  }

  /**
   * Each static setter writes the field directly with no null check, so a null argument leaves the
   * field null.
   */
  public static void injectSdkSession(FilterFragment2 instance,
      ApiVersion sdkSession) {
    instance.sdkSession = sdkSession;
  }

  public static void injectFilterFactory(FilterFragment2 instance,
      DateTimeFormatter2 filterFactory) {
    instance.filterFactory = filterFactory;
  }

  public static void injectPreferences(FilterFragment2 instance, TimeFormatSettings preferences) {
    instance.preferences = preferences;
  }

  public static void injectNavigator(FilterFragment2 instance,
      PerformanceTraceReporter navigator) {
    instance.navigator = navigator;
  }

  public static void injectAnalytics(FilterFragment2 instance,
      EnvironmentManager analytics) {
    instance.analytics = analytics;
  }

  public static void injectDataStateProvider(FilterFragment2 instance,
      Provider<ThemeColors> dataStateProvider) {
    // Despite sharing a name with this injector's own dataStateProvider field, this receives the
    // Provider<ThemeColors>; the LiveData reaches dataState through injectDataState.
    instance.dataStateProvider = dataStateProvider;
  }

  public static void injectDataState(FilterFragment2 instance,
      LiveData<ThemeColors> dataState) {
    instance.dataState = dataState;
  }

  public static void injectViewModelFactory(FilterFragment2 instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
