/*
 * Dagger factory whose get() builds a new DisposableRegistry on every call; only the factory
 * itself is shared, through a lazily created holder instance.
 */
package com.zennetec.sdk.offline;

public final class OfflineSingletonFactory implements dagger.internal.Factory<DisposableRegistry> {
  @Override
  public DisposableRegistry get() {
    return newInstance();
  }

  /**
   * The holder class is initialized on first use, and the JVM's class initialization makes that
   * creation happen once even across threads.
   */
  public static OfflineSingletonFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static DisposableRegistry newInstance() {
    return new DisposableRegistry();
  }

  private static final class InstanceHolder {
    static final OfflineSingletonFactory INSTANCE = new OfflineSingletonFactory();
  }
}
