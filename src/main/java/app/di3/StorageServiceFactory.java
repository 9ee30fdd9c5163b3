/*
 * Dagger factory that resolves the EnvironmentManager again on every get and passes it through the
 * static provideStorageService to the module, caching nothing.
 */
package app.di3;

import records.RecordStore;
import com.zennetec.sdk.EnvironmentManager;
import dagger.internal.Factory;
import dagger.internal.Provider;
/**
 * Provides RecordStore from the session records of the client resolved at get time.
 */
public final class StorageServiceFactory implements Factory<RecordStore> {
  private final AppModule component;

  private final Provider<EnvironmentManager> sdkComponent;

  public StorageServiceFactory(AppModule component, Provider<EnvironmentManager> sdkComponent) {
    this.component = component;
    this.sdkComponent = sdkComponent;
  }

  public static StorageServiceFactory create(AppModule component,
      Provider<EnvironmentManager> sdkComponent) {
    return new StorageServiceFactory(component, sdkComponent);
  }

  public static RecordStore provideStorageService(AppModule component, EnvironmentManager sdkComponent
      ) {
    // Returned without a null check, unlike StorageFactory2, so a null RecordStore from the module
    // reaches the injection site as it is.
    return component.provideSessionRecords(sdkComponent);
  }

  @Override
  public RecordStore get() {
    return provideStorageService(component, sdkComponent.get());
  }
}
