package app.navigation2

import navstack.NavigationState
import screens.ScreenKeyFactory

/**
 * Both reads return Result, so callers must handle a failed state.
 */
interface GlobalSearchViewModel {

  /**
   * Current state
   */
  fun getCurrentState(): Result<NavigationState>

  /**
   * The current set of screens.
   *
   * @see screenStacks
   */
  fun getCurrentScreens(): Result<Set<ScreenKeyFactory>>
}
