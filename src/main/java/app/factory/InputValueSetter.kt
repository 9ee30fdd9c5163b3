/*
 * Callback that writes a value, possibly null, into an input.
 */
package app.factory

import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input

interface InputValueSetter {
    fun setValue(input: Input, value: Any?)
}
