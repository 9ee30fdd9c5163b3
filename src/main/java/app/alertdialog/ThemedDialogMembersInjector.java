/*
 * Writes a ThemeColorsSupplier and a night-mode LiveData into a ThemedDialogFragment.
 * onCreateDialog reads nightMode, and the on-show theming reads themeColors, so both must be
 * injected before the dialog is created. Each provider is read on every injection.
 */
package app.alertdialog;

import androidx.lifecycle.LiveData;

import dagger.MembersInjector;

import app.model.ThemeColorsSupplier;

import javax.inject.Provider;

public final class ThemedDialogMembersInjector implements MembersInjector<ThemedDialogFragment> {
  @Override
  public void injectMembers(ThemedDialogFragment instance) {
    // The two fields are independent, so the order of these writes does not matter.
    injectThemeColors(instance, themeColorsProvider.get());
    injectNightMode(instance, nightModeProvider.get());
  }

  private final Provider<ThemeColorsSupplier> themeColorsProvider;

  private final Provider<LiveData<Boolean>> nightModeProvider;

  public ThemedDialogMembersInjector(Provider<ThemeColorsSupplier> themeColorsProvider,
      Provider<LiveData<Boolean>> nightModeProvider) {
    this.themeColorsProvider = themeColorsProvider;
    this.nightModeProvider = nightModeProvider;
  }

  public static void injectThemeColors(ThemedDialogFragment instance,
      ThemeColorsSupplier themeColors) {
    instance.themeColors = themeColors;
  }

  public static void injectNightMode(ThemedDialogFragment instance, LiveData<Boolean> nightMode) {
    instance.nightMode = nightMode;
  }
}
