/*
 * Supplies new EmptyStateRegistry objects to Dagger: get() delegates to createDataSource(), which
 * constructs one per call, and getInstance() shares one stateless factory.
 */
package com.zennetec.mobilesky.repository;

import dagger.internal.Factory;

/**
 * A provider creating instances of {@link EmptyStateRegistry}.
 */
public final class DataSourceFactory implements Factory<EmptyStateRegistry> {

    @Override
    public EmptyStateRegistry get() {
        return createDataSource();
    }

    public static DataSourceFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static EmptyStateRegistry createDataSource() {
        return new EmptyStateRegistry();
    }

    /**
     * The holder class makes the JVM create INSTANCE once, the first time getInstance() runs.
     */
    private static final class InstanceHolder {
        static final DataSourceFactory INSTANCE = new DataSourceFactory();
    }
}
