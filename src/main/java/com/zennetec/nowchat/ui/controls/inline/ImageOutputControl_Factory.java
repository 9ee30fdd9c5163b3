/*
 * Supplies ImageOutputControl instances to Dagger from an image loader and a scroll-to-bottom
 * broadcaster. A create overload stores the two providers, converting javax.inject ones first.
 * Then get() asks each provider once and passes both values to newInstance, which calls the
 * control's constructor, so every get() yields a new control.
 */
package com.zennetec.nowchat.ui.controls.inline;

import dagger.internal.Providers;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ImageOutputControl_Factory implements Factory<ImageOutputControl> {
    private final Provider<com.zennetec.nowchat.utilities.ImageLoader> imageLoaderProvider;
    private final Provider<com.zennetec.nowchat.utilities.ScrollToBottomBroadcaster> scrollToBottomBroadcasterProvider;

    public ImageOutputControl_Factory(Provider<com.zennetec.nowchat.utilities.ImageLoader> imageLoaderProvider, Provider<com.zennetec.nowchat.utilities.ScrollToBottomBroadcaster> scrollToBottomBroadcasterProvider) {
        this.imageLoaderProvider = imageLoaderProvider;
        this.scrollToBottomBroadcasterProvider = scrollToBottomBroadcasterProvider;
    }

    @Override
    public ImageOutputControl get() {
        // The image loader is fetched before the broadcaster. Both are resolved here, on each
        // call, not when the factory is built.
        return newInstance(this.imageLoaderProvider.get(), this.scrollToBottomBroadcasterProvider.get());
    }

    /**
     * Converts javax.inject providers with Providers.asDaggerProvider. The overload below keeps
     * Dagger providers as given.
     */
    public static ImageOutputControl_Factory create(javax.inject.Provider<com.zennetec.nowchat.utilities.ImageLoader> imageLoaderProvider, javax.inject.Provider<com.zennetec.nowchat.utilities.ScrollToBottomBroadcaster> scrollToBottomBroadcasterProvider) {
        return new ImageOutputControl_Factory(
                Providers.asDaggerProvider(imageLoaderProvider),
                Providers.asDaggerProvider(scrollToBottomBroadcasterProvider));
    }

    public static ImageOutputControl_Factory create(Provider<com.zennetec.nowchat.utilities.ImageLoader> imageLoaderProvider, Provider<com.zennetec.nowchat.utilities.ScrollToBottomBroadcaster> scrollToBottomBroadcasterProvider) {
        return new ImageOutputControl_Factory(imageLoaderProvider, scrollToBottomBroadcasterProvider);
    }

    /**
     * Direct construction path for callers that already hold both dependencies. get() uses it as
     * well.
     */
    public static ImageOutputControl newInstance(com.zennetec.nowchat.utilities.ImageLoader imageLoader, com.zennetec.nowchat.utilities.ScrollToBottomBroadcaster scrollToBottomBroadcaster) {
        return new ImageOutputControl(imageLoader, scrollToBottomBroadcaster);
    }
}
