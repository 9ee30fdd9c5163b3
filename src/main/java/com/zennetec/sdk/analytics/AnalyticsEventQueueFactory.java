package com.zennetec.sdk.analytics;

import com.zennetec.sdk.RestClient;

import ew.e_2;

import qw.w_2;

/**
 * Factory for AnalyticsEventQueue that builds a new queue on each get() call. Since the
 * constructor registers a lifecycle observer, each call also adds another observer, along with its
 * own empty event queue.
 */
public final class AnalyticsEventQueueFactory implements e_2<AnalyticsEventQueue> {

  private final ew.k_2<RestClient> restClientProvider;
  private final ew.k_2<com.zennetec.sdk.properties.UserRepo> userRepoProvider;
  private final ew.k_2<com.zennetec.sdk.auth.AuthenticationManager> authManagerProvider;
  private final ew.k_2<com.zennetec.sdk.SdkContext> sdkContextProvider;
  private final ew.k_2<com.zennetec.sdk.utils.NetworkMonitor> networkMonitorProvider;
  private final ew.k_2<w_2> schedulerProvider;
  private final ew.k_2<ge.a_2> lifecycleControllerProvider;

  public AnalyticsEventQueueFactory(ew.k_2<RestClient> restClientProvider, ew.k_2<com.zennetec.sdk.properties.UserRepo> userRepoProvider, ew.k_2<com.zennetec.sdk.auth.AuthenticationManager> authManagerProvider, ew.k_2<com.zennetec.sdk.SdkContext> sdkContextProvider, ew.k_2<com.zennetec.sdk.utils.NetworkMonitor> networkMonitorProvider, ew.k_2<w_2> schedulerProvider, ew.k_2<ge.a_2> lifecycleControllerProvider) {
    this.restClientProvider = restClientProvider;
    this.userRepoProvider = userRepoProvider;
    this.authManagerProvider = authManagerProvider;
    this.sdkContextProvider = sdkContextProvider;
    this.networkMonitorProvider = networkMonitorProvider;
    this.schedulerProvider = schedulerProvider;
    this.lifecycleControllerProvider = lifecycleControllerProvider;
  }

  public static AnalyticsEventQueueFactory create(ew.k_2<RestClient> restClientProvider, ew.k_2<com.zennetec.sdk.properties.UserRepo> userRepoProvider, ew.k_2<com.zennetec.sdk.auth.AuthenticationManager> authManagerProvider, ew.k_2<com.zennetec.sdk.SdkContext> sdkContextProvider, ew.k_2<com.zennetec.sdk.utils.NetworkMonitor> networkMonitorProvider, ew.k_2<w_2> schedulerProvider, ew.k_2<ge.a_2> lifecycleControllerProvider) {
    return new AnalyticsEventQueueFactory(restClientProvider, userRepoProvider, authManagerProvider, sdkContextProvider, networkMonitorProvider, schedulerProvider, lifecycleControllerProvider);
  }

  /**
   * The argument order must match the AnalyticsEventQueue constructor. Passing lifecycleController
   * here causes the object to register itself while it is being built.
   */
  public static AnalyticsEventQueue newInstance(RestClient restClient, com.zennetec.sdk.properties.UserRepo userRepo, com.zennetec.sdk.auth.AuthenticationManager authManager, com.zennetec.sdk.SdkContext sdkContext, com.zennetec.sdk.utils.NetworkMonitor networkMonitor, w_2 scheduler, ge.a_2 lifecycleController) {
    return new AnalyticsEventQueue(restClient, userRepo, authManager, sdkContext, networkMonitor, scheduler, lifecycleController);
  }

  @Override
  public AnalyticsEventQueue get() {
    return newInstance(restClientProvider.get(), userRepoProvider.get(), authManagerProvider.get(), sdkContextProvider.get(), networkMonitorProvider.get(), schedulerProvider.get(), lifecycleControllerProvider.get());
  }
}
