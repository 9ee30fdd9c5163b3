/*
 * Supplies a FullDocumentNetworkModelJsonDeserializer by passing the EnvironmentManager from
 * sdkProvider to AppModule.provideDocumentDeserializer. The constructor only stores references.
 * The provider is queried when get runs, through the static provideFullDocumentDeserializer, which
 * can also be called directly with values already in hand.
 */
package app.di3;

import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModelJsonDeserializer;

public final class FullDocumentDeserializerFactory implements dagger.internal.Factory<FullDocumentNetworkModelJsonDeserializer> {
  private final AppModule component;

  private final dagger.internal.Provider<EnvironmentManager> sdkProvider;

  public FullDocumentDeserializerFactory(AppModule component,
      dagger.internal.Provider<EnvironmentManager> sdkProvider) {
    this.component = component;
    this.sdkProvider = sdkProvider;
  }

  public static FullDocumentDeserializerFactory create(AppModule component,
      dagger.internal.Provider<EnvironmentManager> sdkProvider) {
    return new FullDocumentDeserializerFactory(component, sdkProvider);
  }

  public static FullDocumentNetworkModelJsonDeserializer provideFullDocumentDeserializer(
      AppModule component, EnvironmentManager environmentManager) {
    // A null deserializer from the module fails here with a NullPointerException instead of being
    // injected.
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.provideDocumentDeserializer(environmentManager));
  }

  @Override
  public FullDocumentNetworkModelJsonDeserializer get() {
    return provideFullDocumentDeserializer(component, sdkProvider.get());
  }
}
