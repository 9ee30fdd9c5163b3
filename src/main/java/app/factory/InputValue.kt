/*
 * Pairs an input element with its mutable value, optional comment and attachment flag.
 */
package app.factory

import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.InputElement

data class InputValue<T : InputElement>(
    val inputElement: T,
    var value: Any?,
    var commentValue: String? = null,
    var hasAttachments: Boolean = false,
)
