package com.zennetec.sdk.rest.responces

import h9.c

data class AppseeConsentRequirements(
    @c("TrackingConsent")
    var trackingConsent: Consent?,
    @c("ConsentText")
    var consentText: String?,
    @c("SessionUsageTrackingStatus")
    private var _usageTrackingStatus: UsageTrackingStatus?,
    @c("TrackingConsentSource")
    var trackingConsentSource: TrackingConsentSource?,
    var timestamp: Long = 0
) {
    fun isUsageBYTrackingConsent(): Boolean {
        // A null or missing status counts as BY_TRACKING_CONSENT, so with no status the consent
        // value decides.
        return usageTrackingStatus == null || usageTrackingStatus == UsageTrackingStatus.BY_TRACKING_CONSENT
    }

    enum class Consent {
        @c("Disabled")
        DISABLED,
        @c("BasicTracking")
        BASIC_TRACKING,
        @c("NoConsentRequired")
        NO_CONSENT_REQUIRED,
        @c("Notice")
        NOTICE,
        @c("ExplicitOptIn")
        EXPLICIT_OPT_IN,
        @c("EssentialTracking")
        ESSENTIAL_TRACKING
    }

    val usageTrackingStatus: UsageTrackingStatus
        get() = _usageTrackingStatus ?: UsageTrackingStatus.BY_TRACKING_CONSENT

    enum class UsageTrackingStatus {
        @c("ByTrackingConsent") BY_TRACKING_CONSENT,
        @c("Allowed") ALLOWED,
        @c("Disallowed") DISALLOWED
    }

    enum class TrackingConsentSource {
        @c("System") SYSTEM,
        @c("User") USER
    }

    val isTrackingDisabled: Boolean
        get() {
            // BASIC_TRACKING disables tracking whatever the usage status, even ALLOWED; DISABLED
            // does so only when the status defers to consent.
            return usageTrackingStatus == UsageTrackingStatus.DISALLOWED ||
                    (isUsageBYTrackingConsent() && trackingConsent == Consent.DISABLED) ||
                    trackingConsent == Consent.BASIC_TRACKING
        }

    val isTrackingEnable: Boolean
        get() {
            // NOTICE, EXPLICIT_OPT_IN and ESSENTIAL_TRACKING are neither enabled nor disabled
            // here, so both flags can be false.
            return usageTrackingStatus == UsageTrackingStatus.ALLOWED ||
                    (isUsageBYTrackingConsent() && trackingConsent == Consent.NO_CONSENT_REQUIRED)
        }
}
