/*
 * Lifecycle events a helper caller can report; each one maps onto the same-named
 * TabVisibilityEvent.
 */
package tabs.visibility

enum class BottomNavVisibilityHelperEvent {
    WrapperFragmentAttached,
    WrapperFragmentDetached,
    FentelinFragmentVisible,
    FentelinFragmentHidden,
    FentelinFragmentDetached,
}
