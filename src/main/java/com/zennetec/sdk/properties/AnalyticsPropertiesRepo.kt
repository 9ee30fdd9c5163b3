/*
 * Stores the analytics settings fetched for one instance in preferences named per environment URL,
 * and typed getters read them back as false or null when nothing is stored. updateProperties is
 * the write path. It passes the fetched object to the base class, which calls saveProperty once
 * per AnalyticsProperty constant. Each call maps its constant to one field and writes that field
 * through saveValue.
 */
package com.zennetec.sdk.properties

import com.zennetec.sdk.ServiceNowSession
import com.zennetec.sdk.rest.responces.AppseeConsentRequirements
import com.zennetec.storage.SharedPreferenceProvider
import javax.inject.Inject

class AnalyticsPropertiesRepo @Inject constructor(
    preferenceProvider: SharedPreferenceProvider,
    environment: ServiceNowSession
) : EnumPropertiesRepo<AnalyticsProperties, AnalyticsPropertiesRepo.AnalyticsProperty>(
    preferenceProvider,
    "AnalyticsPropertiesPreferences",
    environment.url,
    AnalyticsPropertiesRepo.AnalyticsProperty::class.java
) {

    /**
     * Each value equals the name of the matching AnalyticsProperty constant. saveProperty writes
     * under propertyEnum.name and the getters read these keys, so renaming only one side makes
     * that getter always return its default.
     */
    companion object {
        private const val ANALYTICS_IS_ENABLED = "ANALYTICS_IS_ENABLED"
        private const val ANALYTICS_ENDPOINT_URL = "ANALYTICS_ENDPOINT_URL"
        private const val ANALYTICS_API_KEY = "ANALYTICS_API_KEY"
        private const val ANALYTICS_API_AUTH = "ANALYTICS_API_AUTH"
        private const val ANALYTICS_INSTANCE_ID = "ANALYTICS_INSTANCE_ID"
        private const val VIDEO_RECORDING_ENABLED = "VIDEO_RECORDING_ENABLED"
        private const val SEND_TO = "SEND_TO"
        private const val APPLICATION_SYS_ID = "APPLICATION_SYS_ID"
        private const val ESSENTIAL_TRACKING_ENABLED = "ESSENTIAL_TRACKING_ENABLED"
    }

    enum class AnalyticsProperty {
        ANALYTICS_IS_ENABLED,
        ANALYTICS_ENDPOINT_URL,
        ANALYTICS_API_KEY,
        ANALYTICS_API_AUTH,
        ANALYTICS_INSTANCE_ID,
        VIDEO_RECORDING_ENABLED,
        SEND_TO,
        APPLICATION_SYS_ID,
        ESSENTIAL_TRACKING_ENABLED
    }

    fun isAnalyticsEnabled() = preferences.getBoolean(ANALYTICS_IS_ENABLED, false)

    fun getEndpointUrl(): String? = preferences.getString(ANALYTICS_ENDPOINT_URL, null)

    fun getApiKey(): String? = preferences.getString(ANALYTICS_API_KEY, null)

    fun getApiAuth(): String? = preferences.getString(ANALYTICS_API_AUTH, null)

    fun getInstanceId(): String? = preferences.getString(ANALYTICS_INSTANCE_ID, null)

    fun getSendTo() = preferences.getString(SEND_TO, null)

    fun isVideoRecordingEnabled(): Boolean = preferences.getBoolean(VIDEO_RECORDING_ENABLED, false)

    fun getApplicationSysId(): String? = preferences.getString(APPLICATION_SYS_ID, null)

    /** Whether the instance's consent settings ask for essential tracking only. */
    fun isEssentialTrackingEnabled(): Boolean = preferences.getBoolean(ESSENTIAL_TRACKING_ENABLED, false)

    /**
     * Saves the fetched properties when subscribed; null clears the store, as a null save does.
     */
    fun updateProperties(properties: AnalyticsProperties?): io.reactivex.rxjava3.core.Completable =
        io.reactivex.rxjava3.core.Completable.fromAction {
            // Nothing runs until the Completable is subscribed. The save then blocks the
            // subscriber's thread, and the base class emits its change set on that thread before
            // completion.
            if (properties == null) clear() else createSaveAction(properties).blockingAwait()
        }

    override fun saveProperty(
        propertyEnum: AnalyticsProperty,
        properties: AnalyticsProperties
    ): Boolean {
        // A null field, such as a missing apiKey, is not a String, so saveValue removes the key
        // and counts it as changed on every save.
        val property: Any? = when (propertyEnum) {
            AnalyticsProperty.ANALYTICS_IS_ENABLED -> properties.isAnalyticsEnabled ?: false
            AnalyticsProperty.ANALYTICS_ENDPOINT_URL -> properties.endpointUrl
            AnalyticsProperty.ANALYTICS_API_KEY -> properties.apiKey
            AnalyticsProperty.ANALYTICS_API_AUTH -> properties.apiAuth
            AnalyticsProperty.ANALYTICS_INSTANCE_ID -> properties.instanceId
            AnalyticsProperty.SEND_TO -> properties.sendTo
            // Uses the first entry whose platform is ANDROID. With no list, no Android entry or a
            // null flag, false is stored.
            AnalyticsProperty.VIDEO_RECORDING_ENABLED -> properties.videoSettings?.find { it?.platform == VideoSettings.Platform.ANDROID }?.videoRecordingEnabled
                ?: false
            AnalyticsProperty.APPLICATION_SYS_ID -> properties.applicationSysId
            // The == comparison is false when consentSettings is missing, so false is stored
            // rather than the key being removed.
            AnalyticsProperty.ESSENTIAL_TRACKING_ENABLED ->
                properties.consentSettings?.trackingConsent == AppseeConsentRequirements.Consent.ESSENTIAL_TRACKING
        }
        return saveValue(propertyEnum.name, property)
    }

    /**
     * Empties the whole preferences file behind this repo and emits no change set. apply writes to
     * disk asynchronously.
     */
    fun clearPreferences() {
        preferences.edit().clear().apply()
    }
}
