/*
 * Hosts the autocomplete list inside a parent fragment that must implement SearchQueryListener,
 * and feeds the view model's suggestion responses into the injected adapter. Responses flow from
 * suggestionsLiveData through submitResponse into the list. Clicks and removals come back through
 * SuggestionListener and are passed on to the parent, and clicks are also tracked in the view
 * model. The parent drives fetching through the public methods. setSearchQuery needs to be called
 * before the view is created, because the visibility flag is read only once, during setup.
 */
package com.zennetec.mobilesky.ui.search.autocomplete

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zennetec.sdk.rest.responces.GlobalSearchAutoCompleteResponse
import dagger.android.support.DaggerFragment
import databinding.GlobalSearchAutoCompleteFragmentBinding
import app.globalsearch.SearchQueryListener
import app.globalsearch.GlobalSearchSuggestionsQuery
import app.globalsearch.GlobalSearchSuggestionsQueryWrapper
import app.search.suggestions.GlobalSearchViewModel
import app.search.suggestions.TermAutoCompleteItem
import app.model.ThemeColors
import app.debugdrawer.PerformanceTraceReporter
import javax.inject.Inject

class GlobalSearchAutoCompleteFragment @Inject constructor() : DaggerFragment(),
        GlobalSearchAutoCompleteAdapter.SuggestionListener {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var globalSearchAutoCompleteAdapter: GlobalSearchAutoCompleteAdapter
    @Inject
    lateinit var searchTracker: PerformanceTraceReporter
    @Inject
    lateinit var themeColorsLiveData: LiveData<ThemeColors>

    lateinit var viewModel: GlobalSearchViewModel
    lateinit var binding: GlobalSearchAutoCompleteFragmentBinding
    private lateinit var globalSearchSuggestionsChangedListener: SearchQueryListener

    private var searchQuery: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // The view model is created here, before onViewCreated, because setupRecyclerView reads
        // it.
        viewModel = ViewModelProvider(this, viewModelFactory).get(GlobalSearchViewModel::class.java)
        binding = GlobalSearchAutoCompleteFragmentBinding.inflate(inflater, container, false)
        // Ties LiveData in the layout to the view's lifecycle rather than the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        observeSearchResponse()
        themeColorsLiveData.observe(viewLifecycleOwner, this::onThemeColorsChanged)
        // The cast throws if there is no parent fragment or if the parent does not implement
        // SearchQueryListener.
        globalSearchSuggestionsChangedListener = parentFragment as SearchQueryListener
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        globalSearchAutoCompleteAdapter.setListener(this)
        // This is evaluated once with the current searchQuery; later setSearchQuery calls do not
        // update the adapter's flag.
        globalSearchAutoCompleteAdapter.setSuggestionsVisible(viewModel.isSearchEnabled(searchQuery))

        binding.recyclerView.adapter = globalSearchAutoCompleteAdapter
    }

    private fun observeSearchResponse() {
        // Observing with the view lifecycle stops delivery once the view is destroyed, even though
        // the fragment itself may live on.
        viewModel.suggestionsLiveData.observe(viewLifecycleOwner,
                this::onSearchResponse)
    }

    /**
     * Sends the typed term together with the stored search query.
     */
    fun updateSearchQuery(queryTerm: String) {
        viewModel.fetchSuggestionsForTerm(queryTerm, searchQuery)
    }

    fun onSearchSubmitted(query: GlobalSearchSuggestionsQueryWrapper) {
        viewModel.fetchSuggestions(query.query)
    }

    /**
     * Builds a query from the term, a null second argument and the stored search query, then
     * passes it to deleteSuggestion.
     */
    fun fetchSuggestions(globalSearchQueryTerm: String) {
        val query = GlobalSearchSuggestionsQuery(globalSearchQueryTerm, null, searchQuery)
        viewModel.deleteSuggestion(query)
    }

    fun setSearchQuery(query: String?) {
        this.searchQuery = query
    }

    private fun onSearchResponse(response: GlobalSearchAutoCompleteResponse) {
        globalSearchAutoCompleteAdapter.submitResponse(response)
    }

    /**
     * The parent receives the term as a submitted query, and then the click is tracked with its
     * position and the stored query.
     */
    override fun onSuggestionClicked(item: TermAutoCompleteItem, position: Int) {
        globalSearchSuggestionsChangedListener.onSearchQuerySubmitted(item.term)
        viewModel.trackSuggestionClick(item, searchQuery, position)
    }

    /**
     * Called when a row's remove button is pressed; the removed term is handed to the parent as a
     * changed query.
     */
    override fun onSuggestionTextSelected(searchSuggestion: String) {
        globalSearchSuggestionsChangedListener.onSearchQueryChanged(searchSuggestion)
    }

    private fun onThemeColorsChanged(themeColors: ThemeColors) {
        // The new colors are not used here directly; a full rebind makes every row set
        // themeColorsLiveData on its binding again.
        globalSearchAutoCompleteAdapter.notifyDataSetChanged()
    }
}
