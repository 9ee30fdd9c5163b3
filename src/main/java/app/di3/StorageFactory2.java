/*
 * Dagger factory for SecureStorage, taken from the module's provideSessionStorage with the
 * resolved EnvironmentManager. get resolves the manager on every call. The static provideStorage
 * throws a NullPointerException when the module returns null, so missing storage fails when it is
 * provided rather than when it is first used.
 */
package app.di3;

import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.storage.SecureStorage;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
public final class StorageFactory2 implements Factory<SecureStorage> {
  private final AppModule component;

  private final Provider<EnvironmentManager> sdkComponent;

  public StorageFactory2(AppModule component, Provider<EnvironmentManager> sdkComponent) {
    this.component = component;
    this.sdkComponent = sdkComponent;
  }

  public static StorageFactory2 create(AppModule component,
      Provider<EnvironmentManager> sdkComponent) {
    return new StorageFactory2(component, sdkComponent);
  }

  public static SecureStorage provideStorage(AppModule component, EnvironmentManager sdkComponent
      ) {
    return Preconditions.checkNotNullFromProvides(component.provideSessionStorage(sdkComponent));
  }

  @Override
  public SecureStorage get() {
    return provideStorage(component, sdkComponent.get());
  }
}
