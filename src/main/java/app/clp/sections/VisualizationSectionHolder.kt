/*
 * Shows one ALP visualization section as a horizontal RecyclerView of visualizations. The
 * constructor's dependencies go straight into a single VisualizationAdapter, and init sets up the
 * list's layout and padding once per holder. bindSection records the section id, pushes theme
 * colors and the model into the data binding, paints a light-theme background, then gives the
 * adapter the visualizations, section type, orientation and card size. The SectionLifecycleAware
 * methods expose the recycler view and the last bound id and release nothing.
 */
package app.clp.sections

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.debugdrawer.PerformanceTraceReporter
import app.homepage.ItemActionListener
import app.homepage.SectionLifecycleAware
import app.model.ThemeColors
import app.util.DimensionUtils
import com.zennetec.mobilesky.repository.DocumentRepository
import com.zennetec.mobilesky.ui.homepage.VisualizationAdapter
import com.zennetec.mobilesky.utils.BindingViewHolder
import com.zennetec.mobilesky.utils.ThemeColorHelper
import com.zennetec.sdk.properties.ChartAccessibilityRepo
import com.zennetec.sdk.rest.models.clp.sections.AlpVisualizationSectionModel
import app.databinding.AlpVisualizationSectionBinding
import javax.inject.Provider

/**
 * Holder of the ALP visualization section
 */
internal class VisualizationSectionHolder(
    binding: AlpVisualizationSectionBinding,
    actionModelListener: ItemActionListener,
    documentRepository: DocumentRepository,
    private val themeColorsProvider: Provider<ThemeColors>,
    chartAccessibilityPreferenceManager: ChartAccessibilityRepo,
    performanceTraceRepository: PerformanceTraceReporter,
    private val isDarkTheme: Boolean,
    useAppiumContentDescription: Boolean,
) : BindingViewHolder<AlpVisualizationSectionBinding>(binding), SectionLifecycleAware {
    /**
     * Created once per holder and reused when the holder is rebound; each bindSection replaces its
     * data through submitData.
     */
    private val visualizationAdapter = VisualizationAdapter(
        documentRepository,
        chartAccessibilityPreferenceManager,
        performanceTraceRepository,
        themeColorsProvider,
        isDarkTheme,
        useAppiumContentDescription,
        actionModelListener,
    )
    /**
     * Stays null until the first bindSection, so getSectionId returns null for an unbound holder.
     */
    private var sectionId: String? = null

    init {
        binding.chartSectionRecyclerView.apply {
            adapter = visualizationAdapter
            // Tells the RecyclerView that adapter content changes do not change its own size, so
            // item updates need not relayout the parent.
            setHasFixedSize(true)
            // Horizontal orientation with reverseLayout false lays cards out from start to end.
            layoutManager = LinearLayoutManager(
                this@VisualizationSectionHolder.getContext2(),
                androidx.recyclerview.widget.RecyclerView.HORIZONTAL,
                false,
            )

            // Start and end get 10dp, top gets none and bottom gets 19dp, each converted to pixels
            // with the current resources.
            val sectionPaddingStart =
                DimensionUtils.dpToPx(10f, this@VisualizationSectionHolder.getContext2().resources)
            val sectionPaddingTop =
                DimensionUtils.dpToPx(19f, this@VisualizationSectionHolder.getContext2().resources)
            setPadding(sectionPaddingStart, 0, sectionPaddingStart, sectionPaddingTop)
        }
    }

    override fun getRecyclerView(): androidx.recyclerview.widget.RecyclerView {
        return binding.chartSectionRecyclerView
    }

    /**
     * Returns the id from the most recent bindSection.
     */
    override fun getSectionId() = sectionId

    override fun releaseResources() {
        // no-op
    }

    fun bindSection(model: AlpVisualizationSectionModel) {
        sectionId = model.id
        binding.setThemeColors(themeColorsProvider.get())
        // isDarkTheme is fixed per holder, so a holder either sets this background on every bind
        // or never touches it.
        if (!isDarkTheme) {
            binding.chartSectionRecyclerView.setBackgroundColor(
                ThemeColorHelper.selectThemeColor(themeColorsProvider.get(), false, true),
            )
        }
        binding.setModel(model)
        // Visualizations are submitted together with section type and orientation; card size is
        // applied after the data.
        visualizationAdapter.submitData(
            model.visualizations,
            model.visualizationSectionType,
            model.orientation,
        )
        visualizationAdapter.setCardSize(model.cardSize)
    }
}
