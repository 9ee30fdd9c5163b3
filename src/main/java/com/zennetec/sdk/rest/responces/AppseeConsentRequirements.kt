/*
 * Holds consent settings that Gson fills from the JSON keys named in the annotations, and reduces
 * them to two yes-or-no tracking answers. Both answers read the session usage status through a
 * getter that substitutes BY_TRACKING_CONSENT when it is missing. The consent values DISABLED and
 * NO_CONSENT_REQUIRED count only under that status.
 */
package com.zennetec.sdk.rest.responces

import com.google.gson.annotations.SerializedName

data class AppseeConsentRequirements(
    @SerializedName("TrackingConsent")
    var trackingConsent: Consent?,
    @SerializedName("ConsentText")
    var consentText: String?,
    @SerializedName("SessionUsageTrackingStatus")
    private var _usageTrackingStatus: UsageTrackingStatus?,
    @SerializedName("TrackingConsentSource")
    var trackingConsentSource: TrackingConsentSource?,
    var timestamp: Long = 0
) {
    /**
     * True when the effective status is BY_TRACKING_CONSENT, including when the JSON omitted it,
     * because the getter supplies that default.
     */
    fun isUsageBYTrackingConsent(): Boolean {
        return usageTrackingStatus == null || usageTrackingStatus == UsageTrackingStatus.BY_TRACKING_CONSENT
    }

    enum class Consent {
        @SerializedName("Disabled")
        DISABLED,
        @SerializedName("BasicTracking")
        BASIC_TRACKING,
        @SerializedName("NoConsentRequired")
        NO_CONSENT_REQUIRED,
        @SerializedName("Notice")
        NOTICE,
        @SerializedName("ExplicitOptIn")
        EXPLICIT_OPT_IN,
        @SerializedName("EssentialTracking")
        ESSENTIAL_TRACKING
    }

    /**
     * Falls back to BY_TRACKING_CONSENT, so callers never see null for a missing status or one
     * Gson could not match.
     */
    val usageTrackingStatus: UsageTrackingStatus
        get() = _usageTrackingStatus ?: UsageTrackingStatus.BY_TRACKING_CONSENT

    enum class UsageTrackingStatus {
        @SerializedName("ByTrackingConsent") BY_TRACKING_CONSENT,
        @SerializedName("Allowed") ALLOWED,
        @SerializedName("Disallowed") DISALLOWED
    }

    enum class TrackingConsentSource {
        @SerializedName("System") SYSTEM,
        @SerializedName("User") USER
    }

    /**
     * Example: status BY_TRACKING_CONSENT with consent DISABLED gives true, status ALLOWED with
     * consent DISABLED gives false, and consent BASIC_TRACKING gives true under any status.
     */
    val isTrackingDisabled: Boolean
        get() {
            return usageTrackingStatus == UsageTrackingStatus.DISALLOWED ||
                    (isUsageBYTrackingConsent() && trackingConsent == Consent.DISABLED) ||
                    trackingConsent == Consent.BASIC_TRACKING
        }

    /**
     * This is not the negation of isTrackingDisabled: with status BY_TRACKING_CONSENT and consent
     * NOTICE, EXPLICIT_OPT_IN or ESSENTIAL_TRACKING, both properties are false.
     */
    val isTrackingEnable: Boolean
        get() {
            return usageTrackingStatus == UsageTrackingStatus.ALLOWED ||
                    (isUsageBYTrackingConsent() && trackingConsent == Consent.NO_CONSENT_REQUIRED)
        }
}
