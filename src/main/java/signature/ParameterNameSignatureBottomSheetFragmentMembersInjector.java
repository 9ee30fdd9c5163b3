/*
 * Static setters fill the storage, theme-colors and view-model factory fields of a
 * ParameterNameSignatureBottomSheetFragment directly; the factory here is the nowchat
 * ViewModelFactory type, not ViewModelProvider.Factory.
 */
package signature;

import com.zennetec.nowchat.viewmodel.ViewModelFactory;
import app.model.ThemeColors;

import com.zennetec.storage.SecureStorage;

import dagger.MembersInjector;

public final class ParameterNameSignatureBottomSheetFragmentMembersInjector {
  public static void injectStorage(ParameterNameSignatureBottomSheetFragment instance,
      SecureStorage fileVault) {
    instance.fileVault = fileVault;
  }

  public static void injectHandle(ParameterNameSignatureBottomSheetFragment instance,
      ThemeColors themeColors) {
    // A plain ThemeColors value is stored, fixed at injection time.
    instance.themeColors = themeColors;
  }

  public static void injectListener(ParameterNameSignatureBottomSheetFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
