/*
 * Values for one script run; only inputName reaches the executor template.
 */
package app.veldavex

data class ScriptVariables(val inputName: String, val newValue: Any?)
