/*
 * Closed set of two error kinds that resolvers turn into text.
 */
package app.errors2

sealed class ErrorMessage {
    object ConnectionError : ErrorMessage()

    object GenericError : ErrorMessage()
}
