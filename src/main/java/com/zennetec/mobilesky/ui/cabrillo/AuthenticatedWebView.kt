package com.zennetec.mobilesky.ui.cabrillo

import android.content.Context
import android.util.AttributeSet
import com.zennetec.sdk.mam.ui.views.WebView
import app.attachment.UrlOpenListener
import com.zennetec.sdk.rest.models.general.UrlModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable

/**
 * The web view of the instance's own pages. It does not add credentials itself: the session's
 * auth cookies and the web view client attached to it sign the requests in.
 */
class AuthenticatedWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : WebView(context, attrs), UrlOpenListener {

    /**
     * Loads the model's full URL; a relative URL is resolved against the current environment.
     */
    override fun openUrl(urlModel: UrlModel) {
        loadUrl(urlModel.getFullUrl())
    }

    /**
     * Loads the URL again on the main thread, after the caller removed the old auth cookies, so
     * the page signs in anew.
     */
    fun reloadUrl(url: String): Completable =
        Completable.fromAction { loadUrl(url) }
            .subscribeOn(AndroidSchedulers.mainThread())
}
