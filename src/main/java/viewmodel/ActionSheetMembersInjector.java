/*
 * Assigns each of the five injected fields of ActionSheetFragment with one static setter per
 * field. The analytics setter stores the provider itself, not a tracker, so the fragment fetches a
 * tracker at each click.
 */
package viewmodel;

import androidx.lifecycle.LiveData;

import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;

import dagger.MembersInjector;

import app.model.ThemeColors;
import app.res.OfflineModeManager;

public final class ActionSheetMembersInjector {
  public static void injectAnalyticsProvider(ActionSheetFragment instance, javax.inject.Provider<AppseeAnalyticsTracker> analyticsProvider) {
    instance.analyticsProvider = analyticsProvider;
  }

  public static void injectDocumentRepository(ActionSheetFragment instance, DocumentRepository documentRepository) {
    instance.documentRepository = documentRepository;
  }

  /**
   * The LiveData is stored, not read. The fragment reads its value when building the dialog and
   * binds it to each row.
   */
  public static void injectDarkModeEnabled(ActionSheetFragment instance, LiveData<Boolean> darkModeEnabled) {
    instance.darkModeEnabled = darkModeEnabled;
  }

  public static void injectThemeProvider(ActionSheetFragment instance, ThemeColors themeProvider) {
    instance.themeProvider = themeProvider;
  }

  public static void injectSettings(ActionSheetFragment instance, OfflineModeManager settings) {
    instance.settings = settings;
  }
}
