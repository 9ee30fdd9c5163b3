/*
 * Supplies AMBAckHandler objects, which need no dependencies; one shared factory serves every
 * caller, and each get builds a new handler.
 */
package com.zennetec.nowchat.network.handlers;

import dagger.internal.Factory;

public final class AMBAckHandler_Factory implements Factory<AMBAckHandler> {

    /**
     * Holder idiom: INSTANCE is created on first use of create, and JVM class initialization makes
     * that one-time setup thread-safe.
     */
    private static final class InstanceHolder {
        static final AMBAckHandler_Factory INSTANCE = new AMBAckHandler_Factory();
    }

    @Override
    public AMBAckHandler get() {
        return newInstance();
    }

    public static AMBAckHandler_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static AMBAckHandler newInstance() {
        return new AMBAckHandler();
    }
}
