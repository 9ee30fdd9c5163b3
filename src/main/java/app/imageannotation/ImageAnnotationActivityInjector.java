/*
 * Static setters that write injected dependencies into fields of ImageAnnotationActivity. Each
 * assigns one field and has no other effect, so they can be called in any order.
 */
package app.imageannotation;

import androidx.lifecycle.LiveData;

import app.model.ThemeColors;

import com.zennetec.mobilesky.ui.imageannotation.ImageAnnotationActivity;
import com.zennetec.mobilesky.utils.IntentFactory;
import com.zennetec.sdk.SecurityPolicy;
import com.zennetec.storage.SecureStorage;

public final class ImageAnnotationActivityInjector {
  /**
   * The value stored here is a SecureStorage; the ImageAnnotationFactoryProvider goes to the
   * separate viewModelAssistedFactory field below.
   */
  public static void injectImageAnnotationViewModelAssistedFactory(
      ImageAnnotationActivity instance,
      SecureStorage imageAnnotationViewModelAssistedFactory) {
    instance.imageAnnotationViewModelAssistedFactory = imageAnnotationViewModelAssistedFactory;
  }

  public static void injectViewModelAssistedFactory(
      ImageAnnotationActivity instance,
      ImageAnnotationFactoryProvider viewModelAssistedFactory) {
    instance.viewModelAssistedFactory = viewModelAssistedFactory;
  }

  public static void injectIntentFactory(ImageAnnotationActivity instance,
      IntentFactory intentFactory) {
    instance.intentFactory = intentFactory;
  }

  public static void injectSecurityPolicy(ImageAnnotationActivity instance, SecurityPolicy securityPolicy) {
    instance.securityPolicy = securityPolicy;
  }

  /**
   * Stores the LiveData itself, so the activity can observe later theme updates rather than one
   * snapshot.
   */
  public static void injectThemeColorsLiveData(ImageAnnotationActivity instance,
      LiveData<ThemeColors> themeColorsLiveData) {
    instance.themeColorsLiveData = themeColorsLiveData;
  }
}
