/*
 * Builds one MobileSettingsImpl and hands that same object back as each of the narrower settings
 * and provider interfaces. Callers are meant to call createMobilePropertyManager first and pass
 * its result to every provide function. Each provide function returns its argument unchanged. So
 * all consumers share one instance, and that instance keeps any state the interfaces expose.
 */
package di

import obrelia.AccessibilitySettings
import obrelia.CardsProvider
import obrelia.CardsSettings
import obrelia.ObreLiaConsumer
import obrelia.MobileSettings
import obrelia.MobileSettingsImpl
import obrelia.NotificationSettings
import obrelia.OfflineSettings
import obrelia.SearchSettings
import obrelia.TimeFormatProvider
import obrelia.TimeFormatSettings

object ServiceModule {

    /**
     * Makes a new instance on every call. Call it once and reuse the result if all interfaces
     * should share one object.
     */
    fun createMobilePropertyManager(): MobileSettings {
        return MobileSettingsImpl()
    }

    /**
     * Compiles only because MobileSettings is a subtype of OfflineSettings. Every provide function
     * below relies on the same upcast and does no wrapping or copying.
     */
    fun provideLocationTracker(mobilePropertyManager: MobileSettings): OfflineSettings {
        return mobilePropertyManager
    }

    fun provideHeadingTracker(mobilePropertyManager: MobileSettings): AccessibilitySettings {
        return mobilePropertyManager
    }

    fun provideTimeTracker(mobilePropertyManager: MobileSettings): TimeFormatSettings {
        return mobilePropertyManager
    }

    fun provideSessionTracker(mobilePropertyManager: MobileSettings): CardsProvider {
        return mobilePropertyManager
    }

    fun provideUsageTracker(mobilePropertyManager: MobileSettings): NotificationSettings {
        return mobilePropertyManager
    }

    fun provideDeviceTracker(mobilePropertyManager: MobileSettings): ObreLiaConsumer {
        return mobilePropertyManager
    }

    fun provideNetworkTracker(mobilePropertyManager: MobileSettings): TimeFormatProvider {
        return mobilePropertyManager
    }

    fun provideStorageTracker(mobilePropertyManager: MobileSettings): SearchSettings {
        return mobilePropertyManager
    }

    fun provideErrorTracker(mobilePropertyManager: MobileSettings): CardsSettings {
        return mobilePropertyManager
    }
}
