package screenevents

import app.refresh2.ScreenKey
import refreshevent.ScreenItem
import refreshevents.RefreshEvent

/**
 * What one screen receives for a [RefreshEvent]: the whole event for a deep link, else its type.
 */
sealed class ScreenEvent : ScreenItem() {
    data class DeepLink(override val screenId: ScreenKey, val event: RefreshEvent) : ScreenEvent()

    data class Standard(override val screenId: ScreenKey, val eventType: String) : ScreenEvent()
}
