package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Provider;

import impersonation.ImpersonationViewModel;

/**
 * Builds ImpersonationStateViewModel from two dependencies, both resolved at each get call.
 */
public final class ContextFactory implements Factory<ImpersonationStateViewModel> {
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

  public static ImpersonationStateViewModel provide(
      ImpersonationViewModel impersonationViewModel, ImpersonationUtils impersonationUtils) {
    return new ImpersonationStateViewModel(impersonationViewModel, impersonationUtils);
  }

  @Override
  public ImpersonationStateViewModel get() {
    // Each call resolves fresh instances unless the providers themselves cache them.
    return provide(impersonationViewModelProvider.get(), impersonationUtilsProvider.get());
  }
}
