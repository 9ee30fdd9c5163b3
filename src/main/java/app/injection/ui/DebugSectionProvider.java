/*
 * Supplies NetworkMetricsRepository objects through one lazily created factory instance. Each get
 * or createSection call constructs a fresh repository, so this class never shares a repository
 * between callers.
 */
package app.injection.ui;

import com.zennetec.mobilesky.ui.debug.NetworkMetricsRepository;

import dagger.internal.Factory;

public final class DebugSectionProvider implements Factory<NetworkMetricsRepository> {
  public static DebugSectionProvider getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static NetworkMetricsRepository createSection() {
    return new NetworkMetricsRepository();
  }

  @Override
  public NetworkMetricsRepository get() {
    return createSection();
  }

  private static final class SingletonHolder {
    static final DebugSectionProvider INSTANCE = new DebugSectionProvider();
  }
}
