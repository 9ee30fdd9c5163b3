/*
 * Supplies dependency-free SeparatorControl instances. create() reuses one factory, while get()
 * builds a new control on each call.
 */
package com.zennetec.nowchat.ui.controls.inline;

import dagger.internal.Factory;

public final class SeparatorControl_Factory implements Factory<SeparatorControl> {
    @Override
    public SeparatorControl get() {
        return newInstance();
    }

    public static SeparatorControl_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static SeparatorControl newInstance() {
        return new SeparatorControl();
    }

    /**
     * Initialized on the first create() call, so INSTANCE is built lazily and only once.
     */
    private static final class InstanceHolder {
        static final SeparatorControl_Factory INSTANCE = new SeparatorControl_Factory();
    }
}
