/*
 * Picks the dialog background color while the fragment's loading flag is true, and the default
 * color otherwise, including when binding is null.
 */
package com.zennetec.mobilesky.parameter

import app.model.ThemeColors

class LoadingColorSelector(
    private val fragment: ParameterTemplateFragment,
) : (ThemeColors) -> Int {
    override fun invoke(color: ThemeColors): Int {
        return if (fragment.binding?.getLoading()?.value == true) {
            color.dialogBackgroundColor
        } else {
            color.defaultColor
        }
    }
}
