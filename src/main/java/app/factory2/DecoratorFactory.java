package app.factory2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import ui.LocationSource;
import usecases.RequestBuilder;

/**
 * Dagger factory for RequestBuilder, built from a LocationSource.
 */
public final class DecoratorFactory implements Factory<RequestBuilder> {
  private final Provider<LocationSource> sourceProvider;

  public DecoratorFactory(Provider<LocationSource> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static DecoratorFactory create(Provider<LocationSource> sourceProvider) {
    return new DecoratorFactory(sourceProvider);
  }

  /**
   * Calls provideLorraVelUseCase, whose return type is RequestBuilder.
   */
  public static RequestBuilder provide(LocationSource locationSource) {
    return Preconditions.checkNotNullFromProvides(IndoorMapModule.INSTANCE.provideLorraVelUseCase(locationSource));
  }

  @Override
  public RequestBuilder get() {
    // Resolves the LocationSource on every call.
    return provide(sourceProvider.get());
  }
}
