/*
 * Dagger factory that takes a Context from its provider on each get and passes it to AppModule's
 * static getAlarmManager, so no module instance is needed.
 */
package app.di3;

import android.app.AlarmManager;
import android.content.Context;

public final class AlarmManagerFactory implements dagger.internal.Factory<AlarmManager> {
  private final dagger.internal.Provider<Context> contextProvider;

  public AlarmManagerFactory(dagger.internal.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AlarmManager get() {
    return provideAlarmManager(contextProvider.get());
  }

  public static AlarmManagerFactory create(dagger.internal.Provider<Context> contextProvider) {
    return new AlarmManagerFactory(contextProvider);
  }

  /**
   * The result is passed through Preconditions.checkNotNullFromProvides.
   */
  public static AlarmManager provideAlarmManager(Context context) {
    // checkNotNullFromProvides throws NullPointerException if getAlarmManager returns null, so get
    // never yields null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.getAlarmManager(context));
  }
}
