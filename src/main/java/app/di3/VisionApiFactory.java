/*
 * Adapts AppModule.createVisionApi to Dagger's Factory. It has no dependencies, and each get()
 * calls the module again, which builds a new Retrofit instance and service proxy.
 */
package app.di3;

import app.vision.GoogleCloudApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VisionApiFactory implements Factory<GoogleCloudApi> {
  private final AppModule module;

  public VisionApiFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public GoogleCloudApi get() {
    return provideVisionApi(module);
  }

  public static VisionApiFactory create(AppModule module) {
    return new VisionApiFactory(module);
  }

  public static GoogleCloudApi provideVisionApi(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.createVisionApi());
  }
}
