/*
 * Fills the injectable fields of an ErrorDialogFragment that already exists. injectMembers
 * resolves each of three providers once and assigns the results in a fixed order, starting with
 * the superclass's android injector. The two static inject methods do the plain field writes and
 * are also called by ErrorDialogFragment_Factory, so both paths set the same fields the same way.
 */
package com.zennetec.nowchat.ui;

import com.zennetec.nowchat.network.ThemingManager;

import dagger.MembersInjector;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerDialogFragment_MembersInjector;

import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ErrorDialogFragment_MembersInjector implements MembersInjector<ErrorDialogFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ThemingManager> themingManagerProvider;

  private final Provider<UIInteractionHandler> uiInteractionHandlerProvider;

  public ErrorDialogFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ThemingManager> themingManagerProvider,
      Provider<UIInteractionHandler> uiInteractionHandlerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.themingManagerProvider = themingManagerProvider;
    this.uiInteractionHandlerProvider = uiInteractionHandlerProvider;
  }

  @Override
  public void injectMembers(ErrorDialogFragment instance) {
    DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectThemingManager(instance, themingManagerProvider.get());
    injectUiInteractionHandler(instance, uiInteractionHandlerProvider.get());
  }

  /**
   * Returns the MembersInjector interface type, so callers depend only on injectMembers. This
   * overload takes Dagger providers as they are, and the next one wraps javax.inject providers.
   */
  public static MembersInjector<ErrorDialogFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ThemingManager> themingManagerProvider,
      Provider<UIInteractionHandler> uiInteractionHandlerProvider) {
    return new ErrorDialogFragment_MembersInjector(androidInjectorProvider, themingManagerProvider, uiInteractionHandlerProvider);
  }

  public static MembersInjector<ErrorDialogFragment> create(
      javax.inject.Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      javax.inject.Provider<ThemingManager> themingManagerProvider,
      javax.inject.Provider<UIInteractionHandler> uiInteractionHandlerProvider) {
    return new ErrorDialogFragment_MembersInjector(Providers.asDaggerProvider(androidInjectorProvider), Providers.asDaggerProvider(themingManagerProvider), Providers.asDaggerProvider(uiInteractionHandlerProvider));
  }

  public static void injectThemingManager(ErrorDialogFragment instance,
      ThemingManager themingManager) {
    // Writes the field directly, so themingManager and uiInteractionHandler in ErrorDialogFragment
    // must be visible within this package. A null argument is stored as null with no check.
    instance.themingManager = themingManager;
  }

  public static void injectUiInteractionHandler(ErrorDialogFragment instance,
      UIInteractionHandler uiInteractionHandler) {
    instance.uiInteractionHandler = uiInteractionHandler;
  }
}
