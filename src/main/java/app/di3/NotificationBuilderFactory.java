package app.di3;

import android.content.Context;
import androidx.core.app.NotificationCompat;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Static-only; each call returns a new builder.
 */
public final class NotificationBuilderFactory implements Factory<NotificationCompat.Builder> {
    public static NotificationCompat.Builder provideNotificationBuilder(Context context) {
        // Throws if the builder is null.
        return Preconditions.checkNotNullFromProvides(ContextProviders.createNotificationBuilder(context));
    }
}
