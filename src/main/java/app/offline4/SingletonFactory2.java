package app.offline4;

import dagger.internal.Factory;

/**
 * Stateless factory kept as a lazily created singleton; each get() still makes a new DisplayMode.
 */
public final class SingletonFactory2 implements Factory<DisplayMode> {
  @Override
  public DisplayMode get() {
    return newInstance();
  }

  public static SingletonFactory2 getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static DisplayMode newInstance() {
    return new DisplayMode();
  }

  private static final class InstanceHolder {
    static final SingletonFactory2 INSTANCE = new SingletonFactory2();
  }
}
