/*
 * Provides UnreadDividerControl instances with no dependencies. create() hands back one shared
 * factory, while get() makes a new control on each call.
 */
package com.zennetec.nowchat.ui.controls.inline;

import dagger.internal.Factory;

public final class UnreadDividerControl_Factory implements Factory<UnreadDividerControl> {
    @Override
    public UnreadDividerControl get() {
        return newInstance();
    }

    public static UnreadDividerControl_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static UnreadDividerControl newInstance() {
        return new UnreadDividerControl();
    }

    /**
     * Initialized on the first create() call, so INSTANCE is built once, on demand.
     */
    private static final class InstanceHolder {
        static final UnreadDividerControl_Factory INSTANCE = new UnreadDividerControl_Factory();
    }
}
