/*
 * Builds SessionStateUIHandler objects from five dependencies: a SessionContextDao, an
 * InitialLoadingTracker, Android Resources, a debug flag and an AMBClient. The providers are only
 * stored on construction, then all resolved together when get() runs and passed by position to
 * newInstance. Unlike InitialLoadingTracker_Factory, this factory requests the AMBClient eagerly,
 * so creating a handler also obtains the client from its provider.
 */
package com.zennetec.nowchat.ui;

import android.content.res.Resources;

import com.zennetec.amb.AMBClient;
import com.zennetec.nowchat.repo.SessionContextDao;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SessionStateUIHandler_Factory implements Factory<SessionStateUIHandler> {
  private final Provider<SessionContextDao> sessionContextDaoProvider;

  private final Provider<InitialLoadingTracker> initialLoadingTrackerProvider;

  private final Provider<Resources> resourcesProvider;

  /**
   * The field holds a boxed Boolean while newInstance takes a primitive boolean, so the value is
   * unboxed on each get(). A provider that returns null would throw a NullPointerException at that
   * point.
   */
  private final Provider<Boolean> isDebugProvider;

  private final Provider<AMBClient> ambClientProvider;

  public SessionStateUIHandler_Factory(Provider<SessionContextDao> sessionContextDaoProvider,
      Provider<InitialLoadingTracker> initialLoadingTrackerProvider,
      Provider<Resources> resourcesProvider, Provider<Boolean> isDebugProvider,
      Provider<AMBClient> ambClientProvider) {
    this.sessionContextDaoProvider = sessionContextDaoProvider;
    this.initialLoadingTrackerProvider = initialLoadingTrackerProvider;
    this.resourcesProvider = resourcesProvider;
    this.isDebugProvider = isDebugProvider;
    this.ambClientProvider = ambClientProvider;
  }

  @Override
  public SessionStateUIHandler get() {
    // Providers are called from left to right, so the InitialLoadingTracker is obtained before
    // Resources, the flag and the AMBClient. If the tracker provider is
    // InitialLoadingTracker_Factory, each handler gets a new tracker with its own lazy client.
    return newInstance(sessionContextDaoProvider.get(), initialLoadingTrackerProvider.get(), resourcesProvider.get(), isDebugProvider.get(), ambClientProvider.get());
  }

  public static SessionStateUIHandler_Factory create(
      javax.inject.Provider<SessionContextDao> sessionContextDaoProvider,
      javax.inject.Provider<InitialLoadingTracker> initialLoadingTrackerProvider,
      javax.inject.Provider<Resources> resourcesProvider, javax.inject.Provider<Boolean> isDebugProvider,
      javax.inject.Provider<AMBClient> ambClientProvider) {
    // Wraps all five javax.inject providers before storing them.
    return new SessionStateUIHandler_Factory(Providers.asDaggerProvider(sessionContextDaoProvider), Providers.asDaggerProvider(initialLoadingTrackerProvider), Providers.asDaggerProvider(resourcesProvider), Providers.asDaggerProvider(isDebugProvider), Providers.asDaggerProvider(ambClientProvider));
  }

  public static SessionStateUIHandler_Factory create(
      Provider<SessionContextDao> sessionContextDaoProvider,
      Provider<InitialLoadingTracker> initialLoadingTrackerProvider,
      Provider<Resources> resourcesProvider, Provider<Boolean> isDebugProvider,
      Provider<AMBClient> ambClientProvider) {
    return new SessionStateUIHandler_Factory(sessionContextDaoProvider, initialLoadingTrackerProvider, resourcesProvider, isDebugProvider, ambClientProvider);
  }

  public static SessionStateUIHandler newInstance(SessionContextDao sessionContextDao,
      InitialLoadingTracker initialLoadingTracker, Resources resources, boolean isDebug,
      AMBClient ambClient) {
    return new SessionStateUIHandler(sessionContextDao, initialLoadingTracker, resources, isDebug, ambClient);
  }
}
