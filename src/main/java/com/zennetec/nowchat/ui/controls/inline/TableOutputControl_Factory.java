/*
 * Provides TableOutputControl instances without dependencies. Every create() returns the same
 * factory, but each get() returns a new control.
 */
package com.zennetec.nowchat.ui.controls.inline;

import dagger.internal.Factory;

public final class TableOutputControl_Factory implements Factory<TableOutputControl> {
    @Override
    public TableOutputControl get() {
        return newInstance();
    }

    public static TableOutputControl_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static TableOutputControl newInstance() {
        return new TableOutputControl();
    }

    /**
     * Initialized on first use, which creates the single INSTANCE exactly once.
     */
    private static final class InstanceHolder {
        static final TableOutputControl_Factory INSTANCE = new TableOutputControl_Factory();
    }
}
