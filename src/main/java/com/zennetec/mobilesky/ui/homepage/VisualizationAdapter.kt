/*
 * Shows a list of data-visualization items on the home page as single scores, line, bar and donut
 * charts, plus a fallback card for other types. submitData replaces the adapter's list and stores
 * a section type and orientation that apply to every item, and getItemViewType uses those two
 * values with each item's visualization type to pick one of six view types. onCreateViewHolder
 * inflates a data-binding layout for that view type, applies theme colors and creates the matching
 * holder, and onBindViewHolder passes the item to that holder's bind. The single-score holders
 * share one binding routine and differ only in the views they supply and in card sizing. The chart
 * holders share one routine for the title, click and accessibility setup and error state, and each
 * fills its own chart and legend list.
 */
package com.zennetec.mobilesky.ui.homepage

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Typeface
import android.text.TextPaint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chart.ChartType
import app.chart.setBarLegendCategories
import app.chart.setPieLegendEntries
import app.chart2.AlpVisualizationUiItem
import app.chart2.ChartStyler
import app.chart2.FieldType
import app.chart2.NowLineMetadata
import app.chart2.NowMetadata
import app.chart2.NowValueFormatter
import app.chart2.NowPieMetadata
import app.chart2.ColorRangeResolver
import app.chart2.VisualizationHelper
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.charts.PieChart
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.zennetec.mobilesky.repository.DocumentRepository
import com.zennetec.mobilesky.utils.SpacingItemDecoration
import android.widget.TextView
import com.zennetec.sdk.properties.ChartAccessibilityRepo
import com.zennetec.sdk.rest.models.clp.chart.ChartSectionType
import com.zennetec.sdk.rest.models.clp.chart.line.ChartCategory
import com.zennetec.sdk.rest.models.clp.sections.BaseAlpChartSectionModel
import com.zennetec.sdk.rest.models.clp.sections.CardSize
import com.zennetec.sdk.rest.models.visualization.VisualizationType
import com.zennetec.sdk.utils.ViewUtils.dpToPx
import com.zennetec.sdk.utils.resolveAttr
import com.zennetec.sdk.utils.setGone
import com.zennetec.sdk.utils.setVisible
import databinding.BarChartBinding
import app.databinding.BaseCardBinding
import app.databinding.CardHeaderBinding
import databinding.LineChartBinding
import app.databinding.DonutChartCardBinding
import app.databinding.LatestScoreCardBinding
import diff.ParamDiffCallback
import homepage.DocumentUiState
import app.homepage.ChartAdapter
import app.homepage.ItemActionListener
import homepage.SingleScoreAccessibilityDelegate
import app.homepage.ViewEvent
import kotlin.math.roundToInt
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IDataSet
import app.adapters.BindingAdapters.centerPieText
import app.chart.pattern.StackedBarXAxisRenderer
import app.res.DrawableIds
import app.res.ResourceConstants
import app.res.ResourceIds
import app.res.ResourceIds2
import app.model.ThemeColors
import app.trace.TraceMetadataFactory
import app.debugdrawer.PerformanceTraceReporter
import app.util.DimensionUtils
import javax.inject.Provider
/**
 * Holds the theme colors as a Provider, and the holders call get() each time they bind, so the
 * colors are read when a view is bound rather than stored once. The dark-theme, test-description
 * and listener values are handed to every holder created here.
 */
