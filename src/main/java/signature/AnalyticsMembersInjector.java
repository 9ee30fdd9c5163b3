package signature;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.model.ThemeColors;

import com.zennetec.storage.SecureStorage;

import dagger.MembersInjector;

/**
 * Injects storage, theme state and view model factory into the target's fields by direct
 * assignment.
 */
public final class AnalyticsMembersInjector {
  public static void injectStorage(Analytics instance, SecureStorage storage) {
    instance.storage = storage;
  }

  /**
   * Passes the live data holder itself, so the receiver observes later theme changes rather than a
   * snapshot.
   */
  public static void injectLiveState(Analytics instance, LiveData<ThemeColors> liveState) {
    instance.liveState = liveState;
  }

  public static void injectFactory(Analytics instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
