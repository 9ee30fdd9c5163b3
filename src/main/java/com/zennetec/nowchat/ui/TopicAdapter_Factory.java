/*
 * Builds TopicAdapter objects by resolving a ThemingManager from the stored provider on every
 * get() and passing it to the adapter's constructor. newInstance skips the provider for callers
 * that already hold a ThemingManager.
 */
package com.zennetec.nowchat.ui;

import com.zennetec.nowchat.network.ThemingManager;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class TopicAdapter_Factory implements Factory<TopicAdapter> {
  private final Provider<ThemingManager> themingManagerProvider;

  public TopicAdapter_Factory(Provider<ThemingManager> themingManagerProvider) {
    this.themingManagerProvider = themingManagerProvider;
  }

  @Override
  public TopicAdapter get() {
    return newInstance(themingManagerProvider.get());
  }

  /**
   * The two create overloads differ only in provider type. A javax.inject provider is wrapped with
   * Providers.asDaggerProvider, while a Dagger provider is stored as given.
   */
  public static TopicAdapter_Factory create(javax.inject.Provider<ThemingManager> themingManagerProvider) {
    return new TopicAdapter_Factory(Providers.asDaggerProvider(themingManagerProvider));
  }

  public static TopicAdapter_Factory create(Provider<ThemingManager> themingManagerProvider) {
    return new TopicAdapter_Factory(themingManagerProvider);
  }

  public static TopicAdapter newInstance(ThemingManager themingManager) {
    return new TopicAdapter(themingManager);
  }
}
