/*
 * Builds InitialLoadingTracker objects from a SessionContextDao, which is resolved at once, and an
 * AMBClient, which is handed over only as a Lazy. Because of that, the client is not requested
 * when the tracker is built.
 */
package com.zennetec.nowchat.ui;

import com.zennetec.amb.AMBClient;
import com.zennetec.nowchat.repo.SessionContextDao;

import dagger.Lazy;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class InitialLoadingTracker_Factory implements Factory<InitialLoadingTracker> {
  private final Provider<SessionContextDao> sessionContextDaoProvider;

  private final Provider<AMBClient> ambClientProvider;

  public InitialLoadingTracker_Factory(
      Provider<SessionContextDao> sessionContextDaoProvider,
      Provider<AMBClient> ambClientProvider) {
    this.sessionContextDaoProvider = sessionContextDaoProvider;
    this.ambClientProvider = ambClientProvider;
  }

  @Override
  public InitialLoadingTracker get() {
    // DoubleCheck.lazy wraps the provider so that the first Lazy.get() asks it for the AMBClient
    // and later calls return the same cached value. Each call here creates a new Lazy, so trackers
    // do not share that cache.
    return newInstance(sessionContextDaoProvider.get(), DoubleCheck.lazy(ambClientProvider));
  }

  public static InitialLoadingTracker_Factory create(
      javax.inject.Provider<SessionContextDao> sessionContextDaoProvider,
      javax.inject.Provider<AMBClient> ambClientProvider) {
    return new InitialLoadingTracker_Factory(Providers.asDaggerProvider(sessionContextDaoProvider), Providers.asDaggerProvider(ambClientProvider));
  }

  public static InitialLoadingTracker_Factory create(
      Provider<SessionContextDao> sessionContextDaoProvider,
      Provider<AMBClient> ambClientProvider) {
    return new InitialLoadingTracker_Factory(sessionContextDaoProvider, ambClientProvider);
  }

  /**
   * Despite the parameter name, this takes the Lazy itself, so direct callers must supply their
   * own deferral.
   */
  public static InitialLoadingTracker newInstance(SessionContextDao sessionContextDao,
      Lazy<AMBClient> ambClientProvider) {
    return new InitialLoadingTracker(sessionContextDao, ambClientProvider);
  }
}
