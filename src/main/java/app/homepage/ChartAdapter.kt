/*
 * Builds the view holders for a chart list on top of the ViewEvent base, choosing a layout by view
 * type. For item and footer rows it then overrides the end margin of the header and content views
 * with one shared dimension. The constructor arguments go straight to ViewEvent, and
 * onCreateViewHolder reads the same values back from that base to hand them to every holder it
 * creates.
 */
package app.homepage

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.zennetec.sdk.properties.ChartAccessibilityRepo

import app.chart.ChartType

import app.res.ResourceIds
import app.res.ResourceIdsMain

import app.databinding.StatusBindingBase
import app.databinding.ChartItemBinding
import app.databinding.ChartFooterBinding

import app.model.ThemeColors

import javax.inject.Provider

/**
 * Keeps no state of its own: all five constructor arguments are forwarded to ViewEvent, and the
 * same-named values used in onCreateViewHolder come from that base.
 */
class ChartAdapter(
    context: Context,
    chartType: ChartType,
    themeColors: Provider<ThemeColors>,
    chartAccessibilityPreferenceManager: ChartAccessibilityRepo,
    isDarkTheme: Boolean
) : ViewEvent(
    context,
    chartType,
    themeColors,
    chartAccessibilityPreferenceManager,
    isDarkTheme
) {

    /**
     * Maps view type to layout: 1 gives a chart item holder, 3 gives a footer holder, and any
     * other value, such as 2 or an unknown type, falls through to ViewEvent.DefaultViewHolder with
     * the default layout. Each binding is inflated with attachToParent false, because RecyclerView
     * attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            1 -> {
                val binding = DataBindingUtil.inflate<ChartItemBinding>(layoutInflater, ResourceIdsMain.chartItemLayout, parent, false)
                // itemCount is read when the holder is created, so the holder keeps that count and
                // does not see later changes.
                ChartItemViewHolder(binding, themeColors, chartAccessibilityPreferenceManager, onItemClickListener, itemCount, isDarkTheme)
            }
            3 -> {
                val binding = DataBindingUtil.inflate<ChartFooterBinding>(layoutInflater, ResourceIdsMain.chartFooterLayout, parent, false)
                ChartFooterViewHolder(binding, themeColors, chartAccessibilityPreferenceManager, onItemClickListener, itemCount, isDarkTheme)
            }
            else -> {
                val binding = DataBindingUtil.inflate<StatusBindingBase>(layoutInflater, ResourceIdsMain.chartDefaultLayout, parent, false)
                ViewEvent.DefaultViewHolder(binding, themeColors, chartAccessibilityPreferenceManager, onItemClickListener, itemCount, isDarkTheme)
            }
        }
    }

    class ChartItemViewHolder(
        binding: ChartItemBinding,
        themeColors: Provider<ThemeColors>,
        chartAccessibilityPreferenceManager: ChartAccessibilityRepo,
        onItemClickListener: View.OnClickListener?,
        itemCount: Int,
        isDarkTheme: Boolean
    ) : ViewEvent.ItemViewHolder(
        binding,
        themeColors,
        chartAccessibilityPreferenceManager,
        onItemClickListener,
        itemCount,
        isDarkTheme
    ) {
        /**
         * The as? cast skips a view whose layout params carry no margins instead of throwing.
         * getDimension returns pixels as a float, so toInt truncates it, for example 15.75 becomes
         * 15.
         */
        init {
            // Apply the homepage end margin to both views
            ((binding.headerView.layoutParams) as? ViewGroup.MarginLayoutParams)?.marginEnd = binding.root.resources.getDimension(ResourceIds.chartItemMarginEnd).toInt()
            ((binding.contentView.layoutParams) as? ViewGroup.MarginLayoutParams)?.marginEnd = binding.root.resources.getDimension(ResourceIds.chartItemMarginEnd).toInt()
        }
    }

    class ChartFooterViewHolder(
        binding: ChartFooterBinding,
        themeColors: Provider<ThemeColors>,
        chartAccessibilityPreferenceManager: ChartAccessibilityRepo,
        onItemClickListener: View.OnClickListener?,
        itemCount: Int,
        isDarkTheme: Boolean
    ) : ViewEvent.FooterViewHolder(
        binding,
        themeColors,
        chartAccessibilityPreferenceManager,
        onItemClickListener,
        itemCount,
        isDarkTheme
    ) {
        /**
         * Applies the same margin step as ChartItemViewHolder to the footer's header and content
         * views.
         */
        init {
            // Apply the homepage end margin to both views
            ((binding.headerView.layoutParams) as? ViewGroup.MarginLayoutParams)?.marginEnd = binding.root.resources.getDimension(ResourceIds.chartItemMarginEnd).toInt()
            ((binding.contentView.layoutParams) as? ViewGroup.MarginLayoutParams)?.marginEnd = binding.root.resources.getDimension(ResourceIds.chartItemMarginEnd).toInt()
        }
    }
}
