/*
 * Static setters that write dependencies straight into fields of an EnvironmentDialogFragment.
 * Because the fragment lives in another package, those fields must stay public for these
 * assignments to compile.
 */
package app.environments;

import androidx.lifecycle.LiveData;

import com.zennetec.mobilesky.ui.environments.EnvironmentDialogFragment;


import com.zennetec.nowchat.viewmodel.ViewModelFactory;

import app.model.ThemeColors;

public final class EnvironmentDialogInjector {
  public static void setLoading(EnvironmentDialogFragment instance, LiveData<Boolean> loading) {
    instance.loading = loading;
  }

  public static void setEnvironmentState(EnvironmentDialogFragment instance,
      LiveData<ThemeColors> environmentState) {
    instance.environmentState = environmentState;
  }

  /**
   * The ViewModelFactory is stored in the field named tracker.
   */
  public static void setTracker(EnvironmentDialogFragment instance, ViewModelFactory tracker) {
    instance.tracker = tracker;
  }
}
