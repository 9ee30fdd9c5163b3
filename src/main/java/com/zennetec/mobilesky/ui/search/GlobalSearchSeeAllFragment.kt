/*
 * A screen that shows search results for one query in a grid, under a toolbar with a title and an
 * up arrow. createDestination packs the query term, source id, search id, title and store app id
 * into a Bundle under private keys. newInstance stores that Bundle as safeArguments, and the
 * getter properties read it back. When the child results fragment with the matching id attaches,
 * onAttachFragment copies those values onto it and turns spell check off. onAttach waits for a
 * view lifecycle owner before registering as menu provider, and onCreateView must store the
 * binding before setupToolbar runs.
 */
package com.zennetec.mobilesky.ui.search

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuProvider
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationFactory
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import app.res.IdResourcesMain
import app.res.ResourceIdsMain
import javax.inject.Inject
import app.databinding.SearchResultGridViewBinding
import app.model.ThemeColors
import safeargs.SafeArgsDaggerSupportFragment

class GlobalSearchSeeAllFragment : SafeArgsDaggerSupportFragment(), MenuProvider {
    @Inject
    @JvmField
    var viewModelFactory: ViewModelProvider.Factory? = null

    private fun setupToolbar() {
        // The property is copied into a local val so Kotlin can smart-cast it after the null
        // check; a mutable property cannot be smart-cast.
        val binding = binding
        if (binding == null) {
            return
        }

        // If the host is not an AppCompatActivity, the toolbar is not installed as the action bar,
        // but the title text is still set below.
        val actionBar = (activity as? AppCompatActivity)
        actionBar?.let {
            it.setSupportActionBar(
                binding.toolbarBinding
                    .toolbar
            )
            it.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        // A null title shows as empty text, because TextView turns null into an empty string.
        binding.toolbarBinding.titleText.text = title
    }

    // Registers this fragment as menu provider once the view lifecycle owner is available.
    private fun observeViewLifecycle(
        context: Context,
        owner: GlobalSearchSeeAllFragment,
        lifecycleOwner: LifecycleOwner?
    ) {
        if (lifecycleOwner != null && context is ComponentActivity)
            context.addMenuProvider(owner, lifecycleOwner)
    }


    /**
     * Each getter reads safeArguments on every access, with no caching, and returns null when the
     * key is absent.
     */
    private val title: String?
        get() = safeArguments.getString(KEY_TITLE)

    private val globalSearchId: String?
        get() = safeArguments.getString(KEY_GLOBAL_SEARCH_ID)

    private val selectedGlobalSearchSourceId: String?
        get() = safeArguments.getString(KEY_SELECTED_GLOBAL_SEARCH_SOURCE_ID)

    private val searchStoreAppId: String?
        get() = safeArguments.getString(KEY_SEARCH_STORE_APP_ID)


    /**
     * Assigned in onCreateView; it is null until then, which is why setupToolbar checks it.
     */
    private var binding: SearchResultGridViewBinding? = null

    private var globalSearchResultsFragment: GlobalSearchResultsFragment? = null

    private val globalSearchTerm: String?
        get() = safeArguments.getString(KEY_GLOBAL_SEARCH_TERM)

    /**
     * As a lateinit property it must be injected before onCreateView reads it, or access throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var themeColors: LiveData<ThemeColors>

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The LiveData emits a new owner each time the view is created and null when it is
        // destroyed. Because addMenuProvider is tied to that owner, the provider is removed with
        // each view and added again with the next one.
        viewLifecycleOwnerLiveData.observe(this) { owner: LifecycleOwner? ->
            observeViewLifecycle(context, this, owner)
        }
    }

    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)

        // Only the child in this container id gets configured; the unchecked cast requires the
        // fragment there to be a GlobalSearchResultsFragment.
        if (childFragment.id == IdResourcesMain.globalSearchSeeAllFragment) {
            globalSearchResultsFragment = childFragment as GlobalSearchResultsFragment

            globalSearchResultsFragment?.let {
                it.queryText = globalSearchTerm
                it.categoryFilter = searchStoreAppId
                it.queryLanguage = selectedGlobalSearchSourceId
                it.searchSource = globalSearchId
                it.spellCheckDisabled = true
            }
        }
    }

    /**
     * Left empty, so no menu items are added; this provider only reacts to the home item.
     */
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            // Home is the up arrow enabled in setupToolbar. Returning false when no activity is
            // attached lets other menu providers handle the event.
            android.R.id.home -> {
                activity?.let { it.onBackPressed(); true } ?: false
            }

            else -> {
                false
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val binding: SearchResultGridViewBinding =
            DataBindingUtil.inflate(
                inflater,
                ResourceIdsMain.item_search_result_grid_view,
                container,
                false
            )

        this.binding = binding

        binding.themeColors = themeColors
        // Binding to viewLifecycleOwner stops themeColors updates when the view is destroyed, even
        // if the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner

        setupToolbar()

        return binding.root
    }

    companion object {
        private const val KEY_TITLE = "key_title"
        private const val KEY_GLOBAL_SEARCH_ID = "key_global_search_id"
        private const val KEY_SELECTED_GLOBAL_SEARCH_SOURCE_ID =
            "key_selected_global_search_source_id"
        private const val KEY_SEARCH_STORE_APP_ID = "key_search_store_app_id"

        private const val KEY_GLOBAL_SEARCH_TERM = "key_global_search_term"

        /**
         * The Bundle should come from createDestination, since the getters read exactly the keys
         * it writes.
         */
        fun newInstance(args: Bundle): GlobalSearchSeeAllFragment {
            val fragment = GlobalSearchSeeAllFragment()
            fragment.safeArguments = args
            return fragment
        }

        fun createDestination(
            globalSearchTerm: String?,
            selectedGlobalSearchSourceId: String,
            globalSearchId: String?,
            title: String?,
            globalSearchStoreAppId: String?
        ): DestinationScreen {
            // Null arguments are stored as null, and the matching getter later returns null for
            // them.
            val args = Bundle()

            args.putString(KEY_GLOBAL_SEARCH_TERM, globalSearchTerm)

            args.putString(KEY_SELECTED_GLOBAL_SEARCH_SOURCE_ID, selectedGlobalSearchSourceId)

            args.putString(KEY_GLOBAL_SEARCH_ID, globalSearchId)

            args.putString(KEY_TITLE, title)

            args.putString(KEY_SEARCH_STORE_APP_ID, globalSearchStoreAppId)

            return DestinationFactory.create(
                DestinationScreen.StaticDestinationScreen.Type.GLOBAL_SEARCH_SEE_ALL,
                args
            )
        }
    }
}
