/*
 * Builds MenuHider for Dagger from a ViewModelProvider.Factory. get() pulls the factory from its
 * provider and passes it to newInstance, so MenuHider receives a view-model factory and not a view
 * model.
 */
package com.zennetec.nowchat.utilities;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MenuHider_Factory implements Factory<MenuHider> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public MenuHider_Factory(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public MenuHider get() {
    // Looks up the provider again on every call; the returned MenuHider is not cached here.
    return newInstance(viewModelFactoryProvider.get());
  }

  public static MenuHider_Factory create(
      javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new MenuHider_Factory(Providers.asDaggerProvider(viewModelFactoryProvider));
  }

  public static MenuHider_Factory create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new MenuHider_Factory(viewModelFactoryProvider);
  }

  public static MenuHider newInstance(ViewModelProvider.Factory viewModelFactory) {
    return new MenuHider(viewModelFactory);
  }
}
