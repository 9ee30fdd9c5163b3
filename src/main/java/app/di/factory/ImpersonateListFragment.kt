/*
 * Shows a paged, searchable list of users to impersonate and starts impersonation when one is
 * tapped. onCreateView builds the view model and binding and wires the search view. onViewCreated
 * then sets up the recycler, runs the first filter and observes impersonation results, so the
 * adapter exists before any list is submitted. Search text goes through applyFilter, which waits
 * on a CountDownTimer before asking the view model for a new paged LiveData and feeding it to the
 * adapter. A tap passes the user's id to the view model; success logs out with the impersonation
 * reason, failure shows an error snackbar.
 */
package app.di.factory

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FragmentImpersonateListUsersBinding
import app.favorites.SettingsFragment
import app.feedback.Severity
import logging.Logger
import app.logging.RemoteLogSender
import app.model.ThemeColors
import app.res.ResourceConstants
import app.res.ResourceIds2
import app.res.ResourceIdsMain
import com.lapism.searchview.Search.OnQueryTextListener
import app.ui.components.getDynamicMenuHost
import app.util.DimensionUtils
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationFactory
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.mobilesky.utils.CustomSnackbar
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.auth.InstanceSwitchReason
import com.zennetec.sdk.rest.models.impersonate.UsersItem
import javax.inject.Inject
import safeargs.SafeArgsDaggerSupportFragment

class ImpersonateListFragment : SafeArgsDaggerSupportFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var serviceNow: EnvironmentManager

    @Inject
    lateinit var firebaseLogger: RemoteLogSender

    @Inject
    lateinit var themeColorsLiveData: LiveData<ThemeColors>

    @Inject
    lateinit var viewHolderBinder: UserItemBinder

    private lateinit var viewModel: ImpersonateListViewModel
    private lateinit var impersonateListAdapter: UsersAdapter

    private var binding: FragmentImpersonateListUsersBinding? = null
    /**
     * Paged LiveData of the latest query, kept so its observers can be removed before the next
     * query is observed.
     */
    private var usersLiveData: LiveData<PagedList<UsersItem>>? = null
    /**
     * Never reassigned, so a call to applyFilter without a filter always queries with this value.
     */
    private val currentFilter: String = ""
    /**
     * Pending filter timer; each applyFilter call replaces it, and onDestroyView cancels it.
     */
    private var filterTimer: CountDownTimer? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoped to this fragment, so the view model and its in-progress flag outlive
        // configuration changes of the view.
        viewModel = ViewModelProvider(
            this, viewModelFactory
        ).get(ImpersonateListViewModel::class.java)
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater,
            ResourceIdsMain.impersonate_list_users,
            container,
            false
        ) as FragmentImpersonateListUsersBinding
        this.binding = binding
        binding.liveData = themeColorsLiveData
        setupSearchView(binding)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling stops a pending onFinish from using viewLifecycleOwner, which is unavailable
        // once the view is destroyed.
        filterTimer?.cancel()
        binding?.unbind()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecycler()
        applyFilter()
        viewModel.result.observe(viewLifecycleOwner) { onImpersonateResult(it) }
    }

    private fun onImpersonateResult(result: Result<Unit>) {
        // Returns without acting if the binding has already been cleared.
        val binding = binding ?: return
        if (result.isSuccess) {
            firebaseLogger.sendLogoutLog("Impersonation completed")
            // Success ends the current session with the Impersonation reason instead of navigating
            // from this screen.
            serviceNow.logoutWithReason(InstanceSwitchReason.Impersonation)
        } else {
            CustomSnackbar.makeFromRes(
                ResourceIds2.IMPERSONATION_FAILED,
                Severity.ERROR,
                themeColorsLiveData.value
            ).makeSnackbarFor(binding.root)
        }
    }

    private fun setupRecycler() {
        val binding = this.binding ?: return
        binding.recyclerView.layoutManager = LinearLayoutManager(
            context, RecyclerView.VERTICAL, false
        )
        // Row selections go to handleImpersonateListItemSelected; submitUsers relies on this
        // adapter being set first.
        impersonateListAdapter = UsersAdapter(viewHolderBinder, ::handleImpersonateListItemSelected)
        binding.recyclerView.adapter = impersonateListAdapter
    }

    private fun handleImpersonateListItemSelected(user: UsersItem) {
        // Users without an id are ignored.
        val userId = user.id ?: return
        viewModel.impersonate(userId)
    }

    private fun setupSearchView(binding: FragmentImpersonateListUsersBinding) {
        val searchView = binding.paramsSearchView
        // The default logo listener is cleared and replaced by a hard listener that hides the
        // keyboard and pushes the settings destination.
        searchView.setOnLogoClickListener(null)
        binding.paramsSearchView.setHardOnLogoClickListener(
            ::onLogoClicked
        )
        searchView.setOnQueryTextListener(object : OnQueryTextListener {
            // Submitting filters at once and drops focus; returning true marks the submit as
            // handled.
            override fun onQueryTextSubmit(query: CharSequence): Boolean {
                applyFilter(query.toString())
                searchView.clearQueryFocus()
                return true
            }

            override fun onQueryTextChange(query: CharSequence) {
                // Typing is delayed, so a burst of keystrokes runs one query for the last text.
                applyFilter(query.toString(), delayFilter = true)
            }
        })
    }

    private fun onLogoClicked(view: View) {
        activity?.let { DimensionUtils.hideKeyboard(it) }
        navigateToSearchList()
    }

    private fun navigateToSearchList() {
        val fragmentStackManager = getDynamicMenuHost()
        // Without a dynamic menu host, the click is logged and ignored.
        if (fragmentStackManager == null) {
            Logger.error(
                "fragment stack manager is null when opening attempting " +
                        "to open ImpseronizationSearchList fragment"
            )
            return
        }
        fragmentStackManager.pushScreen(SettingsFragment.settingsDestination())
    }

    fun applyFilter(filter: String = currentFilter, delayFilter: Boolean = false) {
        // Typing waits for the FILTER_DELAY resource in milliseconds; a submit or the first load
        // passes 0, so the timer finishes without waiting.
        val filterDelay = if (delayFilter) {
            resources.getInteger(ResourceConstants.FILTER_DELAY)
        } else {
            0
        }
        // Cancelling the earlier timer means only the latest call's filter reaches the query.
        filterTimer?.cancel()
        // Debounces filtering: the users query runs once the timer finishes.
        filterTimer = object : CountDownTimer(filterDelay.toLong(), filterDelay.toLong()) {
            // The interval equals the whole delay, so ticks do nothing and only onFinish acts.
            override fun onTick(millisUntilFinished: Long) = Unit

            override fun onFinish() {
                // Removing the old query's observer stops its pages from replacing the new results
                // in the adapter.
                usersLiveData?.removeObservers(viewLifecycleOwner)
                val users = viewModel.getUsers(filter)
                users.observe(viewLifecycleOwner, ::submitUsers)
                usersLiveData = users
            }
        }.also { it.start() }
    }

    private fun submitUsers(users: PagedList<UsersItem>) {
        impersonateListAdapter.submitList(users)
    }

    companion object {
        /**
         * Destination the dynamic menu uses to open this screen; it passes no arguments.
         */
        fun createDestination(): DestinationScreen = DestinationFactory.create(
            DestinationScreen.StaticDestinationScreen.Type.IMPERSONATE_LIST,
            null
        )
    }
}
