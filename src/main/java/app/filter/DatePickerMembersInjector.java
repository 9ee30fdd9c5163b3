/*
 * Static helpers that store a LiveData<Boolean> in a MaterialDatePickerFragment's isDark field and
 * a ThemeColors in its themeColors field. Neither value is checked, so null is stored as given.
 */
package app.filter;

import androidx.lifecycle.LiveData;

import com.zennetec.mobilesky.ui.documents.templates.filters.MaterialDatePickerFragment;

import app.model.ThemeColors;

import dagger.MembersInjector;

public final class DatePickerMembersInjector {
  public static void injectLoadingState(
    MaterialDatePickerFragment instance,
    LiveData<Boolean> flag) {
    instance.isDark = flag;
  }

  public static void injectCallback(MaterialDatePickerFragment instance, ThemeColors callback) {
    instance.themeColors = callback;
  }
}