internal class VisualizationAdapter(
    private val documentRepository: DocumentRepository,
    private val chartAccessibilityPreferenceManager: ChartAccessibilityRepo,
    private val performanceTraceRepository: PerformanceTraceReporter,
    private val themeColors: Provider<ThemeColors>,
    private val isDarkTheme: Boolean,
    private val useAppiumContentDescription: Boolean,
    private val actionModelListener: ItemActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter's own copy of the items; submitData refills it in place, and every
     * position-based method reads from it.
     */
    private val items = mutableListOf<AlpVisualizationUiItem>()
    /**
     * Applies to all items at once: in a single-score section it chooses between the card and the
     * plain layout, and it is passed to each single-score holder when that holder is created.
     */
    private var orientation = BaseAlpChartSectionModel.Orientation.VERTICAL
    /**
     * Decides which family of view types the items map to; getItemViewType throws for SingleScore
     * and Report.
     */
    private var sectionType: ChartSectionType = ChartSectionType.DataVisualizationChart
    /**
     * Read only in onCreateViewHolder, so a size set here reaches card holders created afterwards
     * but not ones that already exist.
     */
    private var cardSize: CardSize? = null

    /**
     * No refresh is triggered here; the new size takes effect only when the next card holder is
     * created.
     */
    fun setCardSize(size: CardSize?) {
        cardSize = size
    }

    /**
     * A null list empties the adapter. The section type and orientation are stored first, so the
     * view types RecyclerView asks for during the diff dispatch use the new values.
     */
    fun submitData(
        data: List<AlpVisualizationUiItem>?,
        sectionType: ChartSectionType,
        orientation: BaseAlpChartSectionModel.Orientation
    ) {
        this.orientation = orientation
        this.sectionType = sectionType
        // The old items are copied before the clear, because ParamDiffCallback must compare two
        // separate lists; without the copy both arguments would refer to the same list and no
        // change would be found.
        val oldList = items.toList()

        items.clear()
        data?.let { items.addAll(it) }

        // DiffUtil runs on the calling thread and then sends insert, remove, move and change
        // events to RecyclerView, instead of a full notifyDataSetChanged.
        DiffUtil.calculateDiff(ParamDiffCallback(oldList, items)).dispatchUpdatesTo(this)
    }

    companion object {
        /**
         * View-type ids returned by getItemViewType and matched in onCreateViewHolder and
         * onBindViewHolder; each id must stay unique.
         */
        private const val VIEW_TYPE_SINGLE_SCORE = 1
        private const val VIEW_TYPE_SINGLE_SCORE_CARD = 2
        private const val VIEW_TYPE_LINE = 3
        private const val VIEW_TYPE_BAR = 4
        private const val VIEW_TYPE_PIE = 5
        private const val VIEW_TYPE_UNKNOWN = 6
        /**
         * Duration in milliseconds passed to animateY by the line and bar holders.
         */
        private const val ANIMATION_DURATION = 1500
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Combines the adapter-wide sectionType and orientation with the item's visualization type.
     * For example, a DONUT item in a DataVisualizationChart section gives VIEW_TYPE_PIE, and any
     * item in a DataVisualizationSingleScore section with HORIZONTAL orientation gives
     * VIEW_TYPE_SINGLE_SCORE_CARD.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (sectionType) {
            // Any visualization type not listed here, including horizontal bar types, falls back
            // to the unknown card.
            ChartSectionType.DataVisualizationChart -> when (item.visualizationType) {
                VisualizationType.PIE, VisualizationType.DONUT -> VIEW_TYPE_PIE
                VisualizationType.VERTICAL_BAR -> VIEW_TYPE_BAR
                VisualizationType.LINE, VisualizationType.SPLINE, VisualizationType.STEP -> VIEW_TYPE_LINE
                else -> VIEW_TYPE_UNKNOWN
            }

            // The item's own visualization type is ignored here; only the adapter-wide orientation
            // chooses between the card layout and the plain layout.
            ChartSectionType.DataVisualizationSingleScore -> {
                if (orientation == BaseAlpChartSectionModel.Orientation.HORIZONTAL) {
                    VIEW_TYPE_SINGLE_SCORE_CARD
                } else {
                    VIEW_TYPE_SINGLE_SCORE
                }
            }

            // Reaching this branch crashes the list, so items from these section types must not be
            // submitted to this adapter.
            ChartSectionType.SingleScore, ChartSectionType.Report ->
                throw RuntimeException("SingleScore & Report should be handled in ChartAdapter")
        }
    }

    /**
     * Dispatches on a freshly computed view type and casts the holder to the class
     * onCreateViewHolder created for it; both single-score view types share the
     * BaseSingleScoreViewHolder bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Returns early when the list has been emptied, so the items[position] lookup below cannot
        // go out of bounds on an empty list.
        if (items.isEmpty()) return

        val item = items[position]
        when (getItemViewType(position)) {
            VIEW_TYPE_SINGLE_SCORE, VIEW_TYPE_SINGLE_SCORE_CARD -> {
                (holder as BaseSingleScoreViewHolder).bind(item)
            }

            VIEW_TYPE_LINE -> (holder as LineChartViewHolder).bind(item)
            VIEW_TYPE_BAR -> (holder as BarChartViewHolder).bind(item)
            VIEW_TYPE_PIE -> (holder as DonutViewHolder).bind(item)
            VIEW_TYPE_UNKNOWN -> (holder as UnknownVisualizationViewHolder).bind(item)
        }
    }

    /**
     * Every branch inflates a layout without attaching it to the parent, sets theme values, and
     * calls executePendingBindings so those values are applied before the holder reads any views.
     * itemCount is the list size at the moment the holder is created and is not updated
     * afterwards.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_SINGLE_SCORE -> {
                val binding = LatestScoreCardBinding.inflate(layoutInflater, parent, false)
                // The theme colors are bound through setScore on this layout, while the other
                // layouts use setThemeColors.
                binding.setScore(themeColors.get())
                binding.executePendingBindings()

                // The orientation is captured now; a holder keeps that orientation for its whole
                // life even if a later submitData changes it.
                SingleScoreViewHolder(
                    binding,
                    actionModelListener,
                    documentRepository,
                    performanceTraceRepository,
                    orientation,
                    themeColors,
                    useAppiumContentDescription
                )
            }

            VIEW_TYPE_SINGLE_SCORE_CARD -> {
                val binding = BaseCardBinding.inflate(layoutInflater, parent, false)
                binding.setThemeColors(themeColors.get())
                binding.setIsDarkTheme(isDarkTheme)
                binding.executePendingBindings()

                // Only the card holder receives cardSize, which it applies on every bind.
                CardSingleScoreViewHolder(
                    binding,
                    themeColors,
                    actionModelListener,
                    documentRepository,
                    performanceTraceRepository,
                    orientation,
                    isDarkTheme,
                    cardSize,
                    useAppiumContentDescription
                )
            }

            // Pie and donut items both use the donut layout and holder.
            VIEW_TYPE_PIE -> {
                val binding = DonutChartCardBinding.inflate(layoutInflater, parent, false)
                binding.setThemeColors(themeColors.get())
                binding.setDark(isDarkTheme)
                binding.executePendingBindings()

                DonutViewHolder(
                    binding,
                    themeColors,
                    actionModelListener,
                    documentRepository,
                    chartAccessibilityPreferenceManager,
                    performanceTraceRepository,
                    itemCount,
                    isDarkTheme,
                    useAppiumContentDescription
                )
            }

            VIEW_TYPE_BAR -> {
                val binding = BarChartBinding.inflate(layoutInflater, parent, false)
                binding.setThemeColors(themeColors.get())
                binding.setIsDarkTheme(isDarkTheme)
                binding.executePendingBindings()

                BarChartViewHolder(
                    binding,
                    themeColors,
                    actionModelListener,
                    documentRepository,
                    chartAccessibilityPreferenceManager,
                    performanceTraceRepository,
                    itemCount,
                    isDarkTheme,
                    useAppiumContentDescription
                )
            }

            VIEW_TYPE_LINE -> {
                val binding = LineChartBinding.inflate(layoutInflater, parent, false)
                binding.setThemeColors(themeColors.get())
                binding.setIsDarkTheme(isDarkTheme)
                binding.executePendingBindings()

                LineChartViewHolder(
                    binding,
                    themeColors,
                    actionModelListener,
                    documentRepository,
                    chartAccessibilityPreferenceManager,
                    performanceTraceRepository,
                    itemCount,
                    isDarkTheme,
                    useAppiumContentDescription
                )
            }

            // The unknown type and any unmatched id build the same header card holder.
            VIEW_TYPE_UNKNOWN -> {
                val binding = CardHeaderBinding.inflate(layoutInflater, parent, false)
                binding.setThemeColors(themeColors.get())
                binding.setIsDarkTheme(isDarkTheme)
                binding.executePendingBindings()

                UnknownVisualizationViewHolder(binding, actionModelListener, documentRepository, itemCount, themeColors)
            }

            else -> {
                val binding = CardHeaderBinding.inflate(layoutInflater, parent, false)
                binding.setThemeColors(themeColors.get())
                binding.setIsDarkTheme(isDarkTheme)
                binding.executePendingBindings()

                UnknownVisualizationViewHolder(binding, actionModelListener, documentRepository, itemCount, themeColors)
            }
        }
    }

    /**
     * Fills a single-score view from an item. Subclasses supply the eight abstract views, which
     * are declared below bind and read during bind. In a vertical layout, unused views are GONE
     * and collapse. In a horizontal layout they are INVISIBLE and keep their space.
     */
    abstract class BaseSingleScoreViewHolder(
        itemView: View,
        private val actionModelListener: ItemActionListener,
        private val documentRepository: DocumentRepository,
        private val performanceTraceRepository: PerformanceTraceReporter,
        private val orientation: BaseAlpChartSectionModel.Orientation,
        private val themeColors: Provider<ThemeColors>,
        private val useAppiumContentDescription: Boolean,
    ) : RecyclerView.ViewHolder(itemView) {

        private val context = itemView.context
        val resources: Resources = context.resources

        /**
         * The order of steps matters: error state, then empty state, then title, score, change row
         * and date. Each step sets its own views' visibility, so a later step can show a view that
         * an earlier step hid.
         */
        open fun bind(visualizationItem: AlpVisualizationUiItem) {
            // The click listener is attached only when the item has a redirection; the
            // orientation's display value is passed along to the redirect handler.
            if (visualizationItem.chartMetadata.redirection != null) {
                itemView.setOnClickListener {
                    VisualizationHelper.handleRedirect(
                        visualizationItem,
                        actionModelListener,
                        documentRepository,
                        orientation.displayValue
                    )
                }
            }

            val isVertical = orientation == BaseAlpChartSectionModel.Orientation.VERTICAL

            // On a backend error the holder shows the error string resource, if there is one, and
            // stops before any score data is read.
            if (visualizationItem.hasBeError()) {
                visualizationItem.beError?.let {
                    errorTextView.text = context.getString(it)
                }
                val titleText = visualizationItem.headerTitle
                titleTextView.text = visualizationItem.headerTitle
                // With a blank title the title stays visible in the horizontal layout but is
                // removed in the vertical one. For example, an empty title is GONE when vertical
                // and VISIBLE when horizontal.
                titleTextView.visibility =
                    if (titleText.isNullOrEmpty().not() || isVertical.not())
                        View.VISIBLE
                    else
                        View.GONE
                errorTextView.visibility = View.VISIBLE
                scoreTextView.visibility = if (isVertical) View.GONE else View.INVISIBLE
                changeContainer.visibility = if (isVertical) View.GONE else View.INVISIBLE
                dateTextView.visibility = if (isVertical) View.GONE else View.INVISIBLE
                return
            }

            // Without single-score data the method ends here, leaving the click listener but no
            // accessibility delegate or trace.
            val singleScore = visualizationItem.singleScore ?: return
            // Screen readers use a delegate built from the score and the item rather than from the
            // separate text views.
            ViewCompat.setAccessibilityDelegate(
                itemView,
                SingleScoreAccessibilityDelegate(itemView, singleScore, visualizationItem)
            )
            // Reports a trace for this visualization, labeled as a single score, each time the
            // holder is bound with data.
            performanceTraceRepository.sendTraceMetadata(
                TraceMetadataFactory.bundleForVisualization(
                    singleScore.chartTitle,
                    visualizationItem.id,
                    "SINGLE_SCORE"
                )
            )

            // The empty state hides the score, change and date views and puts the empty-state
            // message in the error view. The change and date steps below still run and set their
            // own visibility.
            if (singleScore.shouldShowEmptyState) {
                scoreTextView.visibility = if (isVertical) View.GONE else View.INVISIBLE
                changeContainer.visibility = if (isVertical) View.GONE else View.INVISIBLE
                dateTextView.visibility = if (isVertical) View.GONE else View.INVISIBLE
                errorTextView.text =
                    resources.getString(ResourceIds2.singleScoreEmptyState)
                errorTextView.visibility = View.VISIBLE
            } else {
                errorTextView.visibility = View.GONE
                scoreTextView.visibility = View.VISIBLE
            }

            // The title is hidden only when it is empty in a vertical layout; the horizontal card
            // always keeps it.
            titleTextView.text = singleScore.chartTitle
            titleTextView.visibility =
                if (singleScore.chartTitle.isEmpty() && isVertical) View.GONE else View.VISIBLE

            // The score text color is changed only when the model supplies one, so otherwise the
            // layout's color stays.
            val scoreModel = singleScore.score
            scoreModel.textColor?.let { scoreTextView.setTextColor(it) }
            scoreTextView.text = scoreModel.formatValue(visualizationItem, context)

            val change = singleScore.change
            // The change row is shown only when a change value exists. Otherwise it is GONE in a
            // vertical layout and INVISIBLE in a horizontal one.
            if (change?.value != null) {
                changeContainer.visibility = View.VISIBLE
                with(ChartStyler) { change.trend.bindTrendIcon(
                    arrowImageView,
                    context,
                    change.color,
                    useAppiumContentDescription
                ) }
                // An empty description hides only the percent view; the arrow icon bound above
                // stays visible.
                val percent = singleScore.formatChangeDescription(context)
                if (percent.isNotEmpty()) {
                    percentTextView.text = percent
                    percentTextView.setTextColor(change.color)
                    percentTextView.visibility = View.VISIBLE
                } else {
                    percentTextView.visibility = if (isVertical) View.GONE else View.INVISIBLE
                }
                // When there are no comparison dates, fromDate is null, the text is cleared, and
                // the view is hidden by the same vertical/horizontal rule.
                val from = scoreModel.comparisonDates
                val fromDate = from?.let { context?.let { ctx -> ColorRangeResolver.formatDateRange(it, ctx) } }
                fromDateTextView.text = fromDate
                fromDateTextView.visibility =
                    if (fromDate?.isNotEmpty() == true) View.VISIBLE else
                        if (isVertical) View.GONE else View.INVISIBLE
            } else {
                changeContainer.visibility = if (isVertical) View.GONE else View.INVISIBLE
            }

            // The date line comes from ColorRangeResolver. A null or empty result hides the view,
            // using GONE in vertical layouts and INVISIBLE in horizontal ones.
            val formattedText = context?.let { ColorRangeResolver.getSingleScoreText(singleScore, it) }
            dateTextView.text = formattedText
            dateTextView.visibility =
                if (formattedText.isNullOrEmpty()) {
                    if (isVertical) View.GONE else View.INVISIBLE
                } else {
                    View.VISIBLE
                }
        }

        /**
         * Subclasses map these to views in their own binding; bind reads them through these
         * getters each time.
         */
        abstract val changeContainer: View
        abstract val arrowImageView: ImageView
        abstract val percentTextView: TextView
        abstract val errorTextView: TextView
        abstract val dateTextView: TextView
        abstract val fromDateTextView: TextView
        abstract val titleTextView: TextView
        abstract val scoreTextView: TextView
    }

    /**
     * Plain single-score layout. It adds nothing to the base bind and only maps the base's views
     * to this binding.
     */
    class SingleScoreViewHolder(
        private val binding: LatestScoreCardBinding,
        actionModelListener: ItemActionListener,
        documentRepository: DocumentRepository,
        performanceTraceRepository: PerformanceTraceReporter,
        orientation: BaseAlpChartSectionModel.Orientation,
        themeColors: Provider<ThemeColors>,
        useAppiumContentDescription: Boolean,
    ) : BaseSingleScoreViewHolder(
        binding.root,
        actionModelListener,
        documentRepository,
        performanceTraceRepository,
        orientation,
        themeColors,
        useAppiumContentDescription,
    ) {

        override val changeContainer: View
            get() = binding.changeContainer

        override val arrowImageView: ImageView
            get() = binding.arrowImageView

        override val percentTextView: TextView
            get() = binding.percentTextView

        override val errorTextView: TextView
            get() = binding.errorTextView

        override val dateTextView: TextView
            get() = binding.dateTextView

        override val fromDateTextView: TextView
            get() = binding.fromDateTextView

        override val titleTextView: TextView
            get() = binding.titleTextView

        override val scoreTextView: TextView
            get() = binding.scoreTextView
    }

    /**
     * Card layout used for horizontal single-score sections. It runs the base bind and then sizes
     * the card from cardSize.
     */
    class CardSingleScoreViewHolder(
        private val binding: BaseCardBinding,
        private val themeColors: Provider<ThemeColors>,
        actionModelListener: ItemActionListener,
        documentRepository: DocumentRepository,
        performanceTraceRepository: PerformanceTraceReporter,
        orientation: BaseAlpChartSectionModel.Orientation,
        private val isDarkTheme: Boolean,
        private val cardSize: CardSize?,
        useAppiumContentDescription: Boolean,
    ) : BaseSingleScoreViewHolder(
        binding.root,
        actionModelListener,
        documentRepository,
        performanceTraceRepository,
        orientation,
        themeColors,
        useAppiumContentDescription
    ) {
        override val changeContainer: View
            get() = binding.changeContainer

        /**
         * The base's arrow image is provided by this binding's arrowTextView field.
         */
        override val arrowImageView: ImageView
            get() = binding.arrowTextView

        override val percentTextView: TextView
            get() = binding.percentTextView

        override val errorTextView: TextView
            get() = binding.errorTextView

        override val dateTextView: TextView
            get() = binding.dateTextView

        override val fromDateTextView: TextView
            get() = binding.fromDateTextView

        override val titleTextView: TextView
            get() = binding.titleTextView

        override val scoreTextView: TextView
            get() = binding.scoreTextView

        /**
         * The base bind runs first, and then the dark flag and size are applied. Height falls back
         * to WRAP_CONTENT and width to a fixed dimension resource when the size gives no value.
         */
        override fun bind(visualizationItem: AlpVisualizationUiItem) {
            super.bind(visualizationItem)
            binding.setIsDarkTheme(isDarkTheme)
            // cardSize is a val, so the smart cast lets cardSize.height be used directly after the
            // null check. The dp value goes through dpToPx and is rounded, so 240.6 px becomes
            // 241.
            if (cardSize?.height != null) {
                binding.cardContainer.layoutParams.height = dpToPx(cardSize.height).roundToInt()
            } else {
                binding.cardContainer.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            if (cardSize?.width != null) {
                binding.cardContainer.layoutParams.width = dpToPx(cardSize.width).roundToInt()
            } else {
                binding.cardContainer.layoutParams.width =
                    resources.getDimensionPixelSize(ResourceIds.singleScoreCardWidth)
            }
        }
    }

    /**
     * Shared base for line, bar and donut holders. bind stores the item, sets the title, click
     * handling and accessibility, and then either shows the backend error or calls the subclass's
     * bindChartData with the item's chart data.
     */
    abstract class BaseTimeSeriesViewHolder(
        itemView: View,
        open val themeColors: Provider<ThemeColors>,
        private val actionModelListener: ItemActionListener,
        private val documentRepository: DocumentRepository,
        val chartAccessibilityPreferenceManager: ChartAccessibilityRepo,
        private val performanceTraceRepository: PerformanceTraceReporter,
        private val itemCount: Int,
        val isDark: Boolean,
        private val useAppiumContentDescription: Boolean,
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * Set at the start of bind; the click listener and subclass code read it afterwards, so
         * reading it before the first bind throws.
         */
        protected lateinit var visualizationItem: AlpVisualizationUiItem
        /**
         * Assigned in bindTimeSeriesData just before bindChartData, where the bar holder reads its
         * format.
         */
        protected lateinit var nowValueFormatter: NowValueFormatter
        /**
         * One listener object per holder. It reads the item when clicked rather than when created,
         * so it always redirects for the item most recently bound. It is also given to the legend
         * adapters.
         */
        protected val redirectClickListener = View.OnClickListener {
            if (visualizationItem.chartMetadata.redirection != null) {
                VisualizationHelper.handleRedirect(
                    visualizationItem,
                    actionModelListener,
                    documentRepository
                )
            }
        }

        val context: Context = itemView.context
        val resources: Resources = context.resources
        private val maxLabelWidth = resolveAttr(context, DrawableIds.drawableRefresh)
        private val animationDuration = resources.getInteger(ResourceConstants.chartAnimationDuration)
        private val isSingleItem = itemCount == 1

        /**
         * Subclass views that the shared bind and legend setup work on.
         */
        abstract val legendRecyclerView: RecyclerView
        abstract val titleView: TextView
        abstract val chartContainer: View
        abstract val errorMessageView: TextView

        /**
         * Does nothing when the item has no chart data. The animation flag is passed as false, so
         * this path never runs animateY in the subclasses.
         */
        private fun bindTimeSeriesData() {
            val nowChartData = visualizationItem.nowChartData
            nowValueFormatter = visualizationItem.nowValueFormatter
            nowChartData?.let {
                bindChartData(
                    it.dataSetList,
                    it.nowMetadata,
                    false,
                    visualizationItem.categories
                )
            }
        }

        /**
         * Hides the chart container and shows the error message, using the string resource when
         * one is given.
         */
        private fun bindErrorState(visualizationItem: AlpVisualizationUiItem) {
            if (visualizationItem.hasBeError()) {
                chartContainer.visibility = View.GONE
                visualizationItem.beError?.let {
                    errorMessageView.text = context.getString(it)
                }
                errorMessageView.visibility = View.VISIBLE
            }
        }

        /**
         * Gives the legend list a horizontal layout that cannot be dragged sideways, item spacing,
         * and the scroll decoration. Each call adds more decorations, so it is called once from a
         * holder's init.
         */
        protected fun setLayoutManagerLegend(adapter: ViewEvent) {
            // canScrollHorizontally returns false, so users cannot scroll the row; items that do
            // not fit are reported through LegendScrollDecoration.
            val mLayoutManager = object : LinearLayoutManager(context) {
                override fun canScrollHorizontally(): Boolean = false
            }.apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }

            legendRecyclerView.apply {
                visibility = View.VISIBLE
                layoutManager = mLayoutManager
                itemAnimator = DefaultItemAnimator()
                // Horizontal spacing between legend items comes from a dimension resource; the two
                // zero arguments are passed through as given.
                addItemDecoration(
                    SpacingItemDecoration(
                        this@BaseTimeSeriesViewHolder.context,
                        this@BaseTimeSeriesViewHolder.resources.getDimension(ResourceIds.legendItemSpacing),
                        0,
                        0
                    )
                )

                // The decoration is given the same layout manager, so it can ask which item is the
                // last one fully visible.
                addItemDecoration(LegendScrollDecoration(adapter, mLayoutManager))
            }
        }

        /**
         * Order matters: the item is stored first because the listener, the delegate and
         * bindChartData read it, and bindChart applies theme values before the title and data are
         * set.
         */
        fun bind(visualizationItem: AlpVisualizationUiItem) {
            this.visualizationItem = visualizationItem

            bindChart()

            if (visualizationItem.headerTitle.isNullOrBlank().not()) {
                titleView.setVisible()
                titleView.text = visualizationItem.headerTitle
            } else {
                titleView.setGone()
                titleView.text = ""
            }

            // With no redirection the card's listener is removed and it is made non-clickable, so
            // a recycled holder does not keep the previous item's redirect.
            val redirectPresent = visualizationItem.chartMetadata.redirection != null
            if (redirectPresent) {
                chartCard.setOnClickListener(redirectClickListener)
            } else {
                chartCard.apply {
                    setOnClickListener(null)
                    isClickable = false
                }
            }

            // The accessibility delegate describes the card by type and title and says whether it
            // is clickable, matching the listener set above.
            ViewCompat.setAccessibilityDelegate(
                itemView,
                DocumentUiState(
                    view = itemView,
                    type = visualizationItem.visualizationType,
                    titleView = visualizationItem.headerTitle,
                    useAppiumContentDescription = useAppiumContentDescription,
                    isClickable = redirectPresent,
                )
            )

            if (visualizationItem.hasBeError()) {
                bindErrorState(visualizationItem)
            } else {
                bindTimeSeriesData()
            }
        }

        /**
         * The card view whose click triggers the redirect.
         */
        abstract val chartCard: View
        abstract fun bindChart()
        /**
         * Subclasses draw the data sets and fill their legend. toAnimate is false on the shown
         * path, and categories are the item's categories.
         */
        abstract fun bindChartData(
            dataSets: List<IDataSet<*>>,
            nowMetadata: NowMetadata?,
            toAnimate: Boolean,
            categories: List<ChartCategory>
        )
    }

    /**
     * Line, spline and step items. The chart is static, and a legend list appears only when there
     * is more than one category.
     */
    class LineChartViewHolder(
        private var binding: LineChartBinding,
        themeColors: Provider<ThemeColors>,
        actionModelListener: ItemActionListener,
        documentRepository: DocumentRepository,
        chartAccessibilityPreferenceManager: ChartAccessibilityRepo,
        performanceTraceRepository: PerformanceTraceReporter,
        itemCount: Int,
        isDark: Boolean,
        useAppiumContentDescription: Boolean,
    ) : BaseTimeSeriesViewHolder(
        binding.root,
        themeColors,
        actionModelListener,
        documentRepository,
        chartAccessibilityPreferenceManager,
        performanceTraceRepository,
        itemCount,
        isDark,
        useAppiumContentDescription,
    ) {
        /**
         * The legend adapter is built for line-type entries and is set on the legend list in init.
         */
        private val legendAdapter: ViewEvent =
            ChartAdapter(
                context,
                ChartType.Line,
                themeColors,
                chartAccessibilityPreferenceManager,
                isDark
            )

        init {
            binding.legendsLineChartRecyclerView.apply {
                adapter = legendAdapter
                isNestedScrollingEnabled = false
            }
            // Called once per holder, so the legend decorations are not added twice.
            setLayoutManagerLegend(legendAdapter)
        }

        override val chartCard: View
            get() = binding.lineChartCard

        override val legendRecyclerView: RecyclerView
            get() = binding.legendsLineChartRecyclerView

        override val titleView: TextView
            get() = binding.lineChartTitle

        override val chartContainer: View
            get() = binding.lineChartContainer

        override val errorMessageView: TextView
            get() = binding.errorMessageView

        /**
         * Rebinds the theme variables on each bind, so a recycled holder picks up the current
         * colors.
         */
        override fun bindChart() {
            binding.setThemeColors(themeColors.get())
            binding.setIsDarkTheme(isDark)
        }

        override fun bindChartData(
            dataSets: List<IDataSet<*>>,
            nowMetadata: NowMetadata?,
            toAnimate: Boolean,
            categories: List<ChartCategory>
        ) {
            val chart = binding.lineChart
            // A safe cast, so metadata of another kind gives null field type and time mapping
            // instead of throwing.
            val lineMetadata = nowMetadata as? NowLineMetadata

            with(ChartStyler) { chart.configureLineChart(
                context,
                dataSets,
                visualizationItem.nowValueFormatter,
                themeColors.get(),
                chartAccessibilityPreferenceManager.shouldShowChartAccessibility(),
                lineMetadata?.fieldType,
                lineMetadata?.xValueMapToTime,
                nowMetadata?.xValues,
                4
            ) }

            // The grid line width is read as a float resource; the value is applied through the
            // nullable-safe call.
            chart.axisLeft.also {
                it?.setGridLineWidth(context.resources.getFloat(ResourceIds.axisLeftOffset))
            }
            chart.axisLeft.setTextColor(themeColors.get().negativeButtonColor)
            // Scaling, touch and pinch are turned off, so the chart cannot be zoomed or panned.
            chart.setScaleEnabled(false)
            chart.setTouchEnabled(false)
            chart.setPinchZoom(false)

            chart.xAxis.setGranularityEnabled(true)
            with(ChartStyler) {
                chart.configureLineYAxis(
                    context = context,
                    themeColors = themeColors.get(),
                    yTitle = ""
                )
            }

            // The chart's built-in legend is turned off; its entries are still filled by
            // setLineLegend and copied into the list below.
            chart.legend.isEnabled = false

            if (toAnimate) {
                chart.animateY(ANIMATION_DURATION, Easing.EaseInOutQuad)
            }

            // A single category gets no legend. With two or more, setLineLegend must run before
            // chart.legend.entries is read, because it fills those entries.
            if (categories.size > 1) {
                binding.legendsLineChartRecyclerView.setVisible()
                with(ChartStyler) {
                    chart.setLineLegend(
                        categories,
                        themeColors.get().chartColors,
                        dataSets
                    )
                }

                // The entries are copied to a list so the adapter does not share the chart's
                // array; the redirect listener is passed along for legend taps.
                val list = chart.legend.entries
                legendAdapter.updateLegend(
                    list.toList(),
                    redirectClickListener
                )
            } else {
                binding.legendsLineChartRecyclerView.setGone()
            }
        }
    }

    /**
     * Vertical bar items. X-axis labels are formatted by BarChartLabelFormatter, and a legend is
     * shown only for multi-value bar data.
     */
    class BarChartViewHolder(
        private var binding: BarChartBinding,
        themeColors: Provider<ThemeColors>,
        actionModelListener: ItemActionListener,
        documentRepository: DocumentRepository,
        chartAccessibilityPreferenceManager: ChartAccessibilityRepo,
        performanceTraceRepository: PerformanceTraceReporter,
        itemCount: Int,
        isDarkTheme: Boolean,
        useAppiumContentDescription: Boolean
    ) : BaseTimeSeriesViewHolder(
        binding.root,
        themeColors,
        actionModelListener,
        documentRepository,
        chartAccessibilityPreferenceManager,
        performanceTraceRepository,
        itemCount,
        isDarkTheme,
        useAppiumContentDescription
    ) {
        private val legendAdapter: ViewEvent =
            ChartAdapter(
                context,
                ChartType.Bar,
                themeColors,
                chartAccessibilityPreferenceManager,
                isDarkTheme
            )

        companion object {
            // One x unit per bar. It is used as the axis granularity, and half of it pads each
            // axis end.
            private const val MIN_BAR_INTERVAL = 1f
            private const val LABEL_LIMIT = 15
            private const val EXTENDED_LABEL_LIMIT = 5
            // Used when there are more than EXTENDED_LABEL_LIMIT labels; with more than
            // LABEL_LIMIT labels, granularity is also turned off.
            private const val ROTATED_LABEL_ANGLE = -46f
        }

        /**
         * Same legend wiring as the line holder, built for bar-type entries.
         */
        init {
            binding.legendsBarChartRecyclerView.apply {
                adapter = legendAdapter
                isNestedScrollingEnabled = false
            }
            setLayoutManagerLegend(legendAdapter)
        }

        /**
         * Exposed as the general Chart type; configureXAxis casts it back to BarChart.
         */
        val chart: Chart<*>
            get() = binding.barChart

        override val legendRecyclerView: RecyclerView
            get() = binding.legendsBarChartRecyclerView

        override val titleView: TextView
            get() = binding.barChartTitle

        override val chartContainer: View
            get() = binding.barChartContainer

        override val errorMessageView: TextView
            get() = binding.errorMessageView

        override val chartCard: View
            get() = binding.barChartCard

        override fun bindChart() {
            binding.setThemeColors(themeColors.get())
            binding.setIsDarkTheme(isDark)
        }

        /**
         * Configures the chart first so its data exists, then sets up the x axis from that data,
         * and then fills the legend if the data has several values.
         */
        override fun bindChartData(
            dataSets: List<IDataSet<*>>,
            nowMetadata: NowMetadata?,
            toAnimate: Boolean,
            categories: List<ChartCategory>
        ) {
            val chart = binding.barChart
            // Missing metadata gives no labels, which falls in the else branch of the count
            // selection below.
            val labels = nowMetadata?.xValues ?: emptyList()

            // The count argument depends on the label count: 6 to 15 labels pass 3, and any other
            // count passes 4. For example, 10 labels give 3, and 5 or 20 labels give 4. The
            // nowValueFormatter read here was set by bindTimeSeriesData just before this call.
            with(ChartStyler) { chart.configureBarChart(
                context,
                dataSets,
                themeColors.get(),
                isDark,
                nowValueFormatter.format,
                chartAccessibilityPreferenceManager.shouldShowChartAccessibility(),
                true,
                nowMetadata?.fieldType,
                when (labels.size) {
                    in 6..15 -> 3
                    else -> 4
                },
                true
            ) }

            chart.apply {
                setScaleEnabled(false)
                setTouchEnabled(false)
                setPinchZoom(false)

                xAxis.setGranularityEnabled(true)
                // The axis is customized only when x values exist. configureXAxis runs after
                // setGranularityEnabled(true), so its own granularity rule wins.
                nowMetadata?.xValues?.let { configureXAxis(it) }

                legend.isEnabled = false
                axisLeft.setTextColor(themeColors.get().negativeButtonColor)

                if (toAnimate) {
                    chart.animateY(ANIMATION_DURATION, Easing.EaseInOutQuad)
                }
            }

            // Only multi-value bar data gets a legend. setBarLegendCategories must fill the chart
            // legend before its entries are copied into the adapter.
            if (with(ChartStyler) { chart.hasMultiValueBarData() }) {
                binding.legendsBarChartRecyclerView.setVisible()
                chart.setBarLegendCategories(
                    categories,
                    themeColors.get().chartColors
                )

                val list = chart.legend.entries
                legendAdapter.updateLegend(
                    list.toList(),
                    redirectClickListener
                )
            } else {
                binding.legendsBarChartRecyclerView.setGone()
            }
        }

        /**
         * Reads barChart.data, so it must run after configureBarChart has set the data.
         */
        private fun configureXAxis(xValues: List<String>) {
            val barChart = chart as BarChart
            barChart.xAxis.apply {
                setGranularity(MIN_BAR_INTERVAL)
                // Padding each end by half an interval centers the outer bars. For example, xMin 0
                // and xMax 6 give an axis from -0.5 to 6.5.
                setAxisMinimum(barChart.data.xMin - (MIN_BAR_INTERVAL / 2))
                setAxisMaximum(barChart.data.xMax + (MIN_BAR_INTERVAL / 2))
                // One label per x value. The formatter maps each axis value back to an index in
                // xValues.
                setLabelCount(xValues.size)
                // The dimension is read in pixels and converted to sp with the holder's resources
                // before it is passed to the axis.
                setTextSize(
                    DimensionUtils.pxToSp(barChart.resources.getDimension(ResourceIds.xAxisLabelTextSize), resources)
                )
                setTypeface(
                    Typeface.create(
                        "roboto",
                        Typeface.NORMAL
                    )
                )
                setTextColor(themeColors.get().negativeButtonColor)
                setValueFormatter(
                    BarChartLabelFormatter(
                        barChart,
                        xValues,
                        this@BarChartViewHolder
                    )
                )
                // More than 15 labels turns granularity off. Together with the rotation rule
                // below, 8 labels stay granular but are rotated, and 16 labels are rotated and not
                // granular.
                setGranularityEnabled(xValues.size <= LABEL_LIMIT)
                // The rotation chosen here also picks the formatter's truncation mode, because
                // getFormattedValue checks the axis rotation angle.
                setLabelRotationAngle(
                    if (xValues.size > EXTENDED_LABEL_LIMIT) {
                        ROTATED_LABEL_ANGLE
                    } else {
                        0f
                    }
                )
            }

            // The custom x-axis renderer replaces the chart's default one and is built from this
            // chart.
            barChart.setXAxisRenderer(StackedBarXAxisRenderer(barChart))
        }

        /**
         * Turns an axis value into a shortened label. Unrotated labels are fitted to one bar slot.
         * Rotated labels get a wider allowance for the first label and a fixed allowance for the
         * rest.
         */
        class BarChartLabelFormatter(
            private val chart: BarChart,
            private val xValues: List<String>,
            private val holder: BarChartViewHolder
        ) : ValueFormatter() {
            /**
             * Read on each call, so it follows the chart's current content width.
             */
            private val viewPortWidth: Float
                get() = chart.viewPortHandler.contentWidth()
            /**
             * The minimum-length check in ellipsizeToFit runs only when this is not null.
             */
            private var minLength: Int? = null

            /**
             * The axis value is rounded to the nearest index. A value outside xValues, such as
             * -0.5 at the padded axis edge, gives an empty label.
             */
            override fun getFormattedValue(value: Float): String {
                val xLabel = xValues.getOrNull(value.roundToInt()) ?: ""
                return if (chart.xAxis.labelRotationAngle == 0f) {
                    ellipsizeToFit(xLabel)
                } else {
                    ellipsizeForValue(xLabel, value)
                }
            }

            /**
             * Each label gets an equal share of the content width. For example, 600 px and 6
             * entries allow 100 px, and longer text ends with an ellipsis. With no data or no
             * first data set, the label is empty.
             */
            fun ellipsizeToFit(xLabel: String): String {
                val data = chart.data
                val dataSeries = data?.dataSets?.getOrNull(0)

                // The entry count of the first data set stands for the number of bar slots.
                val totalStackCount: Int = dataSeries?.getEntryCount() ?: return ""

                val maxTextWidth = chart.viewPortHandler.contentWidth() / totalStackCount

                // The text is measured with a copy of the axis label paint, so the measured width
                // matches the drawn label.
                val paint = TextPaint(createLabelPaint())

                val ellipsisTxt = TextUtils.ellipsize(
                    xLabel,
                    paint,
                    maxTextWidth,
                    TextUtils.TruncateAt.END
                ).toString()

                // Hide labels that would be cut below the minimum readable length
                if (minLength != null &&
                    xLabel.length >= minLength!! && ellipsisTxt.length < minLength!!
                ) {
                    return ""
                }

                return ellipsisTxt
            }

            /**
             * Used for rotated labels. The first label may use the full content width plus half a
             * slot, for example 600 + 60/2 = 630 px with 10 entries. Every other label is limited
             * to a dimension resource plus the axis x offset.
             */
            fun ellipsizeForValue(xLabel: String, value: Float): String {
                // Only index 0 looks up chart data; missing data or data sets give an empty label.
                return if (value.roundToInt() == 0) {
                    val data = chart.data ?: return ""
                    val dataSeries = data.dataSets?.getOrNull(0) ?: return ""
                    val totalStackCount: Int = dataSeries.getEntryCount()
                    val maxTextWidth = chart.viewPortHandler.contentWidth() / totalStackCount
                    TextUtils.ellipsize(
                        xLabel,
                        createLabelPaint(),
                        viewPortWidth + maxTextWidth / 2,
                        TextUtils.TruncateAt.END
                    ).toString()
                } else {
                    TextUtils.ellipsize(
                        xLabel,
                        createLabelPaint(),
                        holder.resources.getDimension(ResourceIds.barLabelExtraWidth) + chart.xAxis.xOffset,
                        TextUtils.TruncateAt.END
                    ).toString()
                }
            }

            /**
             * A new TextPaint copied from the renderer's label paint, so measuring does not change
             * the paint the renderer draws with.
             */
            fun createLabelPaint(): TextPaint {
                val origTxtPaint = chart.rendererXAxis.paintAxisLabels
                return TextPaint(origTxtPaint)
            }
        }
    }

    /**
     * Pie and donut items. It uses a flex-wrapped legend list and an optional overlay in the
     * center of the donut that shows the total.
     */
    class DonutViewHolder(
        var binding: DonutChartCardBinding,
        themeColors: Provider<ThemeColors>,
        actionModelListener: ItemActionListener,
        documentRepository: DocumentRepository,
        chartAccessibilityPreferenceManager: ChartAccessibilityRepo,
        performanceTraceRepository: PerformanceTraceReporter,
        itemCount: Int,
        isDarkTheme: Boolean,
        useAppiumContentDescription: Boolean,
    ) : BaseTimeSeriesViewHolder(
        binding.root,
        themeColors,
        actionModelListener,
        documentRepository,
        chartAccessibilityPreferenceManager,
        performanceTraceRepository,
        itemCount,
        isDarkTheme,
        useAppiumContentDescription,
    ) {
        /**
         * Built for donut-type entries. Unlike the other holders, this one does not call
         * setLayoutManagerLegend, so it gets no spacing or scroll decorations.
         */
        private val legendAdapter: ViewEvent =
            ChartAdapter(
                context,
                ChartType.Donut,
                themeColors,
                chartAccessibilityPreferenceManager,
                isDarkTheme
            )

        /**
         * The layout manager is not set here; bindChartData sets a new one on each bind.
         */
        init {
            binding.legendRecyclerView.apply {
                adapter = legendAdapter
                isNestedScrollingEnabled = false
            }
        }

        override val chartCard: View
            get() = binding.donutChartCard

        override val legendRecyclerView: RecyclerView
            get() = binding.legendRecyclerView

        override val titleView: TextView
            get() = binding.donutChartTitle

        override val chartContainer: View
            get() = binding.container

        override val errorMessageView: TextView
            get() = binding.errorMessageView

        /**
         * This binding names its dark flag setDark rather than setIsDarkTheme.
         */
        override fun bindChart() {
            binding.setThemeColors(themeColors.get())
            binding.setDark(isDark)
        }

        /**
         * Configures the pie, builds legend entries and copies them into the list, sets the legend
         * layout, and then binds the center overlay.
         */
        override fun bindChartData(
            dataSets: List<IDataSet<*>>,
            nowMetadata: NowMetadata?,
            toAnimate: Boolean,
            categories: List<ChartCategory>
        ) {
            val chart = binding.donutChart
            // A safe cast; other metadata types give null, so the hole flag and center text fall
            // back to their defaults.
            val pieMetadata = nowMetadata as? NowPieMetadata

            // The slice spacing of 2 dp is passed in as a fixed value.
            with(ChartStyler) { chart.configurePieChart(
                context = context,
                dataSets = dataSets,
                themeColors = themeColors.get(),
                isDarkTheme = isDark,
                isAccessibilityEnabled = chartAccessibilityPreferenceManager.shouldShowChartAccessibility(),
                isDrawHoleEnabled = pieMetadata?.isDrawHoleEnabled,
                sliceSpaceDp = 2f
            ) }
            // Clears any custom legend from a previous bind before setPieLegendEntries rebuilds
            // the entries.
            chart.apply {
                setTouchEnabled(false)
                legend.resetCustom()
                legend.setWordWrapEnabled(true)
            }

            // Tapping does not highlight a slice; touch is also disabled, and clicks on the chart
            // view are turned off below.
            chart.setHighlightPerTapEnabled(false)
            chart.setEntryLabelTextSize(14f)
            chart.setOnTouchListener(null)
            chart.setClickable(true)

            // Entries carry the item's unit format; counts are left out for Duration fields.
            chart.setPieLegendEntries(
                unitFormat = centerText,
                showCount = nowMetadata?.fieldType != FieldType.Duration
            )

            // Like the other holders, copies the chart's legend entries into the list adapter
            // along with the redirect listener.
            val list = chart.legend.entries
            legendAdapter.updateLegend(
                list.toList(),
                redirectClickListener
            )

            // Creates and sets a new flexbox layout manager on every bind, replacing the previous
            // one.
            setupLayoutManager()

            chart.apply {
                isClickable = false
                isFocusable = false
            }

            bindCenterText(chart, pieMetadata)
        }

        fun setupLayoutManager() {
            // Scrolling is allowed only when the legend content needs it, using the rule in the
            // comment below.
            val flexboxLayoutManager = object : FlexboxLayoutManager(context) {
                // Wrapped legends scroll only while they are wider than the legend list's parent
                override fun canScrollVertically(): Boolean {
                    return if (flexWrap == FlexWrap.NOWRAP) {
                        isMainAxisDirectionHorizontal()
                    } else {
                        if (isMainAxisDirectionHorizontal() && width <= (binding.legendRecyclerView.parent as View).width) {
                            return false
                        }
                        true
                    }
                }
            }
            // The numeric direction, justify and align values are passed to the flexbox layout
            // manager as given.
            flexboxLayoutManager.setFlexDirection(2)
            flexboxLayoutManager.setJustifyContent(2)
            flexboxLayoutManager.setAlignItems(2)
            binding.legendRecyclerView.layoutManager = flexboxLayoutManager
        }

        /**
         * The chart's own center text is always off; the center text comes from a separate overlay
         * container, shown only for donuts with a hole that ask for a total.
         */
        private fun bindCenterText(chart: PieChart, metadata: NowPieMetadata?) {
            chart.setDrawCenterText(false)

            // A null metadata, no hole or no total request hides the overlay. For example, a pie
            // without a hole never shows a total.
            if (metadata?.isDrawHoleEnabled != true || !metadata.showTotalValue) {
                binding.centerTextContainer.setGone()
                return
            }

            // The overlay container and the chart are handed to centerPieText before the overlay
            // is made visible.
            centerPieText(binding.centerTextContainer, binding.donutChart)
            binding.centerTextContainer.setVisible()
            // The total is computed from the chart through ChartStyler, using the metadata's
            // format and field type.
            binding.totalValueTv.text = with(ChartStyler) { chart.formatTotal(
                context = context,
                format = metadata.format,
                fieldType = metadata.fieldType
            ) }

            // The label under the total is shown only when the metadata asks for it.
            if (metadata.showMetricLabel) {
                binding.totalLabelTv.setVisible()
                binding.totalLabelTv.text = metadata.label
            } else {
                binding.totalLabelTv.setGone()
            }
        }

        /**
         * Reads the lateinit item, so it is valid only after bind has stored an item.
         */
        private val centerText: String
            get() = visualizationItem.unitFormat
    }

    /**
     * Fallback card for items that no chart view type matches. It sets colors and a redirect click
     * only for items whose type is UNKNOWN.
     */
    class UnknownVisualizationViewHolder(
        private var binding: CardHeaderBinding,
        private val actionModelListener: ItemActionListener,
        private val documentRepository: DocumentRepository,
        private val itemCount: Int,
        private val themeColors: Provider<ThemeColors>
    ) :
        RecyclerView.ViewHolder(binding.root) {

        private val context: Context = binding.root.context

        /**
         * The message color is set once when the holder is created, not on each bind.
         */
        init {
            binding.messageTextView.setTextColor(themeColors.get().primaryTextColor)
        }

        fun bind(visualization: AlpVisualizationUiItem) {
            // Items that reach this holder with another unmatched type, such as a horizontal bar,
            // are left as they are, with no background or click listener set.
            if (visualization.visualizationType != VisualizationType.UNKNOWN) {
                return
            }
            binding.messageTextView.setBackgroundColor(themeColors.get().dialogBackgroundColor)
            binding.cardView.setBackgroundColor(themeColors.get().dialogBackgroundColor)
            // The listener is always attached and checks for a redirection only when tapped.
            binding.cardView.setOnClickListener {
                if (visualization.chartMetadata.redirection != null) {
                    VisualizationHelper.handleRedirect(visualization, actionModelListener, documentRepository)
                }
            }
        }
    }

    /**
     * Item decoration that tells the legend adapter, on each draw, which item follows the last
     * fully visible one in the horizontal legend row.
     */
    class LegendScrollDecoration(
        private val adapter: ViewEvent,
        private val linearLayoutManager: LinearLayoutManager
    ) : RecyclerView.ItemDecoration() {
        /**
         * Runs on every draw of the legend list, so onItemVisible can be called again for the same
         * position on later frames.
         */
        override fun onDraw(
            canvas: Canvas,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.onDraw(canvas, parent, state)

            // Position of the first legend item that is not completely visible
            val lastPosition =
                linearLayoutManager.findLastCompletelyVisibleItemPosition() + 1

            if (lastPosition == RecyclerView.NO_POSITION) return

            // Proceeds only for a position greater than zero that has a child view at that index
            // in the parent; otherwise nothing is reported.
            val nextItemPosition = lastPosition.takeIf {
                it > 0 && parent.getChildAt(it) != null
            } ?: return

            (parent.adapter as? ViewEvent)
                ?.onItemVisible(nextItemPosition)
        }
    }
}
