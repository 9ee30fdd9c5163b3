/*
 * Supplies an android Handler from the chat service module and needs no dependencies, so one
 * shared factory instance serves every caller.
 */
package com.zennetec.nowchat.di;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatServiceModule_ProvideMainThreadHandlerFactory implements Factory<Handler> {
    @Override
    public Handler get() {
        return provideMainThreadHandler();
    }

    public static ChatServiceModule_ProvideMainThreadHandlerFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static Handler provideMainThreadHandler() {
        return Preconditions.checkNotNull(ChatServiceModule.INSTANCE.provideMainThreadHandler());
    }

    private static final class InstanceHolder {
        /**
         * The JVM creates this when InstanceHolder is first touched, which is the first create()
         * call, not when the outer class loads.
         */
        static final ChatServiceModule_ProvideMainThreadHandlerFactory INSTANCE = new ChatServiceModule_ProvideMainThreadHandlerFactory();
    }
}
