/*
 * Shows search suggestions in a list. The view model's suggestions feed the injected adapter, and
 * its loading flag drives the refresh spinner, while swiping to refresh is turned off. A tapped or
 * filled suggestion is passed on to the parent fragment, which must implement SearchQueryListener.
 * onCreateView gets the view model and the binding and redraws the divider whenever the theme
 * colors change. onViewCreated then wires the observers and the adapter, and only after that takes
 * the parent as the listener. The divider is tinted with the theme's divider color when one is
 * available, and is drawn untinted otherwise.
 */
package com.zennetec.mobilesky.ui.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.RefreshListBindingBase
import app.debugdrawer.PerformanceTraceReporter
import app.globalsearch.GlobalSearchSuggestionAdapter
import app.globalsearch.SearchQueryListener
import app.globalsearch.GlobalSearchSuggestionsViewModel
import app.globalsearch.SearchSuggestionListener
import javax.inject.Inject
import app.model.ThemeColors
import app.res.DrawableIds2
import app.res.ResourceIdsMain
import app.ui4.ColorUtils2
import dagger.android.support.DaggerFragment

class GlobalSearchSuggestionsFragment @Inject constructor() : DaggerFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var adapter: GlobalSearchSuggestionAdapter

    @Inject
    lateinit var themeColorsProvider: PerformanceTraceReporter

    @Inject
    lateinit var themeColorsLiveData: LiveData<ThemeColors>

    lateinit var viewModel: GlobalSearchSuggestionsViewModel
    lateinit var binding: RefreshListBindingBase
    lateinit var globalSearchSuggestionsChangedListener: SearchQueryListener
    var searchQuery: String? = null

    /**
     * Builds one divider decoration and attaches it. It is tinted if the theme colors and the
     * tinted drawable both exist, and it falls back to the plain divider resource otherwise.
     */
    private fun updateItemDecoration() {
        val dividerDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        // Removes every existing decoration first, because this runs on setup and again on each
        // theme emission, and dividers would otherwise stack up.
        while (binding.recyclerView.itemDecorationCount > 0) {
            binding.recyclerView.removeItemDecorationAt(0)
        }
        // The value is null until the LiveData has emitted, and in that case the untinted fallback
        // below is used.
        val themeColors = themeColorsLiveData.value
        if (themeColors != null) {
            val themeColor = themeColors.dividerColor
            ColorUtils2.tintedDrawableFromResource(context, DrawableIds2.divider, themeColor)?.let { drawable ->
                dividerDecoration.setDrawable(drawable)
                binding.recyclerView.addItemDecoration(dividerDecoration)
                // Returns early so the fallback path does not add a second decoration.
                return
            }
        }
        // Untinted divider when no theme colors or no tinted drawable are available
        ResourcesCompat.getDrawable(resources, DrawableIds2.divider, null)?.let { drawable ->
            dividerDecoration.setDrawable(drawable)
        }
        // The decoration is still added when the resource lookup returns null, but it then carries
        // no drawable.
        binding.recyclerView.addItemDecoration(dividerDecoration)
    }

    private fun setUpViews() {
        // Each emission is a pair whose two parts are handed to the adapter as they are.
        viewModel.suggestions.observe(viewLifecycleOwner, { suggestions ->
            adapter.submitSuggestions(suggestions.first, suggestions.second)

            // A full data-set refresh is forced only while the fragment is hidden.
            if (isHidden) {
                adapter.notifyDataSetChanged()
            }
        })

        viewModel.loading.observe(viewLifecycleOwner, { isRefreshing ->
            binding.swipeRefreshLayout.isRefreshing = isRefreshing
        })

        // The listener field is read only when a suggestion callback fires, so its assignment in
        // onViewCreated after this setup is early enough for taps.
        adapter.listener = object : SearchSuggestionListener {
            override fun onSuggestionSelected(searchSuggestion: String) {
                globalSearchSuggestionsChangedListener.onSearchQuerySubmitted(searchSuggestion)
            }

            override fun onSuggestionFilled(searchSuggestion: String) {
                globalSearchSuggestionsChangedListener.onSearchQueryCleared(searchSuggestion)
            }
        }

        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@GlobalSearchSuggestionsFragment.adapter
            updateItemDecoration()
        }
        // The refresh layout serves only as a loading indicator. User swipes are disabled, but the
        // loading observer above still sets isRefreshing.
        binding.swipeRefreshLayout.isEnabled = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel = ViewModelProvider(this, viewModelFactory).get(GlobalSearchSuggestionsViewModel::class.java)
        binding = DataBindingUtil.inflate(inflater, ResourceIdsMain.refresh_list, container, false)
        // Lets data-binding expressions in the layout follow the view's lifecycle.
        binding.setLifecycleOwner(viewLifecycleOwner)

        // Redraws the divider each time the theme colors emit while the view is active.
        themeColorsLiveData.observe(viewLifecycleOwner, { themeColors ->
            updateItemDecoration()
        })

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpViews()
        // Throws if there is no parent fragment or if the parent does not implement
        // SearchQueryListener.
        globalSearchSuggestionsChangedListener = parentFragment as SearchQueryListener
    }
}
