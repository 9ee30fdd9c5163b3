/*
 * Sealed base of script errors, each holding a debug message.
 */
package app.veldavex

sealed class ScriptError(val debugErrorMessage: String)
