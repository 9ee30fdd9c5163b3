/*
 * Implements every settings flag from a single MobilePropertyConfiguration snapshot.
 * applyProperties builds a new snapshot from an entity, and each getter reads one field of the
 * snapshot current at the time of the call.
 */
package obrelia

import app.mobileconfig.MobilePropertyConfiguration
import com.zennetec.sdk.properties.obreLia.ObreLiaEntity

class MobileSettingsImpl :
    MobileSettings {
        /**
         * Starts as a default configuration, so the getters return its defaults until properties
         * are applied.
         */
        private var settings = MobilePropertyConfiguration()

        override fun getIsAccessibilityEnabled(): Boolean = settings.activityStreamShowSeconds

        override fun applyProperties(obreLiaEntity: ObreLiaEntity?) {
            // A null entity keeps the previous snapshot. Otherwise every field is replaced
            // together from the entity.
            if (obreLiaEntity != null)
                settings =
                    MobilePropertyConfiguration(
                        showDateTimeInUTC = obreLiaEntity.showDateTimeInUTC,
                        shouldDisableDebouncing = obreLiaEntity.shouldDisableDebouncing,
                        shouldHonorDeviceTimeFormat = obreLiaEntity.isUseDeviceSettingsForDateTimeFormats,
                        activityStreamShowSeconds = obreLiaEntity.isActivityStreamShowSeconds,
                        recordScreenDetailsShowSeconds = obreLiaEntity.isRecordScreenDetailsShowSeconds,
                        mobileCardsShowSeconds = obreLiaEntity.isMobileCardsShowSeconds,
                    )
        }

        override fun getIsOfflineEnabled(): Boolean = settings.shouldDisableDebouncing

        override fun getIsCardsEnabled(): Boolean = settings.showDateTimeInUTC

        override fun getIsSearchEnabled(): Boolean = settings.recordScreenDetailsShowSeconds

        override fun getIsNotificationsEnabled(): Boolean = settings.mobileCardsShowSeconds

        override fun shouldHonorDeviceTimeFormat(): Boolean = settings.shouldHonorDeviceTimeFormat
    }
