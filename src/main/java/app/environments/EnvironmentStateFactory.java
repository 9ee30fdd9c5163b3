/*
 * Dagger factory that creates a new DemoEnvironmentHelper on each get call from a resolved
 * EnvironmentModel and a Boolean flag.
 */
package app.environments;

import com.zennetec.sdk.auth.environments.EnvironmentModel;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EnvironmentStateFactory implements Factory<DemoEnvironmentHelper> {
  private final Provider<EnvironmentModel> modelProvider;

  private final Provider<Boolean> flagProvider;

  public EnvironmentStateFactory(Provider<EnvironmentModel> modelProvider,
      Provider<Boolean> flagProvider) {
    this.modelProvider = modelProvider;
    this.flagProvider = flagProvider;
  }

  public static EnvironmentStateFactory create(Provider<EnvironmentModel> modelProvider,
      Provider<Boolean> flagProvider) {
    return new EnvironmentStateFactory(modelProvider, flagProvider);
  }

  public static DemoEnvironmentHelper newInstance(EnvironmentModel model,
      boolean customInstancesAllowed) {
    return new DemoEnvironmentHelper(model, customInstancesAllowed);
  }

  @Override
  public DemoEnvironmentHelper get() {
    // The flag is unboxed to the boolean customInstancesAllowed parameter, so a null from
    // flagProvider would throw NullPointerException before construction.
    return newInstance(modelProvider.get(), flagProvider.get());
  }
}
