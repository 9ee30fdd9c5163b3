package com.zennetec.sdk

import adaptiveauth.AdaptiveAuthHost
import android.app.Application
import app.net.IntentReceiver
import com.zennetec.sdk.utils.CrashReporter
import http.CookieDirector
import http.OkHttpClientBuilderSetter
import config.AppConfigManager
import config.MamPolicies

/**
 * What the host app hands the SDK at start: the application, the managed-app (MAM) policies,
 * configuration and auth intent delegate, the cookie and HTTP client hooks, crash reporting,
 * the adaptive auth host, the search launcher, and the app's name and version.
 */
interface SdkConfig {
    fun getApplication(): Application

    fun getAppConfigManager(): AppConfigManager

    fun getMamAuthIntentDelegate(): IntentReceiver

    fun getCookieDirector(): CookieDirector

    fun getOkHttpClientBuilderSetter(): OkHttpClientBuilderSetter

    fun getCrashReporter(): CrashReporter

    fun getMamPolicies(): MamPolicies

    fun getAdaptiveAuthHost(): AdaptiveAuthHost

    fun getSearchLauncher(): SearchLauncher

    fun getAppVersionName(): String?

    fun getAppVersionCode(): String?

    fun getAppName(): String?

    /**
     * The push token and registration id the host already holds at start; EnvironmentManager
     * hands them on at every initialize call. Null while the host has none yet.
     */
    fun getPushToken(): String? = null

    fun getPushRegistrationId(): String? = null

    /**
     * Whether the host takes the refreshed item an offline action's response carries; when not,
     * the SDK builds it from the table and document id itself.
     */
    fun isRefreshedItemSupported(): Boolean = false
}
