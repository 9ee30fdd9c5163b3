/*
 * Initializes the SDK's EnvironmentManager singleton with an app-specific SdkConfig, then attaches
 * a tracer, a transaction handler and a navigation listener to the instance it returns. The config
 * is only handed over through initialize, so initialize has to run before getInstance. The private
 * config class mostly returns the objects it was built with. The adaptive-auth host is fetched
 * from its Provider on each call. Search requests go through a nested launcher, which builds a
 * global-search screen and opens it in a SingleTabActivity.
 */
package app.di3

import adaptiveauth.AdaptiveAuthHost
import android.app.Application
import android.content.Context
import app.globalsearch.GlobalSearchDestinationLauncher
import app.net.IntentReceiver
import app.res.AdaptiveAuthProvider
import com.zennetec.mobilesky.R
import com.zennetec.mobilesky.SkyNowApp
import com.zennetec.mobilesky.ui.SingleTabActivity
import com.zennetec.sdk.DebugDrawerTransactionHandler
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.FirebaseTracer
import com.zennetec.sdk.NavigationListener
import com.zennetec.sdk.SdkConfig
import com.zennetec.sdk.SearchLauncher
import com.zennetec.sdk.utils.CrashReporter
import config.AppConfigManager
import http.CookieDirector
import config.MamPolicies
import http.OkHttpClientBuilderSetter
import javax.inject.Provider
/**
 * Builds the ServiceNow SDK [EnvironmentManager].
 */
public open class ServiceNowSdkFactory  {
    public open fun createServiceNowSdk(
        context: Context,
        performanceTracker: FirebaseTracer,
        debugDrawerTransactionHandler: DebugDrawerTransactionHandler,
        appConfigManager: AppConfigManager,
        mamAuthIntentDelegate: IntentReceiver,
        cookieDirector: CookieDirector,
        mamOkHttpClientBuilderSetter: OkHttpClientBuilderSetter,
        crashlyticsUtils: CrashReporter,
        mamPolicies: MamPolicies,
        skyNowApp: SkyNowApp,
        appAdaptiveAuthDelegates: Provider<AdaptiveAuthProvider>,
        networkMetricsHandler: NavigationListener,
        globalSearchDestinationScreenBuilder: Provider<GlobalSearchDestinationLauncher>,
    ): EnvironmentManager {
        // Initialization comes first so that getInstance below returns the manager configured with
        // this SdkConfig. The context goes both to initialize and to the config, which uses it for
        // resource lookups.
        EnvironmentManager.initialize(
            context,
            ServiceNowSdkConfig(
                context,
                appConfigManager,
                mamAuthIntentDelegate,
                crashlyticsUtils,
                mamPolicies,
                appAdaptiveAuthDelegates,
                skyNowApp,
                cookieDirector,
                mamOkHttpClientBuilderSetter,
                globalSearchDestinationScreenBuilder,
            )
        )
        val serviceNow = EnvironmentManager.getInstance();
        // These three hooks are set on the already-initialized instance rather than through
        // SdkConfig. performanceTracker becomes the session listener,
        // debugDrawerTransactionHandler the interceptor, and networkMetricsHandler the request
        // factory.
        serviceNow.setSessionListener(performanceTracker)
        serviceNow.setInterceptor(debugDrawerTransactionHandler)
        serviceNow.setRequestFactory(networkMetricsHandler)

        return serviceNow
    }

    /**
     * Adapts the injected app objects to SdkConfig. Every field except context is returned
     * unchanged by its matching getter, and the search Provider is used only to build the
     * launcher.
     */
    private class ServiceNowSdkConfig(
        private val context: Context,
        private val appConfigManager: AppConfigManager,
        private val mamAuthIntentDelegate: IntentReceiver,
        private val crashlyticsUtils: CrashReporter,
        private val mamPolicies: MamPolicies,
        private val appAdaptiveAuthDelegates: Provider<AdaptiveAuthProvider>,
        private val skyNowApp: SkyNowApp,
        private val cookieDirector: CookieDirector,
        private val mamOkHttpClientBuilderSetter: OkHttpClientBuilderSetter,
        globalSearchDestinationScreenBuilder: Provider<GlobalSearchDestinationLauncher>,
    ) : SdkConfig {
        private val searchHandler: SearchLauncher

        init {
            // The launcher is built once and holds only the Provider, so no destination builder is
            // obtained until a search is actually launched.
            searchHandler = GlobalSearchLauncher(globalSearchDestinationScreenBuilder)
        }

        override fun getAppConfigManager(): AppConfigManager {
            return appConfigManager
        }

        override fun getApplication(): Application {
            return skyNowApp
        }

        override fun getCookieDirector(): CookieDirector {
            return cookieDirector
        }

        override fun getMamAuthIntentDelegate(): IntentReceiver {
            return mamAuthIntentDelegate
        }

        override fun getOkHttpClientBuilderSetter(): OkHttpClientBuilderSetter {
            return mamOkHttpClientBuilderSetter
        }

        override fun getCrashReporter(): CrashReporter {
            return crashlyticsUtils
        }

        override fun getMamPolicies(): MamPolicies {
            return mamPolicies
        }

        /**
         * Provider.get() runs on every call, so the provider decides whether the same
         * AdaptiveAuthProvider instance is reused.
         */
        override fun getAdaptiveAuthHost(): AdaptiveAuthHost {
            return appAdaptiveAuthDelegates.get()
        }

        override fun getSearchLauncher(): SearchLauncher {
            return searchHandler
        }

        override fun getAppVersionName(): String? {
            return "20.0.2"
        }

        /**
         * The version code is an integer resource turned into its decimal string; for example,
         * 1234 becomes "1234".
         */
        override fun getAppVersionCode(): String? {
            return context.resources.getInteger(R.integer.app_version_code).toString()
        }

        override fun getAppName(): String? {
            return context.getString(R.string.app_name)
        }

        /**
         * Bridges the SDK's search callback to the app's global search. Each launch fetches a
         * builder from the Provider and asks it for a Chat-context destination for the given
         * config id and search text.
         */
        public class GlobalSearchLauncher(
            private val globalSearchDestinationScreenBuilder: Provider<GlobalSearchDestinationLauncher>,
        ) : SearchLauncher {
            override fun launchSearch(context: Context, searchConfigId: String, searchText: String) {
                val getGlobalSearchDestinationScreenBuilder = globalSearchDestinationScreenBuilder.get()
                // When the builder returns no screen, the launch is dropped silently. Otherwise
                // the screen is started in a SingleTabActivity from the caller's context.
                val screen = getGlobalSearchDestinationScreenBuilder.launch(
                    searchConfigId, GlobalSearchDestinationLauncher.LaunchContext.Chat, searchTerm = searchText
                )
                    ?: return
                SingleTabActivity.start(context, screen)
            }
        }
    }
}
