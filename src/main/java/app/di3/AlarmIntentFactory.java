/*
 * Supplies an Intent that targets GeolocationUploadIntentService.LocationPostAlarmReceiver. On
 * each call, get takes a Context from its provider and hands it to provideAnalyticsTracker-free
 * static provideAlarmIntent, which builds the Intent through LocationAlarmIntents.
 */
package app.di3;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import android.content.Context;
import android.content.Intent;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AlarmIntentFactory  implements Factory<Intent> {
  private final Provider<Context> contextProvider;

  public AlarmIntentFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Intent get() {
    return provideAlarmIntent(contextProvider.get());
  }

  public static AlarmIntentFactory create(Provider<Context> contextProvider) {
    return new AlarmIntentFactory(contextProvider);
  }

  /**
   * A null result from createAlarmIntent throws a NullPointerException here rather than entering
   * the graph.
   */
  public static Intent provideAlarmIntent(Context context) {
    return checkNotNullFromProvides(LocationAlarmIntents.createAlarmIntent(context));
  }
}
