/*
 * Click handler bound to one page; invoking it reports that page to the fragment as the selected
 * cluster page.
 */
package com.zennetec.mobilesky.parameter

import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Page

class PageClickAction(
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
