/*
 * Contract for recording exceptions, log lines, custom keys and a user identifier.
 */
package app.logging

interface AppLogger {
    fun setUserIdentifier(identifier: String)
    fun recordException(throwable: Throwable)
    fun setCustomKey(key: String, value: String)
    fun log(message: String)
}
