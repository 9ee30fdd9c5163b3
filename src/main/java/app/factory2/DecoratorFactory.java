/*
 * Bridges a LorraVelTemplateModelFactory to a RequestBuilder. get supplies the input, and the
 * static provide hands it to the indoor map module and checks the result. No result is cached, so
 * each get call returns whatever the module produces for a freshly resolved input.
 */
package app.factory2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.template.LorraVelTemplateModelFactory;
import app.indoormap.usecase.RequestBuilder;

/**
 * Dagger factory for RequestBuilder, built from a LorraVelTemplateModelFactory.
 */
public final class DecoratorFactory implements Factory<RequestBuilder> {
  private final Provider<LorraVelTemplateModelFactory> sourceProvider;

  public DecoratorFactory(Provider<LorraVelTemplateModelFactory> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static DecoratorFactory create(Provider<LorraVelTemplateModelFactory> sourceProvider) {
    return new DecoratorFactory(sourceProvider);
  }

  /**
   * Calls provideLorraVelUseCase, whose return type is RequestBuilder.
   */
  public static RequestBuilder provide(LorraVelTemplateModelFactory locationSource) {
    // Throws NullPointerException if the module returns null, so callers never receive a null
    // RequestBuilder.
    return Preconditions.checkNotNullFromProvides(IndoorMapModule.INSTANCE.provideLorraVelUseCase(locationSource));
  }

  @Override
  public RequestBuilder get() {
    // Resolves the LorraVelTemplateModelFactory on every call.
    return provide(sourceProvider.get());
  }
}
