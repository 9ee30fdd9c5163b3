/*
 * Provides LinkInlineControl instances from a single LinkLauncher provider. get() fetches the
 * launcher on each call and passes it to newInstance, which constructs a new control every time.
 */
package com.zennetec.nowchat.ui.controls.inline;

import com.zennetec.nowchat.utilities.LinkLauncher;

import dagger.internal.Providers;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LinkInlineControl_Factory implements Factory<LinkInlineControl> {
    private final Provider<LinkLauncher> linkLauncherProvider;

    public LinkInlineControl_Factory(Provider<LinkLauncher> linkLauncherProvider) {
        this.linkLauncherProvider = linkLauncherProvider;
    }

    @Override
    public LinkInlineControl get() {
        return newInstance(this.linkLauncherProvider.get());
    }

    /**
     * Converts a javax.inject provider with Providers.asDaggerProvider. The overload below accepts
     * a Dagger provider unchanged.
     */
    public static LinkInlineControl_Factory create(javax.inject.Provider<LinkLauncher> linkLauncherProvider) {
        return new LinkInlineControl_Factory(
                Providers.asDaggerProvider(linkLauncherProvider));
    }

    public static LinkInlineControl_Factory create(Provider<LinkLauncher> linkLauncherProvider) {
        return new LinkInlineControl_Factory(linkLauncherProvider);
    }

    /**
     * Builds the control directly from a launcher the caller already holds.
     */
    public static LinkInlineControl newInstance(LinkLauncher linkLauncher) {
        return new LinkInlineControl(linkLauncher);
    }
}
