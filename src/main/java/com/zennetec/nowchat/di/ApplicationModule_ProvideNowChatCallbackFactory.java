/*
 * Supplies the NowChatCallback built by ApplicationModule.INSTANCE from a NowChat taken from the
 * provider. The module's result goes through a non-null check before it is returned, and nothing
 * is cached between calls.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.NowChat;
import com.zennetec.nowchat.NowChatCallback;

import dagger.internal.Providers;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApplicationModule_ProvideNowChatCallbackFactory implements Factory<NowChatCallback> {
    /**
     * Holds a provider rather than a NowChat, so the instance is fetched only when a callback is
     * requested.
     */
    private final Provider<NowChat> nowChatProvider;

    public ApplicationModule_ProvideNowChatCallbackFactory(Provider<NowChat> nowChatProvider) {
        this.nowChatProvider = nowChatProvider;
    }

    @Override
    public NowChatCallback get() {
        // Fetches NowChat again on every call, so repeated get() calls may return different
        // callbacks.
        return provideNowChatCallback(this.nowChatProvider.get());
    }

    /**
     * The javax.inject overload wraps its argument with Providers.asDaggerProvider, then builds
     * the same factory as the other create.
     */
    public static ApplicationModule_ProvideNowChatCallbackFactory create(javax.inject.Provider<NowChat> nowChatProvider) {
        return new ApplicationModule_ProvideNowChatCallbackFactory(Providers.asDaggerProvider(nowChatProvider));
    }

    public static ApplicationModule_ProvideNowChatCallbackFactory create(Provider<NowChat> nowChatProvider) {
        return new ApplicationModule_ProvideNowChatCallbackFactory(nowChatProvider);
    }

    public static NowChatCallback provideNowChatCallback(NowChat nowChat) {
        // Preconditions.checkNotNull throws NullPointerException if the module returns null, so
        // get() never hands out a null callback.
        return Preconditions.checkNotNull(ApplicationModule.INSTANCE.provideNowChatCallback(nowChat));
    }
}
