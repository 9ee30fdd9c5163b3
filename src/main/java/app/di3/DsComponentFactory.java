/*
 * Exposes only a static create, which returns the ChatLauncherIconStyler from
 * AppModule.provideSessionSettings directly rather than a factory.
 */
package app.di3;

import com.zennetec.sdk.properties.ServerPropertiesStore;

import chat.ChatLauncherIconStyler;

public abstract class DsComponentFactory implements dagger.internal.Factory<ChatLauncherIconStyler> {
  public static ChatLauncherIconStyler create(ServerPropertiesStore session) {
    return AppModule.provideSessionSettings(session);
  }

}
