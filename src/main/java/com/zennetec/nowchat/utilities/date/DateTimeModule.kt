/*
 * Dagger module whose companion providers hand out the JVM's default ZoneId, TimeZone and Locale,
 * read each time Dagger calls them.
 */
package com.zennetec.nowchat.utilities.date

import dagger.Module
import dagger.Provides
import java.time.ZoneId
import java.util.Locale
import java.util.TimeZone

@Module
abstract class DateTimeModule {

    @Module
    companion object {
        @Provides
        fun provideDefaultZoneId(): ZoneId = ZoneId.systemDefault()

        @Provides
        fun provideDeviceTimezone(): TimeZone = TimeZone.getDefault()

        @Provides
        fun provideDefaultLocale(): Locale = Locale.getDefault()
    }
}
