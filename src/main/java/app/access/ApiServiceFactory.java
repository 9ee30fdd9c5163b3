/*
 * Supplies an AccessStateRepository to the dependency graph by resolving an EnvironmentManager and
 * handing it to AccessUseCaseFactory.INSTANCE. Nothing is cached here, so every get call asks the
 * shared factory for a repository.
 */
package app.access;

import com.zennetec.sdk.EnvironmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import qt.AccessStateRepository;

public final class ApiServiceFactory implements Factory<AccessStateRepository> {
  private final Provider<EnvironmentManager> environmentManagerProvider;

  public ApiServiceFactory(Provider<EnvironmentManager> environmentManagerProvider) {
    this.environmentManagerProvider = environmentManagerProvider;
  }

  public static ApiServiceFactory create(Provider<EnvironmentManager> environmentManagerProvider) {
    return new ApiServiceFactory(environmentManagerProvider);
  }

  /**
   * checkNotNullFromProvides throws if the shared factory returns null, so callers never receive a
   * null repository from this method.
   */
  public static AccessStateRepository provide(EnvironmentManager environmentManager) {
    return Preconditions.checkNotNullFromProvides(AccessUseCaseFactory.INSTANCE.createAccessStateRepository(environmentManager));
  }

  @Override
  public AccessStateRepository get() {
    return provide(environmentManagerProvider.get());
  }
}
