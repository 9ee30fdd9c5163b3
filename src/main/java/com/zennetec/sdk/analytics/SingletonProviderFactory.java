/*
 * Dagger factory with no dependencies: getInstance returns one shared factory, yet each get still
 * returns a new AnalyticsFacade.
 */
package com.zennetec.sdk.analytics;

import dagger.internal.Factory;

public final class SingletonProviderFactory implements Factory<AnalyticsFacade> {
  public static SingletonProviderFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static AnalyticsFacade create() {
    return new AnalyticsFacade();
  }

  @Override
  public AnalyticsFacade get() {
    return create();
  }

  /**
   * The holder class is initialized on first access, so the shared instance is created lazily when
   * getInstance is first called.
   */
  private static final class SingletonHolder {
    static final SingletonProviderFactory INSTANCE;

    static {
      INSTANCE = new SingletonProviderFactory();
    }
  }
}
