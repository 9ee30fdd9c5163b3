/*
 * Supplies a java.util.Calendar from AppModule.getCalendar, with no providers to resolve. The get
 * method calls the module each time and rejects a null result with a NullPointerException.
 */
package app.di3;

import java.util.Calendar;

public final class CalendarFactory implements dagger.internal.Factory<Calendar> {
  private final AppModule component;

  public CalendarFactory(AppModule component) {
    this.component = component;
  }

  public static CalendarFactory create(AppModule component) {
    return new CalendarFactory(component);
  }

  public static Calendar provideCalendar(AppModule component) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.getCalendar());
  }

  @Override
  public Calendar get() {
    return provideCalendar(component);
  }
}
