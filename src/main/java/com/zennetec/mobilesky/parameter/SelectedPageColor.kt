/*
 * Returns the positive button color when the page's id matches the view model's parameterId, and 0
 * otherwise; a null page matches only a null parameterId.
 */
package com.zennetec.mobilesky.parameter

import app.model.ThemeColors
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Page

class SelectedPageColor(
    private val page: Page?,
    private val fragment: ParameterTemplateFragment,
) : (ThemeColors) -> Int {
    override fun invoke(color: ThemeColors): Int {
        return if (page?.id == fragment.parameterViewModel.parameterId) {
            color.positiveButtonColor
        } else {
            0
        }
    }
}
