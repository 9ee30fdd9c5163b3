package app.navigation2

import screens.ScreenKeyFactory

/**
 * Stores navigation data for higher layers.
 */
interface ScreenStore : NavigationStateSource, GlobalSearchViewModel {

  /**
   * Stack of ALP screens.
   *
   * Every time a user adds some screen, new ALP screen is added to this stack.
   * The very last screen corresponds to the current user location in the app tree.
   */
  val screenStacks: Map<String, Set<ScreenKeyFactory>>
}
