/*
 * Supplies a CoroutineDispatcher from AppModule.provideCoroutineScope. It needs only the module,
 * so get does no provider lookups.
 */
package app.di3;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import dagger.internal.Factory;
import kotlinx.coroutines.CoroutineDispatcher;

public final class ConfigFactory  implements Factory<CoroutineDispatcher>{
  private final AppModule module;

  public ConfigFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    return provideConfig(module );
  }

  public static ConfigFactory create(AppModule module) {
    return new ConfigFactory(module);
  }

  /**
   * A null dispatcher from the module throws a NullPointerException here.
   */
  public static CoroutineDispatcher provideConfig(AppModule instance) {
    return checkNotNullFromProvides(instance.provideCoroutineScope());
  }
}
