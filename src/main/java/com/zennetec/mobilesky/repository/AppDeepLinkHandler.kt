package com.zennetec.mobilesky.repository

import android.net.Uri
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import app.deeplink.DeepLinkListener
import javax.inject.Inject

/**
 * Handles deep links
 */
class AppDeepLinkHandler @Inject constructor() {

    /**
     * Resolves [uri] through Firebase Dynamic Links and reports the resolved link
     * @param appDeepLinkListener [DeepLinkListener] used to track the deep link status
     */
    fun handleDeepLink(uri: Uri, appDeepLinkListener: DeepLinkListener) {
        FirebaseDynamicLinks.getInstance().getDynamicLink(uri).addOnSuccessListener {
            invokeCallback({
                               handleDynamicLinkResult(appDeepLinkListener, it)
                           }, it)
        }.addOnFailureListener {
            notifyFailure(appDeepLinkListener, it)
        }
    }

    private fun notifyFailure(deepLinkListener: DeepLinkListener, exception: Exception) {
        deepLinkListener.onStarted()
    }

    private fun invokeCallback(
        invoke: (PendingDynamicLinkData?) -> Unit, it: PendingDynamicLinkData?
    ) {
        invoke.invoke(it)
    }

    /**
     * Passes the resolved link to the listener, or reports that no link was resolved
     */
    private fun handleDynamicLinkResult(
        deepLinkListener: DeepLinkListener, pendingDynamicLinkData: PendingDynamicLinkData?
    ) {
        pendingDynamicLinkData?.link?.let {
            deepLinkListener.onUriReceived(it)
        } ?: deepLinkListener.onFinished()
    }
}
