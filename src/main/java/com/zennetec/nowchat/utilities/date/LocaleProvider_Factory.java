/*
 * Acts as a Dagger factory that builds a LocaleProvider from an injected Locale and ZoneId. The
 * create overloads normalise javax.inject providers into Dagger providers. Each get call reads
 * both providers and builds a new LocaleProvider through newInstance.
 */
package com.zennetec.nowchat.utilities.date;

public final class LocaleProvider_Factory implements dagger.internal.Factory<com.zennetec.nowchat.utilities.date.LocaleProvider> {
    private final dagger.internal.Provider<java.util.Locale> localeProvider;
    /**
     * Despite its name, this provider supplies a java.time.ZoneId, not a java.util.TimeZone.
     */
    private final dagger.internal.Provider<java.time.ZoneId> timeZoneProvider;

    public static com.zennetec.nowchat.utilities.date.LocaleProvider_Factory create(javax.inject.Provider<java.util.Locale> localeProvider, javax.inject.Provider<java.time.ZoneId> timeZoneProvider) {
        return new com.zennetec.nowchat.utilities.date.LocaleProvider_Factory(dagger.internal.Providers.asDaggerProvider(localeProvider), dagger.internal.Providers.asDaggerProvider(timeZoneProvider));
    }

    public static com.zennetec.nowchat.utilities.date.LocaleProvider_Factory create(dagger.internal.Provider<java.util.Locale> localeProvider, dagger.internal.Provider<java.time.ZoneId> timeZoneProvider) {
        return new com.zennetec.nowchat.utilities.date.LocaleProvider_Factory(localeProvider, timeZoneProvider);
    }

    @Override
    public com.zennetec.nowchat.utilities.date.LocaleProvider get() {
        // Locale is requested before the zone, and each call produces a separate LocaleProvider
        // object.
        return newInstance(localeProvider.get(), timeZoneProvider.get());
    }

    public LocaleProvider_Factory(dagger.internal.Provider<java.util.Locale> localeProvider, dagger.internal.Provider<java.time.ZoneId> timeZoneProvider) {
        this.localeProvider = localeProvider;
        this.timeZoneProvider = timeZoneProvider;
    }

    /**
     * Builds a LocaleProvider directly from values, with no provider lookup.
     */
    public static com.zennetec.nowchat.utilities.date.LocaleProvider newInstance(java.util.Locale locale, java.time.ZoneId zoneId) {
        return new com.zennetec.nowchat.utilities.date.LocaleProvider(locale, zoneId);
    }
}
