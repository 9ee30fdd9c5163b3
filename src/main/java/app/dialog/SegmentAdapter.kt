/*
 * Shows SGV-rendered segments in a RecyclerView and tracks a single selected position. updateItems
 * installs the item views, whose indices become view types, and diffs the new items against the
 * old ones. onCreateViewHolder builds a root container from the item view for a type.
 * onBindViewHolder binds an item, then sets its selected state, tap handling, accessibility text
 * and border. A tap toggles the selection, reports it to the SegmentListener and rebinds every
 * row, and each holder reports performance trace data as it binds.
 */
package app.dialog

import android.content.Context
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem
import com.zennetec.sdk.rest.models.sgv.ItemView
import com.zennetec.sdk.ui.sgv.views.LinearLayoutSGView
import com.zennetec.sdk.ui.sgv.views.RootSGViewContainer
import com.zennetec.sdk.ui.sgv.views.SGViewFactory
import com.zennetec.sdk.utils.AccessibilityUtils
import app.debugdrawer.PerformanceTraceReporter
import diff.ParamDiffCallback
import javax.inject.Provider
import obrelia.SearchSettings
import app.model.ThemeColors
import app.sgv.SgvStyle
import app.res.ResourceIds
import app.res.ResourceIdsMain
import app.trace.Trace2
import app.trace.TraceMetadataFactory

