/*
 * Acts as a Dagger factory that builds DateFormatter instances from three injected sources: a
 * LocaleProvider, the NowChat object and an Android Context. The two create overloads accept
 * either javax.inject or Dagger providers and normalise them to Dagger providers. Each get call
 * asks every provider for its value and passes the three values to newInstance. This class keeps
 * no built DateFormatter between calls, so any reuse depends on how the providers themselves
 * behave.
 */
package com.zennetec.nowchat.utilities.date;

public final class DateFormatter_Factory implements dagger.internal.Factory<com.zennetec.nowchat.utilities.date.DateFormatter> {
    private final dagger.internal.Provider<com.zennetec.nowchat.utilities.date.LocaleProvider> localeProvider;
    private final dagger.internal.Provider<com.zennetec.nowchat.NowChat> nowChatProvider;
    private final dagger.internal.Provider<android.content.Context> contextProvider;

    /**
     * Accepts javax.inject providers and wraps each with Providers.asDaggerProvider, so the
     * instance always holds Dagger providers whichever overload built it.
     */
    public static com.zennetec.nowchat.utilities.date.DateFormatter_Factory create(
            javax.inject.Provider<com.zennetec.nowchat.utilities.date.LocaleProvider> localeProvider,
            javax.inject.Provider<com.zennetec.nowchat.NowChat> nowChatProvider,
            javax.inject.Provider<android.content.Context> contextProvider) {
        return new com.zennetec.nowchat.utilities.date.DateFormatter_Factory(
                dagger.internal.Providers.asDaggerProvider(localeProvider),
                dagger.internal.Providers.asDaggerProvider(nowChatProvider),
                dagger.internal.Providers.asDaggerProvider(contextProvider));
    }

    /**
     * Uses already-Dagger providers directly, with no wrapping step.
     */
    public static com.zennetec.nowchat.utilities.date.DateFormatter_Factory create(
            dagger.internal.Provider<com.zennetec.nowchat.utilities.date.LocaleProvider> localeProvider,
            dagger.internal.Provider<com.zennetec.nowchat.NowChat> nowChatProvider,
            dagger.internal.Provider<android.content.Context> contextProvider) {
        return new com.zennetec.nowchat.utilities.date.DateFormatter_Factory(localeProvider, nowChatProvider, contextProvider);
    }

    @Override
    public com.zennetec.nowchat.utilities.date.DateFormatter get() {
        // Providers are queried in locale, NowChat, context order on every call, and the results
        // go straight to newInstance.
        return newInstance(localeProvider.get(), nowChatProvider.get(), contextProvider.get());
    }

    public DateFormatter_Factory(dagger.internal.Provider<com.zennetec.nowchat.utilities.date.LocaleProvider> localeProvider, dagger.internal.Provider<com.zennetec.nowchat.NowChat> nowChatProvider, dagger.internal.Provider<android.content.Context> contextProvider) {
        this.localeProvider = localeProvider;
        this.nowChatProvider = nowChatProvider;
        this.contextProvider = contextProvider;
    }

    /**
     * Builds a DateFormatter from concrete values, with no providers involved.
     */
    public static com.zennetec.nowchat.utilities.date.DateFormatter newInstance(com.zennetec.nowchat.utilities.date.LocaleProvider localeProvider, com.zennetec.nowchat.NowChat nowChat, android.content.Context context) {
        return new com.zennetec.nowchat.utilities.date.DateFormatter(localeProvider, nowChat, context);
    }
}
