/*
 * Gets a fresh OAuth access token for a request and returns a copy of the request that carries it.
 * It waits synchronously on AuthenticationManager's callback-based authorize. An error with type 2
 * and code 2007 logs the user out, either from the active environment or from this instance's
 * environment when that is a different one. Companion helpers build, attach and read the Bearer
 * Authorization header.
 */
package com.zennetec.sdk.auth

import android.text.TextUtils
import app.logging.RemoteLogSender
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.ServiceNowSession
import com.zennetec.sdk.utils.CrashReporter
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import logging.Logger
import net.openid.appauth.AuthorizationException
import okhttp3.Request

class TokenRefresher @Inject constructor(
    private val authenticationManager: AuthenticationManager,
    private val serviceNow: EnvironmentManager,
    private val firebaseLogger: RemoteLogSender,
    private val crashlyticsUtils: CrashReporter,
    private val logoutExplanation: String,
    private val environment: ServiceNowSession,
) {

    companion object {
        fun attachAuthorization(accessToken: String?, request: Request): Request {
            return request.newBuilder()
                .apply {
                    // Any existing Authorization header is removed first, so the result has at
                    // most one. A null or empty token leaves the request with no Authorization
                    // header.
                    removeHeader("Authorization")
                    if (accessToken != null && !TextUtils.isEmpty(accessToken)) {
                        addHeader("Authorization", bearerValue(accessToken))
                    }
                }
                .build()
        }

        @JvmStatic
        fun bearerValue(accessToken: String?): String {
            // For example "abc" becomes "Bearer abc", and null becomes "Bearer null".
            return String.format("Bearer %s", accessToken)
        }

        /**
         * Removes every occurrence of "Bearer " and trims whitespace and control characters:
         * "Bearer abc " gives "abc". A request without the header gives "".
         */
        fun extractAccessToken(request: Request): String {
            val authHeader = request.header("Authorization") ?: ""
            val accessToken = authHeader.replace(String.format("Bearer %s", ""), "").trim { it <= ' ' }
            return accessToken
        }
    }

    private fun logoutUser() {
        // Logs out the active instance when the failed environment is the active one. Otherwise
        // that environment is logged out in the background with reason AsyncInstanceLogout. In
        // both cases the explanation is also sent as a remote logout log.
        if (serviceNow.environment == environment) {
            serviceNow.logoutInstance(logoutExplanation)
        } else {
            serviceNow.logoutEnvironment(
                InstanceSwitchReason.AsyncInstanceLogout,
                environment
            )
        }

        firebaseLogger.sendLogoutLog(logoutExplanation)
    }

    /**
     * If the access token has changed due to calling auth.authorize, update the headers with the
     * new access token.
     * @param request the OkHttp request to refresh
     * @return the request carrying the new access token, or null if the token has not been updated
     */
    fun getRefreshedRequest(request: Request, shouldUseNewToken: Boolean): Request? {
        // Holding the lock on this runs refreshes one at a time, but each waiting caller still
        // makes its own authorize call once it gets the lock.
        synchronized(this) {
            var newAccessToken: String? = null
            // The latch turns the callback into a blocking wait; every branch of the callback
            // counts it down once.
            val countDownLatch = CountDownLatch(1)
            val oldAccessToken = extractAccessToken(request)

            if (shouldUseNewToken) {
                authenticationManager.requireTokenRefresh()
            }

            authenticationManager.authorize { accessToken: String?, idToken: String?, ex: AuthorizationException? ->
                val isLoggedOutOfEnv = ex != null && ex.type == 2 && ex.code == 2007

                when {
                    isLoggedOutOfEnv -> {
                        crashlyticsUtils.logException(ex, "OAuth token error response from server - logging out")
                        logoutUser()
                    }
                    ex != null -> {
                        val errorTypeKey = "AuthExType"
                        val errorType = ex.type.toString()
                        crashlyticsUtils.setCustomKey(key = errorTypeKey, value = errorType)
                        val errorCodeKey = "AuthExCode"
                        val errorCode = ex.code.toString()
                        crashlyticsUtils.setCustomKey(key = errorCodeKey, value = errorCode)
                        val errorMessage = "Other OAuth error response"
                        crashlyticsUtils.logException(ex, errorMessage)
                    }
                    accessToken != null -> {
                        // Only this branch sets newAccessToken; every other outcome leaves it
                        // null, and the method then returns null.
                        newAccessToken = accessToken
                    }
                    else -> {
                        val errorMessage = "Auth token and exception both null from AppAuth - this shouldn't happen"
                        crashlyticsUtils.log(errorMessage)
                    }
                }

                countDownLatch.countDown()
            }

            // The wait is capped at 15 seconds and its timeout result is ignored. If the callback
            // has not run by then, newAccessToken is still null and null is returned.
            countDownLatch.await(15, TimeUnit.SECONDS)

            return when {
                // Returns null for no token or an unchanged one. For example, old "abc" and new
                // "abc" give null, so the request is not retried with the same token; new "xyz"
                // gives a copy carrying "Bearer xyz".
                newAccessToken == null || newAccessToken == oldAccessToken -> {
                    if (newAccessToken == oldAccessToken) {
                        Logger.info("New token same as old - returning null")
                    }

                    null
                }
                else -> attachAuthorization(newAccessToken, request).newBuilder().build()
            }
        }
    }
}
