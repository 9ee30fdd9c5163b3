package com.zennetec.sdk

import android.content.Context
import android.view.View

/**
 * Supplies the progress view the SDK shows while it works for a session; the host app sets it
 * so that the view follows the app's theme.
 */
fun interface ProgressViewProvider {
    fun provideProgressView(context: Context): View
}
