/*
 * Decides which screens are published for refresh, keeping pending ScreenItems grouped under a key
 * taken from the current stale-screen status. Screen events go to the EventHandler, and a
 * successful result replaces the whole cache before the newest screens are published. Fragment
 * navigation publishes the current and next screens, and requestScreenRefresh publishes a removal
 * item for a cached id. Each published item is removed from its set, so it goes out once until a
 * later handler result restores it. Provider failures are only logged, except in
 * requestScreenRefresh, which also returns the error.
 */
package screen.refresh

import app.refresh.ConfigProvider
import app.refresh.RefreshConfig
import stale.StaleScreenStatusProvider
import logging.RefreshLog
import logging.RefreshLogger
import storage.sets.StringSet
import navigation.FragmentStackEvent
import screens.ScreenKeyFactory
import app.refresh2.EventHandler
import refreshevent.ScreenEventProvider
import refreshevent.ScreenItem
import screenevent.ScreenEvent
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable

/**
 * Default implementation of [ScreenRefreshCoordinator] that manages screen refresh operations
 * driven by screen events.
 */
public class DefaultScreenRefreshCoordinator(
  private val staleScreenStatusProvider: StaleScreenStatusProvider,
  private val refreshMapProvider: EventHandler,
  private val refreshScreenEventProvider: ScreenEventProvider,
  private val clientConfigurationStatusProvider: ConfigProvider,
  private val refreshCurrentScreenOmission: StringSet,
  private val logger: RefreshLogger,
) : ScreenRefreshCoordinator {
  /**
   * handleRefreshResult replaces this map wholesale, which is why it is a var. getCachedScreens
   * hands out the live inner sets, and callers remove published items from them directly.
   */
  private var screensByScreenId: MutableMap<String, MutableSet<ScreenItem>> = mutableMapOf()
  /**
   * The config is read from the provider on each access, so a changed prefetchCount applies from
   * the next refresh pass.
   */
  private val clientConfiguration: RefreshConfig
    get() = clientConfigurationStatusProvider.config()

  /**
   * After clearing, the next getCachedScreens call creates an empty set for the current key, so
   * nothing is published until a handler result fills the map again.
   */
  override fun reset() {
    screensByScreenId.clear()
  }

  override fun observeScreens(): Flowable<ScreenItem> = refreshScreenEventProvider.events()

  override fun handleEvent(event: ScreenEvent) {
    when (event) {
      is ScreenEvent.Added -> handleScreenAdded(event)
      is ScreenEvent.RefreshRequest -> handleScreenRefreshRequest(event)
      is ScreenEvent.Updated -> handleScreenUpdated(event)
      is ScreenEvent.Removed -> handleScreenRemoved(event)
    }
  }

  override fun onScreenChanged(screenChangeEvent: FragmentStackEvent) {
    when (screenChangeEvent) {
      is FragmentStackEvent.ScreenAdded -> onScreenAdded(screenChangeEvent.screen)
      is FragmentStackEvent.ScreenRemoved -> {
        handleScreenNavigation(
          removedScreen = screenChangeEvent.removedScreen,
          currentScreen = screenChangeEvent.currentScreen,
          nextScreen = screenChangeEvent.nextScreen,
        )
      }
    }
  }

  /**
   * Deferred so that the cache is read on subscription rather than when the method is called. A
   * cached id leads to refreshScreen, an unknown id completes at once, and a status failure is
   * logged and also emitted as the Completable's error.
   */
  override fun requestScreenRefresh(screenId: String): Completable = Completable.defer {
    getCachedScreens().fold(
      onSuccess = {
        val id: (ScreenItem) -> String = ScreenItem::screenId
        when (it.map(id).contains(screenId)) {
          true -> refreshScreen(screenId)
          false -> noRefreshNeeded(screenId)
        }
      },
      onFailure = { exception ->
        reportError(exception)
        Completable.error(exception)
      },
    )
  }

  override fun onTabSelected(tab: ScreenKeyFactory.Tab) {
    // Refresh visible screens when a tab is selected
    this.refreshVisibleScreens()
  }

  private fun handleScreenAdded(event: ScreenEvent.Added) {
    val result = refreshMapProvider.handle(event)

    this.handleRefreshResult(result)
  }

  private fun onScreenAdded(addedScreen: ScreenKeyFactory) {
    // No action needed when a new screen is added
  }

  private fun handleScreenNavigation(
    removedScreen: ScreenKeyFactory?,
    currentScreen: ScreenKeyFactory,
    nextScreen: ScreenKeyFactory?,
  ) {
    // Publishes the current screen, then the next one if present, and removes each from the cached
    // set so a later refreshVisibleScreens pass skips it. An id with no cached item is skipped.
    getCachedScreens().fold(
      onSuccess = { screens ->
        fun filterScreenWithId(id: String?): ScreenItem? = screens.firstOrNull { it.screenId == id }

        fun queueRefresh(screenId: String?) {
          val screen = filterScreenWithId(screenId) ?: return

          refreshScreenEventProvider.publish(screen)
          screens.remove(screen)
        }

        queueRefresh(currentScreen.id)
        if (nextScreen != null) queueRefresh(nextScreen.id)
      },
      onFailure = { exception ->
        reportError(exception)
      },
    )
  }

  private fun handleScreenUpdated(event: ScreenEvent.Updated) {
    val result = refreshMapProvider.handle(event)

    handleRefreshResult(result)
  }

  private fun handleScreenRemoved(event: ScreenEvent.Removed) {
    val result = refreshMapProvider.handle(event)

    handleRefreshResult(result)
  }

  private fun handleScreenRefreshRequest(event: ScreenEvent.RefreshRequest) {
    val result = refreshMapProvider.handle(event)

    handleRefreshResult(result)
  }

  /**
   * mapCatching turns a failed status into a failed Result. On success, the set for the status key
   * is created empty on first use and returned live rather than copied.
   */
  private fun getCachedScreens(): Result<MutableSet<ScreenItem>> = staleScreenStatusProvider.getStatus().mapCatching {
    val screens = screensByScreenId.getOrPut(it.screenId) { mutableSetOf() }

    screens
  }

  private fun noRefreshNeeded(screenId: String): Completable = Completable.complete()

  /**
   * Reads the cache again when the action runs, publishes a ScreenItem.Removed for the id, and
   * drops every item with that id. A status failure here is only logged, so the Completable still
   * completes normally.
   */
  private fun refreshScreen(screenId: String): Completable = Completable.fromAction {
    getCachedScreens().fold(
      onSuccess = { screens ->
        val eventToRemove = ScreenItem.Removed(screenId)
        refreshScreenEventProvider.publish(eventToRemove)
        screens.removeIf { matchesScreenId(screenId, it) }
      },
      onFailure = { exception -> reportError(exception) },
    )
  }

  /**
   * Checks if a screen item matches the specified screen ID.
   *
   * @param screenId The target screen ID to match against
   * @param item The screen item to check
   * @return true if the screen item's ID matches the specified ID, false otherwise
   */
  private fun matchesScreenId(screenId: String, item: ScreenItem): Boolean {
    return item.screenId == screenId
  }

  /**
   * Processes the result of refresh operations and updates internal state if successful.
   *
   * @param result The Result containing either the updated screens map or an Error
   */
  private fun handleRefreshResult(result: Result<Map<String, Set<ScreenItem>>>) {
    // Replaces the map with mutable copies of each set, so later removals leave the handler's own
    // sets untouched, then publishes the newest screens.
    result.onSuccess { screensMap ->
      screensByScreenId = screensMap.mapValues { it.value.toMutableSet() }.toMutableMap()
      refreshVisibleScreens()
    }.onFailure { reportError(it) }
  }

  private fun reportError(exception: Throwable) {
    logger.log(RefreshLog.Error(exception))
  }

  /**
   * Refreshes visible screens by processing up to the configured limit of screens.
   */
  private fun refreshVisibleScreens() {
    getCachedScreens().onSuccess { screens ->
      if (screens.isEmpty()) return@onSuccess

      // reversed() copies the set into a list in reverse insertion order, newest first, so the
      // loop can remove items from screens without disturbing its own iteration.
      val allScreens = screens.reversed()
      val prefetchCount = clientConfiguration.prefetchCount
      // Takes prefetchCount + 1 items. With prefetchCount 2 and a set a, b, c, d, e, it publishes
      // e, d and c and leaves a and b cached.
      val visibleScreens = allScreens.take(prefetchCount + 1)

      visibleScreens.forEach { screen ->
        val screenToRefresh = screens.firstOrNull { it.screenId == screen.screenId }
        if (screenToRefresh != null) {
          refreshScreenEventProvider.publish(screenToRefresh)
          screens.remove(screenToRefresh)
        }
      }
    }.onFailure { reportError(it) }
  }
}
