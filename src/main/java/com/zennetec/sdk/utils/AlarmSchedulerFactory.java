/*
 * Implements Dagger's Factory for AlarmScheduler: get asks the stored Provider for an AlarmManager
 * on every call and passes it to the constructor, so each call yields a new scheduler.
 */
package com.zennetec.sdk.utils;

import android.app.AlarmManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AlarmSchedulerFactory implements Factory<AlarmScheduler> {
  private final Provider<AlarmManager> alarmManagerProvider;

  public AlarmSchedulerFactory(Provider<AlarmManager> alarmManagerProvider) {
    this.alarmManagerProvider = alarmManagerProvider;
  }

  public static AlarmSchedulerFactory create(Provider<AlarmManager> alarmManagerProvider) {
    return new AlarmSchedulerFactory(alarmManagerProvider);
  }

  /**
   * Builds a scheduler straight from an AlarmManager, bypassing the provider.
   */
  public static AlarmScheduler newInstance(AlarmManager alarmManager) {
    return new AlarmScheduler(alarmManager);
  }

  @Override
  public AlarmScheduler get() {
    return newInstance(alarmManagerProvider.get());
  }
}
