/*
 * Builds ErrorDialogFragment objects by constructing one with its no-argument constructor and then
 * filling its fields, instead of passing dependencies to the constructor. get() resolves three
 * providers and delegates each assignment to the ErrorDialogFragment_MembersInjector helpers. As a
 * result, field setup is the same whether a fragment comes from here or from that injector.
 */
package com.zennetec.nowchat.ui;

import com.zennetec.nowchat.network.ThemingManager;

import dagger.android.DispatchingAndroidInjector;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ErrorDialogFragment_Factory implements Factory<ErrorDialogFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ThemingManager> themingManagerProvider;

  private final Provider<UIInteractionHandler> uiInteractionHandlerProvider;

  public ErrorDialogFragment_Factory(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ThemingManager> themingManagerProvider,
      Provider<UIInteractionHandler> uiInteractionHandlerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.themingManagerProvider = themingManagerProvider;
    this.uiInteractionHandlerProvider = uiInteractionHandlerProvider;
  }

  @Override
  public ErrorDialogFragment get() {
    // Injection happens after construction, so the fragment's constructor and field initialisers
    // see these three fields as unset. Code that needs them must run later.
    ErrorDialogFragment instance = newInstance();
    // The android injector goes through the DaggerDialogFragment helper because that field belongs
    // to the superclass. It is set before the two fields declared on ErrorDialogFragment.
    dagger.android.support.DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    ErrorDialogFragment_MembersInjector.injectThemingManager(instance, themingManagerProvider.get());
    ErrorDialogFragment_MembersInjector.injectUiInteractionHandler(instance, uiInteractionHandlerProvider.get());
    return instance;
  }

  public static ErrorDialogFragment_Factory create(
      javax.inject.Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      javax.inject.Provider<ThemingManager> themingManagerProvider,
      javax.inject.Provider<UIInteractionHandler> uiInteractionHandlerProvider) {
    // Wraps the javax.inject providers so they can be stored in the Dagger provider fields.
    return new ErrorDialogFragment_Factory(Providers.asDaggerProvider(androidInjectorProvider), Providers.asDaggerProvider(themingManagerProvider), Providers.asDaggerProvider(uiInteractionHandlerProvider));
  }

  public static ErrorDialogFragment_Factory create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ThemingManager> themingManagerProvider,
      Provider<UIInteractionHandler> uiInteractionHandlerProvider) {
    return new ErrorDialogFragment_Factory(androidInjectorProvider, themingManagerProvider, uiInteractionHandlerProvider);
  }

  public static ErrorDialogFragment newInstance() {
    return new ErrorDialogFragment();
  }
}
