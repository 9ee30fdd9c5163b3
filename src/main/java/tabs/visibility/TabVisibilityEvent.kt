/*
 * Every input the tracker reacts to: fragment attach, detach, show and hide changes, plus keyboard
 * and custom map changes.
 */
package tabs.visibility

enum class TabVisibilityEvent {
    WrapperFragmentAttached,
    WrapperFragmentDetached,
    FentelinFragmentVisible,
    FentelinFragmentHidden,
    FentelinFragmentDetached,
    KeyboardOpen,
    KeyboardClosed,
    CustomMapParentFragmentAttached,
    CustomMapParentFragmentDetached
}