class SegmentAdapter(
    private val segmentWidth: Int,
    private val segmentHeight: Int,
    private val selectedSegmentBackgroundColor: String?,
    private val selectedSegmentTextColor: String?,
    private val performanceTraceRepository: PerformanceTraceReporter?,
    private val themeColors: Provider<ThemeColors>,
    private val recordScreenPropertyProvider: SearchSettings,
    private val appseeAnalyticsTrackerProvider: Provider<AppseeAnalyticsTracker>,
    private val context: Context?
) : RecyclerView.Adapter<SegmentAdapter.SegmentViewHolder>() {
    
    /**
     * Told when a tapped segment becomes selected, or when a tap on the already selected segment
     * clears the selection.
     */
    interface SegmentListener {
        fun onSegmentSelected(itemSelected: SGVItem, position: Int)

        fun onSelectionCleared()
    }

    class SegmentViewHolder(
        itemView: View,
        private val rootSGViewContainer: RootSGViewContainer,
        private val themeColors: Provider<ThemeColors>,
        private val performanceTraceRepository: PerformanceTraceReporter?
    ) : RecyclerView.ViewHolder(itemView) {
        private var listener: SegmentListener? = null
        /**
         * Counts binds of this holder so trace metadata goes out only on its first bind, while the
         * trace itself ends on every bind.
         */
        private var bindCount = 0

        private fun endTrace() {
            performanceTraceRepository?.sendPerformanceTrace(Trace2.CreateSingleSegmentItemViewTrace)
        }

        fun bind(
            item: SGVItem,
            listener: SegmentListener?
        ) {
            bindCount++
            if (bindCount == 1) {
                performanceTraceRepository?.sendTraceMetadata(TraceMetadataFactory.bundleForDynamicSegment(item.id))
            }
            this.listener = listener
            // The style is rebuilt from the current theme colors on every bind.
            val params = SgvStyle.fromTheme(themeColors)
            rootSGViewContainer.bind(item, params)
            endTrace()
        }

        fun getContainer(): RootSGViewContainer {
            return rootSGViewContainer
        }
    }

    private var listener: SegmentListener? = null
    private var enabled = false
    private val itemViews = mutableListOf<ItemView>()
    private val items = mutableListOf<SGVItem>()
    /**
     * Maps each item view id to its index in itemViews, and that index is used as the view type.
     */
    private val viewIdToIndex = LinkedHashMap<String?, Int>()
    /**
     * NO_POSITION means no segment is selected.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    /**
     * Builds the accessibility text: a position phrase, then the text collected from the segment's
     * views, localized when a context exists. The root view must be a LinearLayoutSGView, or the
     * cast throws.
     */
    private fun describeSegment(containerView: RootSGViewContainer, item: SGVItem): String {
        val descriptionBuilder = StringBuilder()
        descriptionBuilder.append(
            "segment ${item.ordinal + 1} out of ${itemCount + 1}"
        ).append(" ")
        val rootSgViewGroup = containerView.rootSGView as LinearLayoutSGView
        val sgvDescription = AccessibilityUtils.collectText(rootSgViewGroup)
        val localizedSgvDescription = context?.let { AccessibilityUtils.localizeDescription(sgvDescription, it) } ?: sgvDescription
        descriptionBuilder.append(localizedSgvDescription)
        return descriptionBuilder.toString()
    }

    /**
     * Resets the selection and rebinds all rows so none shows as selected.
     */
    fun clearSelection() {
        selectedPosition = RecyclerView.NO_POSITION
        notifyDataSetChanged()
    }

    /**
     * Only stores the position and notifies no rows, so the change shows on the next bind.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    override fun onBindViewHolder(holder: SegmentViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item, listener)

        val isSelected = position == selectedPosition
        holder.itemView.isSelected = isSelected
        // The tap handler uses the position from this bind. A tap on the selected segment clears
        // the selection, and any other tap selects that segment.
        holder.itemView.setOnClickListener { view ->
            if (selectedPosition == position && view.isSelected) {
                // Deselect the segment if it's already selected
                selectedPosition = RecyclerView.NO_POSITION
                listener?.onSelectionCleared()
            } else {
                // Select the segment
                selectedPosition = position
                listener?.onSegmentSelected(items[position], position)
            }
            // Every row is rebound so both the old and new selections refresh their selected
            // state.
            notifyItemRangeChanged(0, itemCount)
        }
        val container = holder.getContainer()
        holder.itemView.contentDescription = describeSegment(container, item)

        // While the adapter is not enabled, only the first segment gets a border in the selected
        // background color. Other rows clear it, since a recycled holder may still carry one.
        if (!enabled && position == 0) {
            container.setBorder(selectedSegmentBackgroundColor)
        } else {
            container.setBorder(null)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SegmentViewHolder {
        // viewType is an index into itemViews, as returned by getItemViewType.
        val itemView = itemViews[viewType].rootView
        // Inflated with attachToRoot false because the RecyclerView adds the view itself.
        val rootSGView = LayoutInflater
            .from(parent.context)
            .inflate(ResourceIdsMain.segmentItemLayout, parent, false) as FrameLayout
        val rootContainer = SGViewFactory
            .createRootContainer(
                context = parent.context,
                model = itemView,
                themeColors = themeColors,
                showDateTimeInUTCEnabled = recordScreenPropertyProvider.getIsCardsEnabled(),
                showDateTimeSeconds = recordScreenPropertyProvider.getIsSearchEnabled(),
                showTimeIn24HourFormat = if (recordScreenPropertyProvider.shouldHonorDeviceTimeFormat()) {
                    // Follows the device's 24-hour setting only when the settings ask for it;
                    // otherwise time is always shown in 24-hour format.
                    DateFormat.is24HourFormat(context)
                } else {
                    true
                },
                layoutParamType = SGViewFactory.LayoutParamType.MATCH_BOTH,
                selectedTextColor = selectedSegmentTextColor,
                selectedBackgroundColor = selectedSegmentBackgroundColor,
                appseeAnalyticsTrackerProvider = appseeAnalyticsTrackerProvider
            )
        rootSGView.addView(rootContainer, 0)

        // Every segment gets the same fixed size, with equal left and right margins from one
        // dimension resource.
        val params = LinearLayout.LayoutParams(segmentWidth, segmentHeight)
        params.leftMargin = parent.context.resources.getDimension(ResourceIds.segmentHorizontalMargin).toInt()
        params.rightMargin = parent.context.resources.getDimension(ResourceIds.segmentHorizontalMargin).toInt()

        rootSGView.layoutParams = params

        return SegmentViewHolder(
            rootSGView,
            rootContainer,
            themeColors,
            performanceTraceRepository
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // A viewId missing from the map falls back to type 0, the first item view.
        return viewIdToIndex.getOrDefault(items[position].viewId, 0)
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun setListener(segmentListener: SegmentListener?) {
        listener = segmentListener
    }

    /**
     * Item views and the id map are replaced before the diff is dispatched, so rows created during
     * dispatch use the new views. With a duplicate id, the later index wins.
     */
    fun updateItems(itemViews: List<ItemView>, items: List<SGVItem>) {
        this.itemViews.clear()
        viewIdToIndex.clear()
        itemViews.indices.forEach { index ->
            val view = itemViews[index]
            this.itemViews.add(view)
            viewIdToIndex[view.id] = index
        }

        // The diff compares the old items with the new ones, so it must run before this.items is
        // cleared.
        val diff = DiffUtil.calculateDiff(ParamDiffCallback(this.items, items))
        this.items.clear()
        this.items.addAll(items)
        diff.dispatchUpdatesTo(this)
    }
}
