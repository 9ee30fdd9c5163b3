/*
 * Shared read-only shape of a template input element, including visibility and position.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter

interface InputElement {
    val id: String?
    val name: String?
    val type: InputElementType?
    val attributes: Attributes?
    val label: String?
    val hidden: Boolean
    val order: Int?
    val isLoading: Boolean
}
