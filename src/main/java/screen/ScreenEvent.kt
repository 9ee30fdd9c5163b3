package screen

import origins.RefreshOrigin

/** What happened to a document screen that its view model reacts to. */
sealed class ScreenEvent {
    /** The screen is to be refreshed; [origin] says who asked. */
    class Refresh(val origin: RefreshOrigin) : ScreenEvent()
}
