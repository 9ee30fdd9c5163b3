/*
 * Exposes two reactive streams: navigation states as an Observable, and screen stack events as a
 * backpressure-aware Flowable.
 */
package app.navigation2

import navigation.FragmentStackEvent
import navstack.NavigationState
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable

interface NavigationStateSource {

  fun observeState(): Observable<NavigationState>

  /**
   * ALP specific events.
   */
  fun observeScreenEvents(): Flowable<FragmentStackEvent>
}
