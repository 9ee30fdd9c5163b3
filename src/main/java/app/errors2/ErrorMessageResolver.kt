/*
 * Turns an ErrorMessage into the text shown to the user.
 */
package app.errors2

interface ErrorMessageResolver {
    fun toMessage(errorMessage: ErrorMessage): String
}
