/*
 * Supplies a ChartDescriber from AppModule.createEventLogger, which takes no arguments. The get
 * method delegates to the static provideConfig on each call.
 */
package app.di3;

import chart.description.ChartDescriber;

public final class ConfigFactory2 implements dagger.internal.Factory<ChartDescriber> {
  private final AppModule component;

  public ConfigFactory2(AppModule component) {
    this.component = component;
  }

  public static ConfigFactory2 create(AppModule component) {
    return new ConfigFactory2(component);
  }

  public static ChartDescriber provideConfig(AppModule component) {
    // A null from createEventLogger causes a NullPointerException instead of being injected.
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.createEventLogger());
  }

  @Override
  public ChartDescriber get() {
    return provideConfig(component);
  }
}
