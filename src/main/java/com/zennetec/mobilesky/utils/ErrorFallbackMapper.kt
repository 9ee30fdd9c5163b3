/*
 * Serves as the onErrorResumeNext step of a link-resolution Single. Each error goes, with the
 * captured handler, UrlModel, context and full URL, to UrlLinkHandler's bridge, and the Single
 * that bridge returns replaces the failed one.
 */
package com.zennetec.mobilesky.utils

import android.content.Context
import com.zennetec.mobilesky.utils.UrlLinkHandler.LinkHandlingResult
import com.zennetec.sdk.rest.models.general.UrlModel
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

internal class ErrorFallbackMapper(
    private val fileStore: UrlLinkHandler,
    private val urlModel: UrlModel,
    private val context: Context,
    private val fullUrl: String
) : Function<Throwable, SingleSource<out LinkHandlingResult>> {

    override fun apply(error: Throwable): Single<LinkHandlingResult> {
        return UrlLinkHandler.handleErrorWithFallback(fileStore, error, urlModel, context, fullUrl)
    }
}
