/*
 * Static setters for a DurationFilterDialog: the EnvironmentManager goes into serviceNow and the
 * ThemeColors into themeColors. Each is stored as passed, with no checks.
 */
package app.filter;

import com.zennetec.mobilesky.ui.documents.templates.filters.DurationFilterDialog;
import com.zennetec.sdk.EnvironmentManager;

import app.model.ThemeColors;

import dagger.MembersInjector;

public final class FilterPickerMembersInjector {
  public static void injectSettings(DurationFilterDialog instance, EnvironmentManager settings) {
    instance.serviceNow = settings;
  }

  public static void injectLabelSource(DurationFilterDialog instance, ThemeColors labelSource) {
    instance.themeColors = labelSource;
  }
}
