/*
 * Tracks one ordered set of screens per stack id and keeps it current from StackManager streams.
 * observeScreenEvents rebuilds the map with one root screen per tab on each tab-set emission, then
 * applies every tab's fragment-stack events. observeState does the same for tab states, keyed by
 * their stackId. Both paths end in recordScreenEvent, and getCurrentScreens reads the set for the
 * current state's stackId.
 */
package app.navigation2

import io.reactivex.rxjava3.functions.Consumer as Consumer2
import io.reactivex.rxjava3.functions.Function as Function2
import navigation.FragmentStackEvent
import navstack.NavigationState
import navstack.StackManager
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable as EventStream
import io.reactivex.rxjava3.core.Observable as Observable2
import io.reactivex.rxjava3.schedulers.Schedulers
import screens.ScreenKeyFactory
import screens.TabModel
import org.reactivestreams.Publisher as ObservableSource2
import java.util.concurrent.ConcurrentHashMap

class ScreenStoreImpl(private val stackManager: StackManager) : ScreenStore {

  /**
   * Values are LinkedHashSets, from getOrPut or mutableSetOf, so screens keep the order they were
   * added; keys are the id() of a screen key.
   */
  override val screenStacks: ConcurrentHashMap<String, MutableSet<ScreenKeyFactory>> = ConcurrentHashMap()

  override fun getCurrentState(): Result<NavigationState> {
    return stackManager.currentState
  }

  override fun getCurrentScreens(): Result<Set<ScreenKeyFactory>> {
    // getOrPut inserts an empty set for an unknown stackId, so a read can add an entry; a failed
    // state stays a failure.
    return getCurrentState().mapCatching { state ->
      state.stackId.let { screenStacks.getOrPut(it, ::LinkedHashSet) }
    }
  }

  override fun observeState(): Observable2<NavigationState> =
      stackManager
          .observeStates()
          .map(
              Function2<NavigationState, NavigationState> { event ->
                when (event) {
                  is NavigationState.TabState -> applyTabState(event)
                  is NavigationState.ScreenState -> applyScreenState(event)
                }
              })

  /**
   * resetTabs runs in doOnNext before the tab set is mapped to event streams, so the map is
   * rebuilt before the new streams are subscribed; the final map drops the key and keeps only the
   * event.
   */
  override fun observeScreenEvents(): EventStream<FragmentStackEvent> =
      stackManager
          .observeTabs()
          .observeOn(Schedulers.single())
          .subscribeOn(Schedulers.single())
          .doOnNext(Consumer2 { tabs -> resetTabs(tabs) })
          .let(::mapTabScreens)
          .map(Function2<Pair<ScreenKeyFactory.ScreenKey, FragmentStackEvent>, FragmentStackEvent> { it.second })

  private fun mapTabScreens(
      tabs: Observable2<Set<TabModel>>
  ): EventStream<Pair<ScreenKeyFactory.ScreenKey, FragmentStackEvent>> {
    return tabs
        .map(TabScreensMapper)
        .let(::mergeScreenEvents)
  }

  private fun applyTabState(state: NavigationState.TabState): NavigationState {
    // Recording happens only while something subscribes to the attached stream, once per emitted
    // event.
    val events = state.events()
        .doOnNext(Consumer2 { event ->
          recordScreenEvent(ScreenKeyFactory.ScreenKey(state.stackId) to event)
        })
    return state.attachEvents(events)
  }

  private fun applyScreenState(state: NavigationState.ScreenState): NavigationState {
    return state
  }

  /**
   * Resets the screen stacks to one entry per given tab.
   */
  private fun resetTabs(tabs: Set<TabModel>) {
    screenStacks.clear()
    tabs.map(TabModel::alpScreen).forEach {
      // putIfAbsent keeps the first tab when two tabs share an id; for tabs A and B the map
      // becomes A's id to {A}, B's id to {B}.
      screenStacks.putIfAbsent(it.id(), mutableSetOf<ScreenKeyFactory>(it))
    }
  }

  private fun recordScreenEvent(event: Pair<ScreenKeyFactory.ScreenKey, FragmentStackEvent>) {
    updateScreenStack(event.first, event.second)
    // Drops stacks emptied by a removal: a stack holding only screen S leaves the map once S is
    // removed.
    screenStacks.values.removeIf { it.isEmpty() }
  }

  private fun updateScreenStack(
      alpScreen: ScreenKeyFactory.ScreenKey,
      screenChangeEvent: FragmentStackEvent
  ) {
    screenStacks.getOrPut(alpScreen.id(), ::LinkedHashSet).let {
      // Adding a screen already in the set changes nothing, and a removal with a null
      // removedScreen leaves the stack as it is.
      when (screenChangeEvent) {
        is FragmentStackEvent.ScreenAdded -> it += screenChangeEvent.screen
        is FragmentStackEvent.ScreenRemoved -> screenChangeEvent.removedScreen?.let { removed -> it -= removed }
      }
    }
  }

  /**
   * BUFFER keeps every tab-set emission; an empty tab list gives mergeArray no sources, so it
   * completes without events.
   */
  private fun mergeScreenEvents(
      observableAlpScreenPairs: Observable2<List<EventStream<Pair<ScreenKeyFactory.ScreenKey, FragmentStackEvent>>>>
  ): EventStream<Pair<ScreenKeyFactory.ScreenKey, FragmentStackEvent>> =
      observableAlpScreenPairs
          .toFlowable(BackpressureStrategy.BUFFER)
          .flatMap(Function2<List<EventStream<Pair<ScreenKeyFactory.ScreenKey, FragmentStackEvent>>>, ObservableSource2<Pair<ScreenKeyFactory.ScreenKey, FragmentStackEvent>>> {
                EventStream.mergeArray(*it.toTypedArray())
                    .doOnNext(ScreenEventConsumer(store = this@ScreenStoreImpl))
              })

  private object TabScreensMapper :
      Function2<Set<TabModel>, List<EventStream<Pair<ScreenKeyFactory.ScreenKey, FragmentStackEvent>>>> {

    private class TabScreenPairMapper(private val tab: TabModel) :
        Function2<FragmentStackEvent, Pair<ScreenKeyFactory.ScreenKey, FragmentStackEvent>> {

      override fun apply(event: FragmentStackEvent) = tab.alpScreen to event
    }

    override fun apply(tabModels: Set<TabModel>) =
        tabModels.map { it.fragmentStack().observeEvents().map(TabScreenPairMapper(it)) }
  }

  private class ScreenEventConsumer(private val store: ScreenStoreImpl) :
      Consumer2<Pair<ScreenKeyFactory.ScreenKey, FragmentStackEvent>> {

    override fun accept(event: Pair<ScreenKeyFactory.ScreenKey, FragmentStackEvent>) {
      store.recordScreenEvent(event)
    }
  }
}
