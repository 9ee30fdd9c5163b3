/*
 * A script error holding only a message, such as an executor result.
 */
package app.veldavex

class ScriptMessageError(debugErrorMessage: String) : ScriptError(debugErrorMessage)
