package app.homepage

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.github.mikephil.charting.components.LegendEntry
import com.zennetec.mobilesky.R
import com.zennetec.sdk.properties.ChartAccessibilityRepo

import app.chart.ChartType
import app.databinding.ChartFooterBinding
import app.databinding.ChartItemBinding
import app.databinding.StatusBindingBase
import app.model.ThemeColors
import app.res.ResourceIdsMain

import javax.inject.Provider

/**
 * Legend list of a homepage chart: one row per legend entry of the chart. The legend lies in one
 * row; once the chart's item decoration reports the first entry that does not fully fit
 * ([onItemVisible]), the list stops there and a footer row counts the entries left out. Rows and
 * footer redirect through the listener given with the entries.
 */
open class ViewEvent(
    protected val context: Context,
    protected val chartType: ChartType,
    protected val themeColors: Provider<ThemeColors>,
    protected val chartAccessibilityPreferenceManager: ChartAccessibilityRepo,
    protected val isDarkTheme: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val VIEW_TYPE_DEFAULT = 0
        const val VIEW_TYPE_ITEM = 1
        const val VIEW_TYPE_FOOTER = 3
    }

    private var legendEntries: List<LegendEntry> = emptyList()

    /** Position of the footer row; null while every entry is shown. */
    private var footerPosition: Int? = null

    protected var onItemClickListener: View.OnClickListener? = null

    fun updateLegend(entries: List<LegendEntry>, clickListener: View.OnClickListener?) {
        legendEntries = entries
        onItemClickListener = clickListener
        footerPosition = null
        notifyDataSetChanged()
    }

    /**
     * [position] is the first entry that does not fully fit: the entries from there on are folded
     * into the footer.
     */
    fun onItemVisible(position: Int) {
        val current = footerPosition ?: legendEntries.size
        if (position in 1 until current) {
            footerPosition = position
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = footerPosition?.plus(1) ?: legendEntries.size

    override fun getItemViewType(position: Int): Int =
        if (position == footerPosition) VIEW_TYPE_FOOTER else VIEW_TYPE_ITEM

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_ITEM -> ItemViewHolder(
                DataBindingUtil.inflate(layoutInflater, ResourceIdsMain.chartItemLayout, parent, false),
                themeColors, chartAccessibilityPreferenceManager, onItemClickListener, itemCount, isDarkTheme
            )
            VIEW_TYPE_FOOTER -> FooterViewHolder(
                DataBindingUtil.inflate(layoutInflater, ResourceIdsMain.chartFooterLayout, parent, false),
                themeColors, chartAccessibilityPreferenceManager, onItemClickListener, itemCount, isDarkTheme
            )
            else -> DefaultViewHolder(
                DataBindingUtil.inflate<StatusBindingBase>(layoutInflater, ResourceIdsMain.chartDefaultLayout, parent, false),
                themeColors, chartAccessibilityPreferenceManager, onItemClickListener, itemCount, isDarkTheme
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val legendHolder = holder as? DefaultViewHolder ?: return
        // The listener may have changed since the holder was created.
        legendHolder.onItemClickListener = onItemClickListener
        if (position == footerPosition) {
            legendHolder.bind(null, legendEntries.size - position)
        } else {
            legendHolder.bind(legendEntries[position], 0)
        }
    }

    /** A row with nothing of its own to show; it only redirects on click. */
    open class DefaultViewHolder(
        binding: ViewDataBinding,
        protected val themeColors: Provider<ThemeColors>,
        protected val chartAccessibilityPreferenceManager: ChartAccessibilityRepo,
        var onItemClickListener: View.OnClickListener?,
        protected val itemCount: Int,
        protected val isDarkTheme: Boolean
    ) : RecyclerView.ViewHolder(binding.root) {

        open fun bind(entry: LegendEntry?, hiddenCount: Int) {
            itemView.setOnClickListener(onItemClickListener)
        }
    }

    /** One legend entry: its colour mark in the header, its label in the content. */
    open class ItemViewHolder(
        binding: ChartItemBinding,
        themeColors: Provider<ThemeColors>,
        chartAccessibilityPreferenceManager: ChartAccessibilityRepo,
        onItemClickListener: View.OnClickListener?,
        itemCount: Int,
        isDarkTheme: Boolean
    ) : DefaultViewHolder(binding, themeColors, chartAccessibilityPreferenceManager, onItemClickListener, itemCount, isDarkTheme) {

        private val colorMark: View = View(binding.root.context)
        private val labelView: TextView = TextView(binding.root.context)

        init {
            val size = binding.root.resources.getDimensionPixelSize(R.dimen.legendItemSpacing)
            binding.headerView.addView(colorMark, ViewGroup.LayoutParams(size, size))
            binding.contentView.addView(labelView)
        }

        override fun bind(entry: LegendEntry?, hiddenCount: Int) {
            super.bind(entry, hiddenCount)
            colorMark.background = GradientDrawable().apply { setColor(entry?.formColor ?: 0) }
            labelView.text = entry?.label.orEmpty()
            labelView.setTextColor(themeColors.get().primaryTextColor)
        }
    }

    /** The last row once the legend does not fit: the number of entries left out. */
    open class FooterViewHolder(
        binding: ChartFooterBinding,
        themeColors: Provider<ThemeColors>,
        chartAccessibilityPreferenceManager: ChartAccessibilityRepo,
        onItemClickListener: View.OnClickListener?,
        itemCount: Int,
        isDarkTheme: Boolean
    ) : DefaultViewHolder(binding, themeColors, chartAccessibilityPreferenceManager, onItemClickListener, itemCount, isDarkTheme) {

        private val countView: TextView = TextView(binding.root.context)

        init {
            binding.contentView.addView(countView)
        }

        override fun bind(entry: LegendEntry?, hiddenCount: Int) {
            super.bind(entry, hiddenCount)
            countView.text = countView.resources.getString(R.string.legend_more_count, hiddenCount)
            countView.setTextColor(themeColors.get().primaryTextColor)
        }
    }
}
