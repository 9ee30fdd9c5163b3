package com.zennetec.mobilesky.utils;

import dagger.internal.Factory;

/**
 * Stateless factory shared as a lazily created singleton. Each get still returns a new
 * DocumentSync.
 */
public final class DocumentSyncFactory implements Factory<DocumentSync> {
    @Override
    public DocumentSync get() {
        return newInstance();
    }

    public static DocumentSyncFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static DocumentSync newInstance() {
        return new DocumentSync();
    }

    private static final class InstanceHolder {
        static final DocumentSyncFactory INSTANCE = new DocumentSyncFactory();
    }
}
