/*
 * Visibility values for the tab bar; the tracker emits only Visible or Gone.
 */
package tabs.visibility

enum class TabVisibility {
    Visible,
    Invisible,
    Gone,
}
