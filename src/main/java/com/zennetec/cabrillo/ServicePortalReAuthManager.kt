/*
 * Decides, from a failed or redirected web request, whether authentication should be invalidated,
 * left alone or treated as a loop. Both reAuthNeeded overloads check for a session-timeout
 * redirect, recognised by the last path segment of the URL. The overload that takes a response
 * also accepts a 401 that lacks the X-UserToken-Response header. A trigger becomes an auth loop
 * when the caller's authFailedUrls map shows the same URL failing within the last second. The map
 * is only read here; the caller must record failures in it.
 */
package com.zennetec.cabrillo

import android.net.Uri
import android.text.TextUtils
import android.webkit.WebResourceResponse
import logging.Logger
import javax.inject.Inject
import java.util.Date
import java.util.Locale

/**
 * Helper class to detect re-auth needed and existence of an auth loop
 */
class ServicePortalReAuthManager @Inject constructor() {
    /**
     * Length of the auth-loop window in milliseconds.
     */
    private val authLoopDetectionThresholdMillis: Long = 1000
    /**
     * Compared against the lowercased last path segment, so "/AMB_LOGIN.DO" also matches.
     */
    private val possibleTimeoutPaths: List<String> = listOf(
            "amb_login.do"
    )

    fun reAuthNeeded(errorResponse: WebResourceResponse, url: String,
                     authFailedUrls: Map<String, Date>): ReAuthResult {
        var is401 = false
        // A 401 that carries this header is not treated as an auth failure.
        val hasNowSuccessHeader = errorResponse.responseHeaders.get("X-UserToken-Response") != null
        if (errorResponse.statusCode == 401 && !hasNowSuccessHeader) {
            is401 = true
        }
        // Without a timeout path or a qualifying 401, the loop check is skipped and nothing
        // happens.
        if (!isSessionTimeoutRedirect(url) && !is401) return ReAuthResult.NoActionNeeded

        if (isAuthLoop(url, authFailedUrls)) {
            Logger.forest.d("Re-auth multiple 401/timeout occurred within the auth loop window.  Not requesting re-auth.")
            return ReAuthResult.AuthLoop
        }

        Logger.forest.info("Re-auth detected http redirect, attempting to refresh token and reload")
        return ReAuthResult.AuthNeedsInvalidation
    }

    /**
     * Covers only the timeout-redirect case; no status code is examined.
     */
    fun reAuthNeeded(url: String, authFailedUrls: Map<String, Date>): ReAuthResult {
        val isSessionTimeout = isSessionTimeoutRedirect(url)
        if (isSessionTimeout) {
            if (isAuthLoop(url, authFailedUrls)) {
                Logger.forest.d("Re-auth multiple 401/timeout occurred within the auth loop window.  Not requesting re-auth.")
                return ReAuthResult.AuthLoop
            }
            Logger.forest.info("Re-auth detected http error/redirect, attempting to refresh token and reload")
            return ReAuthResult.AuthNeedsInvalidation
        }

        return ReAuthResult.NoActionNeeded
    }

    private fun isAuthLoop(failingUrl: String, authFailedUrls: Map<String, Date>): Boolean {
        // Example: URL recorded at 5000 ms, now is 5800 ms, threshold is 4800, so the record falls
        // inside the window and this is a loop. At 6200 ms the threshold of 5200 is later than the
        // record, so it is not a loop.
        val threshhold = Date(Date().time - authLoopDetectionThresholdMillis)
        return authFailedUrls.containsKey(failingUrl) && threshhold.before(authFailedUrls[failingUrl])
    }

    private fun isSessionTimeoutRedirect(url: String): Boolean {
        if (TextUtils.isEmpty(url)) return false
        val path = Uri.parse(url)
        val targetPathSegments = path.pathSegments
        // A URL with no path, such as a bare host, has no segments and never counts as a timeout.
        if (targetPathSegments != null && !targetPathSegments.isEmpty()) {
            val targetPath = targetPathSegments[targetPathSegments.size - 1]
            val isTimeout = possibleTimeoutPaths.contains(targetPath.lowercase(Locale.getDefault()))
            if (isTimeout) {
                Logger.forest.verbose("Re-auth timeout redirect detected")
            }
            return isTimeout
        }
        return false
    }
}
