/*
 * Creates OfflineAttachmentResolver objects for dependency injection. get() resolves the
 * OfflineModeManager once per resolver but forwards the offline manager and root path providers
 * unresolved, so the resolver asks for those values each time it needs them instead of capturing
 * them at creation. newInstance takes javax.inject.Provider parameters, and the
 * dagger.internal.Provider fields are passed to it as they are.
 */
package com.zennetec.mobilesky.utils;

import com.zennetec.sdk.offline.OfflineAttachmentManager;

import app.res.OfflineModeManager;
import dagger.internal.Factory;
import dagger.internal.Provider;
public final class OfflineAttachmentResolverFactory implements Factory<OfflineAttachmentResolver> {
    private final Provider<OfflineModeManager> connectivityProvider;

    private final Provider<OfflineAttachmentManager> offlineProvider;

    private final Provider<String> rootPathProvider;

    public OfflineAttachmentResolverFactory(Provider<OfflineModeManager> connectivityProvider,
            Provider<OfflineAttachmentManager> offlineProvider,
            Provider<String> rootPathProvider) {
        this.connectivityProvider = connectivityProvider;
        this.offlineProvider = offlineProvider;
        this.rootPathProvider = rootPathProvider;
    }

    public static OfflineAttachmentResolverFactory create(
            Provider<OfflineModeManager> connectivityProvider,
            Provider<OfflineAttachmentManager> offlineProvider,
            Provider<String> rootPathProvider) {
        return new OfflineAttachmentResolverFactory(connectivityProvider, offlineProvider, rootPathProvider);
    }

    /**
     * Use this directly when a connectivity manager and the two providers are already available
     * without a factory.
     */
    public static OfflineAttachmentResolver newInstance(OfflineModeManager connectivity,
            javax.inject.Provider<OfflineAttachmentManager> offlineProvider,
            javax.inject.Provider<String> rootPathProvider) {
        return new OfflineAttachmentResolver(connectivity, offlineProvider, rootPathProvider);
    }

    @Override
    public OfflineAttachmentResolver get() {
        // The Provider providers are handed over as b, so they are assumed to be assignable. The
        // connectivity value is unwrapped here once.
        return newInstance(connectivityProvider.get(), offlineProvider, rootPathProvider);
    }
}
