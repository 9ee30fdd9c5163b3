/*
 * Dagger factory with no dependencies: each get call returns a new CalendarDataSource.Factory,
 * while this factory itself is one shared instance created lazily by its holder class.
 */
package calendar;

import dagger.internal.Factory;

public final class ConstructorProvider implements Factory<CalendarDataSource.Factory> {
  @Override
  public CalendarDataSource.Factory get() {
    return newInstance();
  }

  public static ConstructorProvider getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static CalendarDataSource.Factory newInstance() {
    return new CalendarDataSource.Factory();
  }

  private static final class SingletonHolder {
    static final ConstructorProvider INSTANCE = new ConstructorProvider();
  }
}
