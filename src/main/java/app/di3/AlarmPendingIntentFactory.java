/*
 * Supplies the broadcast PendingIntent for the location alarm. On each call, get resolves a
 * Context and the alarm Intent from their providers and passes both to providePendingIntent, which
 * wraps them through LocationAlarmIntents.
 */
package app.di3;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AlarmPendingIntentFactory  implements Factory<PendingIntent> {
  private final Provider<Context> contextProvider;

  /**
   * The Intent that the PendingIntent will fire; it is resolved again on every get.
   */
  private final Provider<Intent> intentProvider;

  public AlarmPendingIntentFactory(Provider<Context> contextProvider,
      Provider<Intent> intentProvider) {
    this.contextProvider = contextProvider;
    this.intentProvider = intentProvider;
  }

  @Override
  public PendingIntent get() {
    return providePendingIntent(contextProvider.get(), intentProvider.get());
  }

  public static AlarmPendingIntentFactory create(Provider<Context> contextProvider,
      Provider<Intent> intentProvider) {
    return new AlarmPendingIntentFactory(contextProvider, intentProvider);
  }

  /**
   * A null PendingIntent from LocationAlarmIntents throws a NullPointerException here instead of
   * being injected.
   */
  public static PendingIntent providePendingIntent(Context context, Intent alarmIntent) {
    return checkNotNullFromProvides(LocationAlarmIntents.createAlarmPendingIntent(context, alarmIntent));
  }
}
