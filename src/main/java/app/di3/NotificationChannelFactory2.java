/*
 * Dagger factory for the NotificationChannel that the module's createLowPriorityChannel builds
 * from the Application and the AudioAttributes. get resolves both providers. The static
 * provideNotificationChannel then calls the module and throws a NullPointerException on a null
 * channel.
 */
package app.di3;

import android.app.Application;
import android.app.NotificationChannel;
import android.media.AudioAttributes;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
public final class NotificationChannelFactory2 implements Factory<NotificationChannel> {
  private final AppModule component;

  private final Provider<Application> application;

  private final Provider<AudioAttributes> audioAttributes;

  public NotificationChannelFactory2(AppModule component, Provider<Application> application,
      Provider<AudioAttributes> audioAttributes) {
    this.component = component;
    this.application = application;
    this.audioAttributes = audioAttributes;
  }

  public static NotificationChannelFactory2 create(AppModule component,
      Provider<Application> application, Provider<AudioAttributes> audioAttributes) {
    return new NotificationChannelFactory2(component, application, audioAttributes);
  }

  public static NotificationChannel provideNotificationChannel(AppModule component, Application application, AudioAttributes audioAttributes) {
    return Preconditions.checkNotNullFromProvides(component.createLowPriorityChannel(application, audioAttributes));
  }

  @Override
  public NotificationChannel get() {
    // Both providers are resolved on every call, before the module is invoked, so an exception
    // from either stops the channel from being created.
    return provideNotificationChannel(component, application.get(), audioAttributes.get());
  }
}
