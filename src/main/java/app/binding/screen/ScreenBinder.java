/*
 * Writes the dependencies of a PdfViewFragment into its fields, one static method per field. Each
 * call simply replaces that field on the given fragment, and the class holds no state. The
 * RestClient passed to injectSdk becomes the fragment's documentService, and the ThemeColors
 * LiveData becomes its themeColors field.
 */
package app.binding.screen;

import androidx.lifecycle.LiveData;

import app.model.ThemeColors;
import app.model.ThemedActivityHelper;
import app.ui.components.PdfPageRenderer;
import com.zennetec.mobilesky.utils.IntentFactory;
import com.zennetec.sdk.RestClient;
import com.zennetec.storage.SecureStorage;

public final class ScreenBinder {
  public static void injectStorage(PdfViewFragment pdfViewFragment, SecureStorage secureStorage) {
    pdfViewFragment.fileVault = secureStorage;
  }

  public static void injectIntentFactory(PdfViewFragment pdfViewFragment, IntentFactory intentFactory) {
    pdfViewFragment.intentFactory = intentFactory;
  }

  public static void injectPresenter(PdfViewFragment pdfViewFragment, PdfPageRenderer pdfPageRenderer) {
    pdfViewFragment.pdfRenderer = pdfPageRenderer;
  }

  public static void injectSdk(PdfViewFragment pdfViewFragment, RestClient documentService) {
    pdfViewFragment.documentService = documentService;
  }

  /**
   * The fragment receives a LiveData, so it can observe theme changes rather than keep a single
   * value.
   */
  public static void injectState(PdfViewFragment pdfViewFragment, LiveData<ThemeColors> liveData) {
    pdfViewFragment.themeColors = liveData;
  }

  public static void injectRouter(PdfViewFragment pdfViewFragment, ThemedActivityHelper themedActivityHelper) {
    pdfViewFragment.analyticsTracker = themedActivityHelper;
  }
}
