/*
 * Assembles a UserSource from an Android Context, a SegmentPositionResolver, a
 * SegmentLabelProvider and ThemeColors. Each get call resolves all four providers left to right
 * and passes the values to provideUserSource through the static provide. That method throws
 * NullPointerException if the module returns null. Nothing is cached here, so repeated get calls
 * build again unless the module itself reuses an instance.
 */
package app.factory2;

import android.content.Context;
import app.directions.SegmentLabelProvider;
import app.directions.SegmentPositionResolver;
import app.model.ThemeColors;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import users.UserSource;

public final class ClientServiceFactory implements Factory<UserSource> {
  private final Provider<Context> contextProvider;

  /**
   * Field names do not match their types: settingsProvider yields the SegmentPositionResolver,
   * configProvider the SegmentLabelProvider and schedulerProvider the ThemeColors.
   */
  private final Provider<SegmentPositionResolver> settingsProvider;

  private final Provider<SegmentLabelProvider> configProvider;

  private final Provider<ThemeColors> schedulerProvider;

  public ClientServiceFactory(Provider<Context> contextProvider,
      Provider<SegmentPositionResolver> settingsProvider,
      Provider<SegmentLabelProvider> configProvider, Provider<ThemeColors> schedulerProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.configProvider = configProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static ClientServiceFactory create(Provider<Context> contextProvider,
      Provider<SegmentPositionResolver> settingsProvider,
      Provider<SegmentLabelProvider> configProvider, Provider<ThemeColors> schedulerProvider) {
    return new ClientServiceFactory(contextProvider, settingsProvider, configProvider,
        schedulerProvider);
  }

  /**
   * Generated code that already holds the four values can call this directly and skip the
   * providers.
   */
  public static UserSource provide(Context context,
      SegmentPositionResolver segmentPositionResolver, SegmentLabelProvider segmentLabelProvider,
      ThemeColors themeColors) {
    return Preconditions.checkNotNullFromProvides(OfflineAttachmentStorageManager.instance.provideUserSource(context, segmentPositionResolver,
        segmentLabelProvider, themeColors));
  }

  @Override
  public UserSource get() {
    return provide(contextProvider.get(), settingsProvider.get(), configProvider.get(), schedulerProvider.get());
  }
}
