package app.storage2;

import android.content.SharedPreferences;

import com.zennetec.storage.SharedPreferenceProvider;

import java.time.DayOfWeek;

import javax.inject.Inject;

/**
 * The user's chosen first day of the week, kept in its own preferences file. Null until the user
 * picks one; callers then fall back to the locale's first day.
 */
public class StorageSettings {
  private static final String PREFERENCES_NAME = "first_day_of_week_preferences";
  private static final String KEY_DAY_OF_WEEK = "first_day_of_week";

  private final SharedPreferences preferences;

  @Inject
  public StorageSettings(SharedPreferenceProvider preferenceProvider) {
    this.preferences = preferenceProvider.getSharedPreferences(PREFERENCES_NAME);
  }

  public DayOfWeek getDayOfWeek() {
    int value = preferences.getInt(KEY_DAY_OF_WEEK, 0);
    return value == 0 ? null : DayOfWeek.of(value);
  }

  public void saveDayOfWeek(DayOfWeek dayOfWeek) {
    preferences.edit().putInt(KEY_DAY_OF_WEEK, dayOfWeek != null ? dayOfWeek.getValue() : 0).apply();
  }
}
