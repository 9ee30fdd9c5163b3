/*
 * Contract mapping one RefreshEvent to sets of ScreenEvents per screen key.
 */
package app.refresh2

import refreshevents.RefreshEvent
import screenevents.ScreenEvent

interface EventHandler {
    fun handle(event: RefreshEvent): Result<Map<ScreenKey, Set<ScreenEvent>>>
}
