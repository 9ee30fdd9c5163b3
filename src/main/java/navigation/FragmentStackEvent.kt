package navigation

import screens.ScreenKeyFactory

/** A change to a fragment stack, published by its [StackEventSource]. */
sealed class FragmentStackEvent {

    /** [screen] was pushed on top of the stack. */
    data class ScreenAdded(val screen: ScreenKeyFactory) : FragmentStackEvent()

    /**
     * [removedScreen] left the stack; [currentScreen] is the new top and [nextScreen] the one
     * below it, null when only one screen remains.
     */
    data class ScreenRemoved(
        val removedScreen: ScreenKeyFactory?,
        val currentScreen: ScreenKeyFactory,
        val nextScreen: ScreenKeyFactory?
    ) : FragmentStackEvent()
}
