package com.zennetec.mobilesky.ui.dynamic_menu.core;

import ew.e_2;
import ew.k_2;

import app.menu.tabs.TabTitleResolver;

public final class DataSourceFactory implements e_2<Unit> {
  private final k_2<TabTitleResolver> dataProvider;

  public DataSourceFactory(k_2<TabTitleResolver> dataProvider) {
    this.dataProvider = dataProvider;
  }

  public static DataSourceFactory create(k_2<TabTitleResolver> dataProvider) {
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
