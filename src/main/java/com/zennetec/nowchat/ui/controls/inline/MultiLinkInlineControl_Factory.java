/*
 * Provides MultiLinkInlineControl instances from one LinkLauncher provider, the same dependency
 * LinkInlineControl_Factory uses. get() fetches the launcher each call, and newInstance always
 * constructs a new control from it.
 */
package com.zennetec.nowchat.ui.controls.inline;

import com.zennetec.nowchat.utilities.LinkLauncher;

import dagger.internal.Providers;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MultiLinkInlineControl_Factory implements Factory<MultiLinkInlineControl> {
    private final Provider<LinkLauncher> linkLauncherProvider;

    public MultiLinkInlineControl_Factory(Provider<LinkLauncher> linkLauncherProvider) {
        this.linkLauncherProvider = linkLauncherProvider;
    }

    @Override
    public MultiLinkInlineControl get() {
        return newInstance(this.linkLauncherProvider.get());
    }

    /**
     * Wraps a javax.inject provider with Providers.asDaggerProvider; the next overload takes a
     * Dagger provider directly.
     */
    public static MultiLinkInlineControl_Factory create(javax.inject.Provider<LinkLauncher> linkLauncherProvider) {
        return new MultiLinkInlineControl_Factory(
                Providers.asDaggerProvider(linkLauncherProvider));
    }

    public static MultiLinkInlineControl_Factory create(Provider<LinkLauncher> linkLauncherProvider) {
        return new MultiLinkInlineControl_Factory(linkLauncherProvider);
    }

    /**
     * Constructs the control from an existing launcher without going through the provider.
     */
    public static MultiLinkInlineControl newInstance(LinkLauncher linkLauncher) {
        return new MultiLinkInlineControl(linkLauncher);
    }
}
