/*
 * Supplies ImpersonationUtils from three dependencies. The PushRegistrationManager provider and
 * the ImpersonationViewModel provider are passed on unresolved, while the Single<String> is
 * resolved once per get. Holding providers leaves it to ImpersonationUtils to decide when to
 * obtain the manager and the view model.
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Provider;

import impersonation.ImpersonationViewModel;

import push.PushRegistrationManager;

import io.reactivex.rxjava3.core.Single;
public final class ServiceFactory implements Factory<ImpersonationUtils> {
  private final Provider<PushRegistrationManager> pushRegistrationManagerProvider;

  private final Provider<Single<String>> singleProvider;

  private final Provider<ImpersonationViewModel> impersonationViewModelProvider;

  public ServiceFactory(Provider<PushRegistrationManager> pushRegistrationManagerProvider,
      Provider<Single<String>> singleProvider,
      Provider<ImpersonationViewModel> impersonationViewModelProvider) {
    this.pushRegistrationManagerProvider = pushRegistrationManagerProvider;
    this.singleProvider = singleProvider;
    this.impersonationViewModelProvider = impersonationViewModelProvider;
  }

  public static ServiceFactory create(Provider<PushRegistrationManager> pushRegistrationManagerProvider,
      Provider<Single<String>> singleProvider,
      Provider<ImpersonationViewModel> impersonationViewModelProvider) {
    return new ServiceFactory(pushRegistrationManagerProvider,singleProvider,impersonationViewModelProvider);
  }

  /**
   * Argument order matters: the manager provider, then the Single, then the view model provider.
   * The dagger.internal providers fit the javax.inject.Provider parameters because they are
   * subtypes of it.
   */
  public static ImpersonationUtils provide(javax.inject.Provider<PushRegistrationManager> instanceProvider,
      Single<String> single, javax.inject.Provider<ImpersonationViewModel> connectionStateProvider) {
    return new ImpersonationUtils(instanceProvider, single, connectionStateProvider);
  }

  @Override
  public ImpersonationUtils get() {
    return provide(pushRegistrationManagerProvider,singleProvider.get(),impersonationViewModelProvider);
  }
}
