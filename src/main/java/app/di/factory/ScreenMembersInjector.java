package app.di.factory;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.logging.RemoteLogSender;
import app.model.ThemeColors;

import com.zennetec.sdk.EnvironmentManager;

import dagger.MembersInjector;

/**
 * Assigns dependencies straight into ImpersonateListFragment fields; each call replaces the
 * previous value.
 */
public final class ScreenMembersInjector implements MembersInjector<ImpersonateListFragment> {
  public static void injectViewModelFactory(ImpersonateListFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectEnvironmentManager(ImpersonateListFragment instance,
      EnvironmentManager environmentManager) {
    instance.environmentManager = environmentManager;
  }

  public static void injectFirebaseLogger(ImpersonateListFragment instance,
      RemoteLogSender firebaseLogger) {
    instance.firebaseLogger = firebaseLogger;
  }

  public static void injectThemeColorsLiveData(ImpersonateListFragment instance,
      LiveData<ThemeColors> themeColorsLiveData) {
    instance.themeColorsLiveData = themeColorsLiveData;
  }

  public static void injectViewHolderBinder(ImpersonateListFragment instance,
      UserItemBinder viewHolderBinder) {
    instance.viewHolderBinder = viewHolderBinder;
  }
}
