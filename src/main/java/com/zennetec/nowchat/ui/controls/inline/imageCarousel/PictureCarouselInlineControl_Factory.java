/*
 * Builds PictureCarouselInlineControl objects from an ImageLoader, a UIInteractionHandler, a
 * ThemingManager and the Android Application. get() resolves all four providers on each call and
 * passes the values to newInstance, the only place the constructor is invoked. The providers are
 * stored once, either directly or after Providers.asDaggerProvider adapts javax.inject providers.
 * Whether two controls share a loader or a theming manager depends on the providers passed in.
 */
package com.zennetec.nowchat.ui.controls.inline.imageCarousel;

import android.app.Application;

import com.zennetec.nowchat.network.ThemingManager;
import com.zennetec.nowchat.ui.UIInteractionHandler;
import com.zennetec.nowchat.utilities.ImageLoader;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PictureCarouselInlineControl_Factory implements Factory<PictureCarouselInlineControl> {
  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<UIInteractionHandler> interactionHandlerProvider;

  private final Provider<ThemingManager> themingManagerProvider;

  /**
   * Supplies the Android Application object rather than an Activity. The control therefore gets an
   * application-wide context.
   */
  private final Provider<Application> applicationProvider;

  public PictureCarouselInlineControl_Factory(Provider<ImageLoader> imageLoaderProvider,
      Provider<UIInteractionHandler> interactionHandlerProvider,
      Provider<ThemingManager> themingManagerProvider, Provider<Application> applicationProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.interactionHandlerProvider = interactionHandlerProvider;
    this.themingManagerProvider = themingManagerProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PictureCarouselInlineControl get() {
    // Providers are asked in field order. If any provider throws, no control is created and the
    // later providers are not asked.
    return newInstance(imageLoaderProvider.get(), interactionHandlerProvider.get(), themingManagerProvider.get(), applicationProvider.get());
  }

  public static PictureCarouselInlineControl_Factory create(
      javax.inject.Provider<ImageLoader> imageLoaderProvider,
      javax.inject.Provider<UIInteractionHandler> interactionHandlerProvider,
      javax.inject.Provider<ThemingManager> themingManagerProvider,
      javax.inject.Provider<Application> applicationProvider) {
    // Adapts all four javax.inject providers so the stored fields share one type. Otherwise this
    // is identical to the overload below.
    return new PictureCarouselInlineControl_Factory(Providers.asDaggerProvider(imageLoaderProvider), Providers.asDaggerProvider(interactionHandlerProvider), Providers.asDaggerProvider(themingManagerProvider), Providers.asDaggerProvider(applicationProvider));
  }

  public static PictureCarouselInlineControl_Factory create(
      Provider<ImageLoader> imageLoaderProvider,
      Provider<UIInteractionHandler> interactionHandlerProvider,
      Provider<ThemingManager> themingManagerProvider, Provider<Application> applicationProvider) {
    return new PictureCarouselInlineControl_Factory(imageLoaderProvider, interactionHandlerProvider, themingManagerProvider, applicationProvider);
  }

  /**
   * Accepts resolved dependencies directly. Callers must keep the constructor's argument order.
   */
  public static PictureCarouselInlineControl newInstance(ImageLoader imageLoader,
      UIInteractionHandler interactionHandler, ThemingManager themingManager,
      Application application) {
    return new PictureCarouselInlineControl(imageLoader, interactionHandler, themingManager, application);
  }
}
