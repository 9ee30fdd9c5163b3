package app.di3;

import android.app.AlarmManager;
import android.content.Context;

/**
 * Supplies an AlarmManager from a Context through the static AppModule.getAlarmManager.
 */
public final class AlarmManagerFactory implements ew.e_2<AlarmManager> {
  private final ew.k_2<Context> contextProvider;

  public AlarmManagerFactory(ew.k_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AlarmManager get() {
    return provideAlarmManager(contextProvider.get());
  }

  public static AlarmManagerFactory create(ew.k_2<Context> contextProvider) {
    return new AlarmManagerFactory(contextProvider);
  }

  /**
   * The result is passed through ew.j.f.
   */
  public static AlarmManager provideAlarmManager(Context context) {
    return ew.j.f(AppModule.getAlarmManager(context));
  }
}
