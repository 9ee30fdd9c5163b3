/*
 * Drives an endlessly looping carousel. With two or more items it reports Int.MAX_VALUE positions
 * and maps each one back to a real item by modulo. updateSection replaces the section data: it
 * rebuilds the view-id-to-layout map that view types index into, diffs the old item list against
 * the new one, and jumps to the middle when looping starts. onCreateViewHolder builds one SGV root
 * container per view type. The holder binds each item to that container and sends clicks to the
 * ItemActionListener, tracking them with analytics first.
 */
package app.carousel

import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.text.format.DateFormat
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import android.widget.FrameLayout
import androidx.recyclerview.widget.DiffUtil.calculateDiff
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate
import app.homepage.ItemActionListener
import app.model.ThemeColors
import video.VideoPlayStateListener
import chart.description.ViewProvider
import app.sgv.SgvStyle
import diff.ParamDiffCallback
import obrelia.NotificationSettings
import com.zennetec.mobilesky.utils.ActionDispatcher
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import com.zennetec.sdk.rest.models.application.report.documents.templates.OnSGVIewClickListener
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.RedirectionActionModel
import com.zennetec.sdk.rest.models.clp.AlpItemModel
import com.zennetec.sdk.rest.models.clp.sections.AlpCarouselSectionModel
import com.zennetec.sdk.rest.models.sgv.views.SGVModel
import com.zennetec.sdk.rest.models.sgv.views.SGVType
import com.zennetec.sdk.ui.sgv.views.BaseSGVView
import com.zennetec.sdk.ui.sgv.views.CampaignImageView
import com.zennetec.sdk.ui.sgv.views.CampaignVideoView
import com.zennetec.sdk.ui.sgv.views.RootSGViewContainer
import com.zennetec.sdk.ui.sgv.views.SGViewFactory
import com.zennetec.sdk.ui.sgv.views.VideoSGVView
import com.zennetec.sdk.ui.videoplayer.SixteenByNineFrameLayout
import com.zennetec.sdk.utils.AccessibilityUtils
import javax.inject.Provider

/**
 * itemsPerScreen sets each cell's width as a fraction of the parent, and the NotificationSettings
 * value supplies the flags passed to SGViewFactory.
 */
