/*
 * Supplies TabListManager instances for dependency injection: each get() call pulls a
 * TabTitleResolver from the stored provider and passes it to newInstance, which builds a new
 * TabListManager around it.
 */
package com.zennetec.mobilesky.ui.dynamic_menu.core;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.menu.tabs.TabTitleResolver;

public final class DataSourceFactory implements Factory<TabListManager> {
  private final Provider<TabTitleResolver> dataProvider;

  public DataSourceFactory(Provider<TabTitleResolver> dataProvider) {
    this.dataProvider = dataProvider;
  }

  public static DataSourceFactory create(Provider<TabTitleResolver> dataProvider) {
    return new DataSourceFactory(dataProvider);
  }

  public static TabListManager newInstance(TabTitleResolver dataSource) {
    return new TabListManager(dataSource);
  }

  @Override
  public TabListManager get() {
    return newInstance(dataProvider.get());
  }
}
