package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import scheduling.RxScheduler;

/**
 * Supplies the IO scheduler from the module on every get.
 */
public final class RxSchedulerFactory implements Factory<RxScheduler> {
  private final AppModule component;

  public RxSchedulerFactory(AppModule component) {
    this.component = component;
  }

  public static RxSchedulerFactory create(AppModule component) {
    return new RxSchedulerFactory(component);
  }

  public static RxScheduler provideRxScheduler(AppModule component) {
    // Throws if the module returns null, so subscribers never get a null scheduler.
    return Preconditions.checkNotNullFromProvides(component.provideIoScheduler());
  }

  @Override
  public RxScheduler get() {
    return provideRxScheduler(component);
  }
}
