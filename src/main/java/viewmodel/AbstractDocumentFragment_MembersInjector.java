/*
 * Sets each injected field of AbstractDocumentFragment from outside the fragment, with one static
 * method per field that writes the given instance's protected field directly. Sitting in the same
 * package is what lets these methods reach those protected fields. The setters need no set order,
 * and each one overwrites whatever its field held before.
 */
package viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.injection.ui.DebugPreferences;
import app.model.ThemeColors;
import app.model.ThemeColorsSupplier;
import app.res.OfflineModeManager;

/**
 * Static setters for AbstractDocumentFragment's injected fields, one field each, for the
 * components that inject its subclasses.
 */
public final class AbstractDocumentFragment_MembersInjector {
  /**
   * A null argument is stored as it is, since none of these setters checks its value, and the
   * fragment then sees null in that field.
   */
  public static void injectFeatureFlags(AbstractDocumentFragment<?> instance, OfflineModeManager featureFlags) {
    instance.featureFlags = featureFlags;
  }

  public static void injectScreenTitleProvider(AbstractDocumentFragment<?> instance, ThemeColorsSupplier screenTitleProvider) {
    instance.screenTitleProvider = screenTitleProvider;
  }

  public static void injectScreenHeaderProvider(AbstractDocumentFragment<?> instance, LiveData<ThemeColors> screenHeaderProvider) {
    instance.screenHeaderProvider = screenHeaderProvider;
  }

  public static void injectViewModelFactory(AbstractDocumentFragment<?> instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectDocumentHelper(AbstractDocumentFragment<?> instance, DebugPreferences documentHelper) {
    instance.documentHelper = documentHelper;
  }
}
