/*
 * Calls AppModule for a NotificationManagerCompat and fails fast through checkNotNullFromProvides
 * if the module returns null.
 */
package app.di3;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import dagger.internal.Preconditions;

public final class NotificationManagerFactory {

  public static NotificationManagerCompat provideNotificationManager(AppModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.getNotificationManagerCompat(context));
  }
}
