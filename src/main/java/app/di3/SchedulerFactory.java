/*
 * Supplies an RxJava Scheduler from AppModule.provideDefaultScheduler. Only the module is needed,
 * so get performs no provider lookups.
 */
package app.di3;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import dagger.internal.Factory;
import io.reactivex.rxjava3.core.Scheduler;

public final class SchedulerFactory  implements Factory<Scheduler>{
  private final AppModule module;

  public SchedulerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return provideScheduler(module );
  }

  public static SchedulerFactory create(AppModule module) {
    return new SchedulerFactory(module);
  }

  /**
   * A null Scheduler from the module throws a NullPointerException instead of being injected.
   */
  public static Scheduler provideScheduler(AppModule instance) {
    return checkNotNullFromProvides(instance.provideDefaultScheduler());
  }
}
