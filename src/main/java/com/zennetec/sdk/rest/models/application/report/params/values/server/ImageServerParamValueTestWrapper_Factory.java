/*
 * Dagger factory that builds a new ImageServerParamValueTestWrapper on each get, while the factory
 * itself is one shared instance.
 */
package com.zennetec.sdk.rest.models.application.report.params.values.server;

import dagger.internal.Factory;

public final class ImageServerParamValueTestWrapper_Factory implements Factory<ImageServerParamValueTestWrapper>
{
    @Override public ImageServerParamValueTestWrapper get()
    {
        return newInstance();
    }

    public static ImageServerParamValueTestWrapper_Factory create()
    {
        return InstanceHolder.INSTANCE;
    }

    public static ImageServerParamValueTestWrapper newInstance()
    {
        return new ImageServerParamValueTestWrapper();
    }

    /**
     * Holder idiom: INSTANCE is created when create first reads it, and JVM class initialization
     * ensures it is built once.
     */
    private static final class InstanceHolder
    {
        static final ImageServerParamValueTestWrapper_Factory INSTANCE = new ImageServerParamValueTestWrapper_Factory();
    }
}
