/*
 * Read-only access to a parameter screen's data, pending inputs, redirection, per-input values and
 * current button id, several of which may be null.
 */
package app.parameter

import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData
import com.zennetec.sdk.rest.models.general.Redirection

//@formatter:off
interface ParameterContract {

    fun getParameterData(): ParameterData?

    fun getInputs(): List<Input>

    fun getRedirection(): Redirection?

    fun loadInputOptions(input: Input): Any?

    fun getButtonId(): String?
}
