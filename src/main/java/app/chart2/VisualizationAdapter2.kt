/*
 * Shows chart entries (EntryLabel) in a RecyclerView and picks one of four holder types from each
 * entry's header type. The caller first sets the visualization and navigation flag, then calls
 * updateData. updateData replaces the shared items list, either with a full refresh or a DiffUtil
 * pass. onBindViewHolder wires the card's click and arrow only when a visualization has been set
 * and it is a single-table source, then lets the holder bind its entry. In accessibility mode each
 * card also gets a pattern image, taken from a per-index bitmap cache. Otherwise its background is
 * colored from the entry's sortIndex.
 */
package app.chart2

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.DashPathEffect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.graphics.drawable.toBitmap
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.chart.ChartFormatter
import app.chart.PatternDrawableFactory
import app.chart.createShadowOffsets
import app.chart2.Change as ChangeIndicator
import app.chart2.ColorRangeResolver as TextFormatter
import app.chart2.ValueLabelBuilder as ScoreDates
import app.databinding.BaseDetailBinding
import app.databinding.DonutItemBinding
import app.databinding.HeaderCardBinding
import app.databinding.ItemCardBindingBase
import app.drawing.VerticalDashedDrawable
import app.model.ThemeColors
import app.res.DrawableIds
import app.res.ResourceIds
import app.res.ResourceIds2
import app.res.ResourceIdsMain
import com.zennetec.sdk.rest.models.clp.chart.line.ChartCategory
import com.zennetec.sdk.rest.models.visualization.Format
import com.zennetec.sdk.rest.models.visualization.IndicatorDirection
import com.zennetec.sdk.rest.models.visualization.SingleScoreDataMetadata
import com.zennetec.sdk.rest.models.visualization.Target
import com.zennetec.sdk.rest.models.visualization.Visualization
import com.zennetec.sdk.rest.models.visualization.VisualizationType
import com.zennetec.sdk.utils.ViewUtils
import java.math.BigDecimal
import java.text.DecimalFormat
import kotlin.math.abs

