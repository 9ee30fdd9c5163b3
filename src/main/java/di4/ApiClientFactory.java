/*
 * Supplies a w_2 from NetworkModule.rxScheduler() and asks the module again on each get();
 * checkNotNullFromProvides throws if the module returns null.
 */
package di4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.rxjava3.core.Scheduler;

public final class ApiClientFactory implements Factory<w_2> {
  private final NetworkModule module;

  public ApiClientFactory(NetworkModule module) {
    this.module = module;
  }

  public static ApiClientFactory create(NetworkModule module) {
    return new ApiClientFactory(module);
  }

  public static w_2 provideApiClient(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.rxScheduler());
  }

  @Override
  public w_2 get() {
    return provideApiClient(module);
  }
}
