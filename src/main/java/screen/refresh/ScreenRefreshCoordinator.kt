package screen.refresh

import navigation.FragmentStackEvent
import screens.ScreenKeyFactory
import refreshevent.ScreenItem
import screenevent.ScreenEvent
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable

/**
 * Coordinates screen refresh operations across the application by managing screen lifecycle events
 * and refresh strategies.
 */
public interface ScreenRefreshCoordinator {
  /**
   * Clears all cached screen data and resets the coordinator to its initial state.
   */
  public fun reset()

  /**
   * Observes screens that should be refreshed.
   *
   * @return A stream that emits [ScreenItem] instances of screens to refresh
   */
  public fun observeScreens(): Flowable<ScreenItem>

  /**
   * Handles screen lifecycle events to manage screen refresh strategies.
   *
   * @param event The screen lifecycle event to process
   */
  public fun handleEvent(event: ScreenEvent)

  /**
   * Handles screen change events to manage screen refresh strategies.
   *
   * @param screenChangeEvent The screen change event to process
   */
  public fun onScreenChanged(screenChangeEvent: FragmentStackEvent)

  /**
   * Requests an explicit refresh for the specified screen by its ID.
   *
   * @param screenId The unique identifier of the screen to refresh
   * @return A completable that completes when the refresh operation finishes
   */
  public fun requestScreenRefresh(screenId: String): Completable

  /**
   * Called when a tab is selected.
   *
   * @param tab The [ScreenKeyFactory.Tab] that was selected
   */
  public fun onTabSelected(tab: ScreenKeyFactory.Tab)
}