class VisualizationAdapter2(
    private val navigationListener: VisualizationListener,
    private val themeColors: ThemeColors,
    private val isDarkTheme: Boolean,
    private val useAppiumContentDescription: Boolean,
) : RecyclerView.Adapter<VisualizationAdapter2.ChartViewHolder<ViewDataBinding, EntryLabel>>() {

    /**
     * The adapter's own list. updateData clears and refills it in place, and it is passed as the
     * new list to DiffCallback, so it must not be replaced by another instance.
     */
    private val items = mutableListOf<EntryLabel>()
    /**
     * Must be set through setVisualization before a card can be clicked or a pattern drawn.
     * onBindViewHolder checks isInitialized before either path.
     */
    private lateinit var visualization: Visualization
    /**
     * updateData compares only the size of this list, to choose between a full refresh and a diff.
     */
    private var selectedCategories = emptyList<ChartCategory>()
    private var accessibilityEnabled: Boolean = false
    private var hasNavigation: Boolean = false
    /**
     * Maps a pattern index to its bitmap. Nothing in this class removes entries, so each index is
     * drawn once for the adapter's lifetime.
     */
    private val patternDrawables = mutableMapOf<Int, BitmapDrawable>()

    /**
     * Each subclass exposes the card, arrow and accessibility image from its own binding, so
     * onBindViewHolder can handle all view types the same way. getPatternType chooses which
     * accessibility pattern the row gets.
     */
    abstract class ChartViewHolder<out T : ViewDataBinding, V : EntryLabel>(
        itemView: View,
        val binding: T,
        val themeColors: ThemeColors,
        val isDarkTheme: Boolean
    ) : RecyclerView.ViewHolder(itemView) {

        // Taken from the inflated root and used for every string and resource lookup in the
        // holders.
        protected val context: Context = binding.root.context

        abstract val cardView: FrameLayout
        abstract val arrow: View
        abstract val accessibleShape: ImageView
        abstract fun bind(item: V)
        abstract fun getPatternType(data: List<EntryLabel>, position: Int): Int

        // Fallback holder for any view type that onCreateViewHolder does not match. Its pattern
        // index is the entry's column index.
        class HeaderCardHolder(
            itemView: View,
            binding: HeaderCardBinding,
            themeColors: ThemeColors, isDarkTheme: Boolean
        ) : ChartViewHolder<HeaderCardBinding, EntryLabel>(itemView, binding, themeColors, isDarkTheme) {
            override val cardView: FrameLayout
                get() = binding.ChartHeaderCard
            override val arrow: View
                get() = binding.arrow
            override val accessibleShape: ImageView
                get() = binding.accessibleShape

            override fun bind(item: EntryLabel) {
                binding.setThemeColors(themeColors)
                binding.setIsDarkTheme(isDarkTheme)
                binding.setItem(item)
                binding.setLabel(item.formatLabel(context))
            }

            override fun getPatternType(data: List<EntryLabel>, position: Int): Int {
                return data[position].entryInfo.columnIndex
            }
        }

        class LongHeaderHolder(
            itemView: View,
            binding: ItemCardBindingBase,
            themeColors: ThemeColors, isDarkTheme: Boolean
        ) : ChartViewHolder<ItemCardBindingBase, EntryLabel>(itemView, binding, themeColors, isDarkTheme) {
            override val cardView: FrameLayout
                get() = binding.ChartHeaderCard
            override val arrow: View
                get() = binding.arrow
            override val accessibleShape: ImageView
                get() = binding.accessibleShape

            /**
             * When the entry has a maxValue, the label shows value, source and share of the total,
             * and a total line is added. Without a maxValue only the plain label is shown.
             */
            override fun bind(item: EntryLabel) {
                val entryInfo = item.entryInfo
                val value = item.formatLabel(context)
                entryInfo.maxValue?.let {
                    showValueLabels(
                        total = it.toFloat(),
                        yValue = entryInfo.scale,
                        valueFormatted = value,
                        format = entryInfo.format,
                        sourceLabel = entryInfo.title,
                        entryInfo.fieldType
                    )
                } ?: showNoValue(value)

                binding.setPrefix(entryInfo.prefix)
                binding.setThemeColors(themeColors)
                binding.setIsDarkTheme(isDarkTheme)
                binding.setSortIndex(entryInfo.sortIndex)
            }

            /**
             * The percentage is |yValue| / total * 100 at two digits, e.g. yValue -25 and total
             * 200 give 12.5. The division is done in floating point, so a zero total does not
             * throw.
             */
            private fun showValueLabels(total: Float, yValue: Float, valueFormatted: String, format: Format?, sourceLabel: String?, fieldType: FieldType?) {
                val label = context.getString(
                    ResourceIds2.valueWithSourceAndPercentFormat,
                    valueFormatted,
                    sourceLabel,
                    ChartFormatter.formatWithPrecision(abs(yValue.toDouble()) / total * 100, 2)
                )
                val totalValue = VisualizationHelper.formatTotal(total.toDouble(), context, format, fieldType)
                val totalText = context.resources.getString(ResourceIds2.totalFormat, totalValue, sourceLabel)
                binding.setLabel(label)
                binding.setTotalLabel(totalText)
            }

            /**
             * The total text is cleared so that a recycled view does not keep the previous entry's
             * total.
             */
            private fun showNoValue(valueFormatted: String) {
                binding.setLabel(valueFormatted)
                binding.setTotalLabel("")
            }

            override fun getPatternType(data: List<EntryLabel>, position: Int): Int {
                return data[position].entryInfo.columnIndex
            }
        }

        // Created for DURATION_HEADER view types.
        class TotalValueHolder(
            itemView: View,
            binding: DonutItemBinding,
            themeColors: ThemeColors, isDarkTheme: Boolean
        ) : ChartViewHolder<DonutItemBinding, EntryLabel>(itemView, binding, themeColors, isDarkTheme) {
            override val cardView: FrameLayout
                get() = binding.ChartHeaderCard
            override val arrow: View
                get() = binding.arrow
            override val accessibleShape: ImageView
                get() = binding.accessibleShape

            override fun bind(item: EntryLabel) {
                binding.setThemeColors(themeColors)
                binding.setIsDarkTheme(isDarkTheme)
                binding.setItem(item)
                val entryInfo = item.entryInfo
                // Only DONUT and PIE entries with a maxValue show the percentage label and the
                // total view. The total view is hidden in every other case.
                if (entryInfo.visualizationType == VisualizationType.DONUT || entryInfo.visualizationType == VisualizationType.PIE) {
                    val maxValue = entryInfo.maxValue
                    if (maxValue != null) {
                        showTotalValue(maxValue.toFloat(), entryInfo.scale, item.formatLabel(context), entryInfo.format, entryInfo.fieldType)
                        ViewUtils.show(binding.total)
                    } else ViewUtils.hide(binding.total)
                } else {
                    ViewUtils.hide(binding.total)
                    binding.setLabel(item.formatLabel(context))
                }
            }

            override fun getPatternType(data: List<EntryLabel>, position: Int): Int {
                return data[position].entryInfo.columnIndex
            }

            /**
             * Same share formula as the long header, e.g. yValue 30 of total 120 gives 25. The
             * total line is built with an empty source label.
             */
            private fun showTotalValue(total: Float, yValue: Float, valueFormatted: String, format: Format?, fieldType: FieldType?) {
                val percent = abs(yValue).toDouble() / total * 100
                binding.setLabel(context.getString(ResourceIds2.valueWithPercentFormat, valueFormatted, ChartFormatter.formatWithPrecision(percent, 2)))
                val formattedTotal = VisualizationHelper.formatTotal(total.toDouble(), context, format, fieldType)
                val totalText = context.getString(ResourceIds2.totalFormat, formattedTotal, "")
                binding.total.text = totalText
            }
        }

        // Binds TargetedVisualizationInfo items. isTargetVisible is fixed when the adapter creates
        // the holder and does not change on rebind.
        class ScoreHolder(
            itemView: View,
            binding: BaseDetailBinding,
            themeColors: ThemeColors,
            isDarkTheme: Boolean,
            private val useAppiumContentDescription: Boolean,
            private val isTargetVisible: Boolean
        ) : ChartViewHolder<BaseDetailBinding, TargetedVisualizationInfo>(itemView, binding, themeColors, isDarkTheme) {
            override val cardView: FrameLayout
                get() = binding.ChartHeaderCard
            override val arrow: View
                get() = binding.arrow
            override val accessibleShape: ImageView
                get() = binding.accessibleShape

            /**
             * With the target shown, column 0 maps to pattern 1, column 1 to pattern 2, and so on.
             */
            override fun getPatternType(data: List<EntryLabel>, position: Int): Int {
                // Target occupies the first pattern slot when shown
                return if (isTargetVisible) data[position].entryInfo.columnIndex + 1 else data[position].entryInfo.columnIndex
            }

            override fun bind(item: TargetedVisualizationInfo) {
                // Only tested for null later, to decide whether the score date is shown. The
                // mapping runs only when the item has a visualization.
                val score = item.visualization?.let { VisualizationMapper { themeColors }.map(it) }
                val metadata = item.visualization
                    ?.data
                    ?.resultList
                    ?.firstOrNull()
                    ?.response
                    ?.metadata
                // When the metadata is not single-score, the direction passed to the change and
                // target bindings falls back to NONE.
                val singleScoreDataMetadata = (metadata as? SingleScoreDataMetadata)
                binding.setThemeColors(themeColors)
                binding.setIsDarkTheme(isDarkTheme)
                if (metadata?.dataSourceLabel.isNullOrEmpty()) ViewUtils.hide(binding.label1)
                else {
                    ViewUtils.show(binding.label1)
                    binding.setDataSourceLabel(metadata?.dataSourceLabel)
                }
                // Hard cast: an item whose entryInfo is not a TargetedFieldInfo throws here.
                val entryInfo = item.entryInfo as TargetedFieldInfo
                val label = item.formatLabel(context)
                binding.setLabel(label)
                binding.titleTextView.setTextColor(themeColors.titleTextColor)
                bindChange(entryInfo, singleScoreDataMetadata?.indicatorDirection ?: IndicatorDirection.NONE)
                bindFromDate(entryInfo)
                score?.let { bindDates(listOf(entryInfo.placeholder)) }
                if (isTargetVisible) {
                    ViewUtils.show(binding.targetAndGapContainer)
                    bindTarget(entryInfo, singleScoreDataMetadata?.indicatorDirection ?: IndicatorDirection.NONE)
                } else ViewUtils.hide(binding.targetAndGapContainer)
            }

            /**
             * Reads the first element of the entry's data list as an EntryInfo and formats its
             * placeholder as a date range. The view is hidden when there is no such element or the
             * result is empty. A first element of another non-null type throws at the cast.
             */
            private fun bindFromDate(entryInfo: TargetedFieldInfo) {
                val dateFormatted = ((entryInfo.entry?.data as? MutableList<*>)
                    ?.firstOrNull() as EntryInfo?)
                    ?.placeholder
                    ?.let { placeholder ->
                        TextFormatter.formatDateRange(listOf(placeholder), context)
                    }
                binding.fromDateTextView.text = dateFormatted
                if (dateFormatted.isNullOrEmpty()) ViewUtils.hide(binding.fromDateTextView)
                else ViewUtils.show(binding.fromDateTextView)
            }

            /**
             * Formats the given score dates with LATEST aggregation, and hides the view when the
             * result is null or empty.
             */
            private fun bindDates(scoreDates: List<String>) {
                val formattedDate = TextFormatter.formatScoreDates(scoreDates, ScoreDates.Aggregation.LATEST, context)
                binding.dateTextView.text = formattedDate
                if (formattedDate.isNullOrEmpty()) ViewUtils.hide(binding.dateTextView)
                else ViewUtils.show(binding.dateTextView)
            }

            /**
             * The lower bound serves as the achieved score, and 0 is used when it is missing. The
             * gap text combines that value, abbreviated and put into the unit format, with its
             * ratio to the target. Placeholder texts are shown when there is no target or no unit
             * format.
             */
            private fun bindTarget(entryInfo: TargetedFieldInfo, direction: IndicatorDirection) {
                val score = entryInfo.lowerBound ?: 0f
                val targetName = formatUnit(ChartFormatter.formatAbbreviatedValue(entryInfo.lowerBound?.toDouble() ?: 0.0, context), entryInfo.format?.unitFormat)
                val goal = formatTarget(entryInfo.target, entryInfo.format, 1)
                // formatTarget returns null whenever the format has no unitFormat, so entries
                // without a unit always get the no-target and no-gap texts.
                if (goal.isNullOrEmpty() || (entryInfo.target == null)) {
                    binding.targetTextView.text = context.getString(ResourceIds2.noTargetText)
                    binding.gapTextView.text = context.getString(ResourceIds2.noGapText)
                } else {
                    val targetValue = entryInfo.target?.value
                    if (targetValue != null) binding.targetTextView.text = goal.truncate()
                    if (score == 0f) {
                        binding.gapTextView.text = targetName.truncate()
                    }
                    // Example: a score of 50 against a target value of 200 gives 0.25, shown as
                    // "<value> (25%)".
                    val ratio = computeGap(score, entryInfo.target, targetValue, direction)
                    binding.gapTextView.text = "${targetName.truncate()} (${formatPercent(ratio)})"
                }
            }

            /**
             * The views are reset first because holders are recycled. The arrow is shown again
             * only in the branches that call updateChangeArrow.
             */
            private fun bindChange(entryInfo: TargetedFieldInfo, direction: IndicatorDirection) {
                val upper = entryInfo.upperBound
                val color = VisualizationHelper.indicatorColor(themeColors, upper?.toDouble(), direction)
                ViewUtils.hide(binding.arrowTextView)
                ViewUtils.show(binding.changeDataContainer)
                ViewUtils.hide(binding.changeEmptyStateTextView)
                // An upper bound of 0 formats as zero change with a zero percent. With an entry,
                // the percent is upper / entry.y * 100, e.g. 5 over 20 gives 25, and a y of 0
                // drops the percent. Without an entry, a null upper gives an empty string.
                val changeValue = when {
                    upper == 0f -> {
                        formatChange(context, 0f, 0f)
                    }

                    (entryInfo.entry != null) -> entryInfo.entry?.let { entry ->
                        val scale = entry.y
                        upper?.let { upperValue ->
                            updateChangeArrow(upperValue, color)
                            if (entryInfo.entry?.y == 0f) {
                                formatChange(context, upperValue, null)
                            } else {
                                formatChange(context, upperValue, (upperValue / scale) * 100f)
                            }
                        }
                    }

                    else -> {
                        updateChangeArrow(upper ?: 0f, color)
                        formatChange(context, upper, 0f)
                    }
                }
                // Only an empty string switches to the empty state. A null result happens when an
                // entry exists but the upper bound is null, and then the text is set to null.
                if (changeValue != null && changeValue.isEmpty()) {
                    ViewUtils.hide(binding.changeDataContainer)
                    ViewUtils.show(binding.changeEmptyStateTextView)
                } else {
                    binding.changeTextView.text = changeValue
                }
                binding.changeTextView.setTextColor(color)
            }

            /**
             * The sign of the change picks the trend: positive is UP, negative is DOWN and zero is
             * STEADY. The arrow view, hidden at the start of bindChange, is shown again.
             */
            private fun updateChangeArrow(change: Float, changeColor: Int) {
                val trend = when {
                    change > 0 -> ChangeIndicator.Trend.UP
                    change < 0 -> ChangeIndicator.Trend.DOWN
                    else -> ChangeIndicator.Trend.STEADY
                }
                val arrowView = binding.arrowTextView
                ViewUtils.show(arrowView)
                with(ChartStyler) { trend.bindTrendIcon(binding.arrowTextView, context, changeColor, useAppiumContentDescription) }
            }

            /**
             * Divides by the target value only when a target exists and its value is positive;
             * otherwise the score itself is the ratio. With direction NONE the sign is dropped,
             * e.g. -30 against 120 gives -0.25, which becomes 0.25.
             */
            private fun computeGap(gap: Float, pointTarget: Target?, targetValue: Float?, direction: IndicatorDirection): Double {
                val goalAchievementRatio = when {
                    pointTarget != null && targetValue != null && targetValue > 0 -> (gap / targetValue).toDouble()
                    else -> (gap / 1.0)
                }
                val ratio = if (direction == IndicatorDirection.NONE) abs(goalAchievementRatio) else goalAchievementRatio
                return ratio
            }

            private fun formatPercent(formattedValue: Double): String {
                // Values that are a whole percentage, such as 0.25, print as "25%" with the "#%"
                // pattern. Others use "#.0%", which keeps one decimal, e.g. 0.2534 prints as
                // 25.3%.
                val precision = if (formattedValue.times(100).rem(1) == 0.0) 0 else 2
                val df = DecimalFormat()
                df.minimumIntegerDigits = 1
                df.minimumFractionDigits = precision
                df.maximumFractionDigits = precision

                val bd = BigDecimal(BigDecimal(formattedValue).stripTrailingZeros().toPlainString())
                val formatted = if (precision == 0) {
                    df.applyPattern("#%")
                    df.format(bd)
                } else {
                    df.applyPattern("#.0%")
                    df.format(bd)
                }
                return formatted
            }

            /**
             * Null or empty text becomes "". Text longer than 10 characters keeps its first 10
             * characters plus "...", e.g. "1234567890AB" becomes "1234567890...".
             */
            private fun String?.truncate(): String = let { text ->
                if (text.isNullOrEmpty()) ""
                else if (text.length > 10) text.substring(0, 10).plus("...")
                else text
            }

            /**
             * Returns null when there is no unit format. A missing target value is formatted as 0
             * and put in place of the "{0}" placeholder.
             */
            private fun formatTarget(target: Target?, formattersConfig: Format?, decimalPrecision: Int): String? = formattersConfig?.unitFormat?.let { unitFormat ->
                val goalValue = target?.value?.toDouble() ?: 0.0
                unitFormat.replace("{0}", ChartFormatter.formatWithPrecision(goalValue, decimalPrecision))
            }

            /**
             * Returns the data unchanged when there is no unit format.
             */
            private fun formatUnit(data: String, format: String?): String = format?.let { unitFormat -> unitFormat.replace("{0}", data) } ?: data

            /**
             * A null value gives "". The change is formatted at precision 1, and the percent is
             * added through the combined string resource only when it is non-null.
             */
            private fun formatChange(context: Context, value: Float?, percent: Float?): String = value?.let {
                val changeLabel = VisualizationHelper.formatWithUnit(context, value, format = Format(precision = 1)) ?: ""
                percent?.let {
                    val ratioLabel = VisualizationHelper.formatWithUnit(context, percent, format = Format(precision = 1))
                    context.getString(ResourceIds2.changeWithPercentFormat, changeLabel, ratioLabel)
                } ?: changeLabel
            } ?: ""
        }
    }

    /**
     * Looks up the cache first, so each pattern index is drawn once. It reads visualization.type,
     * so the caller must make sure the visualization is initialized.
     */
    private fun getPatternDrawable(context: Context, patternIndex: Int): Drawable {
        val factory = PatternDrawableFactory(context = context, withColor = false, isDarkMode = isDarkTheme)

        if (patternDrawables.containsKey(patternIndex)) {
            return patternDrawables[patternIndex]!!
        }
        val drawableId = when (visualization.type) {
            // Donut, pie and vertical-bar charts use the factory's pattern for the index, turned
            // into a bitmap.
            VisualizationType.DONUT, VisualizationType.PIE, VisualizationType.VERTICAL_BAR -> {
                BitmapDrawable(context.resources, factory.createDrawable(patternIndex).toBitmap())
            }

            else -> {
                val shadowOffset = createShadowOffsets(context)
                // This branch expects an index of at least 1. Indexes 1 to size map to offsets 0
                // to size-1, and larger indexes wrap by modulo, e.g. with 4 offsets index 3 uses
                // offset 2 and index 6 also uses offset 2.
                val redPatterns = when {
                    patternIndex > shadowOffset.size -> patternIndex % shadowOffset.size
                    else -> patternIndex - 1
                }.let { shadowOffset[it] }
                val patternWidth = context.resources.getDimension(ResourceIds.patternWidth).toInt()
                val patternHeight = context.resources.getDimensionPixelSize(ResourceIds.patternHeight)
                // Other chart types draw a vertical dashed line, with the dash length and gap
                // taken from the selected shadow offset.
                val resImage = VerticalDashedDrawable(
                    color = VisualizationHelper.chartColor(context, DrawableIds.drawableIcon, true, themeColors),
                    dashPathEffect = DashPathEffect(floatArrayOf(redPatterns.width.toFloat(), redPatterns.space.toFloat()), 0f),
                    strokeWidth = context.resources.getDimension(ResourceIds.strokeWidth),
                    width = patternWidth,
                    height = patternHeight,
                )
                BitmapDrawable(context.resources, resImage.toBitmap(patternWidth, patternHeight))
            }
        }
        patternDrawables[patternIndex] = drawableId
        return drawableId
    }

    /**
     * Read in onBindViewHolder by the single-table-source check that decides whether cards are
     * clickable.
     */
    fun setHasNavigation(isNavigationExists: Boolean) {
        hasNavigation = isNavigationExists
    }

    fun setVisualization(visualization: Visualization) {
        this.visualization = visualization
    }

    /**
     * Takes the new entries and categories, sets the accessibility mode for later binds, and
     * refreshes the list.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateData(newData: List<EntryLabel>, newSelectedCategories: List<ChartCategory>, recyclerView: RecyclerView, isAccessibilityEnabled: Boolean) {
        accessibilityEnabled = isAccessibilityEnabled
        // When the number of selected categories is unchanged, the list scrolls to the top and is
        // fully rebound. Otherwise a diff is dispatched, and since DiffCallback never reports
        // equal contents, every matched item is still rebound.
        if (selectedCategories.size == newSelectedCategories.size) {
            recyclerView.scrollToPosition(0)
            items.clear()
            items.addAll(newData)
            notifyDataSetChanged()
        } else {
            // A copy is needed because items is cleared and refilled in place and then serves as
            // the diff's new list.
            val oldItems = ArrayList(items)
            items.clear()
            items.addAll(newData)
            val diffCallback = DiffCallback(oldItems, items)
            val diffResult = DiffUtil.calculateDiff(diffCallback)
            diffResult.dispatchUpdatesTo(this)
        }
        // Stored last, so that the next call compares against this selection.
        selectedCategories = newSelectedCategories
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Uses the header type's value as the view type, and 0 when the position is out of range or
     * the header type is null.
     */
    override fun getItemViewType(position: Int): Int {
        return items.getOrNull(position)?.entryInfo?.headerType?.value ?: 0
    }

    /**
     * The position comes from bind time and indexes the current items list.
     */
    private fun onItemClick(position: Int, view: View) {
        navigationListener.onEntrySelected(visualization, items[position].entryInfo)
    }

    /**
     * Maps the view type to a layout and holder. ScoreHolder is cast because it binds
     * TargetedVisualizationInfo, so any item bound to it must be of that type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChartViewHolder<ViewDataBinding, EntryLabel> =
        if (viewType == HeaderType.DURATION_HEADER.value) {
            val binding: DonutItemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                ResourceIdsMain.durationHeaderLayout,
                parent,
                false,
            )
            val view = binding.root
            ChartViewHolder.TotalValueHolder(view, binding, themeColors, isDarkTheme)
        } else if (viewType == HeaderType.LONG_HEADER_WITH_SUBTITLE.value) {
            val binding = DataBindingUtil.inflate<ItemCardBindingBase>(
                LayoutInflater.from(parent.context),
                ResourceIdsMain.longHeaderLayout,
                parent,
                false,
            )
            val view = binding.root
            ChartViewHolder.LongHeaderHolder(view, binding, themeColors, isDarkTheme)
        } else if (viewType == HeaderType.PA.value) {
            val binding = DataBindingUtil.inflate<BaseDetailBinding>(
                LayoutInflater.from(parent.context),
                ResourceIdsMain.detailLayout,
                parent,
                false,
            )

            // True when any item is non-targeted or is targeted with its target enabled. It is
            // read from items only when the holder is created, so holders that already exist keep
            // the old value after updateData.
            val isTargetVisible = items.any { it is TargetedVisualizationInfo && it.targetEnabled || it !is TargetedVisualizationInfo }
            val view = binding.root
            ChartViewHolder.ScoreHolder(view, binding, themeColors, isDarkTheme, useAppiumContentDescription, isTargetVisible)
                as ChartViewHolder<ViewDataBinding, EntryLabel>
        } else {
            val binding: HeaderCardBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                ResourceIdsMain.headerCardLayout,
                parent,
                false,
            )
            val view = binding.root
            ChartViewHolder.HeaderCardHolder(view, binding, themeColors, isDarkTheme)
        }

    /**
     * Click and arrow wiring runs before the holder binds, and the accessibility image or
     * background is set after it.
     */
    override fun onBindViewHolder(holder: ChartViewHolder<ViewDataBinding, EntryLabel>, position: Int) {
        holder.cardView.apply {
            if (this@VisualizationAdapter2::visualization.isInitialized) {
                // Cards are clickable only for a single-table source that has navigation. The
                // arrow shows only when the whole list holds exactly one item.
                if (VisualizationHelper.isSingleTableSource(hasNavigation, visualization)) {
                    if (itemCount == 1) ViewUtils.show(holder.arrow)
                    else ViewUtils.hide(holder.arrow)
                    setOnClickListener { onItemClick(position, this) }
                } else {
                    // Removing the listener keeps a recycled card from navigating with an earlier
                    // binding's position.
                    setOnClickListener(null)
                    ViewUtils.hide(holder.arrow)
                }
            } else {
                setOnClickListener(null)
                ViewUtils.hide(holder.arrow)
            }
        }
        holder.bind(items[position])
        // The pattern image is set only once a visualization exists, because getPatternDrawable
        // reads its type.
        if (accessibilityEnabled) {
            if (this::visualization.isInitialized) {
                val type = holder.getPatternType(items, position)
                holder.accessibleShape.setImageDrawable(getPatternDrawable(holder.binding.root.context, type))
                ViewUtils.show(holder.accessibleShape)
            }
        } else {
            ViewUtils.hide(holder.accessibleShape)
            // The entry's sortIndex value is used directly as the background color int.
            holder.cardView.setBackgroundColor(items[position].entryInfo.sortIndex)
        }
    }
}
