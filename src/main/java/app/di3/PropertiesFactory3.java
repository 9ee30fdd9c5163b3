/*
 * Supplies a ChartAccessibilityRepo by passing the SdkSession from sdkProvider to
 * AppModule.provideSessionConfiguration. The constructor stores the module and provider, and each
 * get resolves the session and goes through the static provideProperties.
 */
package app.di3;

import com.zennetec.sdk.SdkSession;
import com.zennetec.sdk.properties.ChartAccessibilityRepo;

/**
 * Takes an SdkSession rather than an EnvironmentManager; provideSessionConfiguration's result is
 * returned without Preconditions.checkNotNullFromProvides.
 */
public final class PropertiesFactory3 implements dagger.internal.Factory<ChartAccessibilityRepo> {
  private final AppModule component;

  private final dagger.internal.Provider<SdkSession> sdkProvider;

  public PropertiesFactory3(AppModule component,
      dagger.internal.Provider<SdkSession> sdkProvider) {
    this.component = component;
    this.sdkProvider = sdkProvider;
  }

  public static PropertiesFactory3 create(AppModule component,
      dagger.internal.Provider<SdkSession> sdkProvider) {
    return new PropertiesFactory3(component, sdkProvider);
  }

  public static ChartAccessibilityRepo provideProperties(AppModule component,
      SdkSession session) {
    return component.provideSessionConfiguration(session);
  }

  @Override
  public ChartAccessibilityRepo get() {
    // The session is requested from sdkProvider on every call, so this factory keeps no SdkSession
    // of its own.
    return provideProperties(component, sdkProvider.get());
  }
}
