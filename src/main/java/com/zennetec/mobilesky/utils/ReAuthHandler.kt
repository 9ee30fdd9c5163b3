/*
 * Decides when a write-back action needs re-authentication, based on its redirection's
 * reauthenticate value being required or required-single-use in any case. It also maps failed
 * calls to ReAuthError and sends re-authentication analytics events. prepareReauth and
 * triggerSingleUseReauth reset the environment session for single-use actions. suppressReauth
 * skips that reset in prepareReauth and skips the button-tapped event. Every logging method
 * returns early for actions that do not require re-authentication.
 */
package com.zennetec.mobilesky.utils

import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import com.zennetec.sdk.rest.responces.AlertResponse
import javax.inject.Inject
import retrofit2.HttpException

class ReAuthHandler @Inject constructor(
    private val serviceNow: EnvironmentManager
) {
    var suppressReauth = false
    var writeBackAction: ActionManager.WriteBackAction? = null

    private fun isNotAuthenticated() = !serviceNow.isPushEnabled

    private fun isSingleUseReauth(writeBackAction: ActionManager.WriteBackAction): Boolean {
        return "required-single-use".equals(
            writeBackAction.redirection?.reauthenticate,
            ignoreCase = true
        )
    }

    /**
     * Example: Required-Single-Use with suppressReauth false resets the session and returns true.
     * With suppressReauth true it falls through and behaves like plain required: it stores the
     * user id as reAuthToken and returns false when push is disabled, otherwise it returns true.
     */
    fun prepareReauth(writeBackAction: ActionManager.WriteBackAction): Boolean {
        if (!suppressReauth && isSingleUseReauth(writeBackAction)) {
            serviceNow.resetSession()
            return true
        }

        val requiresReauth = requiresReauth(writeBackAction)

        if (requiresReauth && isNotAuthenticated()) {
            writeBackAction.reAuthToken = serviceNow.userId
            return false
        }

        return requiresReauth
    }

    fun toReAuthError(error: Throwable): ReAuthError {
        // Only HTTP 400 reads the Reauth-Status-Code header: missing or empty gives ACTION_FAILED,
        // -4 gives RE_AUTH_FAILED_USER_MISMATCH and any other value gives RE_AUTH_FAILED. Other
        // codes such as 500, and non-HTTP errors, give ACTION_FAILED.
        return if (error is HttpException && error.code() == 400) {
            val statusCode = error.response()?.headers()?.get("Reauth-Status-Code")
            when {
                statusCode.isNullOrEmpty() -> ReAuthError.ACTION_FAILED
                statusCode == "-4" -> ReAuthError.RE_AUTH_FAILED_USER_MISMATCH
                else -> ReAuthError.RE_AUTH_FAILED
            }
        } else {
            ReAuthError.ACTION_FAILED
        }
    }

    fun requiresReauth(writeBackAction: ActionManager.WriteBackAction): Boolean {
        val reauthenticate = writeBackAction.redirection?.reauthenticate
        return "required".equals(reauthenticate, ignoreCase = true) ||
                "required-single-use".equals(reauthenticate, ignoreCase = true)
    }

    /**
     * Unlike prepareReauth, this ignores suppressReauth.
     */
    fun triggerSingleUseReauth(writeBackAction: ActionManager.WriteBackAction) {
        if (isSingleUseReauth(writeBackAction)) {
            serviceNow.resetSession()
        }
    }

    fun logReauthFailure(writeBackAction: ActionManager.WriteBackAction, errorDescription: String) {
        if (!requiresReauth(writeBackAction)) return

        val eventName = AppseeAnalyticsTracker.AnalyticsEvents.RE_AUTHENTICATION_ACTION_EXECUTED
        val paramsMap = HashMap<String, Any?>().apply {
            put(AppseeAnalyticsTracker.ScopeKey.BUTTON_NAME.value, writeBackAction.redirection.title)
            put(AppseeAnalyticsTracker.ScopeKey.RESPONSE.value, AppseeAnalyticsTracker.ResponseStatus.FAILURE.value)
            put(
                AppseeAnalyticsTracker.ScopeKey.DESCRIPTION.value,
                errorDescription
            )
        }
        // Nothing is tracked when the environment has no observer set.
        serviceNow.getObserverSet()?.trackEvent(eventName.value, paramsMap)
    }

    fun logReauthButtonTapped(writeBackAction: ActionManager.WriteBackAction) {
        if (suppressReauth || !requiresReauth(writeBackAction)) return

        val eventName = AppseeAnalyticsTracker.AnalyticsEvents.RE_AUTHENTICATION_BUTTON_TAPPED
        val paramsMap = HashMap<String, Any?>().apply {
            put(AppseeAnalyticsTracker.ScopeKey.BUTTON_NAME.value, writeBackAction.redirection.title)
        }
        serviceNow.getObserverSet()?.trackEvent(eventName.value, paramsMap)
    }

    fun logReauthSuccess(writeBackAction: ActionManager.WriteBackAction, alertResponse: AlertResponse) {
        if (!requiresReauth(writeBackAction)) return

        // The first alert's body becomes the description, or an empty string when there are no
        // alerts.
        val notificationMessage = alertResponse.alerts?.getOrNull(0)?.body ?: ""

        val eventName = AppseeAnalyticsTracker.AnalyticsEvents.RE_AUTHENTICATION_ACTION_EXECUTED
        val paramsMap = HashMap<String, Any?>().apply {
            put(AppseeAnalyticsTracker.ScopeKey.BUTTON_NAME.value, writeBackAction.redirection.title)
            put(
                AppseeAnalyticsTracker.ScopeKey.RESPONSE.value,
                AppseeAnalyticsTracker.ResponseStatus.SUCCESS.value
            )
            put(AppseeAnalyticsTracker.ScopeKey.DESCRIPTION.value, notificationMessage)
        }
        serviceNow.getObserverSet()?.trackEvent(eventName.value, paramsMap)
    }

    companion object

}
