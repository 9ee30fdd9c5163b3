/*
 * Stores analytics state for each instance and user: opt level, app bundle, server opt-in flag,
 * consent requirements and a strict-consent flag. Consent requirements are saved as Gson JSON
 * stamped with the current time. Before each save, the new value is compared with the stored one
 * to set or clear the strict flag. Keys join the instance and user ids onto fixed prefixes, so
 * each pair has its own values.
 */
package com.zennetec.sdk.analytics

import com.google.gson.Gson
import com.zennetec.sdk.rest.responces.AppseeConsentRequirements
import com.zennetec.sdk.utils.PreferenceStore
import com.zennetec.storage.SharedPreferenceProvider

/**
 * Values live in the store named "appsee_prefs", and the environment URL is passed on to
 * PreferenceStore.
 */
class AppseePreferences @javax.inject.Inject constructor(
    preferenceProvider: SharedPreferenceProvider,
    private val gson: Gson,
    environmentUrl: String
) : PreferenceStore(preferenceProvider, "appsee_prefs", environmentUrl) {

    
    /**
     * True when the new requirements are stricter: tracking newly disabled, explicit opt-in
     * replacing notice or enabled tracking, or notice replacing enabled tracking. For example, an
     * old NOTICE and a new EXPLICIT_OPT_IN give true.
     */
    private fun hasConsentChanged(
        old: AppseeConsentRequirements,
        new: AppseeConsentRequirements
    ): Boolean {
        return (new.isTrackingDisabled && !old.isTrackingDisabled)
                || (new.trackingConsent == AppseeConsentRequirements.Consent.EXPLICIT_OPT_IN && (old.trackingConsent == AppseeConsentRequirements.Consent.NOTICE || old.isTrackingEnable))
                || (new.trackingConsent == AppseeConsentRequirements.Consent.NOTICE && old.isTrackingEnable)
    }

    /**
     * Keys look like "key_consent_requirement_abc_u1" for instance "abc" and user "u1".
     */
    private fun getConsentRequirementKey(instanceId: String, userId: String) = String.format("key_consent_requirement_%s_%s", instanceId, userId)
    private fun getStrictConsentKey(instanceId: String, userId: String) = String.format("key_consent_req_strict_%s_%s", instanceId, userId)

    
    /**
     * Reads the stored requirements, so it must run before the new ones are written.
     */
    private fun updateStrictConsentFlag(
        instanceId: String,
        userId: String,
        newConsentRequirements: AppseeConsentRequirements?
    ) {
        val oldConsentRequirements = getConsentRequirements(instanceId, userId)
        if (isConsentChanged(oldConsentRequirements, newConsentRequirements)) {
            putBoolean(getStrictConsentKey(instanceId, userId), true)
        } else {
            clearStrictConsent(instanceId, userId)
        }
    }

    
    fun storeAppBundle(instanceId: String, userId: String, appBundle: String) {
        // The ids are appended with no separator, e.g. "key_appsee_analytics_app_bundleabcu1".
        val preferenceId: String = ("key_appsee_analytics_app_bundle" + instanceId) + userId
        putString(preferenceId, appBundle)
    }

    
    fun getAppBundle(instanceId: String, userId: String): String? {
        val preferenceId: String = ("key_appsee_analytics_app_bundle" + instanceId) + userId
        return preferences.getString(preferenceId, null)
    }

    
    fun storeOptLevel(instanceId: String, userId: String, optLevel: OptLevel) {
        val preferenceId: String = ("key_appsee_analytics" + instanceId) + userId
        putInt(preferenceId, optLevel.value)
    }

    
    /**
     * Returns the stored int, or 0 (NO_OPT) when nothing was saved.
     */
    fun getOptLevel(instanceId: String, userId: String): Int {
        val preferenceId: String = ("key_appsee_analytics" + instanceId) + userId
        return preferences.getInt(preferenceId, OptLevel.NO_OPT.value)
    }

    
    fun isOptedInFromServer(instanceId: String, userId: String): Boolean {
        val preferenceId: String = ("key_appsee_analytics_opt_from_server" + instanceId) + userId
        return preferences.getBoolean(preferenceId, false)
    }

    
    fun storeOptFromServer(instanceId: String, userId: String, isOptFromServer: Boolean) {
        val preferenceId: String = ("key_appsee_analytics_opt_from_server" + instanceId) + userId
        putBoolean(preferenceId, isOptFromServer)
    }

    
    /**
     * Null requirements remove the stored entry. The saved copy carries System.currentTimeMillis
     * as its timestamp, while the strict flag is judged on the unstamped value.
     */
    fun storeConsentRequirements(
        instanceId: String,
        userId: String,
        appseeConsentRequirements: AppseeConsentRequirements?
    ) {
        val responseWithTimestamp = appseeConsentRequirements?.copy(timestamp = System.currentTimeMillis())
        updateStrictConsentFlag(instanceId, userId, appseeConsentRequirements)
        val key = getConsentRequirementKey(instanceId, userId)
        val json = responseWithTimestamp?.let { gson.toJson(responseWithTimestamp) }
        if (json.isNullOrEmpty()) remove(key) else putString(key, json)
    }

    
    fun getConsentRequirements(
        instanceId: String,
        userId: String
    ): AppseeConsentRequirements? {
        val key = getConsentRequirementKey(instanceId, userId)
        val serialized = preferences.getString(key, null)
        return if (!serialized.isNullOrEmpty())
            gson.fromJson(serialized, AppseeConsentRequirements::class.java) else null
    }

    
    fun isConsentChanged(
        old: AppseeConsentRequirements?,
        new: AppseeConsentRequirements?
    ): Boolean {
        // With nothing stored or nothing new there is nothing to compare, so the first save or a
        // removal clears the strict flag.
        return if(old == null || new == null) {
            false
        } else {
            hasConsentChanged(old, new)
        }
    }

    
    fun isStrictConsent(instanceId: String, userId: String): Boolean {
        val key = getStrictConsentKey(instanceId, userId)
        return preferences.getBoolean(key, false)
    }

    
    fun clearStrictConsent(instanceId: String, userId: String) {
        val key = getStrictConsentKey(instanceId, userId)
        remove(key)
    }

    
    /**
     * Also resets the opt level to NO_OPT, which the repository's consent check reads.
     */
    fun clearConsentRequirements(
        instanceId: String,
        userId: String
    ) {
        val key = getConsentRequirementKey(instanceId, userId)
        remove(key)
        storeOptLevel(instanceId, userId, OptLevel.NO_OPT)
    }

    companion object
}
