package com.zennetec.mobilesky.utils;

import com.zennetec.sdk.offline.OfflineAttachmentManager;

import app.res.OfflineModeManager;
import ew.e_2;
import ew.k_2;
import vx.b;

/**
 * Resolves connectivity eagerly but passes the offline manager and root path on as providers, so
 * those are read at each use rather than fixed at construction.
 */
public final class OfflineAttachmentResolverFactory implements e_2<OfflineAttachmentResolver> {
    private final k_2<OfflineModeManager> connectivityProvider;

    private final k_2<OfflineAttachmentManager> offlineProvider;

    private final k_2<String> rootPathProvider;

    public OfflineAttachmentResolverFactory(k_2<OfflineModeManager> connectivityProvider,
            k_2<OfflineAttachmentManager> offlineProvider,
            k_2<String> rootPathProvider) {
        this.connectivityProvider = connectivityProvider;
        this.offlineProvider = offlineProvider;
        this.rootPathProvider = rootPathProvider;
    }

    public static OfflineAttachmentResolverFactory create(
            k_2<OfflineModeManager> connectivityProvider,
            k_2<OfflineAttachmentManager> offlineProvider,
            k_2<String> rootPathProvider) {
        return new OfflineAttachmentResolverFactory(connectivityProvider, offlineProvider, rootPathProvider);
    }

    public static OfflineAttachmentResolver newInstance(OfflineModeManager connectivity,
            b<OfflineAttachmentManager> offlineProvider,
            b<String> rootPathProvider) {
        return new OfflineAttachmentResolver(connectivity, offlineProvider, rootPathProvider);
    }

    @Override
    public OfflineAttachmentResolver get() {
        // The k_2 providers are handed over as b, so they are assumed to be assignable. The
        // connectivity value is unwrapped here once.
        return newInstance(connectivityProvider.get(), offlineProvider, rootPathProvider);
    }
}
