/*
 * Acts as a Dagger factory that creates MobileDisplayOrientationProvider objects from an injected
 * Android Configuration. Either create overload yields a factory holding a Dagger provider,
 * wrapping a javax.inject one when needed. get reads the Configuration from the provider on each
 * call and hands it to newInstance, which calls the constructor. No result is kept between calls.
 */
package com.zennetec.nowchat.utilities.display;

public final class MobileDisplayOrientationProvider_Factory implements dagger.internal.Factory<com.zennetec.nowchat.utilities.display.MobileDisplayOrientationProvider> {
    private final dagger.internal.Provider<android.content.res.Configuration> applicationConfigurationProvider;

    /**
     * Wraps the javax.inject provider so the factory's field always holds a Dagger provider.
     */
    public static com.zennetec.nowchat.utilities.display.MobileDisplayOrientationProvider_Factory create(javax.inject.Provider<android.content.res.Configuration> applicationConfigurationProvider) {
        return new com.zennetec.nowchat.utilities.display.MobileDisplayOrientationProvider_Factory(
                dagger.internal.Providers.asDaggerProvider(applicationConfigurationProvider));
    }

    public static com.zennetec.nowchat.utilities.display.MobileDisplayOrientationProvider_Factory create(
            dagger.internal.Provider<android.content.res.Configuration> applicationConfigurationProvider) {
        return new com.zennetec.nowchat.utilities.display.MobileDisplayOrientationProvider_Factory(applicationConfigurationProvider);
    }

    @Override
    public com.zennetec.nowchat.utilities.display.MobileDisplayOrientationProvider get() {
        // Takes the Configuration from the provider at call time, so each new object receives
        // whatever the provider returns at that moment.
        return newInstance(applicationConfigurationProvider.get());
    }

    public MobileDisplayOrientationProvider_Factory(dagger.internal.Provider<android.content.res.Configuration> applicationConfigurationProvider) {
        this.applicationConfigurationProvider = applicationConfigurationProvider;
    }

    /**
     * Builds the object directly from a Configuration value, with no provider lookup.
     */
    public static com.zennetec.nowchat.utilities.display.MobileDisplayOrientationProvider newInstance(android.content.res.Configuration applicationConfiguration) {
        return new com.zennetec.nowchat.utilities.display.MobileDisplayOrientationProvider(applicationConfiguration);
    }
}
