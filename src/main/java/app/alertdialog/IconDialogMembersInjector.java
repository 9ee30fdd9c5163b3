/*
 * Writes the ThemeColors from its provider into IconDialogFragment's viewModel field, which
 * onCreateView binds to the layout. The provider is read on every injection.
 */
package app.alertdialog;

import app.model.ThemeColors;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IconDialogMembersInjector implements MembersInjector<IconDialogFragment> {
  @Override
  public void injectMembers(IconDialogFragment instance) {
    injectViewModel(instance, viewModelProvider.get());
  }

  private final Provider<ThemeColors> viewModelProvider;

  public IconDialogMembersInjector(Provider<ThemeColors> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static void injectViewModel(IconDialogFragment instance, ThemeColors viewModel) {
    instance.viewModel = viewModel;
  }
}
