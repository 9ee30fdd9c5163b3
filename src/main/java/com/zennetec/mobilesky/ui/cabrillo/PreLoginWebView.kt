package com.zennetec.mobilesky.ui.cabrillo

import android.content.Context
import android.util.AttributeSet
import com.zennetec.sdk.mam.ui.views.WebView

/**
 * The web view of the pages shown before sign-in (the pre-login web screen). Unlike
 * [AuthenticatedWebView] it has no session to sign its requests with: pages load as plain,
 * anonymous requests.
 */
class PreLoginWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : WebView(context, attrs)
