/*
 * Dagger factory for AnalyticsManager. It keeps one javax.inject.Provider for each constructor
 * dependency, and on each get it resolves them and calls the static provide, which runs the
 * injected constructor. Most dependencies are fetched at once, but the event builder and the
 * authentication manager stay Providers and UserRepo is wrapped as a dagger.Lazy, so those three
 * are resolved later, inside the manager.
 */
package com.zennetec.sdk.analytics;

import android.content.res.Resources;

import com.zennetec.sdk.ServiceNowSession;
import com.zennetec.sdk.auth.AuthenticationManager;
import com.zennetec.sdk.properties.UserRepo;

import app.network2.DeviceInfo;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;

public final class AnalyticsManagerFactory implements Factory<AnalyticsManager> {
  private final Provider<AnalyticsEventBuilder> eventSinkProvider;
  private final Provider<Resources> resourcesProvider;
  private final Provider<UserRepo> propertiesProvider;
  private final Provider<DeviceInfo> deviceInfoProvider;
  private final Provider<AnalyticsPreferences> launchStateProvider;
  private final Provider<ServiceNowSession> settingsProvider;
  private final Provider<AnalyticsTracker> trackerProvider;
  private final Provider<AuthenticationManager> authProvider;
  private final Provider<AppseeAnalyticsTracker> helperProvider;

  /**
   * Only stores the providers; nothing is resolved until get is called.
   */
  public AnalyticsManagerFactory(final Provider<AnalyticsEventBuilder> eventSinkProvider,
      final Provider<Resources> resourcesProvider, final Provider<UserRepo> propertiesProvider,
      final Provider<DeviceInfo> deviceInfoProvider, final Provider<AnalyticsPreferences> launchStateProvider, final Provider<ServiceNowSession> settingsProvider,
      final Provider<AnalyticsTracker> trackerProvider, final Provider<AuthenticationManager> authProvider, final Provider<AppseeAnalyticsTracker> helperProvider) {
    this.eventSinkProvider = eventSinkProvider;
    this.resourcesProvider = resourcesProvider;
    this.propertiesProvider = propertiesProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.launchStateProvider = launchStateProvider;
    this.settingsProvider = settingsProvider;
    this.trackerProvider = trackerProvider;
    this.authProvider = authProvider;
    this.helperProvider = helperProvider;
  }

  /**
   * Static equivalent of the constructor, in the shape that dagger.internal factories expose.
   */
  public static AnalyticsManagerFactory create(final Provider<AnalyticsEventBuilder> eventSinkProvider,
      final Provider<Resources> resourcesProvider, final Provider<UserRepo> propertiesProvider, final Provider<DeviceInfo> deviceInfoProvider,
      final Provider<AnalyticsPreferences> launchStateProvider, final Provider<ServiceNowSession> settingsProvider, final Provider<AnalyticsTracker> trackerProvider,
      final Provider<AuthenticationManager> authProvider, final Provider<AppseeAnalyticsTracker> helperProvider) {
    return new AnalyticsManagerFactory(eventSinkProvider, resourcesProvider, propertiesProvider, deviceInfoProvider,
        launchStateProvider, settingsProvider, trackerProvider, authProvider, helperProvider);
  }

  /**
   * Builds a manager from values that are already resolved, without needing a factory instance.
   */
  public static AnalyticsManager provide(final javax.inject.Provider<AnalyticsEventBuilder> eventSink, final Resources resources, final dagger.Lazy<UserRepo> properties,
      final DeviceInfo deviceInfo, final AnalyticsPreferences launchState, final ServiceNowSession settings, final AnalyticsTracker tracker,
      final javax.inject.Provider<AuthenticationManager> authProvider, final AppseeAnalyticsTracker helper) {
    return new AnalyticsManager(eventSink, resources, properties, deviceInfo, launchState, settings, tracker, authProvider, helper);
  }

  @Override
  public AnalyticsManager get() {
    // DoubleCheck.lazy caches the first UserRepo it obtains for this manager, while
    // eventSinkProvider and authProvider are passed in unresolved; each get builds a new
    // AnalyticsManager.
    return provide(eventSinkProvider, resourcesProvider.get(), DoubleCheck.lazy(propertiesProvider),
        deviceInfoProvider.get(), launchStateProvider.get(), settingsProvider.get(), trackerProvider.get(), authProvider, helperProvider.get());
  }
}
