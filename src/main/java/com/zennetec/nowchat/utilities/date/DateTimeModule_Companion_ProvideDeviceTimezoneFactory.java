/*
 * Provides the TimeZone from DateTimeModule.Companion.provideDeviceTimezone to Dagger consumers
 * through a single shared factory.
 */
package com.zennetec.nowchat.utilities.date;

public final class DateTimeModule_Companion_ProvideDeviceTimezoneFactory implements dagger.internal.Factory<java.util.TimeZone> {
    @Override
    public java.util.TimeZone get() {
        return provideDeviceTimezone();
    }

    public static com.zennetec.nowchat.utilities.date.DateTimeModule_Companion_ProvideDeviceTimezoneFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static java.util.TimeZone provideDeviceTimezone() {
        // Rejects a null result from the module with a NullPointerException, so dependants can
        // rely on a non-null TimeZone.
        return dagger.internal.Preconditions.checkNotNullFromProvides(com.zennetec.nowchat.utilities.date.DateTimeModule.Companion.provideDeviceTimezone());
    }

    /**
     * INSTANCE is built once, on the first create() call, by class initialisation.
     */
    private static final class InstanceHolder {
        static final com.zennetec.nowchat.utilities.date.DateTimeModule_Companion_ProvideDeviceTimezoneFactory INSTANCE = new com.zennetec.nowchat.utilities.date.DateTimeModule_Companion_ProvideDeviceTimezoneFactory();
    }
}
