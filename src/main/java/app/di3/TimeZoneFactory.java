/*
 * Dagger factory for the TimeZone that the module's getDefaultTimeZone gives for the resolved
 * EnvironmentManager. The manager is resolved again on each get, so the zone is the module's
 * answer at that moment rather than a cached value. A null zone makes checkNotNullFromProvides
 * throw a NullPointerException.
 */
package app.di3;

import java.util.TimeZone;

import com.zennetec.sdk.EnvironmentManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
public final class TimeZoneFactory implements Factory<TimeZone> {
  private final AppModule component;

  private final Provider<EnvironmentManager> sdkComponent;

  public TimeZoneFactory(AppModule component, Provider<EnvironmentManager> sdkComponent) {
    this.component = component;
    this.sdkComponent = sdkComponent;
  }

  public static TimeZoneFactory create(AppModule component,
      Provider<EnvironmentManager> sdkComponent) {
    return new TimeZoneFactory(component, sdkComponent);
  }

  public static TimeZone provideTimeZone(AppModule component, EnvironmentManager sdkComponent) {
    return Preconditions.checkNotNullFromProvides(component.getDefaultTimeZone(sdkComponent));
  }

  @Override
  public TimeZone get() {
    return provideTimeZone(component, sdkComponent.get());
  }
}
