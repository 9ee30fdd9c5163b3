/*
 * Shows the first group of a global search state as a flat list inside one row, adding a loading
 * entry while the next page loads. setGlobalSearchResults stores the state, and bind consumes it.
 * bind creates a new SgvAdapter, configures and attaches it in setupRecyclerView, and then fills
 * it through bindGlobalSearchResults. Clicks from the adapter are mapped to positions among
 * SgvEntry elements and forwarded to the SearchResultActionListener with false as the last
 * argument, where the genius holder passes true.
 */
package app.search.results

import androidx.core.view.ViewCompat
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.debugdrawer.PerformanceTraceReporter
import app.globalsearch.SearchResultActionListener
import app.model.ThemeColors
import app.res.IdResources
import app.search.SourcesCallback
import app.sgv.SgvAdapter
import com.zennetec.mobilesky.ui.search.GlobalSearchViewModel
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel
import javax.inject.Provider
import obrelia.NotificationSettings

class NonGroupedResultsViewHolder(
    itemView: View,
    private val themeColors: Provider<ThemeColors>,
    private val mobileCardsPropertyProvider: NotificationSettings,
    private val isDark: Boolean,
    val clickListener: SearchResultActionListener,
    private val performanceTraceRepository: PerformanceTraceReporter,
    private val serviceNow: EnvironmentManager,
    private val appseeAnalyticsTrackerProvider: Provider<AppseeAnalyticsTracker>,
    private val sourceListener : SourcesCallback
) : BindableViewHolder(itemView) {

    private var globalSearchResults: GlobalSearchViewModel.SearchResultsState? = null

    private lateinit var nonGroupedRecyclerView: RecyclerView

    /**
     * Public but lateinit: touching it from outside before the first bind throws
     * UninitializedPropertyAccessException, and each bind replaces it.
     */
    lateinit var nonGroupedAdapter: SgvAdapter

    private fun setupRecyclerView() {
        nonGroupedRecyclerView = ViewCompat.requireViewById(itemView, IdResources.nonGroupedRecyclerView)
        val layoutManager = LinearLayoutManager(itemView.context)
        nonGroupedRecyclerView.layoutManager = layoutManager
        nonGroupedAdapter.setActionListener(object : SgvAdapter.SgvActionListener<SGVItem> {
            override fun onActionClick(item: SGVItem, action: ActionModel, fromSwipe: Boolean) {
                // Only SgvEntry elements are counted, so entries of any other kind do not shift
                // the index: with [SgvEntry a, other, SgvEntry b], b maps to 1. A miss gives -1,
                // and nothing is forwarded.
                val sgvItems = nonGroupedAdapter.items.filterIsInstance<SgvAdapter.SgvEntry>().map { it.item }
                val index = sgvItems.indexOf(item)
                if (index == -1) {
                    return
                } else {
                    clickListener.onActionSelected(item, action, index, false)
                }
            }

            override fun onActionButtons(item: SGVItem, otherButtons: List<ActionButtonModel>) {
            }

            override fun onItemLongClick(item: SGVItem): Boolean {
                return true
            }

            override fun onItemClick(item: SGVItem) {
                // Same lookup as for actions; items no longer in the adapter's list are ignored.
                val sgvItems = nonGroupedAdapter.items.filterIsInstance<SgvAdapter.SgvEntry>().map { it.item }
                val index = sgvItems.indexOf(item)
                if (index == -1) {
                    return
                } else {
                    clickListener.onItemSelected(item, index, false)
                }
            }
        })
        // Unlike in the genius holder, the renderer is set here, still before the adapter is
        // attached.
        nonGroupedAdapter.setRenderer(sourceListener)
        nonGroupedAdapter.setSectionFilter(performanceTraceRepository)
        nonGroupedAdapter.setProperties(serviceNow.propertyStore)
        nonGroupedRecyclerView.adapter = nonGroupedAdapter
    }

    private fun bindGlobalSearchResults(globalSearchResults: GlobalSearchViewModel.SearchResultsState?) {
        // Only the first group wrapper is shown; any further groups are ignored.
        val globalResults = globalSearchResults?.groupWrappers?.firstOrNull()
        // A null state or an empty wrapper list passes empty items and item views, so the list
        // shows nothing.
        if (globalResults == null) {
            nonGroupedAdapter.updateItems(emptyList(), emptyList())
            nonGroupedAdapter.notifyDataSetChanged()
            return
        }
        val mappedItems = arrayListOf<SgvAdapter.Entry2>()
        globalResults.group.items.forEach { mappedItems.add(SgvAdapter.Entry2.newSgvItem(it)) }
        // The loader goes after the items, so 5 items while the next page loads give 6 entries.
        if (globalResults.isLoadingNextPage) {
            mappedItems.add(SgvAdapter.Entry2.newLoader())
        }

        // Item views come from the whole state, not from the chosen group.
        nonGroupedAdapter.updateItems(mappedItems, globalSearchResults?.itemViews)
        nonGroupedAdapter.notifyDataSetChanged()
    }

    override fun bind() {
        nonGroupedAdapter = SgvAdapter(themeColors, mobileCardsPropertyProvider, isDark, appseeAnalyticsTrackerProvider)
        setupRecyclerView()
        bindGlobalSearchResults(globalSearchResults)
    }

    fun setGlobalSearchResults(globalSearchResults: GlobalSearchViewModel.SearchResultsState?) {
        this.globalSearchResults = globalSearchResults
    }
}
