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
import jx.h
import app.logging.logError
import storage.PopupEntry
import storage.PopupsCache
import java.util.Optional
import java.util.concurrent.ConcurrentHashMap

/**
 * Shows server-sent and cached popups through one LiveData list, and routes user actions back to
 * the stream that opened each popup through a subject kept per popup id.
 */
class PopupManager(
    private val mainScheduler: qw.w_2,
    private val ioScheduler: qw.w_2,
    private val appseeAnalyticsTracker: AppseeAnalyticsTracker?,
    private val popupsCache: PopupsCache?,
    private val linkManager: UrlLinkHandler,
    private val popupsVisibilityTracker: PopupVisibilityTracker,
    private val _host: Class<out Activity>,
) {

    // Subjects of the popups currently shown, keyed by popup id
    private val pendingSubjects = ConcurrentHashMap<String, px.c<ActionBehavior>>()
    private val popupsData = MutableLiveData<List<PopupUiModel>>(emptyList())
    private val popupsLiveData: LiveData<List<PopupUiModel>> = popupsData

    private val filters = listOf(
        PopupDismissibleStrategy { !linkManager.isMobileLink(it) }
    )

    fun getPopups(): LiveData<List<PopupUiModel>> = popupsLiveData

    fun dispatchAction(action: ActionBehavior, popupId: String) {
        pendingSubjects[popupId]?.onNext(action)
    }

    fun observePopupResults(
        eventResult: EventResult?,
        actionLoaderManager: ActionLoaderManager?,
    ): qw.r_2<ActionBehavior> {
        if (eventResult == null) return qw.r_2.Q(ActionBehavior.EmptyAction)
        return qw.b.t { resolveLoginCompletable(eventResult) }
            .k(qw.x_2.D(eventResult))
            .E(PopupIdsExtractor(eventResult))
            .E(PopupItemsResolver(eventResult, this))
            .F(mainScheduler)
            .z { itemOptional ->
                if (itemOptional.isPresent) {
                    val popup = itemOptional.get()
                    showPopup(popup, eventResult.eventType)
                        .x(HideProgressConsumer(actionLoaderManager))
                } else {
                    qw.r_2.Q(ActionBehavior.EmptyAction)
                }
            }
    }

    private class PopupItemsResolver(
        private val result: EventResult,
        private val manager: PopupManager,
    ) : tw.h<List<String>, Optional<PopupUiModel>> {

        override fun apply(popupIds: List<String>): Optional<PopupUiModel> {
            val list = popupIds.map {
                var model = result.commonProperties?.popups?.get(it)

                // Each filter gets the result of the one before it, so once a filter returns null
                // the model stays null for every later filter.
                manager.filters.forEach { f -> model = f.apply(model) }

                return@map if (model == null) {
                    Optional.empty()
                } else {
                    Optional.of(PopupUiModel.fromModel(model!!, result, it))
                }
            }
            // Only the first listed id is shown; later ids are resolved but dropped. An empty id
            // list gives an empty Optional, and the chain then emits EmptyAction.
            return list.firstOrNull() ?: Optional.empty()
        }
    }

    private class PopupIdsExtractor(private val result: EventResult) : tw.h<EventResult, List<String>> {
        override fun apply(eventResult: EventResult): List<String> {
            // The ids come from the constructor's result, not the argument; both are the same
            // EventResult here because the chain starts from qw.x_2.D(eventResult).
            return result.eventResultActions
                    ?.firstOrNull { it.type == EventResult.EventResultAction.EventResultActionType.ShowPopup }
                    ?.popupIds ?: emptyList()
        }

    }

    private class LoginPopupMapper(private val manager: PopupManager) :
        tw.h<Pair<String, PopupEntry>, qw.u<out ActionBehavior>> {
        override fun apply(pair: Pair<String, PopupEntry>): qw.u<out ActionBehavior> {
            return manager.showPopup(
                PopupUiModel.fromStorage(pair.second), Event.EventType.OnLogin
            )
        }
    }

    @SuppressLint("CheckResult")
    fun dismissPopup(popupUiModel: PopupUiModel) {
        // A new list is built instead of changing the old one in place, so LiveData observers
        // receive a new instance.
        val oldList = popupsData.value ?: emptyList()
        val newList = ArrayList(oldList)
        newList.remove(popupUiModel)
        popupsData.value = newList

        // NoOpAction is sent before completion so whoever observes the stream from showPopup gets
        // one final action. Its finally step then runs releasePopup.
        pendingSubjects[popupUiModel.id]?.let {
            it.onNext(ActionBehavior.NoOpAction)
            it.onComplete()
        }

        // A failure in the cache delete is only logged, so it never reaches the caller.
        popupsCache?.deletePopup(popupUiModel.id)?.a0(ioScheduler)?.h(::logError)
    }

    fun observeCachedPopups(): qw.r_2<ActionBehavior> {
        return (popupsCache?.loadPopups() ?: qw.x_2.D(emptyList()))
            .R(ioScheduler)
            .F(mainScheduler)
            .z { popups ->
                if (popups.isEmpty()) {
                    qw.r_2.Q(ActionBehavior.EmptyAction)
                } else {
                    qw.r_2.M(popups)
                        .C(LoginPopupMapper(this))
                }
            }
    }

    fun showPopup(
        popupItem: PopupUiModel,
        eventType: Event.EventType?,
    ): qw.r_2<ActionBehavior> {
        // For OnLogin events the popup is written to the cache on the io scheduler before the
        // subject exists, so it can be restored by observeCachedPopups later.
        return qw.b.t { showPopupIfLogin(eventType, popupItem) }
            .a0(ioScheduler)
            .Q(mainScheduler)
            .j(
                qw.r_2.p {
                    // A subject is created for each subscription and stored under the popup id, so
                    // a second showing of the same id replaces the earlier entry.
                    createSubject(popupItem)
                }
                    .w { action -> trackAction(action, popupItem) }
                    .x {
                        popupsVisibilityTracker.addPopup(popupItem, _host)
                        // The list is replaced rather than added to, so at most one popup is in
                        // popupsData at any time.
                        popupsData.value = listOf(popupItem)
                    }
                    .r { releasePopup(popupItem) }
            )
    }

    private fun trackAction(action: ActionBehavior, popupItem: PopupUiModel) {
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

        // Index 2 is null for function actions. For link actions a null id or name becomes the
        // text "null" through toString, so that key is still set.
        val functionId = typedParams[0]
        val functionType = typedParams[1]
        val functionName = typedParams[2]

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
     * For OnLogin, the cache completable runs before the popups are extracted. It can be null when
     * there is no cache.
     */
    private fun resolveLoginCompletable(result: EventResult): qw.f? {
        return if (result.eventType == Event.EventType.OnLogin) {
            popupsCache?.popupsOnLogin()
        } else {
            qw.b.o()
        }
    }

    private fun showPopupIfLogin(type: Event.EventType?, model: PopupUiModel): qw.f {
        return if (type == Event.EventType.OnLogin) {
            qw.b.E {
                cachePopup(model)
            }
        } else {
            qw.b.o()
        }
    }

    private fun cachePopup(model: PopupUiModel) {
        popupsCache?.savePopup(PopupUiModel.toStorage(model))
    }

    private fun createSubject(model: PopupUiModel): qw.u<ActionBehavior> {
        px.c.s0<ActionBehavior>().let {
            pendingSubjects[model.id] = it
            return it
        }
    }

    private fun releasePopup(model: PopupUiModel) {
        popupsVisibilityTracker.removePopup(model, _host)
        pendingSubjects.remove(model.id)
    }

    private class HideProgressConsumer(private val loader: ActionLoaderManager?) :
        tw.f<rw.c> {
        override fun accept(t: rw.c) {
            loader?.hide()
        }
    }

}
