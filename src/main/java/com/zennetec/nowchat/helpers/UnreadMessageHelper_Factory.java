/*
 * Builds UnreadMessageHelper objects from a SessionInformationDao and a
 * DisplayOrientationProvider, resolving both from their providers each time get() runs and
 * creating a new helper with them. Construction goes through newInstance, so the factory path and
 * direct callers share one constructor call. The create overloads accept either javax.inject or
 * Dagger providers and end in the same constructor.
 */
package com.zennetec.nowchat.helpers;

import com.zennetec.nowchat.repo.SessionInformationDao;
import com.zennetec.nowchat.utilities.display.DisplayOrientationProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class UnreadMessageHelper_Factory implements Factory<UnreadMessageHelper> {
  private final Provider<SessionInformationDao> sessionInformationDaoProvider;

  /**
   * Despite sharing its name with the DisplayOrientationProvider type it yields, this field is a
   * Provider that wraps that type; get() calls it to obtain the object.
   */
  private final Provider<DisplayOrientationProvider> displayOrientationProvider;

  public UnreadMessageHelper_Factory(Provider<SessionInformationDao> sessionInformationDaoProvider,
      Provider<DisplayOrientationProvider> displayOrientationProvider) {
    this.sessionInformationDaoProvider = sessionInformationDaoProvider;
    this.displayOrientationProvider = displayOrientationProvider;
  }

  @Override
  public UnreadMessageHelper get() {
    return newInstance(sessionInformationDaoProvider.get(), displayOrientationProvider.get());
  }

  public static UnreadMessageHelper_Factory create(
      javax.inject.Provider<SessionInformationDao> sessionInformationDaoProvider,
      javax.inject.Provider<DisplayOrientationProvider> displayOrientationProvider) {
    return new UnreadMessageHelper_Factory(Providers.asDaggerProvider(sessionInformationDaoProvider), Providers.asDaggerProvider(displayOrientationProvider));
  }

  public static UnreadMessageHelper_Factory create(
      Provider<SessionInformationDao> sessionInformationDaoProvider,
      Provider<DisplayOrientationProvider> displayOrientationProvider) {
    return new UnreadMessageHelper_Factory(sessionInformationDaoProvider, displayOrientationProvider);
  }

  public static UnreadMessageHelper newInstance(SessionInformationDao sessionInformationDao,
      DisplayOrientationProvider displayOrientationProvider) {
    return new UnreadMessageHelper(sessionInformationDao, displayOrientationProvider);
  }
}
