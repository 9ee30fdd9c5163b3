/*
 * Builds AnalyticsEventQueue objects from seven stored providers. The constructor and create only
 * store the providers. get() resolves each one and passes them through newInstance to the
 * AnalyticsEventQueue constructor. That constructor registers the new queue with the GeoLocator it
 * receives, so every get() call yields a separate registered queue with its own pending events.
 */
package com.zennetec.sdk.analytics;

import com.zennetec.sdk.RestClient;

import dagger.internal.Factory;

import io.reactivex.rxjava3.core.Scheduler;

import lifecycle.GeoLocator;

public final class AnalyticsEventQueueFactory implements Factory<AnalyticsEventQueue> {

  private final dagger.internal.Provider<RestClient> restClientProvider;
  private final dagger.internal.Provider<com.zennetec.sdk.properties.UserRepo> userRepoProvider;
  private final dagger.internal.Provider<com.zennetec.sdk.auth.AuthenticationManager> authManagerProvider;
  private final dagger.internal.Provider<com.zennetec.sdk.ServiceNowSession> sdkContextProvider;
  private final dagger.internal.Provider<com.zennetec.sdk.utils.NetworkMonitor> networkMonitorProvider;
  private final dagger.internal.Provider<Scheduler> schedulerProvider;
  /**
   * Resolves to the GeoLocator that each new queue registers itself with.
   */
  private final dagger.internal.Provider<GeoLocator> lifecycleControllerProvider;

  /**
   * Stores the providers unresolved, so no queue is built or registered until get() is called.
   */
  public AnalyticsEventQueueFactory(dagger.internal.Provider<RestClient> restClientProvider, dagger.internal.Provider<com.zennetec.sdk.properties.UserRepo> userRepoProvider, dagger.internal.Provider<com.zennetec.sdk.auth.AuthenticationManager> authManagerProvider, dagger.internal.Provider<com.zennetec.sdk.ServiceNowSession> sdkContextProvider, dagger.internal.Provider<com.zennetec.sdk.utils.NetworkMonitor> networkMonitorProvider, dagger.internal.Provider<Scheduler> schedulerProvider, dagger.internal.Provider<GeoLocator> lifecycleControllerProvider) {
    this.restClientProvider = restClientProvider;
    this.userRepoProvider = userRepoProvider;
    this.authManagerProvider = authManagerProvider;
    this.sdkContextProvider = sdkContextProvider;
    this.networkMonitorProvider = networkMonitorProvider;
    this.schedulerProvider = schedulerProvider;
    this.lifecycleControllerProvider = lifecycleControllerProvider;
  }

  public static AnalyticsEventQueueFactory create(dagger.internal.Provider<RestClient> restClientProvider, dagger.internal.Provider<com.zennetec.sdk.properties.UserRepo> userRepoProvider, dagger.internal.Provider<com.zennetec.sdk.auth.AuthenticationManager> authManagerProvider, dagger.internal.Provider<com.zennetec.sdk.ServiceNowSession> sdkContextProvider, dagger.internal.Provider<com.zennetec.sdk.utils.NetworkMonitor> networkMonitorProvider, dagger.internal.Provider<Scheduler> schedulerProvider, dagger.internal.Provider<GeoLocator> lifecycleControllerProvider) {
    return new AnalyticsEventQueueFactory(restClientProvider, userRepoProvider, authManagerProvider, sdkContextProvider, networkMonitorProvider, schedulerProvider, lifecycleControllerProvider);
  }

  /**
   * Calling this directly also registers the queue with lifecycleController, exactly as get()
   * does.
   */
  public static AnalyticsEventQueue newInstance(RestClient restClient, com.zennetec.sdk.properties.UserRepo userRepo, com.zennetec.sdk.auth.AuthenticationManager authManager, com.zennetec.sdk.ServiceNowSession sdkContext, com.zennetec.sdk.utils.NetworkMonitor networkMonitor, Scheduler scheduler, GeoLocator lifecycleController) {
    return new AnalyticsEventQueue(restClient, userRepo, authManager, sdkContext, networkMonitor, scheduler, lifecycleController);
  }

  @Override
  public AnalyticsEventQueue get() {
    // No caching: two get() calls give two queues, and their pending events are not shared.
    return newInstance(restClientProvider.get(), userRepoProvider.get(), authManagerProvider.get(), sdkContextProvider.get(), networkMonitorProvider.get(), schedulerProvider.get(), lifecycleControllerProvider.get());
  }
}
