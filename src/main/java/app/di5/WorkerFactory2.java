/*
 * Supplies an app.network API object by passing the WrappedServiceProvider from its provider to
 * AppModule2.provideNetworkState, then null-checking the result. Each get() resolves the provider
 * and calls the module again.
 */
package app.di5;

import app.network.StargateApi;
import app.network.WrappedServiceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class WorkerFactory2 implements Factory<StargateApi> {
  private final AppModule2 module;

  private final Provider<WrappedServiceProvider> workerProvider;

  public WorkerFactory2(AppModule2 module, Provider<WrappedServiceProvider> workerProvider) {
    this.module = module;
    this.workerProvider = workerProvider;
  }

  public static WorkerFactory2 create(AppModule2 module,
      Provider<WrappedServiceProvider> workerProvider) {
    return new WorkerFactory2(module, workerProvider);
  }

  public static StargateApi provideWorker(AppModule2 module, WrappedServiceProvider worker) {
    // A null from provideNetworkState throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideNetworkState(worker));
  }

  @Override
  public StargateApi get() {
    return provideWorker(module, workerProvider.get());
  }
}
