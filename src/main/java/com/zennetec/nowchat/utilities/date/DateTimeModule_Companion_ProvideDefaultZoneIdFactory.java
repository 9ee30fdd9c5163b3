/*
 * Supplies the ZoneId from DateTimeModule.Companion.provideDefaultZoneId through Dagger, sharing
 * one factory instance.
 */
package com.zennetec.nowchat.utilities.date;

public final class DateTimeModule_Companion_ProvideDefaultZoneIdFactory implements dagger.internal.Factory<java.time.ZoneId> {
    @Override
    public java.time.ZoneId get() {
        return provideDefaultZoneId();
    }

    public static com.zennetec.nowchat.utilities.date.DateTimeModule_Companion_ProvideDefaultZoneIdFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static java.time.ZoneId provideDefaultZoneId() {
        // A null from the module method becomes a NullPointerException here instead of an injected
        // null ZoneId.
        return dagger.internal.Preconditions.checkNotNullFromProvides(com.zennetec.nowchat.utilities.date.DateTimeModule.Companion.provideDefaultZoneId());
    }

    /**
     * Holder idiom: the JVM creates INSTANCE on first access to this class, with thread-safe
     * initialisation.
     */
    private static final class InstanceHolder {
        static final com.zennetec.nowchat.utilities.date.DateTimeModule_Companion_ProvideDefaultZoneIdFactory INSTANCE = new com.zennetec.nowchat.utilities.date.DateTimeModule_Companion_ProvideDefaultZoneIdFactory();
    }
}
