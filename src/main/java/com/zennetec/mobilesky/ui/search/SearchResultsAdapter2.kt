/*
 * Shows search results as a RecyclerView list of sections: a genius results card, a loading
 * spinner, and grouped or non-grouped standard results. Each row's view type is its SectionType
 * ordinal, which onCreateViewHolder maps back with fromOrdinal to build the matching holder.
 * onBindViewHolder casts the section to the item class that holder needs and then calls bind. A
 * caller hands over the list with setSections, which keeps the reference and sends no
 * notification. After that, setGeniusResults keeps the genius section at index 0,
 * setGeniusResultsLoading inserts or removes the spinner just after it, and the update methods
 * replace existing standard sections in place with targeted notifications.
 */
package com.zennetec.mobilesky.ui.search

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.search.SourcesCallback
import app.search.results.BindableViewHolder
import app.search.results.GeniusResultsViewHolder
import app.search.results.GroupedResultsViewHolder
import app.search.results.NonGroupedResultsViewHolder
import app.search.results.ThemeBackgroundViewHolder
import com.zennetec.mobilesky.ui.search.SectionItem2.SectionType
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import com.zennetec.sdk.rest.models.application.report.documents.templates.search.GeniusResultsTemplateModel
import obrelia.NotificationSettings
import app.res.ResourceIdsMain
import javax.inject.Provider
import app.databinding.ProgressBinding
import app.model.ThemeColors
import app.debugdrawer.PerformanceTraceReporter
import app.globalsearch.ListTemplateListener
import app.globalsearch.SearchResultActionListener

