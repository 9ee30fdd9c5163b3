/*
 * Backs a popup: clicks become actions that are resolved and handed to PopupManager under the
 * popup's id, while two PublishSubjects tell the UI when the interaction is complete and which
 * quick-action buttons to show. SGV item clicks pass through ActionDispatcher, and both that path
 * and direct button clicks end in handleAction. PublishSubjects do not replay, so the view must
 * subscribe to completions and quickActions before clicks can arrive.
 */
package app.popup

import androidx.lifecycle.ViewModel
import app.action2.ActionBehavior
import app.action2.PopupManager
import app.homepage.ActionSheetFragment
import com.zennetec.mobilesky.ui.documents.templates.popups.ui.PopupUiModel
import com.zennetec.mobilesky.utils.ActionDispatcher
import com.zennetec.mobilesky.utils.UrlLinkHandler
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import com.zennetec.sdk.rest.models.application.report.documents.templates.OnSGVIewClickListener
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionType
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.LinkActionModel
import com.zennetec.sdk.ui.sgv.views.BaseSGVView
import io.reactivex.rxjava3.subjects.PublishSubject
import javax.inject.Provider
import io.reactivex.rxjava3.core.Observable

internal class PopupViewModel(
    private val appseeAnalyticsTracker: Provider<AppseeAnalyticsTracker>,
    private val popupsManager: PopupManager,
    private val linkManager: UrlLinkHandler,
    val popupUiModel: PopupUiModel,
    private val sgvActionsUtil: ActionDispatcher
) : ViewModel(),
    OnSGVIewClickListener<BaseSGVView>,
    ActionSheetFragment.ButtonsCallback {

    /**
     * Carries no data; each emission is only a signal, sent before the matching action is
     * dispatched.
     */
    private val completionSubject: PublishSubject<Any> = PublishSubject.create()
    val completions: Observable<Any> = completionSubject

    private val quickActionsSubject: PublishSubject<List<ActionButtonModel>> = PublishSubject.create()
    val quickActions: Observable<List<ActionButtonModel>> = quickActionsSubject

    /**
     * Null lists are dropped, so observers only receive non-null lists, which may be empty.
     */
    override fun onActionButtons(quickActions: MutableList<ActionButtonModel>?) {
        if (quickActions != null) {
            quickActionsSubject.onNext(quickActions)
        }
    }

    override fun onItemClicked(
        item: BaseSGVView,
        actionButtons: List<ActionButtonModel>
    ) {
        // Passing this as the quick-actions listener routes any button lists the dispatcher
        // reports back through this class's ButtonsCallback implementation.
        sgvActionsUtil.dispatchButtons(
            buttons = actionButtons,
            listener = ::onSgvActionClicked,
            quickActionsListener = this
        )
    }

    /**
     * The clicked item is ignored; only the action decides what happens.
     */
    private fun onSgvActionClicked(actionModel: ActionModel, item: SGVItem?) {
        handleAction(actionModel)
    }

    fun dismissPopup() {
        popupsManager.dismissPopup(popupUiModel)
    }

    fun onViewShown() {
        trackPopupView()
    }

    private fun trackPopupView() {
        val analyticsTracker = appseeAnalyticsTracker.get()
        // The tracker is fetched from the Provider on every view, and a null tracker skips
        // tracking without error; no extra properties are sent.
        analyticsTracker?.trackPopupViewed(popupUiModel.id, popupUiModel.name, emptyMap())
    }

    fun onActionButtonClicked(button: ActionButtonModel) {
        handleAction(button.actionModel)
    }

    /**
     * A LINK with a null URL fails the external-link check, because the chain yields null and null
     * == true is false, so it takes the final path and does signal completion.
     */
    private fun handleAction(actionModel: ActionModel?) {
        // no actions
        if (actionModel == null) {
            val action = ActionBehavior.NoOpAction
            completionSubject.onNext(Any())
            popupsManager.dispatchAction(action, popupUiModel.id)
            return
        }

        // links the link manager does not treat as internal are dispatched without signalling completion
        if (actionModel.type == ActionType.LINK
            && actionModel is LinkActionModel
            && actionModel.link?.url?.getFullUrl()?.let { !linkManager.isInternalLink(it) } == true
        ) {
            ActionBehavior.EmptyAction.resolveAction(
                actionModel,
                linkManager
            ).let { action ->
                popupsManager.dispatchAction(action, popupUiModel.id)
            }
            return
        }


        // otherwise signal completion and dispatch the action
        completionSubject.onNext(Any())
        ActionBehavior.EmptyAction.resolveAction(actionModel, linkManager)
            .let { action -> popupsManager.dispatchAction(action, popupUiModel.id) }
    }
}
