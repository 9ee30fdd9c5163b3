/*
 * Supplies a java.util.Date from AppModule.createDate with no other inputs. Nothing is cached, so
 * each get() asks the module again.
 */
package app.di5;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Date;

public final class CurrentDateFactory implements Factory<Date> {
  private final AppModule module;

  public CurrentDateFactory(AppModule module) {
    this.module = module;
  }

  public static CurrentDateFactory create(AppModule module) {
    return new CurrentDateFactory(module);
  }

  public static Date provideCurrentDate(AppModule module) {
    // A null from createDate becomes NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.createDate());
  }

  @Override
  public Date get() {
    return provideCurrentDate(module);
  }
}
