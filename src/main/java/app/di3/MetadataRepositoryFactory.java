/*
 * Dagger factory for MetadataRepository. get resolves the EnvironmentManager provider and passes
 * the manager through the static provideMetadataRepository to the module's provideSessionBindings.
 * A null result is rejected with a NullPointerException. Nothing is cached, so each get returns
 * whatever the module gives for the manager resolved at that moment.
 */
package app.di3;

import com.zennetec.sdk.EnvironmentManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import metadata.MetadataRepository;

public final class MetadataRepositoryFactory implements Factory<MetadataRepository> {
  private final AppModule component;

  private final Provider<EnvironmentManager> sdkComponent;

  public MetadataRepositoryFactory(AppModule component, Provider<EnvironmentManager> sdkComponent) {
    this.component = component;
    this.sdkComponent = sdkComponent;
  }

  public static MetadataRepositoryFactory create(AppModule component,
      Provider<EnvironmentManager> sdkComponent) {
    return new MetadataRepositoryFactory(component, sdkComponent);
  }

  public static MetadataRepository provideMetadataRepository(AppModule component,
      EnvironmentManager sdkComponent) {
    return Preconditions.checkNotNullFromProvides(component.provideSessionBindings(sdkComponent));
  }

  @Override
  public MetadataRepository get() {
    return provideMetadataRepository(component, sdkComponent.get());
  }
}
