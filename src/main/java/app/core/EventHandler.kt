/*
 * Single callback through which indoor map events reach a handler such as EventErrorLogger.
 */
package app.core

interface EventHandler {
    fun onEvent(event: IndoorMapEvent)
}
