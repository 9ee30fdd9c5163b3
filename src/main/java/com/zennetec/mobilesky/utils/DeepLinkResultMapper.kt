/*
 * Adapts a resolved MobileDeepLink into a LinkHandlingResult for an RxJava map step. It carries
 * the UrlLinkHandler, UrlModel, context and full URL captured when the chain is built, and
 * delegates to the handler's companion bridge.
 */
package com.zennetec.mobilesky.utils

import android.content.Context
import com.zennetec.mobilesky.utils.UrlLinkHandler.LinkHandlingResult
import com.zennetec.sdk.rest.models.general.UrlModel
import app.deeplink.MobileDeepLink
import io.reactivex.rxjava3.functions.Function

internal class DeepLinkResultMapper(
    private val fileStore: UrlLinkHandler,
    private val urlModel: UrlModel,
    private val context: Context,
    private val fullUrl: String
) : Function<MobileDeepLink, LinkHandlingResult> {

    override fun apply(mobileDeepLink: MobileDeepLink): LinkHandlingResult {
        return UrlLinkHandler.handleMobileDeepLinkResult(fileStore, mobileDeepLink, urlModel, context, fullUrl)
    }
}
