/*
 * Dagger members injector for ConfirmationDialog. It keeps one provider per injected dependency,
 * and on injectMembers it takes a value from each provider and writes it into the dialog. Theme
 * colours and the night-mode LiveData go in through ThemedDialogMembersInjector's static helpers.
 * The EnvironmentManager goes in through injectEnvironmentManager. create builds the same injector
 * as the constructor.
 */
package dialogs;

import androidx.lifecycle.LiveData;

import app.alertdialog.ThemedDialogMembersInjector;
import app.model.ThemeColorsSupplier;

import com.zennetec.sdk.EnvironmentManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector of ConfirmationDialog: the themed dialog's fields, then the environment
 * manager its positive button logs out of.
 */
public final class ConfirmationDialog_MembersInjector implements MembersInjector<ConfirmationDialog> {
  private final Provider<ThemeColorsSupplier> themeColorsProvider;

  private final Provider<LiveData<Boolean>> nightModeProvider;

  private final Provider<EnvironmentManager> environmentManagerProvider;

  public ConfirmationDialog_MembersInjector(Provider<ThemeColorsSupplier> themeColorsProvider,
      Provider<LiveData<Boolean>> nightModeProvider,
      Provider<EnvironmentManager> environmentManagerProvider) {
    this.themeColorsProvider = themeColorsProvider;
    this.nightModeProvider = nightModeProvider;
    this.environmentManagerProvider = environmentManagerProvider;
  }

  public static MembersInjector<ConfirmationDialog> create(
      Provider<ThemeColorsSupplier> themeColorsProvider,
      Provider<LiveData<Boolean>> nightModeProvider,
      Provider<EnvironmentManager> environmentManagerProvider) {
    return new ConfirmationDialog_MembersInjector(themeColorsProvider, nightModeProvider, environmentManagerProvider);
  }

  @Override
  public void injectMembers(ConfirmationDialog instance) {
    // Each get() asks its provider at injection time. Whether the value is shared or new depends
    // on the provider's binding scope.
    ThemedDialogMembersInjector.injectThemeColors(instance, themeColorsProvider.get());
    ThemedDialogMembersInjector.injectNightMode(instance, nightModeProvider.get());
    injectEnvironmentManager(instance, environmentManagerProvider.get());
  }

  /**
   * Assigns the field directly, which needs environmentManager visible within the package. Being
   * static, it works without an injector instance.
   */
  public static void injectEnvironmentManager(ConfirmationDialog instance,
      EnvironmentManager environmentManager) {
    instance.environmentManager = environmentManager;
  }
}
