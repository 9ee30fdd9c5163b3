/*
 * Turns an Android Context into OfflineStorage through the core providers module. get resolves the
 * context each time, and the static provide rejects a null result with NullPointerException.
 */
package app.factory2;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import indoor.map.OfflineStorage;

public final class ConfigFactory implements Factory<OfflineStorage> {
  private final Provider<Context> contextProvider;

  public ConfigFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ConfigFactory create(Provider<Context> contextProvider) {
    return new ConfigFactory(contextProvider);
  }

  /**
   * Callers that already hold a Context can use this directly, without a factory instance.
   */
  public static OfflineStorage provide(Context context) {
    return Preconditions.checkNotNullFromProvides(CoreProvidersModule.INSTANCE.provideOfflineStorage(context));
  }

  @Override
  public OfflineStorage get() {
    return provide(contextProvider.get());
  }
}
