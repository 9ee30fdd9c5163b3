/*
 * Semantics block that gives a page row an accessibility description only when that page is the
 * one the fragment's view model holds as parameterId.
 */
package com.zennetec.mobilesky.parameter

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Page
import app.res.ResourceIds2

class PageDescriptionSemantics(
    private val page: Page?,
    private val fragment: ParameterTemplateFragment,
) : (SemanticsPropertyReceiver) -> Unit {
    fun applyContentDescription(semantics: SemanticsPropertyReceiver) {
        // A null page matches only when parameterId is also null; every other row gets an empty
        // description.
        semantics.contentDescription =
            if (page?.id == fragment.parameterViewModel.parameterId) fragment.getString(
                ResourceIds2.selectedPageDescription,
            ) else ""
    }

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        applyContentDescription(semantics)
    }
}
