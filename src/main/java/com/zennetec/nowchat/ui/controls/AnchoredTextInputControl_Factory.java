/*
 * Builds AnchoredTextInputControl objects from two stored providers, one for a ThemingManager and
 * one for a TopicCategoryRepo. Either create overload ends in the constructor, which keeps the
 * providers. get() later resolves both and passes them to newInstance, which runs the control's
 * constructor and can also be called with ready objects.
 */
package com.zennetec.nowchat.ui.controls;

import com.zennetec.nowchat.network.ThemingManager;
import com.zennetec.nowchat.repo.TopicCategoryRepo;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * This factory creates instances of AnchoredTextInputControl.
 */
public final class AnchoredTextInputControl_Factory implements Factory<AnchoredTextInputControl> {
  private final Provider<ThemingManager> themingManagerProvider;
  private final Provider<TopicCategoryRepo> topicCategoryRepoProvider;

  @Override
  public AnchoredTextInputControl get() {
    // Arguments are evaluated left to right, so the theming manager is fetched before the repo. A
    // new control is built on every call.
    return newInstance(themingManagerProvider.get(),
                topicCategoryRepoProvider.get());
  }

  public AnchoredTextInputControl_Factory(Provider<ThemingManager> themingManagerProvider,
                                          Provider<TopicCategoryRepo> topicCategoryRepoProvider) {
    this.themingManagerProvider = themingManagerProvider;
    this.topicCategoryRepoProvider = topicCategoryRepoProvider;
  }

  public static AnchoredTextInputControl_Factory create(
        javax.inject.Provider<ThemingManager> themingManagerProvider,
        javax.inject.Provider<TopicCategoryRepo> topicCategoryRepoProvider) {
    // Each javax.inject provider is wrapped in turn, so both fields hold Dagger providers.
    return new AnchoredTextInputControl_Factory(
        Providers.asDaggerProvider(themingManagerProvider),
        Providers.asDaggerProvider(topicCategoryRepoProvider));
  }

  public static AnchoredTextInputControl_Factory create(
        Provider<ThemingManager> themingManagerProvider,
        Provider<TopicCategoryRepo> topicCategoryRepoProvider) {
    return new AnchoredTextInputControl_Factory(themingManagerProvider, topicCategoryRepoProvider);
  }

  public static AnchoredTextInputControl newInstance(
      ThemingManager themingManager, TopicCategoryRepo topicCategoryRepo) {
    return new AnchoredTextInputControl(themingManager, topicCategoryRepo);
  }
}
