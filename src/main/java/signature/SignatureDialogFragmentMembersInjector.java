/*
 * Static setters write secure storage, a theme-colors value and a ViewModelProvider.Factory
 * directly into SignatureDialogFragment fields, which must be visible within this package.
 */
package signature;

import androidx.lifecycle.ViewModelProvider;

import app.model.ThemeColors;

import com.zennetec.storage.SecureStorage;

import dagger.MembersInjector;

public final class SignatureDialogFragmentMembersInjector {
  public static void injectStorage(SignatureDialogFragment instance, SecureStorage fileVault) {
    instance.fileVault = fileVault;
  }

  /**
   * Unlike SignatureDialogFragment2, this fragment receives a ThemeColors value rather than a
   * LiveData.
   */
  public static void injectState(SignatureDialogFragment instance, ThemeColors themeColors) {
    instance.themeColors = themeColors;
  }

  public static void injectFactory(SignatureDialogFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
