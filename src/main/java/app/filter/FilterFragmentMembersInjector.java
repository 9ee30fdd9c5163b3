/*
 * Static setters that put a LiveData<Boolean> into isDark and a ThemeColors into themeColors on a
 * TimeFilterDialogFragment. Each stores whatever value is passed, null included.
 */
package app.filter;

import androidx.lifecycle.LiveData;

import com.zennetec.mobilesky.ui.documents.templates.filters.TimeFilterDialogFragment;

import app.model.ThemeColors;

import dagger.MembersInjector;

public final class FilterFragmentMembersInjector {
  public static void injectFlag(TimeFilterDialogFragment instance, LiveData<Boolean> flag) {
    instance.isDark = flag;
  }

  public static void injectState(TimeFilterDialogFragment instance, ThemeColors state) {
    instance.themeColors = state;
  }
}
