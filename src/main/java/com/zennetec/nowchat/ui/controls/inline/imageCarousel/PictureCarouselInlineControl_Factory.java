package com.zennetec.nowchat.ui.controls.inline.imageCarousel;

import android.app.Application;

import com.zennetec.nowchat.network.ThemingManager;
import com.zennetec.nowchat.ui.UIInteractionHandler;
import com.zennetec.nowchat.utilities.ImageLoader;

import ew.e_2;
import ew.k_2;
import ew.l;

/**
 * Builds a PictureCarouselInlineControl from four providers. Nothing is stored between calls, so
 * every get() constructs a new carousel control.
 */
public final class PictureCarouselInlineControl_Factory implements e_2<PictureCarouselInlineControl> {
  private final k_2<ImageLoader> imageLoaderProvider;

  private final k_2<UIInteractionHandler> interactionHandlerProvider;

  private final k_2<ThemingManager> themingManagerProvider;

  private final k_2<Application> applicationProvider;

  public PictureCarouselInlineControl_Factory(k_2<ImageLoader> imageLoaderProvider,
      k_2<UIInteractionHandler> interactionHandlerProvider,
      k_2<ThemingManager> themingManagerProvider, k_2<Application> applicationProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.interactionHandlerProvider = interactionHandlerProvider;
    this.themingManagerProvider = themingManagerProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PictureCarouselInlineControl get() {
    // Java evaluates these provider calls left to right, once per control, in the same order as
    // the constructor parameters.
    return newInstance(imageLoaderProvider.get(), interactionHandlerProvider.get(), themingManagerProvider.get(), applicationProvider.get());
  }

  public static PictureCarouselInlineControl_Factory create(
      vx.b<ImageLoader> imageLoaderProvider,
      vx.b<UIInteractionHandler> interactionHandlerProvider,
      vx.b<ThemingManager> themingManagerProvider,
      vx.b<Application> applicationProvider) {
    // Converts each vx.b provider with l.a. The k_2 overload below skips this step and stores its
    // arguments as given.
    return new PictureCarouselInlineControl_Factory(l.a(imageLoaderProvider), l.a(interactionHandlerProvider), l.a(themingManagerProvider), l.a(applicationProvider));
  }

  public static PictureCarouselInlineControl_Factory create(
      k_2<ImageLoader> imageLoaderProvider,
      k_2<UIInteractionHandler> interactionHandlerProvider,
      k_2<ThemingManager> themingManagerProvider, k_2<Application> applicationProvider) {
    return new PictureCarouselInlineControl_Factory(imageLoaderProvider, interactionHandlerProvider, themingManagerProvider, applicationProvider);
  }

  /**
   * Lets callers build the control from ready values. The parameter order must stay in step with
   * get() and with the control's constructor.
   */
  public static PictureCarouselInlineControl newInstance(ImageLoader imageLoader,
      UIInteractionHandler interactionHandler, ThemingManager themingManager,
      Application application) {
    return new PictureCarouselInlineControl(imageLoader, interactionHandler, themingManager, application);
  }
}
