package app.di5;

import com.zennetec.sdk.properties.PropertyStore.ChangedKeys;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import flow.Flow;

/**
 * Supplies Flow<ChangedKeys> from AppModule2.provideSettingsFlow with no inputs.
 */
public final class PropertiesFactory implements Factory<Flow<ChangedKeys>> {
  private final AppModule2 module;

  public PropertiesFactory(AppModule2 module) {
    this.module = module;
  }

  public static PropertiesFactory create(AppModule2 module) {
    return new PropertiesFactory(module);
  }

  /**
   * Each call asks the module again; whether it returns the same flow depends on the module.
   */
  public static Flow<ChangedKeys> provideProperties(AppModule2 module) {
    return Preconditions.checkNotNullFromProvides(module.provideSettingsFlow());
  }

  @Override
  public Flow<ChangedKeys> get() {
    return provideProperties(module);
  }
}
