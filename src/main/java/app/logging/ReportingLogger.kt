/*
 * Sink that Logs forwards every message and exception-with-message to.
 */
package app.logging

interface ReportingLogger {
    fun logException(throwable: Throwable, message: String)
    fun log(message: String)
}
