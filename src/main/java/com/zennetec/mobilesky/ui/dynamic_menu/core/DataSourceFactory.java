package com.zennetec.mobilesky.ui.dynamic_menu.core;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.menu.tabs.TabTitleResolver;

public final class DataSourceFactory implements Factory<Unit> {
  private final Provider<TabTitleResolver> dataProvider;

  public DataSourceFactory(Provider<TabTitleResolver> dataProvider) {
    this.dataProvider = dataProvider;
  }

  public static DataSourceFactory create(Provider<TabTitleResolver> dataProvider) {
    return new DataSourceFactory(dataProvider);
  }

  public static Unit newInstance(TabTitleResolver dataSource) {
    return new Unit(dataSource);
  }

  @Override
  public Unit get() {
    return newInstance(dataProvider.get());
  }
}
