/*
 * WebView subclass that passes its three constructors straight to the platform WebView, for
 * creation in code or from layouts.
 */
package com.zennetec.sdk.mam.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet

@SuppressLint("MAMProgrammaticViewDerivationIssue")
open class WebView : android.webkit.WebView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
