/*
 * Dagger factory for a LocalDate that has no dependency providers: each get asks the module's
 * getToday again, and a null result makes checkNotNullFromProvides throw.
 */
package app.di3;

import java.time.LocalDate;

public final class LocalDateFactory implements dagger.internal.Factory<LocalDate> {
  private final AppModule module;

  public LocalDateFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public LocalDate get() {
    return provideDate(module);
  }

  public static LocalDateFactory create(AppModule module) {
    return new LocalDateFactory(module);
  }

  public static LocalDate provideDate(AppModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.getToday());
  }
}
