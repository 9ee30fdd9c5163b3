package calendar2.viewholders

import androidx.recyclerview.widget.RecyclerView
import app.databinding.Calendar2ItemBaseBinding
import app.debugdrawer.PerformanceTraceReporter
import app.model.ThemeColors
import com.zennetec.sdk.ui.sgv.views.RootSGViewContainer
import javax.inject.Provider

/**
 * An event row of the calendar agenda: the SGV root container the factory built sits in the row's
 * calendar container (SGVViewHolderFactory attaches it), themed by [themeColors].
 */
class Calendar2EventViewHolder(
    val binding: Calendar2ItemBaseBinding,
    val rootSGViewContainer: RootSGViewContainer,
    val themeColors: Provider<ThemeColors>,
    private val performanceTraceRepository: PerformanceTraceReporter?,
) : RecyclerView.ViewHolder(binding.root)
