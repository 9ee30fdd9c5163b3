/*
 * Supplies ImageResponseControl instances to Dagger from an image loader and the UI interaction
 * handler. The two providers are stored at construction. Each get() reads the loader, then the
 * handler, and passes both to newInstance, which always calls the control's constructor, so no
 * control is reused between calls.
 */
package com.zennetec.nowchat.ui.controls.inline;

import dagger.internal.Providers;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ImageResponseControl_Factory implements Factory<ImageResponseControl> {
    private final Provider<com.zennetec.nowchat.utilities.ImageLoader> imageLoaderProvider;
    private final Provider<com.zennetec.nowchat.ui.UIInteractionHandler> uiInteractionHandlerProvider;

    /**
     * Only the providers are kept here. A null provider is not rejected; it fails with a
     * NullPointerException when get() calls it.
     */
    public ImageResponseControl_Factory(Provider<com.zennetec.nowchat.utilities.ImageLoader> imageLoaderProvider, Provider<com.zennetec.nowchat.ui.UIInteractionHandler> uiInteractionHandlerProvider) {
        this.imageLoaderProvider = imageLoaderProvider;
        this.uiInteractionHandlerProvider = uiInteractionHandlerProvider;
    }

    @Override
    public ImageResponseControl get() {
        return newInstance(this.imageLoaderProvider.get(), this.uiInteractionHandlerProvider.get());
    }

    /**
     * Wraps javax.inject providers through Providers.asDaggerProvider so callers with the standard
     * provider type can build this factory.
     */
    public static ImageResponseControl_Factory create(javax.inject.Provider<com.zennetec.nowchat.utilities.ImageLoader> imageLoaderProvider, javax.inject.Provider<com.zennetec.nowchat.ui.UIInteractionHandler> uiInteractionHandlerProvider) {
        return new ImageResponseControl_Factory(
                Providers.asDaggerProvider(imageLoaderProvider),
                Providers.asDaggerProvider(uiInteractionHandlerProvider));
    }

    public static ImageResponseControl_Factory create(Provider<com.zennetec.nowchat.utilities.ImageLoader> imageLoaderProvider, Provider<com.zennetec.nowchat.ui.UIInteractionHandler> uiInteractionHandlerProvider) {
        return new ImageResponseControl_Factory(imageLoaderProvider, uiInteractionHandlerProvider);
    }

    /**
     * Builds the control straight from ready dependencies, skipping the providers; get() delegates
     * here.
     */
    public static ImageResponseControl newInstance(com.zennetec.nowchat.utilities.ImageLoader imageLoader, com.zennetec.nowchat.ui.UIInteractionHandler uiInteractionHandler) {
        return new ImageResponseControl(imageLoader, uiInteractionHandler);
    }
}
