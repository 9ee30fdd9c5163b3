/*
 * Turns a link-handling result into a destination screen and shows it either by pushing onto a
 * fragment stack or by starting SingleTabActivity. Both entry points share resolveDestination, so
 * they follow the same rules and do nothing when it yields null.
 */
package com.zennetec.mobilesky.deeplink

import android.content.Context
import com.zennetec.mobilesky.ui.SingleTabActivity
import com.zennetec.mobilesky.ui.dynamic_menu.core.FragmentStackManager
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.mobilesky.utils.UrlLinkHandler

/**
 * Use [navigateInStack] to push the destination onto a FragmentStackManager,
 * and [navigateInActivity] to open it in a new activity.
 */
class DeepLinkNavigator @javax.inject.Inject constructor() {

    private fun resolveDestination(
        linkHandlingResult: UrlLinkHandler.LinkHandlingResult,
        originalUrl: String
    ): DestinationScreen? {
        // Already handled elsewhere, so there is nothing to navigate to.
        if (linkHandlingResult.isHandled) return null
        if (linkHandlingResult.isMobileDeepLink) {
            // A mobile deep link with a null mobileDeepLink yields null, and it does not fall back
            // to routing originalUrl.
            return linkHandlingResult.mobileDeepLink?.let {
                LinkRoutingFragment.createUriDestination(it.customSchemeLink)
            }
        }
        // Any other result is routed by the original URL string.
        return LinkRoutingFragment.buildLinkRoutingScreen(originalUrl)
    }

    fun navigateInStack(
        linkHandlingResult: UrlLinkHandler.LinkHandlingResult,
        fragmentStackManager: FragmentStackManager?,
        originalUrl: String
    ) {
        val destination = resolveDestination(linkHandlingResult, originalUrl) ?: return
        // If no stack manager is given, the resolved destination is silently dropped.
        fragmentStackManager?.pushScreen(destination)
    }

    fun navigateInActivity(
        linkHandlingResult: UrlLinkHandler.LinkHandlingResult,
        context: Context,
        originalUrl: String
    ) {
        val destination = resolveDestination(linkHandlingResult, originalUrl) ?: return
        SingleTabActivity.start(context, destination)
    }
}
