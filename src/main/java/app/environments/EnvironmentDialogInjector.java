package app.environments;

import androidx.lifecycle.LiveData;

import com.zennetec.mobilesky.ui.environments.EnvironmentDialogFragment;

import cw.MembersInjector;

import app.viewmodel.ViewModelFactory2;

import app.model.ThemeColors;

/**
 * Field setters for EnvironmentDialogFragment.
 */
public final class EnvironmentDialogInjector implements MembersInjector<EnvironmentDialogFragment> {
  public static void setLoading(EnvironmentDialogFragment instance, LiveData<Boolean> loading) {
    instance.loading = loading;
  }

  public static void setEnvironmentState(EnvironmentDialogFragment instance,
      LiveData<ThemeColors> environmentState) {
    instance.environmentState = environmentState;
  }

  /**
   * The ViewModelFactory2 is stored in the field named tracker.
   */
  public static void setTracker(EnvironmentDialogFragment instance, ViewModelFactory2 tracker) {
    instance.tracker = tracker;
  }
}
