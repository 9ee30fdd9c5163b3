package com.zennetec.storage;

import dagger.internal.Factory;

/**
 * Builds a new EnvironmentStore on each get(); it takes no inputs, so one factory instance serves
 * every component.
 */
public final class Singleton_Factory implements Factory<EnvironmentStore> {
  @Override
  public EnvironmentStore get() {
    return newInstance();
  }

  public static Singleton_Factory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static EnvironmentStore newInstance() {
    return new EnvironmentStore();
  }

  private static final class InstanceHolder {
    static final Singleton_Factory INSTANCE = new Singleton_Factory();
  }
}
