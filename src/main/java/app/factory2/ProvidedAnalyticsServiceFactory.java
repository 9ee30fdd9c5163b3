/*
 * Supplies AnalyticsService from OfflineAttachmentStorageManager.instance with no inputs. create
 * hands out one shared factory object.
 */
package app.factory2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import analytics.AnalyticsService;

public final class ProvidedAnalyticsServiceFactory implements Factory<AnalyticsService> {
  @Override
  public AnalyticsService get() {
    return proxyProvide();
  }

  public static ProvidedAnalyticsServiceFactory create() {
    return InstanceHolder.instance;
  }

  public static AnalyticsService proxyProvide() {
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideAnalyticsService());
  }

  /**
   * The JVM initializes this nested class on the first access to instance, so the factory is built
   * lazily and only once.
   */
  private static final class InstanceHolder {
    static final ProvidedAnalyticsServiceFactory instance = new ProvidedAnalyticsServiceFactory();
  }
}
