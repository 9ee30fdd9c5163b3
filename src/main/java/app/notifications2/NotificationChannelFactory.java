/*
 * Dagger factory that constructs VaNotificationCanceller directly from a NotificationManager, a
 * HashUtils, a ForegroundNotifier and a String provider. get() resolves three of the providers on
 * each call but passes the String provider unresolved, so the canceller reads that String only
 * when it asks for it. No module and no null check are involved.
 */
package app.notifications2;

import android.app.NotificationManager;
import com.zennetec.sdk.ForegroundNotifier;
import com.zennetec.sdk.utils.HashUtils;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NotificationChannelFactory implements Factory<VaNotificationCanceller> {
  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<HashUtils> utilsProvider;

  private final Provider<String> channelNameProvider;

  private final Provider<ForegroundNotifier> configProvider;

  public NotificationChannelFactory(Provider<NotificationManager> notificationManagerProvider,
      Provider<HashUtils> utilsProvider,
      Provider<String> channelNameProvider,
      Provider<ForegroundNotifier> configProvider) {
    this.notificationManagerProvider = notificationManagerProvider;
    this.utilsProvider = utilsProvider;
    this.channelNameProvider = channelNameProvider;
    this.configProvider = configProvider;
  }

  public static NotificationChannelFactory create(Provider<NotificationManager> notificationManagerProvider,
      Provider<HashUtils> utilsProvider,
      Provider<String> channelNameProvider,
      Provider<ForegroundNotifier> configProvider) {
    return new NotificationChannelFactory(notificationManagerProvider, utilsProvider, channelNameProvider,
        configProvider);
  }

  /**
   * The fourth parameter receives the ForegroundNotifier held in configProvider, and each call
   * returns a new canceller.
   */
  public static VaNotificationCanceller provide(NotificationManager notificationManager,
      HashUtils utils, javax.inject.Provider<String> channelName,
      ForegroundNotifier fragmentVisibilityMiddleware) {
    return new VaNotificationCanceller(notificationManager, utils, channelName, fragmentVisibilityMiddleware);
  }

  @Override
  public VaNotificationCanceller get() {
    // Argument order must match provide(): manager, utils, String provider, notifier.
    return provide(notificationManagerProvider.get(), utilsProvider.get(), channelNameProvider, configProvider.get());
  }
}
