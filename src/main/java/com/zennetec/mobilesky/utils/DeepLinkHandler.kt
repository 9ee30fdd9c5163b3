package com.zennetec.mobilesky.utils

import android.content.Context
import app.deeplink2.ExternalApp
import app.network2.DeepLinkOpener
import javax.inject.Inject

/**
 * Handles opening a deep link uri while showing an alert dialog if necessary.
 */
internal class DeepLinkHandler
    @Inject
    constructor(
        private val mobileAppDeepLinkUtil: DeepLinkOpener,
        private val linkManagerAlertHandler: DialogPresenter,
        private val intentFactory: IntentFactory,
    ) {
        /**
         * Handles a given URI. If the associated scheme isn't supported or the specific application can't
         * be found, a custom prompt is shown to the user accordingly.
         */
        fun handleDeepLink(
            context: Context,
            url: String,
        ): Boolean {
            val deepLink = ExternalApp.fromUrl(url)
            // Parsed links always return true: they are opened when the scheme is supported, and
            // otherwise a dialog names the link.
            return if (deepLink != null) {
                if (mobileAppDeepLinkUtil.isSchemeSupported(deepLink.scheme)) {
                    mobileAppDeepLinkUtil.openDeepLink(context, deepLink, url)
                } else {
                    linkManagerAlertHandler.showNamedDialog(context, deepLink.displayName)
                }
                true
            } else {
                // For unparsed URLs, false is returned only when no scheme can be extracted;
                // otherwise a dialog covers an unsupported scheme or a failed open.
                mobileAppDeepLinkUtil.extractScheme(url)?.run {
                    if (!mobileAppDeepLinkUtil.isSchemeSupported(this)) {
                        linkManagerAlertHandler.showNamedDialog(context, appName = null)
                    } else if (!mobileAppDeepLinkUtil.tryOpenUrl(context, url)) {
                        linkManagerAlertHandler.showTitledDialog(context)
                    }
                    true
                } ?: false
            }
        }

        @Throws(IntentFactory.MAMBlockedException::class)
        fun dialNumber(context: Context, numberWithTelScheme: String) {
            // A null intent means nothing is started; a blocked intent propagates as
            // MAMBlockedException.
            intentFactory.createTelIntent(numberWithTelScheme)?.let {
                context.startActivity(it)
            }
        }
    }
