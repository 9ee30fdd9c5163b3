/*
 * Provides a NotificationChannel built by AppModule.createDefaultChannel from two inputs, the
 * Application and a set of AudioAttributes, each drawn from its own provider. The static
 * provideNotificationChannel holds the call so it can be used directly, and get() only resolves
 * the inputs and delegates.
 */
package app.di3;

import android.app.Application;
import android.app.NotificationChannel;
import android.media.AudioAttributes;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NotificationChannelFactory implements Factory<NotificationChannel> {
    private final AppModule module;
    private final Provider<Application> applicationProvider;
    private final Provider<AudioAttributes> audioAttributesProvider;

    public NotificationChannelFactory(AppModule appModule, Provider<Application> provider, Provider<AudioAttributes> provider2) {
        this.module = appModule;
        this.applicationProvider = provider;
        this.audioAttributesProvider = provider2;
    }

    public static NotificationChannelFactory create(AppModule appModule, Provider<Application> provider, Provider<AudioAttributes> provider2) {
        return new NotificationChannelFactory(appModule, provider, provider2);
    }

    public static NotificationChannel provideNotificationChannel(AppModule appModule, Application application, AudioAttributes audioAttributes) {
        // The channel must exist: checkNotNullFromProvides throws a NullPointerException on a null
        // result.
        return Preconditions.checkNotNullFromProvides(appModule.createDefaultChannel(application, audioAttributes));
    }

    @Override
    public NotificationChannel get() {
        // Fetches the Application before the AudioAttributes, matching the argument order of the
        // module call.
        return provideNotificationChannel(this.module, this.applicationProvider.get(), this.audioAttributesProvider.get());
    }
}
