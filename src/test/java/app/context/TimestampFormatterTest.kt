/*
 * Checks how TimestampFormatter picks a time zone and a 12 or 24 hour clock for epoch zero, driven
 * by a stub CardsSettings and a US-English locale in the New York zone.
 */
package app.context

import android.content.Context
import android.provider.Settings
import app.core2.LocaleConfig
import obrelia.CardsSettings
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class TimestampFormatterTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val newYork = LocaleConfig(Locale.US, TimeZone.getTimeZone("America/New_York"))

    /**
     * The utc flag is what getIsCardsEnabled returns, and honourDeviceFormat is what
     * shouldHonorDeviceTimeFormat returns.
     */
    private fun settings(utc: Boolean, honourDeviceFormat: Boolean) = object : CardsSettings {
        override fun getIsCardsEnabled(): Boolean = utc
        override fun shouldHonorDeviceTimeFormat(): Boolean = honourDeviceFormat
    }

    @Test
    fun showsUtcWhenTheUtcSettingIsOnAndTheLocaleZoneOtherwise() {
        assertEquals("1/1/70 12:00 AM", TimestampFormatter(settings(true, false), context, newYork).format(0L))
        // With UTC off, the instant is shown in New York, which is five hours behind UTC at that
        // moment, so midnight becomes 7:00 PM of the previous day.
        assertEquals("12/31/69 7:00 PM", TimestampFormatter(settings(false, false), context, newYork).format(0L))
    }

    @Test
    fun followsTheDevice24HourSettingOnlyWhenAskedTo() {
        Settings.System.putString(context.contentResolver, Settings.System.TIME_12_24, "24")

        assertEquals("1/1/70 00:00", TimestampFormatter(settings(true, true), context, newYork).format(0L))
        assertEquals("1/1/70 12:00 AM", TimestampFormatter(settings(true, false), context, newYork).format(0L))
    }
}
