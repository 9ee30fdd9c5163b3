/*
 * Dagger Factory for DefaultFileSizeFormatter with no state, so a single shared factory is served
 * lazily through the holder class; each get still builds a new formatter.
 */
package com.zennetec.sdk.utils;

import dagger.internal.Factory;

public final class SingletonFactory implements Factory<DefaultFileSizeFormatter> {
  private static final class SingletonHolder {
    static final SingletonFactory INSTANCE = new SingletonFactory();
  }

  public static SingletonFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static DefaultFileSizeFormatter newInstance() {
    return new DefaultFileSizeFormatter();
  }

  @Override
  public DefaultFileSizeFormatter get() {
    return newInstance();
  }
}
