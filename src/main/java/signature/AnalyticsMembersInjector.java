/*
 * Static setters write a secure storage object, a theme-colors LiveData and a
 * ViewModelProvider.Factory directly into fields of SignatureDialogFragment2, so those fields must
 * be visible within this package.
 */
package signature;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.model.ThemeColors;

import com.zennetec.storage.SecureStorage;

import dagger.MembersInjector;

public final class AnalyticsMembersInjector {
  public static void injectStorage(SignatureDialogFragment2 instance, SecureStorage storage) {
    instance.fileVault = storage;
  }

  public static void injectLiveState(SignatureDialogFragment2 instance, LiveData<ThemeColors> liveState) {
    instance.themeColorsLiveData = liveState;
  }

  public static void injectFactory(SignatureDialogFragment2 instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
