/*
 * Dagger factory for the Scheduler returned by the module's provideIoScheduler. Each get delegates
 * to the module, and a null scheduler makes checkNotNullFromProvides throw a NullPointerException.
 */
package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.rxjava3.core.Scheduler;

public final class RxSchedulerFactory implements Factory<Scheduler> {
  private final AppModule component;

  public RxSchedulerFactory(AppModule component) {
    this.component = component;
  }

  public static RxSchedulerFactory create(AppModule component) {
    return new RxSchedulerFactory(component);
  }

  public static Scheduler provideRxScheduler(AppModule component) {
    return Preconditions.checkNotNullFromProvides(component.provideIoScheduler());
  }

  @Override
  public Scheduler get() {
    return provideRxScheduler(component);
  }
}
