/*
 * Static setters that write one injected dependency into one BaseApplication field each, with no
 * checks, so a null argument leaves that field null. Each setter only assigns the field and
 * returns nothing.
 */
package app.res;

import androidx.lifecycle.LiveData;

import app.injection.ui.DebugPreferences;
import app.model.ThemeColors;
import app.session.RefreshController;

import com.zennetec.mobilesky.ui.debug.NetworkMetricsRepository;
import com.zennetec.mobilesky.utils.AppPreferenceManager;
import com.zennetec.storage.BannerPreferenceManager;


public final class BaseApplication_MembersInjector {
  public static void setComponentInjector(BaseApplication instance,
      AppDelegate componentInjector) {
    instance.componentInjector = componentInjector;
  }

  public static void setSessionStore(BaseApplication instance,
      AppPreferenceManager sessionStore) {
    instance.sessionStore = sessionStore;
  }

  public static void setStorageManager(BaseApplication instance,
      BannerPreferenceManager storageManager) {
    instance.storageManager = storageManager;
  }

  public static void setNavigator(BaseApplication instance, DebugPreferences navigator) {
    instance.navigator = navigator;
  }

  public static void setFeatureFlags(BaseApplication instance, RefreshController featureFlags) {
    instance.featureFlags = featureFlags;
  }

  /**
   * This is the only setter whose target field is package-private; it works because this class
   * also sits in app.res.
   */
  public static void setNightModeEnabled(BaseApplication instance,
      LiveData<Boolean> nightModeEnabled) {
    instance.nightModeEnabled = nightModeEnabled;
  }

  public static void setDebugMenu(BaseApplication instance, NetworkMetricsRepository debugMenu) {
    instance.debugMenu = debugMenu;
  }

  public static void setCurrentInstance(BaseApplication instance,
      LiveData<ThemeColors> currentInstance) {
    instance.currentInstance = currentInstance;
  }
}
