/*
 * Supplies a NotificationCompat.Builder made by ContextProviders.createNotificationBuilder, which
 * ties it to a channel id read from string resources. The Context comes from a
 * javax.inject.Provider on each get().
 */
package app.di3;

import android.content.Context;
import androidx.core.app.NotificationCompat;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotificationBuilderFactory implements Factory<NotificationCompat.Builder> {
    private final javax.inject.Provider<Context> contextProvider;

    public NotificationBuilderFactory(javax.inject.Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public NotificationCompat.Builder get() {
        return provideNotificationBuilder(contextProvider.get());
    }

    public static NotificationCompat.Builder provideNotificationBuilder(Context context) {
        // A null builder is turned into a NullPointerException before it reaches callers.
        return Preconditions.checkNotNullFromProvides(ContextProviders.createNotificationBuilder(context));
    }
}
