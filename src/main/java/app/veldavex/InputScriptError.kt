/*
 * A script error that also carries the name of the input involved.
 */
package app.veldavex

internal class InputScriptError(
    debugErrorMessage: String,
    val inputName: String
) : ScriptError(debugErrorMessage)
