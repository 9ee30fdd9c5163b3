package com.zennetec.mobilesky.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.action2.PopupVisibilityTracker
import app.auth.AccessStateHandler
import app.deeplink.DeepLinkParamsParser
import app.environment.EnvironmentStatusRepository
import app.res.OfflineModeManager
import com.zennetec.mobilesky.LaunchActivity
import com.zennetec.mobilesky.ui.SingleTabActivity
import com.zennetec.mobilesky.ui.analytics.AppseePreferencesPresenter
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity
import com.zennetec.mobilesky.utils.InstanceResolver
import com.zennetec.nowviews.baseactivity.BaseActivity
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import com.zennetec.sdk.auth.InstanceSwitchReason
import com.zennetec.sdk.utils.HashUtils
import dagger.android.AndroidInjection
import javax.inject.Inject
import javax.inject.Provider

/**
 * Trampoline for a deep link opened from outside the app (for example the install referrer). A
 * link for the instance in use, or one without an instance, opens on top of the tabs screen; a
 * link for another instance goes through the launch screen, which switches to that instance (or
 * prefills it when it is not stored yet) and then replays the same screens.
 */
class DeepLinkLaunchRedirectionActivity : BaseActivity() {
    @Inject
    lateinit var environmentManager: EnvironmentManager

    @Inject
    lateinit var accessStateHandler: AccessStateHandler

    @Inject
    lateinit var offlineModeManager: OfflineModeManager

    @Inject
    lateinit var hashUtils: HashUtils

    @Inject
    lateinit var instanceResolver: InstanceResolver

    @Inject
    lateinit var analyticsProvider: Provider<AppseeAnalyticsTracker>

    @Inject
    lateinit var popupVisibilityTracker: PopupVisibilityTracker

    @Inject
    lateinit var appseePreferencesPresenter: AppseePreferencesPresenter

    @Inject
    lateinit var environmentStatusRepository: EnvironmentStatusRepository

    @Inject
    lateinit var paramsParser: DeepLinkParamsParser

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        // A recreated trampoline has already redirected.
        val uri = intent.data
        if (savedInstanceState != null || uri == null) {
            finish()
            return
        }

        val isAppStoreAwareDeeplink = intent.getBooleanExtra(EXTRA_APP_STORE_AWARE_DEEPLINK, false)
        val redirectIntents = buildRedirectIntents(uri, isAppStoreAwareDeeplink)
        val params = paramsParser.parseParams(uri)
        val instanceId = params?.instanceId

        if (params == null || instanceId == null || instanceResolver.matchesCurrentInstance(instanceId, false)) {
            startActivities(redirectIntents.toTypedArray())
        } else {
            LaunchActivity.start(this, switchReason(params, instanceId, redirectIntents))
        }
        finish()
    }

    /** The tabs screen, with the link's routing screen on top of it. */
    private fun buildRedirectIntents(uri: Uri, isAppStoreAwareDeeplink: Boolean): List<Intent> =
        listOf(
            TabsActivity.createIntent(this),
            SingleTabActivity.createDestinationIntent(
                this,
                LinkRoutingFragment.createUriDestination(uri, isAppStoreAwareDeeplink)
            )
        )

    /**
     * A stored instance is switched to; an instance that is not stored yet is only prefilled, so
     * the user confirms it before signing in.
     */
    private fun switchReason(
        params: DeepLinkParams,
        instanceId: String,
        redirectIntents: List<Intent>
    ): InstanceSwitchReason {
        val environment = environmentStatusRepository.findEnvironmentByHash(instanceId)
        val forceLocalLogin = params.forceLocalLogin == true
        return if (environment != null) {
            InstanceSwitchReason.DeepLink(
                params.instanceName ?: environment.name,
                params.instanceUrl ?: environment.url,
                params.forceSSOId,
                forceLocalLogin,
                environment,
                redirectIntents,
            )
        } else {
            InstanceSwitchReason.PrefillInstance(
                instanceId,
                params.instanceName,
                params.instanceUrl,
                params.forceSSOId,
                forceLocalLogin,
                redirectIntents,
            )
        }
    }

    companion object {
        private const val EXTRA_APP_STORE_AWARE_DEEPLINK = "extra_app_store_aware_deeplink"

        @JvmStatic
        fun start(context: Context, uri: Uri, isAppStoreAwareDeeplink: Boolean) {
            context.startActivity(
                Intent(context, DeepLinkLaunchRedirectionActivity::class.java)
                    .setData(uri)
                    .putExtra(EXTRA_APP_STORE_AWARE_DEEPLINK, isAppStoreAwareDeeplink)
            )
        }
    }
}
