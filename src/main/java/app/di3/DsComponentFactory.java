package app.di3;

import com.zennetec.sdk.SdkSession;

import chat.ChatLauncherIconStyler;

/**
 * This class is abstract and is never instantiated; create returns the styler itself, not a
 * factory.
 */
public abstract class DsComponentFactory implements dagger.internal.Factory<ChatLauncherIconStyler> {
  public static ChatLauncherIconStyler create(SdkSession session) {
    return AppModule.provideSessionSettings(session);
  }

}
