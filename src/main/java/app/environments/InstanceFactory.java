/*
 * Shared factory with no inputs that returns a new EnvironmentAdvancedSettingsViewModel on every
 * get call.
 */
package app.environments;

import dagger.internal.Factory;

public final class InstanceFactory implements Factory<EnvironmentAdvancedSettingsViewModel> {
  @Override
  public EnvironmentAdvancedSettingsViewModel get() {
    return newInstance();
  }

  public static InstanceFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static EnvironmentAdvancedSettingsViewModel newInstance() {
    return new EnvironmentAdvancedSettingsViewModel();
  }

  /**
   * Holder class whose INSTANCE is created by class initialization the first time getInstance
   * touches it.
   */
  private static final class SingletonHolder {
    static final InstanceFactory INSTANCE = new InstanceFactory();
  }
}
