package app.navigation2

import navstack.FragmentStackEvent
import navigation.NavigationState
import reactive.EventStream
import reactive.Observable2

/**
 * Streams of navigation state and of per-tab screen stack changes.
 */
interface NavigationStateSource {

  fun observeState(): Observable2<NavigationState>

  /**
   * ALP specific events.
   */
  fun observeScreenEvents(): EventStream<FragmentStackEvent>
}
