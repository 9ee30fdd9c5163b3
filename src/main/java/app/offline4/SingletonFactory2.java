package app.offline4;

import dagger.internal.Factory;

/**
 * Stateless factory kept as a lazily created singleton; each get() still makes a new DownloadSnackbarController.
 */
public final class SingletonFactory2 implements Factory<DownloadSnackbarController> {
  @Override
  public DownloadSnackbarController get() {
    return newInstance();
  }

  public static SingletonFactory2 getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static DownloadSnackbarController newInstance() {
    return new DownloadSnackbarController();
  }

  private static final class InstanceHolder {
    static final SingletonFactory2 INSTANCE = new SingletonFactory2();
  }
}
