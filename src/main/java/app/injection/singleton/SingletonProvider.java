/*
 * Hands out one shared factory object, created when SingletonHolder is first touched through
 * getInstance. Its get and createClient methods build a new ParameterNumberItemHelper on every
 * call.
 */
package app.injection.singleton;

import dagger.internal.Factory;

public final class SingletonProvider implements Factory<ParameterNumberItemHelper> {
  public static SingletonProvider getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static ParameterNumberItemHelper createClient() {
    return new ParameterNumberItemHelper();
  }

  @Override
  public ParameterNumberItemHelper get() {
    return createClient();
  }

  private static final class SingletonHolder {
    static final SingletonProvider INSTANCE = new SingletonProvider();
  }
}
