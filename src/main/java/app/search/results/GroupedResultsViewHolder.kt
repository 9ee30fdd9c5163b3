/*
 * Shows grouped global search results in a nested vertical list inside one row.
 * setGlobalSearchResults only stores the state. bind later creates a new SearchResultsAdapter,
 * attaches it with the see-all and item click listeners, and submits the stored state, which may
 * be null.
 */
package app.search.results

import androidx.core.view.ViewCompat
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.globalsearch.ListTemplateListener
import app.globalsearch.SearchResultActionListener
import app.res.IdResources
import com.zennetec.mobilesky.ui.search.GlobalSearchViewModel
import com.zennetec.mobilesky.ui.search.SearchResultsAdapter
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import obrelia.NotificationSettings
import javax.inject.Provider
import app.model.ThemeColors

class GroupedResultsViewHolder(
    itemView: View,
    private val themeColors: Provider<ThemeColors>,
    private val mobileCardsPropertyProvider: NotificationSettings,
    private val isDark: Boolean,
    private val itemClickListener: SearchResultActionListener,
    private val groupedResultsSeeAllClickListener: ListTemplateListener,
    private val appseeAnalyticsTrackerProvider: Provider<AppseeAnalyticsTracker>
) : BindableViewHolder(itemView) {

    /**
     * Read only during bind, so a state set afterwards appears only on the next bind.
     */
    private var globalSearchResults: GlobalSearchViewModel.SearchResultsState? = null

    private lateinit var groupedRecyclerView: RecyclerView
    private lateinit var groupedAdapter: SearchResultsAdapter

    private fun setupRecyclerView() {
        // Throws IllegalArgumentException if the row lacks this view.
        groupedRecyclerView = ViewCompat.requireViewById(itemView, IdResources.groupedRecyclerView)
        groupedRecyclerView.layoutManager = LinearLayoutManager(itemView.context)
        groupedAdapter.seeAllClickListener = groupedResultsSeeAllClickListener
        groupedAdapter.clickListener = itemClickListener
        groupedRecyclerView.adapter = groupedAdapter
    }

    override fun bind() {
        // A fresh adapter is created on each bind; setupRecyclerView relies on it already being
        // assigned, or the lateinit access throws.
        groupedAdapter = SearchResultsAdapter(themeColors, mobileCardsPropertyProvider, isDark, appseeAnalyticsTrackerProvider)
        setupRecyclerView()
        groupedAdapter.submitSearchResults(globalSearchResults)
    }

    fun setGlobalSearchResults(globalSearchResults: GlobalSearchViewModel.SearchResultsState?) {
        this.globalSearchResults = globalSearchResults
    }
}
