/*
 * Callback told when a document's enabled state changes.
 */
package app.dialog

interface DocumentNavigator {
    fun onEnabledChanged(isEnabled: Boolean)
}
