package app.deeplink

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.zennetec.mobilesky.utils.AppPreferenceManager
import javax.inject.Inject
import kotlin.jvm.JvmInline
import logging.Logger

/**
 * A class for resolving app links using Play Store install referrers.
 *
 * Once the Install Referrer API has connected successfully,
 * - The deep link is extracted from the "utm_content" query param of the referrer Url.
 *
 * The deep link is returned using the resultCallback when a result is available. Otherwise, if no deep link is found
 * or the call fails, appLinkSkippedCallback is invoked to let the user continue to the app.
 */
class InstallReferrerChecker @Inject constructor(
    private val referrerClient: InstallReferrerClient,
    private val appPreferenceManager: AppPreferenceManager
) {
    /**
     * Held between resolveAppLink and the asynchronous referrer result; a second resolveAppLink
     * call replaces both callbacks, so only the latest caller is notified.
     */
    private var resultCallback: ((String) -> Unit)? = null
    private var appLinkSkippedCallback: (() -> Unit)? = null

    sealed interface DeepLinkResult {
        @JvmInline
        value class Success(val uri: String) : DeepLinkResult

        @JvmInline
        value class Fail(val message: String) : DeepLinkResult

        /**
         * Deeplink check is skipped.
         */
        object Skipped : DeepLinkResult
    }

    /**
     * Checks the install referrer and whether the referrer URL contains a UTM content
     * that includes a deep link. If it does, it is returned to the resultCallback. Otherwise the
     * appLinkSkippedCallback is invoked.
     */
    private fun checkReferrer() {
        referrerClient.startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                Logger.tag("InstallReferrerChecker").debug("Referrer Connection code: $responseCode")

                when (responseCode) {
                    InstallReferrerResponse.OK -> {
                        val response: ReferrerDetails = referrerClient.installReferrer
                        val referralUrl = response.installReferrer
                        val referralClickTime = response.referrerClickTimestampSeconds
                        val appInstallTime = response.installBeginTimestampSeconds
                        val instantExperienceLaunched = response.googlePlayInstantParam

                        Logger.tag("InstallReferrerChecker")
                            .debug(
                                """
                                Referral Url: $referralUrl
                                Click time: $referralClickTime
                                Install time: $appInstallTime
                                Instant: $instantExperienceLaunched
                            """.trimIndent()
                            )

                        val deeplink = parseUtmContent(referralUrl)

                        // An empty value covers a null referrer, a missing key and "utm_content="
                        // with nothing after it; all of them end in the skipped callback.
                        if (deeplink.isEmpty()) {
                            val message = "Could not find app deeplink from: $referralUrl"
                            Logger.tag("InstallReferrerChecker").warn(message)
                            dispatchResult(DeepLinkResult.Fail(message))
                        } else {
                            dispatchResult(DeepLinkResult.Success(deeplink))
                        }
                    }

                    else -> {
                        // Any code other than OK, such as an unavailable service or unsupported
                        // feature, is treated as a failure and routes to the skipped callback.
                        val message = "App referrer API not supported with response code: $responseCode"
                        Logger.tag("InstallReferrerChecker").warn(message)
                        dispatchResult(DeepLinkResult.Fail(message))
                    }
                }
            }

            // No result is dispatched here, so if the service drops before setup finishes neither
            // callback is invoked.
            override fun onInstallReferrerServiceDisconnected() {
                Logger.tag("InstallReferrerChecker").debug("Referrer Service Disconnected")
            }
        })
    }

    /**
     * Returns the part of the referrer URL after "utm_content=", or an empty string if there is none.
     */
    private fun parseUtmContent(referrerString: String?): String {
        if (referrerString.isNullOrEmpty()) return ""

        // Everything after the first "utm_content=" is kept, including any later "&" parameters;
        // "a=1&utm_content=x&b=2" yields "x&b=2".
        val splitUtmContent = referrerString.split("utm_content=")

        return if (splitUtmContent.size > 1) {
            splitUtmContent[1]
        } else {
            ""
        }
    }

    /**
     * Terminates the Install Referrer Client connection and invokes a result callback.
     */
    private fun dispatchResult(result: DeepLinkResult) {
        // The connection is closed before either callback runs, so each path that reaches a
        // result, including the skipped one, ends the client exactly once here.
        referrerClient.endConnection()
        when (result) {
            is DeepLinkResult.Success -> {
                resultCallback?.invoke(result.uri)
            }

            is DeepLinkResult.Fail,
            DeepLinkResult.Skipped -> {
                // Fail and Skipped are not distinguished for the caller; the failure message only
                // reaches the log.
                appLinkSkippedCallback?.invoke()
            }
        }
    }

    /**
     * Resolves the app link using the Play Store's install referrer API if the app preferences allow it.
     * Once a given UTM Content is available in the referrer Url, the app link is taken from that UTM Content.
     *
     * @param onResult The callback that will contain the app link if an entry is found
     * @param onAppLinkSkipped The callback that indicates that the user should skip the ongoing app link checking
     * as the referrer check was skipped or unable to find any deep link.
     */
    fun resolveAppLink(onResult: (deeplink: String) -> Unit, onAppLinkSkipped: () -> Unit) {
        // Callbacks are stored before the check starts, since the skipped path dispatches
        // synchronously and would otherwise find them null.
        resultCallback = onResult
        appLinkSkippedCallback = onAppLinkSkipped
        if (appPreferenceManager.consumeFirstInstallReferrer()) {
            checkReferrer()
        } else {
            dispatchResult(DeepLinkResult.Skipped)
        }
    }

    companion object
}
