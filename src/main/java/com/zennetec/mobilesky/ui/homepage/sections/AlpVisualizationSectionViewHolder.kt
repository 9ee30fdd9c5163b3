/*
 * Binds a homepage section model to a nested RecyclerView of visualizations. The constructor wires
 * a VisualizationAdapter and picks the layout once: a non-scrolling grid when
 * supportGridLayoutOnWideScreen is true, otherwise a non-scrolling vertical list with tinted
 * dividers. Each bind then adjusts the grid's span count to the number of items, refreshes the
 * theme colors and passes the list, section type and orientation to the adapter.
 */
package com.zennetec.mobilesky.ui.homepage.sections

import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.zennetec.mobilesky.repository.DocumentRepository
import com.zennetec.mobilesky.ui.homepage.VisualizationAdapter
import com.zennetec.mobilesky.utils.BindingViewHolder
import com.zennetec.mobilesky.utils.FlexDividerDecoration
import com.zennetec.sdk.properties.ChartAccessibilityRepo
import com.zennetec.sdk.rest.models.clp.sections.AlpVisualizationSectionModel
import app.databinding.AlpVisualizationSectionBinding
import app.debugdrawer.PerformanceTraceReporter
import app.feedback.AccessibilityUtils
import app.homepage.ItemActionListener
import javax.inject.Provider
import app.model.ThemeColors
import app.res.ColorIds
import app.res.DrawableIds2

class AlpVisualizationSectionViewHolder(
    binding: AlpVisualizationSectionBinding,
    supportGridLayoutOnWideScreen : Boolean,
    private val themeColorsProvider: Provider<ThemeColors>,
    actionModelListener: ItemActionListener,
    documentRepository: DocumentRepository,
    chartAccessibilityPreferenceManager: ChartAccessibilityRepo,
    performanceTraceRepository: PerformanceTraceReporter,
    isDark:Boolean,
    useAppiumContentDescription:Boolean): BindingViewHolder<AlpVisualizationSectionBinding>(binding) {
    private val adapter = VisualizationAdapter(documentRepository, chartAccessibilityPreferenceManager, performanceTraceRepository, themeColorsProvider,isDark,useAppiumContentDescription,actionModelListener)

    init {
        binding.chartSectionRecyclerView.adapter = adapter
        AccessibilityUtils.setItemDelegate(binding.chartSectionRecyclerView)
        // A fixed size lets the RecyclerView skip re-measuring itself whenever the adapter's
        // contents change.
        binding.chartSectionRecyclerView.setHasFixedSize(true)
        if (supportGridLayoutOnWideScreen)
        {
            // Two columns on wide screens, one otherwise
            val spanCount = if (context2.resources.getBoolean(ColorIds.isWideScreen)) 2 else 1
            binding.chartSectionRecyclerView.layoutManager =
                object : GridLayoutManager(context2, spanCount) {
                    // Vertical scrolling is turned off in both layouts, so the nested list never
                    // scrolls on its own.
                    override fun canScrollVertically() = false
                }
        }
        else
        {

            binding.chartSectionRecyclerView.layoutManager =
                object : LinearLayoutManager(context2, LinearLayoutManager.VERTICAL, false) {
                    override fun canScrollVertically() = false
                }

            val dividerDrawable =
                binding.root.resources.getDrawable(DrawableIds2.listDivider)

            val dividerDecoration = FlexDividerDecoration(
                dividerDrawable,
                LinearLayout.VERTICAL
            )
            // The divider tint uses the theme colors read once here. Later binds refresh
            // binding.themeColors but do not change this tint.
            dividerDecoration.applyTint(themeColorsProvider.get())
            dividerDecoration.setShowLastDivider(true)
            binding.chartSectionRecyclerView.addItemDecoration(dividerDecoration)
        }
    }

    private fun updateSpanCount(model: AlpVisualizationSectionModel){
        // Only wide screens adjust the span, and on other screens it stays at the 1 chosen in
        // init. In list mode the safe cast below yields null, so nothing changes.
        if (!context2.resources.getBoolean(ColorIds.isWideScreen)) return
        model.visualizations?.let {

            (binding.chartSectionRecyclerView.layoutManager as? GridLayoutManager)?.apply {
                // A single visualization takes the full width. Any other count, including an empty
                // list, uses two columns, and a null list leaves the span untouched.
                if (it.size == 1) {
                    this.spanCount = 1
                } else {
                    this.spanCount = 2
                }
            }
        }
    }

    fun bind(model: AlpVisualizationSectionModel) {
        // This runs before submitData so the new span count is already in place when the items are
        // laid out.
        updateSpanCount(model)
        // The provider is queried on every bind, so a rebound section picks up the current theme
        // colors.
        binding.themeColors = themeColorsProvider.get()
        binding.chartSectionRecyclerView.contentDescription = model.title
        binding.model = model
        adapter.submitData(model.visualizations , model.visualizationSectionType, model.orientation)
    }
}
