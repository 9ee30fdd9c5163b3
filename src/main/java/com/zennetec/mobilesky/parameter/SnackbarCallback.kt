/*
 * Snackbar callback that only forwards onShown to the base class and ignores dismissal.
 */
package com.zennetec.mobilesky.parameter

import com.google.android.material.snackbar.Snackbar

internal class SnackbarCallback : Snackbar.Callback() {
    override fun onShown(snackbar: Snackbar) {
        super.onShown(snackbar)
    }

    override fun onDismissed(
        transientBottomBar: Snackbar,
        event: Int,
    ) {
    }
}
