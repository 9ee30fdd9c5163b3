/*
 * Static helpers that turn a Context into objects used by several factories: the AppComponent, a
 * notification builder tied to a channel id from string resources, and a task stack builder.
 */
package app.di3;

import android.app.TaskStackBuilder;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import app.res.ResourceIds2;
import app.core2.AppComponent;
import components.AppComponents;

abstract class ContextProviders {

    static AppComponent getAppComponent(Context context) {
        // Uses the application context, so any Context from the same app gives AppComponents.from
        // the same argument.
        return AppComponents.from(context.getApplicationContext());
    }

    static NotificationCompat.Builder createNotificationBuilder(Context context) {
        return new NotificationCompat.Builder(context, context.getString(ResourceIds2.notification_channel_id));
    }

    static TaskStackBuilder createTaskStackBuilder(Context context) {
        return TaskStackBuilder.create(context);
    }

}
