package app.factory

import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Page

/**
 * One page of a parameter template with the input values of its visible inputs, keyed by input
 * name; the page adapter's items. Equal when page and values are equal, so an unchanged page is
 * not rebound.
 */
data class PageWithData(
    val page: Page,
    val inputValues: Map<String, Any?>
)