class CarouselAdapter(
    val itemsPerScreen: Int,
    private val layoutManager: LinearLayoutManager,
    private val appseeAnalyticsTracker: AppseeAnalyticsTracker?,
    private val themeColorsProvider: Provider<ThemeColors>,
    private val mobileCardsPropertyProvider: NotificationSettings,
    private val appseeAnalyticsTrackerProvider: Provider<AppseeAnalyticsTracker>,
) : Adapter<CarouselAdapter.CarouselItemHolder>() {

    /**
     * Listeners and section fields are read on every bind, so they should be set before items are
     * bound; later changes reach only rebound holders.
     */
    private var actionListener: ItemActionListener? = null
    private var videoPlayStateListener : VideoPlayStateListener? = null
    private var sectionTitle: String? = null
    private var sectionId: String? = null
    /**
     * Holds only the real items; adapter positions far beyond its size map back into it through
     * getRealPosition.
     */
    private val items = mutableListOf<AlpItemModel>()
    /**
     * Built with associate, so the keys keep the order of the section's itemViews; a view type is
     * a key's index in that order.
     */
    private var rootViews = mapOf<String?, SGVModel>()

    fun setActionListener(listener: ItemActionListener?) {
        actionListener = listener
    }

    fun setVideoPlayStateListener(listener: VideoPlayStateListener?) {
        videoPlayStateListener = listener
    }

    /**
     * Uses the parent's measured width at creation time, so cell widths follow the size the
     * RecyclerView had when its holders were made.
     */
    private fun createLayout(parent: ViewGroup): FrameLayout {
        val layout = FrameLayout(parent.context)
        val itemWidth =
            if (itemsPerScreen > 1) {
                // For example, a 1080-pixel parent with itemsPerScreen 2 gives cells 540 wide.
                parent.measuredWidth / itemsPerScreen
            } else {
                LayoutParams.MATCH_PARENT
            }
        val newLayoutParams = FrameLayout.LayoutParams(itemWidth, LayoutParams.MATCH_PARENT)

        // Centers a lone item in landscape: with a 1200-pixel parent and itemsPerScreen 3, the
        // 400-wide cell gets 400 on each side.
        val sideMargin =
            if (parent.context
                    .resources
                    .configuration
                    .orientation == ORIENTATION_LANDSCAPE && items.size == 1
            ) {
                (parent.measuredWidth - itemWidth) / 2
            } else {
                0
            }

        newLayoutParams.leftMargin = sideMargin
        newLayoutParams.rightMargin = sideMargin
        layout.layoutParams = newLayoutParams
        return layout
    }

    /**
     * Reverses getItemViewType by reading the key at that index, so both methods depend on the
     * same map and its order.
     */
    private fun getModelForViewType(viewType: Int): SGVModel? {
        val key = rootViews.keys.toList()[viewType]
        return rootViews[key]
    }

    private fun scrollToMiddle() {
        // Rounds half of Int.MAX_VALUE down to a multiple of the item count, so the scroll lands
        // on real item 0. With 2 items, 1073741823 % 2 is 1, which gives position 1073741822. Only
        // called when there are at least 2 items, so the modulo never divides by zero.
        val middle = (Int.MAX_VALUE / 2) - ((Int.MAX_VALUE / 2) % items.size)
        layoutManager.scrollToPosition(middle)
    }

    fun getRealItemCount(): Int = items.size

    /**
     * Never reached with an empty list in normal use, because getItemCount is then 0 and
     * RecyclerView requests no positions.
     */
    fun getRealPosition(position: Int): Int = position % items.size

    /**
     * A single item does not loop, so it returns the real size of 0 or 1.
     */
    override fun getItemCount(): Int = if (items.size > 1) Int.MAX_VALUE else items.size

    /**
     * Items that share a viewId share a view type, so a holder can be reused for any item with the
     * same layout.
     */
    override fun getItemViewType(position: Int): Int {
        val id = items[getRealPosition(position)].viewId
        return rootViews.keys.indexOf(id)
    }

    /**
     * The container is built once per holder from the layout model; later binds only push new item
     * data into it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselItemHolder {
        val viewAsset = createLayout(parent)
        var rootSGViewContainer: RootSGViewContainer? = null
        getModelForViewType(viewType)?.let { model ->
            var is24HourFormat =
                if (mobileCardsPropertyProvider.shouldHonorDeviceTimeFormat()) {
                    DateFormat.is24HourFormat(parent.context)
                } else {
                    true
                }

            rootSGViewContainer =
                SGViewFactory.createRootContainer(
                    context = parent.context,
                    model = model,
                    themeColors = themeColorsProvider,
                    showDateTimeInUTCEnabled = mobileCardsPropertyProvider.getIsCardsEnabled(),
                    showDateTimeSeconds = mobileCardsPropertyProvider.getIsNotificationsEnabled(),
                    showTimeIn24HourFormat = is24HourFormat,
                    layoutParamType = SGViewFactory.LayoutParamType.MATCH_BOTH,
                    null,
                    null,
                    parentKey = sectionId,
                    appseeAnalyticsTrackerProvider = appseeAnalyticsTrackerProvider,
                )

            // Image and video roots fill the cell directly; every other layout is wrapped in a
            // 16:9 frame that is full width and wraps its content.
            val rootContainerView =
                if (model.type == SGVType.MEDIA_IMAGE || model.type == SGVType.MEDIA_VIDEO) {
                    rootSGViewContainer as ViewGroup
                } else {
                    val ratioFrame = SixteenByNineFrameLayout(parent.context)
                    ratioFrame.layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                    ratioFrame.addView(rootSGViewContainer as ViewGroup)
                    ratioFrame
                }
            viewAsset.addView(rootContainerView)
        }
        // If the view type has no model, the holder keeps an empty frame and a null container, and
        // bind then does nothing.
        return CarouselItemHolder(viewAsset, appseeAnalyticsTracker, rootSGViewContainer)
    }

    override fun onBindViewHolder(holder: CarouselItemHolder, position: Int) {
        // Reads the current theme from the provider on each bind, so a theme change shows up when
        // items rebind.
        val model = items[getRealPosition(position)]
        holder.bind(model, sectionTitle, actionListener, videoPlayStateListener,themeColorsProvider.get())
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The check runs when the adapter is attached and again when it is detached; the delegate
        // is swapped only if an accessibility service is on at that moment.
        if (AccessibilityUtils.isAccessibilityServiceEnabled(recyclerView.context)) {
            recyclerView.setAccessibilityDelegateCompat(RecyclerAccessibilityDelegate(recyclerView))
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        if (AccessibilityUtils.isAccessibilityServiceEnabled(recyclerView.context)) {
            // Puts the standard RecyclerView delegate back in place of the carousel-specific one.
            recyclerView.setAccessibilityDelegateCompat(RecyclerViewAccessibilityDelegate(recyclerView))
        }
    }

    fun updateSection(carouselSectionModel: AlpCarouselSectionModel) {
        sectionTitle = carouselSectionModel.title
        sectionId = carouselSectionModel.id

        // Copies the list before it is cleared, because ParamDiffCallback needs the old items to
        // compare against the new ones.
        val previousItems = items.toList()
        rootViews = carouselSectionModel.itemViews.associate {
            // A view without a root layout maps to an empty SGVModel, so getModelForViewType still
            // returns a model for its id.
            it.id to (it.rootView ?: SGVModel())
        }

        items.clear()
        // Only validItems are shown, so getRealItemCount can be smaller than the section's full
        // item list.
        items.addAll(carouselSectionModel.validItems)
        val paramDiffCallback = ParamDiffCallback(previousItems, items)
        calculateDiff(paramDiffCallback).dispatchUpdatesTo(this)

        // If the previous size was below 2 and the new size is at least 2, we need to scroll to the middle
        // to handle the case of endless scrolling
        if (previousItems.size < 2 && items.size >= 2) {
            scrollToMiddle()
        }
    }

    class CarouselItemHolder(
        view: View,
        private val analyticsTracker: AppseeAnalyticsTracker?,
        private val rootContainer: RootSGViewContainer? = null,
    ) : RecyclerView.ViewHolder(view), ViewProvider {

        // ActionClickListener is responsible for handling the click event on the view and dispatching
        // the appropriate action depending on the ActionModel associated with the SGV view that was clicked.
        private class ActionClickListener(private val actionListener: ItemActionListener?) :
            OnSGVIewClickListener<BaseSGVView> {

            /**
             * ActionDispatcher chooses one action from the buttons and hands it to dispatchAction
             * through the callback.
             */
            override fun onItemClicked(item: BaseSGVView, actionButtons: List<ActionButtonModel>) {
                ActionDispatcher().invokeSingleAction(actionButtons) { model, sgvItem ->
                    dispatchAction(actionListener, model, sgvItem)
                }
            }

            /**
             * Forwards only the action model; the listener gets null for the other two arguments,
             * as it does in handleActionClick.
             */
            private fun dispatchAction(
                listener: ItemActionListener?,
                actionModel: ActionModel,
                sgvItem: SGVItem?,
            ) = listener?.onActionSelected(
                actionModel,
                null,
                null,
            )
        }

        fun bind(
            alpItemModel: AlpItemModel,
            sectionTitle: String?,
            actionModelListener: ItemActionListener?,
            onVideoPlayStateListener:VideoPlayStateListener?,
            themeColors: ThemeColors
        ) {
            // Turns the theme into the style string that the container's bind takes with the item.
            val themeColorJsonString = SgvStyle.fromTheme { themeColors }

            rootContainer?.bind(alpItemModel, themeColorJsonString)

            // The lambda captures this bind's item and section title, so clicks on a reused holder
            // act for the item it shows now.
            rootContainer?.rootSGView?.setClickListener { view ->
                    handleActionClick(alpItemModel, sectionTitle, actionModelListener , view)
            }

            // This path goes through ActionDispatcher and skips trackItemClick, so these clicks
            // are not tracked here.
            rootContainer?.setOnSGVIewClickListener(ActionClickListener(actionModelListener))

            //Below we are implementing the video player callback
            if (rootContainer?.rootSGView is CampaignVideoView) {
                (rootContainer?.rootSGView as? CampaignVideoView)?.videoCallback = onVideoPlayStateListener
            }
            else if (rootContainer?.rootSGView is VideoSGVView) {
                (rootContainer?.rootSGView as? VideoSGVView)?.videoCallback = onVideoPlayStateListener
            }
        }

        /**
         * Handles a user click on the view and performs the associated action if available.
         * Also tracks the click event and invokes the action via ItemActionListener.
         *
         * @param view The view being clicked.
         */
        private fun handleActionClick(
            model: AlpItemModel,
            sectionTitle: String?,
            listener: ItemActionListener?,
            view: View,
        ) {
            // With no action model, the method returns before tracking, so clicks that do nothing
            // are not counted.
            val actionModel = model.getActionModel() ?: return
            // Tracking runs before the listener is called, so the event is recorded even if the
            // listener navigates away.
            trackItemClick(model, sectionTitle)
            listener?.onActionSelected(
                actionModel,
                null,
                null,
            )
        }

        private fun trackItemClick(alpItemModel: AlpItemModel, sectionTitle: String?) {
            val analyticsApiKey = analyticsTracker?.analyticsApiKey
            // Only redirection actions carry a destination document; any other action reports a
            // null destinationDocId.
            val actionModel = alpItemModel.getActionModel() as? RedirectionActionModel
            val destinationId = actionModel?.redirection?.destinationDocumentId

            analyticsTracker?.trackCarouselItemClick(
                analyticsApiKey = analyticsApiKey,
                sectionTitle = sectionTitle,
                itemId = alpItemModel.id,
                destinationDocId = destinationId,
                mediaType = getMediaType(),
            )
        }

        /**
         * Gets media type for analytics
         * @return AppseeAnalyticsTracker.MediaType
         */
        private fun getMediaType(): AppseeAnalyticsTracker.MediaType? {
            val rootSGView: BaseSGVView? = this.rootContainer?.rootSGView
            // Returns null when there is no container or the root has no model, and the event is
            // then sent without a media type.
            val model = rootSGView?.model ?: return null

            return when (model.type) {
                SGVType.MEDIA_IMAGE -> AppseeAnalyticsTracker.MediaType.IMAGE
                SGVType.MEDIA_VIDEO -> AppseeAnalyticsTracker.MediaType.VIDEO
                else -> AppseeAnalyticsTracker.MediaType.TEXT
            }
        }

        // Returns the title text view of campaign image and video views
        override val view: View?
            get() = when (val rootSGView = this.rootContainer?.rootSGView) {
                is CampaignImageView -> {
                    rootSGView.let { it.titleTextView }
                }

                is CampaignVideoView -> {
                    rootSGView.let { it.binding.titleView }
                }
                else -> {
                    // Only campaign image and video roots expose a title view; every other layout
                    // returns null.
                    null
                }
            }
    }
}
