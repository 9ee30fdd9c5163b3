package com.zennetec.mobilesky.utils;

import dagger.internal.Factory;

/**
 * Stateless factory shared as a lazily created singleton. Each get still returns a new
 * PendingWbaRequests.
 */
public final class DocumentSyncFactory implements Factory<PendingWbaRequests> {
    @Override
    public PendingWbaRequests get() {
        return newInstance();
    }

    public static DocumentSyncFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static PendingWbaRequests newInstance() {
        return new PendingWbaRequests();
    }

    private static final class InstanceHolder {
        static final DocumentSyncFactory INSTANCE = new DocumentSyncFactory();
    }
}
