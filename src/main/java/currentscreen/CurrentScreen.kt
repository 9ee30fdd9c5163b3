package currentscreen

import app.refresh2.ScreenKey

/**
 * The screen on top of the current tab's stack: the tab's [Root] or a screen pushed on it.
 */
sealed class CurrentScreen(val screenId: ScreenKey) {
    fun screenId(): ScreenKey = screenId

    class Root(screenId: ScreenKey) : CurrentScreen(screenId)

    class Pushed(screenId: ScreenKey) : CurrentScreen(screenId)
}
