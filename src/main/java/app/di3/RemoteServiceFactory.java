/*
 * Each get resolves a PerformanceTraceReporter and hands it, with the held AppModule, to
 * provideRemoteService. The module's bindFirebaseTracer then builds the FirebaseTracer. The static
 * method carries all the logic, so it also works without a factory instance.
 */
package app.di3;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import com.zennetec.sdk.FirebaseTracer;
import app.debugdrawer.PerformanceTraceReporter;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Supplies FirebaseTracer from AppModule.bindSessionProvider using a PerformanceTraceReporter.
 */
public final class RemoteServiceFactory  implements Factory<FirebaseTracer>{
  private final AppModule module;

  /**
   * Resolved anew on every get; no reporter is kept inside the factory between calls.
   */
  private final Provider<PerformanceTraceReporter> accountProvider;

  public RemoteServiceFactory(AppModule module,
      Provider<PerformanceTraceReporter> accountProvider) {
    this.module = module;
    this.accountProvider = accountProvider;
  }

  @Override
  public FirebaseTracer get() {
    return provideRemoteService(module , accountProvider.get());
  }

  public static RemoteServiceFactory create(AppModule module,
      Provider<PerformanceTraceReporter> accountProvider) {
    return new RemoteServiceFactory(module, accountProvider);
  }

  /**
   * A null FirebaseTracer from the module throws here instead of being injected.
   */
  public static FirebaseTracer provideRemoteService(AppModule instance,
      PerformanceTraceReporter account) {
    return checkNotNullFromProvides(instance.bindFirebaseTracer(account));
  }
}
