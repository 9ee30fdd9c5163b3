/*
 * Combines a fixed AppModule with a Context provider. Each get() resolves the Context, and the
 * static provideNotificationManager has the module look up the manager from it.
 */
package app.di3;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import android.app.NotificationManager;
import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Supplies the NotificationManager, which AppModule looks up from a Context.
 */
public final class NotificationManagerFactory2 implements Factory<NotificationManager> {
  private final AppModule configProvider;

  /**
   * Resolved afresh on every get(), so the Context used is whatever this provider hands out at
   * that moment.
   */
  private final Provider<Context> contextProvider;

  public NotificationManagerFactory2(
      AppModule configProvider, Provider<Context> contextProvider) {
    this.configProvider = configProvider;
    this.contextProvider = contextProvider;
  }

  public static NotificationManagerFactory2 create(
      AppModule configProvider, Provider<Context> contextProvider) {
    return new NotificationManagerFactory2(configProvider, contextProvider);
  }

  public static NotificationManager provideNotificationManager(
      AppModule instance, Context context) {
    // A null from getNotificationManager is not returned; checkNotNullFromProvides throws a
    // NullPointerException instead.
    return checkNotNullFromProvides(instance.getNotificationManager(context));
  }

  @Override
  public NotificationManager get() {
    return provideNotificationManager(configProvider, contextProvider.get());
  }
}
