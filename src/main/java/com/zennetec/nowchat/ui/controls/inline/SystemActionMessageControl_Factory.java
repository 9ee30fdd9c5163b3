/*
 * Provides SystemActionMessageControl instances, which need no dependencies. create() always
 * returns one shared factory, while get() constructs a new control per call.
 */
package com.zennetec.nowchat.ui.controls.inline;

import dagger.internal.Factory;

public final class SystemActionMessageControl_Factory implements Factory<SystemActionMessageControl> {
    @Override
    public SystemActionMessageControl get() {
        return newInstance();
    }

    public static SystemActionMessageControl_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static SystemActionMessageControl newInstance() {
        return new SystemActionMessageControl();
    }

    /**
     * Initialized on first access from create(), so INSTANCE is made once and lazily.
     */
    private static final class InstanceHolder {
        static final SystemActionMessageControl_Factory INSTANCE = new SystemActionMessageControl_Factory();
    }
}
