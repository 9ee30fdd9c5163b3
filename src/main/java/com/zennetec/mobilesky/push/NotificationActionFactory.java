/*
 * Supplies new NotificationActionService.ReplyTimerProvider objects: get() delegates to create(),
 * which constructs one per call, and getInstance() shares one stateless factory.
 */
package com.zennetec.mobilesky.push;

import dagger.internal.Factory;

public final class NotificationActionFactory
        implements Factory<NotificationActionService.ReplyTimerProvider> {
    @Override
    public NotificationActionService.ReplyTimerProvider get() {
        return create();
    }

    public static NotificationActionFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static NotificationActionService.ReplyTimerProvider create() {
        return new NotificationActionService.ReplyTimerProvider();
    }

    /**
     * The holder class makes the JVM create INSTANCE once, the first time getInstance() runs.
     */
    private static final class InstanceHolder {
        static final NotificationActionFactory INSTANCE = new NotificationActionFactory();
    }
}
