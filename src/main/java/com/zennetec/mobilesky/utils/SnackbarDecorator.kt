package com.zennetec.mobilesky.utils

import android.view.View
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject

/**
 * The app's snackbar decorator (ApplicationComponent.getSnackbarDecorator): shows a
 * [CustomSnackbar] in the given view and gives the shown bar the content description the snackbar
 * carries, so accessibility reads that text instead of the message.
 */
class SnackbarDecorator @Inject constructor() {

    fun decorate(snackbar: CustomSnackbar, snackbarRootView: View?): Snackbar {
        val shown = snackbar.show(snackbarRootView)
        snackbar.contentDescription?.let { shown?.view?.contentDescription = it }
        return shown
    }
}
