/*
 * Shows a genius results model as a vertical list inside one search result row. setGeniusResults
 * only stores the model, and bind reads it later, so callers must set the model before binding.
 * bind builds a fresh SgvAdapter, wires it into the row's RecyclerView and then hands it the
 * model's items and item views. Item and action clicks coming back from the adapter are turned
 * into positions among its SgvEntry elements and forwarded to the SearchResultActionListener with
 * true as the last argument.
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
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.search.GeniusResultsTemplateModel
import javax.inject.Provider
import obrelia.NotificationSettings

class GeniusResultsViewHolder(
    itemView: View,
    private val themeColors: Provider<ThemeColors>,
    private val mobileCardsPropertyProvider: NotificationSettings,
    private val isDark: Boolean,
    private val performanceTraceRepository: PerformanceTraceReporter,
    private val serviceNow: EnvironmentManager,
    val clickListener: SearchResultActionListener,
    private val appseeAnalyticsTracker: Provider<AppseeAnalyticsTracker>,
    private val sourceListener: SourcesCallback

) : BindableViewHolder(itemView) {

    /**
     * Held until the next bind; null makes bindResults return without updating the adapter.
     */
    private var geniusResults: GeniusResultsTemplateModel? = null

    /**
     * Recreated on every bind, so the listener and settings from setupRecyclerView apply to the
     * new instance; reading it before the first bind throws UninitializedPropertyAccessException.
     */
    private lateinit var geniusResultsAdapter: SgvAdapter
    private lateinit var geniusResultsRecyclerView: RecyclerView

    private fun setupRecyclerView() {
        // requireViewById throws IllegalArgumentException if the inflated row has no view with
        // this id.
        geniusResultsRecyclerView = ViewCompat.requireViewById(itemView, IdResources.geniusResultsRecyclerView)
        val layoutManager = LinearLayoutManager(itemView.context)
        geniusResultsRecyclerView.layoutManager = layoutManager
        geniusResultsAdapter.setActionListener(object : SgvAdapter.SgvActionListener<SGVItem> {
            override fun onActionClick(item: SGVItem, action: ActionModel, fromSwipe: Boolean) {
                // The index is the position among SgvEntry elements only, so with entries
                // [SgvEntry a, other, SgvEntry b], b maps to 1, not 2; an item that is not found
                // yields -1 and the click is dropped.
                val sgvItems = geniusResultsAdapter.items.filterIsInstance<SgvAdapter.SgvEntry>().map { it.item }
                val index = sgvItems.indexOf(item)
                if (index == -1) {
                    return
                } else {
                    clickListener.onActionSelected(item, action, index, true)
                }
            }

            override fun onActionButtons(item: SGVItem, otherButtons: List<ActionButtonModel>) {
            }

            override fun onItemLongClick(item: SGVItem): Boolean {
                return true
            }

            override fun onItemClick(item: SGVItem) {
                val sgvItems = geniusResultsAdapter.items.filterIsInstance<SgvAdapter.SgvEntry>().map { it.item }
                val index = sgvItems.indexOf(item)
                if (index == -1) {
                    return
                } else {
                    clickListener.onItemSelected(item, index, true)
                }
            }
        })
        geniusResultsAdapter.setSectionFilter(performanceTraceRepository)
        geniusResultsAdapter.setProperties(serviceNow.propertyStore)
        geniusResultsAdapter.setEnabled(false)
        geniusResultsRecyclerView.adapter = geniusResultsAdapter
    }

    private fun bindResults(geniusResults: GeniusResultsTemplateModel?) {
        // Nothing is bound when items are null or empty, when itemViews is null (the let block is
        // skipped) or when itemViews is empty.
        if (geniusResults?.items.isNullOrEmpty()) {
            return
        }
        geniusResults?.itemViews?.let { renderer ->
            if (renderer.isEmpty()) {
                return
            }
            val mappedItems = arrayListOf<SgvAdapter.Entry2>()
            // Each item becomes one Entry2 in the same order, so 3 items give 3 entries.
            geniusResults?.items?.forEach { mappedItems.add(SgvAdapter.Entry2.newSgvItem(it)) }

            geniusResultsAdapter.updateItems(mappedItems, geniusResults?.itemViews)
            // Tells the RecyclerView that the whole list was replaced, so every row is rebound.
            geniusResultsAdapter.notifyDataSetChanged()
        }
    }

    override fun bind() {
        // Order matters: the adapter must exist before setupRecyclerView reads the lateinit field,
        // and the listener and settings are in place before any data is bound.
        geniusResultsAdapter = SgvAdapter(themeColors, mobileCardsPropertyProvider, isDark, appseeAnalyticsTracker)
        geniusResultsAdapter.setRenderer(sourceListener)
        setupRecyclerView()
        bindResults(geniusResults)
    }

    fun setGeniusResults(geniusResults: GeniusResultsTemplateModel?) {
        this.geniusResults = geniusResults
    }
}
