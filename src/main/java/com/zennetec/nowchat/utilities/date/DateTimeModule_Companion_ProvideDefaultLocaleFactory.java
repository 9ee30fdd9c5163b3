/*
 * Exposes the Locale returned by DateTimeModule.Companion.provideDefaultLocale as a Dagger
 * factory, with one stateless instance shared by every caller.
 */
package com.zennetec.nowchat.utilities.date;

public final class DateTimeModule_Companion_ProvideDefaultLocaleFactory implements dagger.internal.Factory<java.util.Locale> {
    @Override
    public java.util.Locale get() {
        return provideDefaultLocale();
    }

    public static com.zennetec.nowchat.utilities.date.DateTimeModule_Companion_ProvideDefaultLocaleFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static java.util.Locale provideDefaultLocale() {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
        // consumers never receive a null Locale.
        return dagger.internal.Preconditions.checkNotNullFromProvides(com.zennetec.nowchat.utilities.date.DateTimeModule.Companion.provideDefaultLocale());
    }

    /**
     * The JVM initialises this holder class only on its first use, so the single shared instance
     * is created lazily and without races.
     */
    private static final class InstanceHolder {
        static final com.zennetec.nowchat.utilities.date.DateTimeModule_Companion_ProvideDefaultLocaleFactory INSTANCE = new com.zennetec.nowchat.utilities.date.DateTimeModule_Companion_ProvideDefaultLocaleFactory();
    }
}
