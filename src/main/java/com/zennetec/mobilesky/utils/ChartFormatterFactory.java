/*
 * Dagger factory for ChartFormatter: get and newInstance both return the shared
 * ChartFormatter.INSTANCE rather than building a new object.
 */
package com.zennetec.mobilesky.utils;

import app.chart.ChartFormatter;

import dagger.internal.Factory;

public final class ChartFormatterFactory implements Factory<ChartFormatter> {
    @Override
    public ChartFormatter get() {
        return newInstance();
    }

    public static ChartFormatterFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static ChartFormatter newInstance() {
        return ChartFormatter.INSTANCE;
    }

    /**
     * The holder class creates the single factory on the first getInstance call.
     */
    private static final class InstanceHolder {
        static final ChartFormatterFactory INSTANCE = new ChartFormatterFactory();
    }
}
