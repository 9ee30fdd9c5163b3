/*
 * Builds AllTopicsButtonControl objects from stored providers of a UIInteractionHandler and a
 * ThemingManager. The providers are captured at creation and resolved only in get(). get() passes
 * the interaction handler and then the theming manager to newInstance, and on to the control's
 * constructor.
 */
package com.zennetec.nowchat.ui.controls.inline;

import com.zennetec.nowchat.network.ThemingManager;
import com.zennetec.nowchat.ui.UIInteractionHandler;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * This factory creates instances of AllTopicsButtonControl.
 */
public final class AllTopicsButtonControl_Factory implements Factory<AllTopicsButtonControl> {
  private final Provider<UIInteractionHandler> uiInteractionHandlerProvider;
  private final Provider<ThemingManager> themingManagerProvider;

  @Override
  public AllTopicsButtonControl get() {
    // Argument order matches the newInstance signature, handler first. Each call fetches both
    // again and yields a new control.
    return newInstance(uiInteractionHandlerProvider.get(), themingManagerProvider.get());
  }

  public AllTopicsButtonControl_Factory(Provider<UIInteractionHandler> uiInteractionHandlerProvider,
                                        Provider<ThemingManager> themingManagerProvider) {
    this.uiInteractionHandlerProvider = uiInteractionHandlerProvider;
    this.themingManagerProvider       = themingManagerProvider;
  }

  public static AllTopicsButtonControl_Factory create(
        javax.inject.Provider<UIInteractionHandler> uiInteractionHandlerProvider,
        javax.inject.Provider<ThemingManager> themingManagerProvider) {
    // Wraps the javax.inject providers in the same order the constructor expects them.
    return new AllTopicsButtonControl_Factory(Providers.asDaggerProvider(uiInteractionHandlerProvider),
        Providers.asDaggerProvider(themingManagerProvider));
  }

  public static AllTopicsButtonControl_Factory create(
        Provider<UIInteractionHandler> uiInteractionHandlerProvider,
        Provider<ThemingManager> themingManagerProvider) {
    return new AllTopicsButtonControl_Factory(uiInteractionHandlerProvider,
                 themingManagerProvider);
  }

  public static AllTopicsButtonControl newInstance(
      UIInteractionHandler uiInteractionHandler, ThemingManager themingManager) {
    // Usable directly when both objects are already available, bypassing the providers.
    return new AllTopicsButtonControl(uiInteractionHandler, themingManager);
  }
}
