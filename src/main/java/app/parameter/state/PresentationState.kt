/*
 * Where a parameter screen stands, as the cache's queries test it.
 */
package app.parameter.state

enum class PresentationState {
    Shown,
    InBackStack,
    ClosedResumable
}
