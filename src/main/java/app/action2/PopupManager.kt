/*
 * Keeps track of the popups an event result asks to show and turns each popup into an Rx stream of
 * the actions the user picks on it. observePopupResults and observeCachedPopups both lead into
 * showPopup. showPopup publishes the popup to the LiveData that the UI reads, registers it with
 * the visibility tracker and opens a PublishSubject keyed by popup id. dispatchAction feeds that
 * subject, and dismissPopup ends it. Popups raised by an OnLogin event are saved to PopupsCache so
 * observeCachedPopups can show them again later; dismissing a popup deletes it from the cache.
 */
package app.action2

import android.annotation.SuppressLint
import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zennetec.mobilesky.ui.documents.templates.popups.ui.PopupUiModel
import com.zennetec.mobilesky.utils.ActionLoaderManager
import com.zennetec.mobilesky.utils.UrlLinkHandler
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import com.zennetec.sdk.rest.models.events.Event
import com.zennetec.sdk.rest.models.events.EventResult
import com.zennetec.sdk.rest.models.popups.PopupDismissibleStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.PublishSubject
import app.logging.logError
import storage.PopupEntry
import storage.PopupsCache
import java.util.Optional
import java.util.concurrent.ConcurrentHashMap

class PopupManager(
    private val mainScheduler: Scheduler,
    private val ioScheduler: Scheduler,
    private val appseeAnalyticsTracker: AppseeAnalyticsTracker?,
    private val popupsCache: PopupsCache?,
    private val linkManager: UrlLinkHandler,
    private val popupsVisibilityTracker: PopupVisibilityTracker,
    private val _host: Class<out Activity>,
) {

    // Subjects of the popups currently shown, keyed by popup id
    private val pendingSubjects = ConcurrentHashMap<String, PublishSubject<ActionBehavior>>()
    /**
     * Backs the list the UI renders. showPopup replaces it with a one-item list, so a newer popup
     * displaces an older one, while dismissPopup removes one entry by equality.
     */
    private val popupsData = MutableLiveData<List<PopupUiModel>>(emptyList())
    private val popupsLiveData: LiveData<List<PopupUiModel>> = popupsData

    /**
     * PopupItemsResolver applies each strategy in order to a popup model; if any strategy returns
     * null, the popup is dropped.
     */
    private val filters = listOf(
        PopupDismissibleStrategy { !linkManager.isMobileLink(it) }
    )

    fun getPopups(): LiveData<List<PopupUiModel>> = popupsLiveData

    /**
     * Does nothing when no stream is open for popupId, for example after the popup was dismissed
     * or released.
     */
    fun dispatchAction(action: ActionBehavior, popupId: String) {
        pendingSubjects[popupId]?.onNext(action)
    }

    /**
     * Takes the result through these steps: optional login cache work, then the ShowPopup ids,
     * then the first resolved popup, then that popup's action stream on the main scheduler. If
     * nothing resolves, it emits a single EmptyAction instead.
     */
    fun observePopupResults(
        eventResult: EventResult?,
        actionLoaderManager: ActionLoaderManager?,
    ): Observable<ActionBehavior> {
        if (eventResult == null) return Observable.just(ActionBehavior.EmptyAction)
        // The defer delays the OnLogin cache work until subscription, and the andThen keeps the
        // rest of the chain from running before that work completes.
        return Completable.defer { resolveLoginCompletable(eventResult) }
            .andThen(Single.just(eventResult))
            .map(PopupIdsExtractor(eventResult))
            .map(PopupItemsResolver(eventResult, this))
            .observeOn(mainScheduler)
            .flatMapObservable { itemOptional ->
                if (itemOptional.isPresent) {
                    val popup = itemOptional.get()
                    showPopup(popup, eventResult.eventType)
                        .doOnSubscribe(HideProgressConsumer(actionLoaderManager))
                } else {
                    Observable.just(ActionBehavior.EmptyAction)
                }
            }
    }

    private class PopupItemsResolver(
        private val result: EventResult,
        private val manager: PopupManager,
    ) : Function<List<String>, Optional<PopupUiModel>> {

        /**
         * Only the first id's outcome counts. With ids ["a", "b"], if "a" is missing or filtered
         * out the result is empty, even when "b" would resolve.
         */
        override fun apply(popupIds: List<String>): Optional<PopupUiModel> {
            val list = popupIds.map {
                var model = result.commonProperties?.popups?.get(it)

                manager.filters.forEach { f -> model = f.apply(model) }

                return@map if (model == null) {
                    Optional.empty()
                } else {
                    Optional.of(PopupUiModel.fromModel(model!!, result, it))
                }
            }
            return list.firstOrNull() ?: Optional.empty()
        }
    }

    private class PopupIdsExtractor(private val result: EventResult) : Function<EventResult, List<String>> {
        override fun apply(eventResult: EventResult): List<String> {
            // The ids come from the constructor's result, not the argument; both are the same
            // EventResult here because the chain starts from Single.just(eventResult).
            return result.eventResultActions
                    ?.firstOrNull { it.type == EventResult.EventResultAction.EventResultActionType.ShowPopup }
                    ?.popupIds ?: emptyList()
        }

    }

    /**
     * Replays a cached popup as if it came from an OnLogin event, so showPopup saves it to the
     * cache again.
     */
    private class LoginPopupMapper(private val manager: PopupManager) :
        Function<Pair<String, PopupEntry>, ObservableSource<out ActionBehavior>> {
        override fun apply(pair: Pair<String, PopupEntry>): ObservableSource<out ActionBehavior> {
            return manager.showPopup(
                PopupUiModel.fromStorage(pair.second), Event.EventType.OnLogin
            )
        }
    }

    @SuppressLint("CheckResult")
    fun dismissPopup(popupUiModel: PopupUiModel) {
        val oldList = popupsData.value ?: emptyList()
        val newList = ArrayList(oldList)
        newList.remove(popupUiModel)
        popupsData.value = newList

        pendingSubjects[popupUiModel.id]?.let {
            // Subscribers see a NoOpAction just before completion, so a dismissal shows up as a
            // final value and not just as a completed stream.
            it.onNext(ActionBehavior.NoOpAction)
            it.onComplete()
        }

        // subscribeBy's first parameter is the error handler, so a failed delete is only logged.
        popupsCache?.deletePopup(popupUiModel.id)?.subscribeOn(ioScheduler)?.subscribeBy(::logError)
    }

    /**
     * Loads cached popups off the main thread. An empty cache, or no cache at all, gives a single
     * EmptyAction.
     */
    fun observeCachedPopups(): Observable<ActionBehavior> {
        return (popupsCache?.loadPopups() ?: Single.just(emptyList()))
            .subscribeOn(ioScheduler)
            .observeOn(mainScheduler)
            .flatMapObservable { popups ->
                if (popups.isEmpty()) {
                    Observable.just(ActionBehavior.EmptyAction)
                } else {
                    // flatMap subscribes to every popup's stream at once. Each one resets the
                    // LiveData to its own popup, so whichever subscribes last is the one
                    // displayed.
                    Observable.fromIterable(popups)
                        .flatMap(LoginPopupMapper(this))
                }
            }
    }

    fun showPopup(
        popupItem: PopupUiModel,
        eventType: Event.EventType?,
    ): Observable<ActionBehavior> {
        // The OnLogin save runs on the io scheduler before the popup goes on screen. Everything
        // after it runs on the main scheduler, as the LiveData setValue call needs.
        return Completable.defer { showPopupIfLogin(eventType, popupItem) }
            .subscribeOn(ioScheduler)
            .observeOn(mainScheduler)
            .andThen(
                Observable.defer {
                    // defer makes the subject and registers it by id at subscription time, before
                    // the doOnSubscribe callback publishes the popup. This way the UI can always
                    // find a subject when it calls dispatchAction.
                    createSubject(popupItem)
                }
                    .doOnNext { action -> trackAction(action, popupItem) }
                    .doOnSubscribe {
                        popupsVisibilityTracker.addPopup(popupItem, _host)
                        popupsData.value = listOf(popupItem)
                    }
                    .doFinally { releasePopup(popupItem) }
            )
    }

    private fun trackAction(action: ActionBehavior, popupItem: PopupUiModel) {
        // Only link and function actions are tracked; any other action returns without calling the
        // tracker. Each list holds id, type and name in that order.
        val typedParams = when (action) {
            is ActionBehavior.LinkAction -> listOf(
                action.actionModel?.id.toString(),
                AppseeAnalyticsTracker.ActionNames.typeOf(action.actionModel),
                action.actionModel?.name.toString(),
            )
            is ActionBehavior.FunctionActionBase -> listOf(
                action.functionId,
                AppseeAnalyticsTracker.ActionNames.typeOf(action.actionModel),
                null,
            )
            is ActionBehavior.SystemFunctionActionBase -> listOf(
                action.functionId,
                AppseeAnalyticsTracker.ActionNames.typeOf(action.actionModel),
                null,
            )
            else -> return
        }

        val functionId = typedParams[0]
        val functionType = typedParams[1]
        val functionName = typedParams[2]

        // Null values are left out of the map instead of being sent as keys with no value.
        val map = mutableMapOf<String, String>()
        if (functionId != null) {
            map[AppseeAnalyticsTracker.ScopeKey.FUNCTION_ID.key()] = functionId
        }
        if (functionType != null) {
            map[AppseeAnalyticsTracker.ScopeKey.FUNCTION_TYPE.key()] = functionType
        }
        if (functionName != null) {
            map[AppseeAnalyticsTracker.ScopeKey.FUNCTION_NAME.key()] = functionName
        }
        appseeAnalyticsTracker?.trackPopup(popupItem.id, popupItem.name, map)
    }

    /**
     * For OnLogin results this waits on the cache's login step before popups are resolved; other
     * event types pass through at once.
     */
    private fun resolveLoginCompletable(result: EventResult): CompletableSource? {
        return if (result.eventType == Event.EventType.OnLogin) {
            popupsCache?.popupsOnLogin()
        } else {
            Completable.complete()
        }
    }

    private fun showPopupIfLogin(type: Event.EventType?, model: PopupUiModel): CompletableSource {
        return if (type == Event.EventType.OnLogin) {
            Completable.fromAction {
                cachePopup(model)
            }
        } else {
            Completable.complete()
        }
    }

    private fun cachePopup(model: PopupUiModel) {
        popupsCache?.savePopup(PopupUiModel.toStorage(model))
    }

    /**
     * A later subject for the same id replaces the earlier one in the map.
     */
    private fun createSubject(model: PopupUiModel): ObservableSource<ActionBehavior> {
        PublishSubject.create<ActionBehavior>().let {
            pendingSubjects[model.id] = it
            return it
        }
    }

    private fun releasePopup(model: PopupUiModel) {
        popupsVisibilityTracker.removePopup(model, _host)
        pendingSubjects.remove(model.id)
    }

    private class HideProgressConsumer(private val loader: ActionLoaderManager?) :
        Consumer<Disposable> {
        override fun accept(t: Disposable) {
            loader?.hideDialog()
        }
    }

}
