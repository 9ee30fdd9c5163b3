package screens

import navigation.StackEventSource

/**
 * A tab of the tab bar as navigation sees it: the key of its root (ALP) screen and its fragment
 * stack.
 */
interface TabModel {
    val alpScreen: ScreenKeyFactory.ScreenKey

    fun fragmentStack(): StackEventSource
}
