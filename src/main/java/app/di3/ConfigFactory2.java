package app.di3;

import chart.description.ChartDescriber;

/**
 * Builds a ChartDescriber through createEventLogger, using only the module instance.
 */
public final class ConfigFactory2 implements dagger.internal.Factory<ChartDescriber> {
  private final ApplicationModule component;

  public ConfigFactory2(ApplicationModule component) {
    this.component = component;
  }

  public static ConfigFactory2 create(ApplicationModule component) {
    return new ConfigFactory2(component);
  }

  public static ChartDescriber provideConfig(ApplicationModule component) {
    // The module method takes no arguments, so every call depends only on the module's state.
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.createEventLogger());
  }

  @Override
  public ChartDescriber get() {
    return provideConfig(component);
  }
}
