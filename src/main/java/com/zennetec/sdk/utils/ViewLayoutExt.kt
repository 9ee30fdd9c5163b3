package com.zennetec.sdk.utils

import android.view.View

/**
 * Runs [action] once, after the view's next layout pass.
 */
fun View.onLayoutReady(action: () -> Unit) = doOnGlobalLayout(action)
