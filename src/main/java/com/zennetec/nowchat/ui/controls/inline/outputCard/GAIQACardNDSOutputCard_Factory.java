/*
 * Builds GAIQACardNDSOutputCard objects, each constructed with the ThemingManager taken from the
 * held provider when get() is called.
 */
package com.zennetec.nowchat.ui.controls.inline.outputCard;

import com.zennetec.nowchat.network.ThemingManager;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;


public final class GAIQACardNDSOutputCard_Factory implements Factory<GAIQACardNDSOutputCard> {
  private final Provider<ThemingManager> themingManagerProvider;

  public GAIQACardNDSOutputCard_Factory(Provider<ThemingManager> themingManagerProvider) {
    this.themingManagerProvider = themingManagerProvider;
  }

  @Override
  public GAIQACardNDSOutputCard get() {
    // Resolves the ThemingManager on every call and returns a new card, so sharing depends on the
    // provider's binding, not on this factory.
    return newInstance(themingManagerProvider.get());
  }

  public static GAIQACardNDSOutputCard_Factory create(
      Provider<ThemingManager> themingManagerProvider) {
    return new GAIQACardNDSOutputCard_Factory(themingManagerProvider);
  }

  public static GAIQACardNDSOutputCard_Factory create(
      javax.inject.Provider<ThemingManager> themingManagerProvider) {
    // Wraps the javax.inject provider with Providers.asDaggerProvider so the field keeps one type.
    return new GAIQACardNDSOutputCard_Factory(Providers.asDaggerProvider(themingManagerProvider));
  }

  public static GAIQACardNDSOutputCard newInstance(ThemingManager themingManager) {
    return new GAIQACardNDSOutputCard(themingManager);
  }
}
