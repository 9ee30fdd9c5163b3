/*
 * Hands out a GetDirectionsHandler taken from the no-argument provideGetDirectionsHandler on
 * OfflineAttachmentStorageManager.instance, and rejects null through checkNotNullFromProvides. The
 * factory holds no providers, so one shared holder instance serves every caller.
 */
package app.factory2;

import app.fentelin.GetDirectionsHandler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
/** Factory class for creating `GetDirectionsHandler` instances. */
public final class ConfigFactory2 implements Factory<GetDirectionsHandler> {
  private static final class SingletonHolder {
    static final ConfigFactory2 instance = new ConfigFactory2();
  }

  public static ConfigFactory2 getInstance() {
    return ConfigFactory2.SingletonHolder.instance;
  }

  public static GetDirectionsHandler provideConfig() {
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideGetDirectionsHandler());
  }

  @Override
  public GetDirectionsHandler get() {
    return provideConfig();
  }
}
