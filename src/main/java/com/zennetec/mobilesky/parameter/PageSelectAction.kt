/*
 * Click handler for the select icon; invoking it passes its page to the fragment's
 * onClusterPageSelected.
 */
package com.zennetec.mobilesky.parameter

import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Page

class PageSelectAction(
    private val fragment: ParameterTemplateFragment,
    private val page: Page,
) : () -> Unit {
    fun selectPage() {
        fragment.onClusterPageSelected(page)
    }

    override fun invoke() {
        selectPage()
    }
}
