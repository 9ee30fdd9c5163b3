/*
 * Static helpers that each assign one dependency straight to a field of an UploadManagerFragment:
 * a PDF page renderer, a dark-mode LiveData flag, theme colors LiveData, an alert dialog factory
 * and an analytics tracker provider. They check nothing, so a null argument is stored as is, and
 * they may run in any order.
 */
package com.zennetec.mobilesky.ui.documents.templates.activitystream;

import androidx.lifecycle.LiveData;

import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;

import dagger.MembersInjector;
import app.ui.components.PdfPageRenderer;

import app.res.AlertDialogFactory;

import app.model.ThemeColors;

public final class ActivityStreamFragment_MembersInjector {
  public static void injectPdfRenderer(UploadManagerFragment instance, PdfPageRenderer pdfRenderer) {
    instance.pdfRenderer = pdfRenderer;
  }

  public static void injectIsDark(UploadManagerFragment instance, LiveData<Boolean> isDark) {
    instance.isDark = isDark;
  }

  public static void injectThemeColorsLiveData(UploadManagerFragment instance,
      LiveData<ThemeColors> themeColorsLiveData) {
    instance.themeColorsLiveData = themeColorsLiveData;
  }

  public static void injectThemedAlertDialog(UploadManagerFragment instance,
      AlertDialogFactory themedAlertDialog) {
    instance.themedAlertDialog = themedAlertDialog;
  }

  /**
   * The provider itself is stored, not a tracker, so the fragment gets a tracker only when it
   * calls get.
   */
  public static void injectAnalyticsProvider(UploadManagerFragment instance,
      javax.inject.Provider<AppseeAnalyticsTracker> analyticsProvider) {
    instance.analyticsProvider = analyticsProvider;
  }
}
