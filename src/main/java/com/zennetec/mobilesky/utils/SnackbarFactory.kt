/*
 * Injectable wrapper whose methods hand each call to the matching CustomSnackbar companion
 * factory. Callers get snackbars through an instance instead of static calls.
 */
package com.zennetec.mobilesky.utils

import app.feedback.Severity as SnackbarStyle
import app.model.ThemeColors
import javax.inject.Inject

class SnackbarFactory
    @Inject
    constructor() {
        fun createFromRes(
            resId: Int,
            style: SnackbarStyle?,
            themeColors: ThemeColors?,
        ): CustomSnackbar = CustomSnackbar.makeFromRes(resId, style, themeColors)

        fun createFromText(
            message: String?,
            style: SnackbarStyle?,
            themeColors: ThemeColors?,
        ): CustomSnackbar = CustomSnackbar.makeFromText(message, style, themeColors)

        // The resulting snackbar uses Snackbar.LENGTH_INDEFINITE.
        fun createIndefiniteFromRes(
            resId: Int,
            style: SnackbarStyle?,
            themeColors: ThemeColors?,
        ): CustomSnackbar = CustomSnackbar.makeIndefiniteFromRes(resId, style, themeColors)
    }
