/*
 * Input-free Dagger factory. create() returns one shared instance from InstanceHolder, initialized
 * on first use, while get() builds a new EmptyHolder each call.
 */
package app.provider;

import dagger.internal.Factory;

public final class ProviderFactory implements Factory<EmptyHolder> {
  @Override
  public EmptyHolder get() {
    return newInstance();
  }

  public static ProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EmptyHolder newInstance() {
    return new EmptyHolder();
  }

  private static final class InstanceHolder {
    static final ProviderFactory INSTANCE = new ProviderFactory();
  }
}
