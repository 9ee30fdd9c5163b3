/*
 * Builds the view shown for an empty state. It creates an SDK root container from the model's item
 * view, binds the model's empty-state item to it with a style taken from the theme colors, and
 * routes its clicks to a host listener. The container's date and time display options are read
 * from the injected settings object on each call. Clicks pass through EmptyStateClickAdapter,
 * which hands the action buttons to ActionDispatcher and forwards the resulting action to
 * EmptyStateActionListener.
 */
package app.ui3

import android.content.Context
import android.text.format.DateFormat
import android.view.View
import app.model.ThemeColors
import app.sgv.SgvStyle
import com.zennetec.mobilesky.utils.ActionDispatcher
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import com.zennetec.sdk.rest.models.application.report.documents.EmptyStateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.OnSGVIewClickListener
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel
import com.zennetec.sdk.ui.sgv.views.BaseSGVView
import com.zennetec.sdk.ui.sgv.views.RootSGViewContainer
import com.zennetec.sdk.ui.sgv.views.SGViewFactory
import javax.inject.Inject
import javax.inject.Provider
import obrelia.NotificationSettings

class EmptyStateViewFactory @Inject constructor(
    private val themeColors: Provider<ThemeColors>,
    private val mobileCardsPropertyProvider: NotificationSettings,
    private val appseeAnalyticsTrackerProvider: Provider<AppseeAnalyticsTracker>
) {

    fun createEmptyStateView(
        emptyStateModel: EmptyStateModel,
        context: Context?,
        actionButtonClickListener: EmptyStateActionListener
    ): View? {
        // Without a context or an item view there is nothing to build, so the caller gets null
        // instead of a view.
        if (context == null) return null
        val parentLayoutView = emptyStateModel.itemView ?: return null

        val sgvViewFactory: RootSGViewContainer = SGViewFactory.createRootContainer(
            context = context,
            model = parentLayoutView.rootView,
            themeColors = themeColors,
            showDateTimeInUTCEnabled = mobileCardsPropertyProvider.getIsCardsEnabled(),
            showDateTimeSeconds = mobileCardsPropertyProvider.getIsNotificationsEnabled(),
            showTimeIn24HourFormat = if (mobileCardsPropertyProvider.shouldHonorDeviceTimeFormat()) {
                // The device's 12/24-hour setting is followed only when the settings object asks
                // for it; otherwise times are always shown in 24-hour format.
                DateFormat.is24HourFormat(context)
            } else {
                true
            },
            layoutParamType = SGViewFactory.LayoutParamType.MATCH_WIDTH,
            appseeAnalyticsTrackerProvider = appseeAnalyticsTrackerProvider
        )

        // This check runs after the container is built, so a model that has an item view but no
        // empty-state item still yields null.
        val emptyStateItem = emptyStateModel.emptyStateItem ?: return null
        sgvViewFactory.bind(emptyStateItem, SgvStyle.fromTheme(themeColors))
        sgvViewFactory.setOnSGVIewClickListener(EmptyStateClickAdapter(actionButtonClickListener))

        // The root container is itself the returned View.
        return sgvViewFactory
    }

    /**
     * Passes the clicked action on to the host listener.
     */
    class EmptyStateClickAdapter(private val actionListener: EmptyStateActionListener) :
        OnSGVIewClickListener<BaseSGVView> {
        override fun onItemClicked(item: BaseSGVView, actionButtons: List<ActionButtonModel>) {
            ActionDispatcher().invokeSingleAction(actionButtons) { action: ActionModel, _: SGVItem? ->
                actionListener.onActionClicked(action)
            }
        }
    }

    /**
     * Implement this to handle clicks
     */
    fun interface EmptyStateActionListener {
        fun onActionClicked(actionModel: ActionModel)
    }
}
