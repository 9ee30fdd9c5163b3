/*
 * Supplies a VideoThumbnailStore by passing the SdkSession from sdkProvider to
 * AppModule.provideSessionConfig each time get runs.
 */
package app.di3;

import com.zennetec.sdk.SdkSession;

import app.attachments.VideoThumbnailStore;

/**
 * Uses the static AppModule.provideSessionConfig, so no module instance is kept.
 */
public final class SettingsFactory2 implements dagger.internal.Factory<VideoThumbnailStore> {
  private final dagger.internal.Provider<SdkSession> sdkProvider;

  public SettingsFactory2(dagger.internal.Provider<SdkSession> sdkProvider) {
    this.sdkProvider = sdkProvider;
  }

  public static SettingsFactory2 create(dagger.internal.Provider<SdkSession> sdkProvider) {
    return new SettingsFactory2(sdkProvider);
  }

  public static VideoThumbnailStore provideSettings(SdkSession session) {
    // No not-null check is applied, so a null from provideSessionConfig is returned to the caller
    // as is.
    return AppModule.provideSessionConfig(session);
  }

  @Override
  public VideoThumbnailStore get() {
    return provideSettings(sdkProvider.get());
  }
}
