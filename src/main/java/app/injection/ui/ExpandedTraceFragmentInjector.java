package app.injection.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.model.ThemeColors;

import com.zennetec.mobilesky.ui.debug.DebugDrawerExpandedTraceFragment;
import com.zennetec.sdk.ApiVersion;

/**
 * Static setters for the expanded trace fragment; each only assigns its field.
 */
public final class ExpandedTraceFragmentInjector implements
    dagger.MembersInjector<DebugDrawerExpandedTraceFragment> {
  public static void injectNavigator(DebugDrawerExpandedTraceFragment instance, ApiVersion navigator)
      {
    instance.navigator = navigator;
  }

  public static void injectState(DebugDrawerExpandedTraceFragment instance,
      LiveData<ThemeColors> state) {
    instance.state = state;
  }

  /**
   * The fragment can use this factory to build its view models.
   */
  public static void injectViewModelFactory(DebugDrawerExpandedTraceFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
