/*
 * Builds AnchoredButtonControl objects for dependency injection from a stored ThemingManager
 * provider. get() resolves the manager and passes it to newInstance, which calls the control's
 * constructor.
 */
package com.zennetec.nowchat.ui.controls;

import com.zennetec.nowchat.network.ThemingManager;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * This factory creates instances of AnchoredButtonControl.
 */

public final class AnchoredButtonControl_Factory implements Factory<AnchoredButtonControl> {
  private final Provider<ThemingManager> themingManagerProvider;

  @Override
  public AnchoredButtonControl get() {
    // The provider is asked again on every call, so each get() returns a new control. Two controls
    // share a manager only if the provider hands back the same one.
    return newInstance(this.themingManagerProvider.get());
  }

  public AnchoredButtonControl_Factory(Provider<ThemingManager> themingManagerProvider) {
    this.themingManagerProvider = themingManagerProvider;
  }

  public static AnchoredButtonControl_Factory create(javax.inject.Provider<ThemingManager> themingManagerProvider) {
    // A javax.inject provider is first wrapped as a Dagger provider, so the constructor takes a
    // single provider type.
    return new AnchoredButtonControl_Factory(Providers.asDaggerProvider(themingManagerProvider));
  }

  public static AnchoredButtonControl_Factory create(Provider<ThemingManager> themingManagerProvider) {
    return new AnchoredButtonControl_Factory(themingManagerProvider);
  }

  public static AnchoredButtonControl newInstance(ThemingManager ThemingManager) {
    return new AnchoredButtonControl(ThemingManager);
  }
}
