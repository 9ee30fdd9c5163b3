/*
 * Supplies SessionTrackingObserver instances for Dagger. Each get() resolves the lifecycle owner,
 * then builds a new observer through newInstance. The AnalyticsManager provider is passed along
 * unresolved, so the observer fetches the manager only when a lifecycle event arrives and deals
 * with a null result itself.
 */
package app.sessiontracking;

import androidx.lifecycle.LifecycleOwner;

import com.zennetec.sdk.analytics.AnalyticsManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SessionTrackingObserverFactory implements Factory<SessionTrackingObserver> {
  private final Provider<LifecycleOwner> lifecycleOwnerProvider;

  private final Provider<AnalyticsManager> sessionTracker;

  public SessionTrackingObserverFactory(
      Provider<LifecycleOwner> lifecycleOwnerProvider,
      Provider<AnalyticsManager> sessionTracker) {
    this.lifecycleOwnerProvider = lifecycleOwnerProvider;
    this.sessionTracker = sessionTracker;
  }

  public static SessionTrackingObserverFactory create(
      Provider<LifecycleOwner> lifecycleOwnerProvider,
      Provider<AnalyticsManager> sessionTracker) {
    return new SessionTrackingObserverFactory(lifecycleOwnerProvider, sessionTracker);
  }

  /**
   * Builds from a ready owner and a javax.inject.Provider, bypassing the stored lifecycle owner
   * provider.
   */
  public static SessionTrackingObserver newInstance(
      LifecycleOwner lifecycleOwner, javax.inject.Provider<AnalyticsManager> sessionTracker) {
    return new SessionTrackingObserver(lifecycleOwner, sessionTracker);
  }

  @Override
  public SessionTrackingObserver get() {
    return newInstance(lifecycleOwnerProvider.get(), sessionTracker);
  }
}
