package app.injection.ui;

import androidx.lifecycle.LiveData;

import app.model.ThemeColors;

import com.zennetec.mobilesky.ui.debug.NetworkMetricsFragment;
import com.zennetec.mobilesky.ui.debug.NetworkMetricsRepository;

/**
 * Static setters for the network metrics fragment; each one just overwrites its field.
 */
public final class DebugViewInjector implements dagger.MembersInjector<NetworkMetricsFragment> {
  public static void injectRepository(NetworkMetricsFragment instance,
      DebugPreferences repository) {
    instance.debugPreferences = repository;
  }

  /**
   * The isDark flag is stored in the field the fragment reads for the dark-mode flag.
   */
  public static void injectLoading(NetworkMetricsFragment instance, LiveData<Boolean> isDark) {
    instance.isDark = isDark;
  }

  public static void injectController(NetworkMetricsFragment instance,
      NetworkMetricsRepository controller) {
    instance.networkMetricsRepository = controller;
  }

  public static void injectState(NetworkMetricsFragment instance,
      LiveData<ThemeColors> themeColors) {
    instance.themeColors = themeColors;
  }
}
