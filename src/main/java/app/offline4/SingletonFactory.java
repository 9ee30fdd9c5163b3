package app.offline4;

import dagger.internal.Factory;

/**
 * Stateless factory: one shared factory object, but each get() returns a new ForegroundServiceStarter.
 */
public final class SingletonFactory implements Factory<ForegroundServiceStarter> {
  @Override
  public ForegroundServiceStarter get() {
    return newInstance();
  }

  public static SingletonFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static ForegroundServiceStarter newInstance() {
    return new ForegroundServiceStarter();
  }

  /**
   * Holder class defers creating the singleton until getInstance() is first called.
   */
  private static final class InstanceHolder {
    static final SingletonFactory INSTANCE = new SingletonFactory();
  }
}
