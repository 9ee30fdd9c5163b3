/*
 * Stateless Dagger factory: create returns one shared instance, while get builds a new
 * AppDeepLinkHandler on every call.
 */
package com.zennetec.mobilesky.repository;

import dagger.internal.Factory;

public final class SimpleRepositoryFactory implements Factory<AppDeepLinkHandler> {
  @Override
  public AppDeepLinkHandler get() {
    return newInstance();
  }

  public static SimpleRepositoryFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static AppDeepLinkHandler newInstance() {
    return new AppDeepLinkHandler();
  }

  /**
   * Built on the first create call through class initialization.
   */
  private static final class SingletonHolder {
    static final SimpleRepositoryFactory INSTANCE = new SimpleRepositoryFactory();
  }
}
