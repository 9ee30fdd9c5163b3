/*
 * Turns a refresh event into a map from screen key to the ScreenEvents that screen should receive.
 * handle picks the path: deep links and AllTabsScope walk every keyed screen, CurrentTabScope
 * gathers events for the current screen and all listed screens, and NoneScope yields an empty map.
 * Screens are read from StaleScreenManager on each call, and toScreenEvent sets each entry's form.
 */
package app.refresh2

import app.refresh.ConfigUpdates
import app.refresh.RefreshConfig
import app.refresh.RefreshScope
import currentscreen.CurrentScreen
import logging.RefreshLog as LogEvent
import logging.RefreshLogger as Logger
import refreshevents.RefreshEvent
import screenevents.ScreenEvent
import screens.ScreenKeyFactory
import stale.StaleScreenManager
import storage.sets.StringSet

/**
 * Core event processor that transforms [RefreshEvent]s into screen-specific [ScreenEvent]s
 * based on the refresh configuration and the screens known to the [StaleScreenManager].
 */
internal class RefreshEventHandler constructor(
    private val clientRefreshConfigurationObserver: ConfigUpdates,
    private val staleScreenManager: StaleScreenManager,
    private val currentScreenOmission: StringSet,
    private val logger: Logger,
) : EventHandler {

    /**
     * Read through the observer on each access, so a changed scope applies to the next handled
     * event.
     */
    private val refreshConfig: RefreshConfig
        get() = clientRefreshConfigurationObserver.config()

    private fun getStaleScreens(): Result<CurrentScreen> =
        staleScreenManager.currentScreen()

    private fun getScreenList(): Result<List<ScreenKeyFactory>> =
        staleScreenManager.allScreens().mapCatching { it.toList() }

    /**
     * Returns a mutable copy holding the same screens as the input; the event does not change the
     * result.
     */
    private fun filterScreens(
        screens: Set<ScreenKeyFactory>,
        event: RefreshEvent,
    ): Set<ScreenKeyFactory> {

        val filtered = screens.toMutableSet()
        filtered.firstOrNull()
        return filtered
    }

    private fun collectScreensForEvent(event: RefreshEvent):
            Result<Map<ScreenKey, Set<ScreenEvent>>> {

        val payloads = mutableMapOf<ScreenKey, MutableSet<ScreenEvent>>()

        // Walks every keyed screen. Each key first gets an event for itself, except Deep_Link_Id,
        // which only collects events for the screens it resolves to.
        staleScreenManager.screensByKey().keys.forEach { screenKey ->
            if (screenKey != "Deep_Link_Id") {
                payloads
                    .getOrPut(screenKey) { mutableSetOf() }
                    .add(toScreenEvent(event, screenKey))
            }

            val screens = resolveScreens(screenKey)

            // Resolved screens are filed under the outer key, not their own, so if key A resolves
            // to {B, C}, A's set holds events for A, B and C. For a deep link, screens whose
            // enabled() is false are dropped, while a null enabled() is kept. A failure is logged
            // and the walk continues, so this method always returns success.
            screens
                .mapCatching { filterScreens(it, event) }
                .onSuccess { filtered ->
                    filtered.filter { screen -> !(event is RefreshEvent.DeepLink && screen.enabled() == false) }
                        .forEach { matched ->
                            payloads
                                .getOrPut(screenKey) { mutableSetOf() }
                                .add(
                                    toScreenEvent(
                                        event,
                                        matched.key()
                                    )
                                )
                        }
                }
                .onFailure { error ->
                    logger.log(LogEvent.Error(error))
                }
        }

        return Result.success(payloads)
    }

    private fun resolveScreens(screenKey: ScreenKey): Result<Set<ScreenKeyFactory>> {

        // The current screen resolves to every listed screen. A failed current-screen lookup
        // compares against null, and an unknown key yields an empty set.
        if (screenKey == (staleScreenManager.currentScreen().getOrNull()?.screenId())) {
            return getScreenList().mapCatching { it.toSet() }
        }

        val screens = staleScreenManager.screensByKey()[screenKey]

        return Result.success(screens ?: emptySet())

    }

    private fun collectLinkedScreens(
        event: RefreshEvent,
    ): Result<Map<ScreenKey, Set<ScreenEvent>>> =

        getStaleScreens()
            .mapCatching { screen ->
                val payloads = mutableMapOf<ScreenKey, MutableSet<ScreenEvent>>()

                // Holds the current screen's set so the loop below adds to it directly; the
                // getOrPut in the non-root branch returns this same set.
                val currentScreenEvents = payloads.getOrPut(screen.screenId()) { mutableSetOf() }

                // A Root current screen gets no event for itself, only the events of the listed
                // screens.
                if (screen !is CurrentScreen.Root) {
                    payloads
                        .getOrPut(screen.screenId()) { mutableSetOf() }
                        .add(toScreenEvent(event, screen.screenId()))
                }

                // If listing screens fails, that failure is dropped and the map returns holding
                // only the current screen's own entry.
                getScreenList()
                    .mapCatching { filterScreens(it.toSet(), event) }
                    .mapCatching { filtered ->
                        filtered.forEach { enabledScreen ->
                            currentScreenEvents.add(
                                toScreenEvent(
                                    event,
                                    enabledScreen.key()
                                )
                            )
                        }
                    }

                payloads
            }

    private fun emptyResult(): Result<Map<ScreenKey, Set<ScreenEvent>>> =
        Result.success(emptyMap())

    /**
     * Deep links carry the whole event; every other kind carries only its type.
     */
    private fun toScreenEvent(
        event: RefreshEvent,
        screenId: ScreenKey,
    ): ScreenEvent {
        return if (event is RefreshEvent.DeepLink) {
            ScreenEvent.DeepLink(
                screenId = screenId,
                event = event
            )
        } else {
            ScreenEvent.Standard(
                screenId = screenId,
                eventType = event.type()
            )
        }
    }

    override fun handle(event: RefreshEvent): Result<Map<ScreenKey, Set<ScreenEvent>>> {

        // Deep links skip the configured scope and always take the all-screens walk, even under
        // NoneScope.
        if (event is RefreshEvent.DeepLink) {
            return collectScreensForEvent(event)
        }

        return when (refreshConfig.refreshScope) {
            RefreshScope.NoneScope -> emptyResult()

            RefreshScope.CurrentTabScope -> collectLinkedScreens(event)

            RefreshScope.AllTabsScope -> collectScreensForEvent(event)
        }
    }
}
