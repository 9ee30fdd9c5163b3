package screenevent

import refreshevents.RefreshEvent

/**
 * A screen lifecycle event handed to [screen.refresh.ScreenRefreshCoordinator.handleEvent]; each
 * one goes through the refresh event handler like any other [RefreshEvent].
 */
sealed class ScreenEvent : RefreshEvent() {
    object Added : ScreenEvent()
    object RefreshRequest : ScreenEvent()
    object Updated : ScreenEvent()
    object Removed : ScreenEvent()
}
