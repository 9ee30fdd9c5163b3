/*
 * Each get() asks the module for a Subject of ChangedKeys and null-checks it. Nothing is cached
 * here, so whether subscribers share one Subject depends on what provideSettingsFlow returns and
 * how the binding is scoped.
 */
package app.di5;

import com.zennetec.sdk.properties.ServerPropertiesStore.ChangedKeys;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.rxjava3.subjects.Subject;

/**
 * Supplies Subject<ChangedKeys> from AppModule2.provideSettingsFlow with no inputs.
 */
public final class PropertiesFactory implements Factory<Subject<ChangedKeys>> {
  private final AppModule2 module;

  public PropertiesFactory(AppModule2 module) {
    this.module = module;
  }

  public static PropertiesFactory create(AppModule2 module) {
    return new PropertiesFactory(module);
  }

  public static Subject<ChangedKeys> provideProperties(AppModule2 module) {
    // NullPointerException is thrown if provideSettingsFlow returns null.
    return Preconditions.checkNotNullFromProvides(module.provideSettingsFlow());
  }

  @Override
  public Subject<ChangedKeys> get() {
    return provideProperties(module);
  }
}