class SearchResultsAdapter2(
    private val itemClickListener: SearchResultActionListener,
    private val groupedResultsSeeAllClickListener: ListTemplateListener,
    private val serviceNow: EnvironmentManager,
    private val performanceTraceRepository: PerformanceTraceReporter,
    private val context: Context?,
    private val themeColors: Provider<ThemeColors>,
    private val mobileCardsPropertyProvider: NotificationSettings,
    private val appseeAnalyticsTracker: Provider<AppseeAnalyticsTracker>,
    private val isDark: Boolean,
    private val sourceListener: SourcesCallback
) : RecyclerView.Adapter<BindableViewHolder>() {

    /**
     * Each entry is one row; setSections replaces this reference, and getSections exposes the same
     * object.
     */
    private var sections: ArrayList<SectionItem2> = ArrayList()

    override fun getItemCount(): Int {
        return sections.size
    }

    override fun getItemViewType(position: Int): Int {
        // Holders are therefore reused only among rows of the same section type.
        return sections[position].type.ordinal
    }

    override fun onBindViewHolder(holder: BindableViewHolder, position: Int) {
        // The three checks are independent. A holder matching none of them, such as the loading
        // spinner's ThemeBackgroundViewHolder, only gets bind(). Each cast requires the section at
        // that position to be the item class paired with its type.
        if (holder is GeniusResultsViewHolder) {
            holder.setGeniusResults((sections[position] as GeniusResultsItem).geniusResults)
        }
        if (holder is GroupedResultsViewHolder) {
            holder.setGlobalSearchResults(((sections[position] as StandardSearchItem)
                .standardSearchResults))
        }
        if (holder is NonGroupedResultsViewHolder) {
            holder.setGlobalSearchResults(((sections[position] as StandardSearchItem)
                .standardSearchResults))
        }
        holder.bind()
    }

    fun clearSections() {
        // All rows go at once, so a single notifyDataSetChanged is used instead of per-item
        // removals.
        sections.clear()
        notifyDataSetChanged()
    }

    fun getSections(): ArrayList<SectionItem2> {
        // Returns the live list, not a copy, so changes made through it are not seen by
        // RecyclerView until a notify call.
        return sections
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableViewHolder {
        when (SectionType.fromOrdinal(viewType)) {
            SectionType.GENIUS_RESULTS_SECTION -> {
                // Inflating with the parent but attachToRoot false gives the view correct layout
                // params without adding it; RecyclerView attaches it later.
                return GeniusResultsViewHolder(
                    LayoutInflater.from(context).inflate(ResourceIdsMain.item_genius_results_card, parent, false)!!,
                    themeColors,
                    mobileCardsPropertyProvider, isDark,
                    performanceTraceRepository, serviceNow,
                    itemClickListener, appseeAnalyticsTracker, sourceListener
                )
            }
            SectionType.GENIUS_RESULTS_LOADING_SECTION -> {
                val binding: ProgressBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    ResourceIdsMain.progress, parent, false
                )

                // The theme is read once when the binding is created, while the holder keeps the
                // Provider for later reads.
                binding.themeColors = themeColors.get()

                return ThemeBackgroundViewHolder(binding.root, themeColors)
            }
            SectionType.STANDARD_RESULTS_GROUPED_SECTION -> {
                return GroupedResultsViewHolder(
                    LayoutInflater.from(context).inflate(ResourceIdsMain.item_grouped_search_result_grid_view, parent, false)!!,
                    themeColors, mobileCardsPropertyProvider,
                    isDark, itemClickListener, groupedResultsSeeAllClickListener, appseeAnalyticsTracker
                )
            }
            SectionType.STANDARD_RESULTS_NON_GROUPED_SECTION -> {
                return NonGroupedResultsViewHolder(
                    LayoutInflater.from(context).inflate(ResourceIdsMain.item_non_grouped_search_result_grid_view, parent, false)!!,
                    themeColors,
                    mobileCardsPropertyProvider, isDark,
                    itemClickListener, performanceTraceRepository, serviceNow, appseeAnalyticsTracker, sourceListener
                )
            }
            else -> {
                throw NoWhenBranchMatchedException()
            }
        }
    }

    private fun insertSection(section: DefaultSearchItem, position: Int) {
        sections.add(position, section)
        notifyItemInserted(position)
    }

    // Position right after the first genius results section, or 0 when there is none.
    private val geniusResultsEndIndex: Int
        get() {
            // Example: for [GENIUS_RESULTS_SECTION, STANDARD_RESULTS_GROUPED_SECTION] this returns
            // 1, and for a list with no genius section it returns 0.
            var firstResultIndex = -1
            for (i in sections.indices) {
                if (sections.get(i).type == SectionType.GENIUS_RESULTS_SECTION) {
                    firstResultIndex = i
                    break
                }
            }

            return if ((firstResultIndex != -1)) firstResultIndex + 1 else 0
        }

    /**
     * Returns the first matching index or -1. removeSection ignores -1, and getOrNull(-1) returns
     * null, so callers need no separate check.
     */
    private fun findGeniusResultsLoadingIndex(): Int {
        for (i in sections.indices) {
            if (sections.get(i).type == SectionType
                    .GENIUS_RESULTS_LOADING_SECTION
            ) {
                return i
            }
        }

        return -1
    }

    private fun findStandardGroupedIndex(): Int {
        for (i in sections.indices) {
            if (sections.get(i).type == SectionType
                    .STANDARD_RESULTS_GROUPED_SECTION
            ) {
                return i
            }
        }

        return -1
    }

    private fun findStandardNonGroupedIndex(): Int {
        for (i in sections.indices) {
            if (sections.get(i).type == SectionType
                    .STANDARD_RESULTS_NON_GROUPED_SECTION
            ) {
                return i
            }
        }

        return -1
    }

    private fun hasGeniusResultsLoading(): Boolean {
        // The early return gives the same result the empty loop would.
        if (sections.isEmpty()) return false

        for (section in sections) {
            if (section
                    .type == SectionType.GENIUS_RESULTS_LOADING_SECTION
            ) {
                return true
            }
        }

        return false
    }

    private fun removeSection(position: Int) {
        // Lets callers pass a failed lookup straight in, without checking for -1 first.
        if (position == -1) return

        sections.removeAt(position)
        notifyItemRemoved(position)
    }

    fun setSections(sections: ArrayList<SectionItem2>) {
        // Sends no notification, so the caller must refresh the view after swapping lists.
        this.sections = sections
    }

    fun setGeniusResults(geniusResults: GeniusResultsTemplateModel?) {
        if (geniusResults == null) return

        // A response missing groups or items is ignored, which leaves any genius section already
        // shown unchanged.
        if (geniusResults.groups.isNullOrEmpty()
            || geniusResults.items.isNullOrEmpty()
        ) return

        val section =
            GeniusResultsItem(
                SectionType.GENIUS_RESULTS_SECTION,
                geniusResults
            )

        // Reads index 0, so at least one section must exist when this runs. Example:
        // [GENIUS_RESULTS_LOADING_SECTION, STANDARD_RESULTS_NON_GROUPED_SECTION] becomes
        // [GENIUS_RESULTS_SECTION, GENIUS_RESULTS_LOADING_SECTION,
        // STANDARD_RESULTS_NON_GROUPED_SECTION]; if index 0 is already genius, only that row is
        // replaced.
        if (sections[0].type != SectionType.GENIUS_RESULTS_SECTION) {
            sections.add(0, section)
            notifyItemInserted(0)
        } else if (sections[0].type == SectionType.GENIUS_RESULTS_SECTION) {
            sections.set(0, section)
            notifyItemChanged(0)
        }
    }

    fun setGeniusResultsLoading(show: Boolean) {
        val section: DefaultSearchItem = DefaultSearchItem(
            SectionType.GENIUS_RESULTS_LOADING_SECTION
        )

        // Showing is idempotent because a spinner is added only when none exists. Example:
        // [GENIUS_RESULTS_SECTION, STANDARD_RESULTS_GROUPED_SECTION] gets the spinner at 1; hiding
        // removes the first spinner, if there is one.
        if (show) {
            if (!hasGeniusResultsLoading()) {
                insertSection(section, geniusResultsEndIndex)
            }
        } else {
            removeSection(findGeniusResultsLoadingIndex())
        }
    }

    fun updateStandardGroupedResults(globalSearchResults: GlobalSearchViewModel.SearchResultsState) {
        // Only an existing grouped section is replaced. If none is present the index is -1,
        // getOrNull yields null and nothing happens, so this never inserts.
        val position = findStandardGroupedIndex()
        val section =
            StandardSearchItem(
                SectionType.STANDARD_RESULTS_GROUPED_SECTION,
                globalSearchResults
            )

        val existingSection = sections.getOrNull(position)
        if (existingSection != null && (existingSection.type
                    == SectionType.STANDARD_RESULTS_GROUPED_SECTION)
        ) {
            sections.set(position, section)
            notifyItemChanged(position)
        }
    }

    fun updateStandardNonGroupedResults(globalSearchResults: GlobalSearchViewModel.SearchResultsState?) {
        // Same replace-only rule as the grouped update, except the state may be null and is stored
        // as given.
        val position = findStandardNonGroupedIndex()
        val section =
            StandardSearchItem(
                SectionType.STANDARD_RESULTS_NON_GROUPED_SECTION,
                globalSearchResults
            )

        val existingSection = sections.getOrNull(position)
        if (existingSection != null && (existingSection.type
                    == SectionType.STANDARD_RESULTS_NON_GROUPED_SECTION)
        ) {
            sections.set(position, section)
            notifyItemChanged(position)
        }
    }

    companion object
}
