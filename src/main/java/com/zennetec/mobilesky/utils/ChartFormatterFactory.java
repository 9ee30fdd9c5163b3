package com.zennetec.mobilesky.utils;

import ew.e_2;

/**
 * Stateless factory shared as a lazily created singleton. Each get still returns a new
 * ChartFormatter.
 */
public final class ChartFormatterFactory implements e_2<ChartFormatter> {
    @Override
    public ChartFormatter get() {
        return newInstance();
    }

    public static ChartFormatterFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static ChartFormatter newInstance() {
        return new ChartFormatter();
    }

    /**
     * Holder idiom. INSTANCE is created on first use of getInstance, and class loading makes that
     * thread-safe.
     */
    private static final class InstanceHolder {
        static final ChartFormatterFactory INSTANCE = new ChartFormatterFactory();
    }
}
