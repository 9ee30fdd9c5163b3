/*
 * Wires the impersonation dialog's view model by pairing the ImpersonationViewModel from the
 * impersonation package with the ImpersonationUtils made by ServiceFactory. It wraps them in this
 * package's own ImpersonationViewModel. Unlike the access factories, it calls the constructor
 * directly, so there is no null check on the result.
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Provider;

import impersonation.ImpersonationViewModel;

/**
 * Builds the dialog's ImpersonationViewModel from two dependencies, both resolved at each get call.
 */
public final class ContextFactory implements Factory<app.di.factory.ImpersonationViewModel> {
  private final Provider<ImpersonationViewModel> impersonationViewModelProvider;

  private final Provider<ImpersonationUtils> impersonationUtilsProvider;

  public ContextFactory(Provider<ImpersonationViewModel> impersonationViewModelProvider,
      Provider<ImpersonationUtils> impersonationUtilsProvider) {
    this.impersonationViewModelProvider = impersonationViewModelProvider;
    this.impersonationUtilsProvider = impersonationUtilsProvider;
  }

  public static ContextFactory create(Provider<ImpersonationViewModel> impersonationViewModelProvider,
      Provider<ImpersonationUtils> impersonationUtilsProvider) {
    return new ContextFactory(impersonationViewModelProvider,impersonationUtilsProvider);
  }

  /**
   * The return type is written with its package because the import of
   * impersonation.ImpersonationViewModel takes the simple name; the parameter with that simple
   * name is the imported type.
   */
  public static app.di.factory.ImpersonationViewModel provide(
      ImpersonationViewModel impersonationViewModel, ImpersonationUtils impersonationUtils) {
    return new app.di.factory.ImpersonationViewModel(impersonationViewModel, impersonationUtils);
  }

  @Override
  public app.di.factory.ImpersonationViewModel get() {
    return provide(impersonationViewModelProvider.get(), impersonationUtilsProvider.get());
  }
}
