/*
 * Creates ClipDataBuilderProxy objects, which need no dependencies. The factory itself is one
 * shared instance held in a lazily loaded holder class, while each get builds a new proxy.
 */
package com.zennetec.nowchat.ui.menu;

import dagger.internal.Factory;

public final class ClipDataBuilderProxy_Factory implements Factory<ClipDataBuilderProxy> {
    private static final class InstanceHolder {
        static final ClipDataBuilderProxy_Factory INSTANCE = new ClipDataBuilderProxy_Factory();
    }

    public static ClipDataBuilderProxy_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ClipDataBuilderProxy newInstance() {
        return new ClipDataBuilderProxy();
    }

    @Override
    public ClipDataBuilderProxy get() {
        return newInstance();
    }
}
