/*
 * Shares one factory, created lazily by the nested holder class on the first instance() call,
 * whose get() returns a new ActionPollingSource each time.
 */
package app.polling;

import dagger.internal.Factory;

public final class InstanceFactory implements Factory<ActionPollingSource> {
  public static InstanceFactory instance() {
    return SingletonHolder.INSTANCE;
  }

  public static ActionPollingSource newInstance() {
    return new ActionPollingSource();
  }

  @Override
  public ActionPollingSource get() {
    return newInstance();
  }

  private static final class SingletonHolder {
    static final InstanceFactory INSTANCE = new InstanceFactory();
  }
}
