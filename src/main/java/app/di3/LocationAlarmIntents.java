/*
 * Builds the alarm Intent aimed at the upload receiver, and the broadcast PendingIntent that wraps
 * it.
 */
package app.di3;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.zennetec.mobilesky.location.GeolocationUploadIntentService;

public class LocationAlarmIntents {
  static Intent createAlarmIntent(Context context) {
    return new Intent(context, GeolocationUploadIntentService.LocationPostAlarmReceiver.class);
  }

  static PendingIntent createAlarmPendingIntent(Context context, Intent alarmIntent) {
    // A request with the same request code and an equal Intent returns the existing PendingIntent,
    // updated with the new extras. FLAG_IMMUTABLE keeps whoever holds it from altering the Intent.
    return PendingIntent.getBroadcast(context, 1, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
  }
}
