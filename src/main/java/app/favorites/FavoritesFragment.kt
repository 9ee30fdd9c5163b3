/*
 * Shows the user's favorites in a RecyclerView with pull-to-refresh, a sort selector, an empty
 * state and a toolbar home action, all driven by FavoritesViewModel. The adapter is created once
 * in onCreate. Each view creation then inflates the binding, obtains the ViewModel, starts loading
 * and attaches the adapter, and onViewCreated subscribes to the ViewModel's LiveData, the offline
 * state and the theme colors. Adapter callbacks (open, delete, edit), the rename dialog and the
 * sort sheet all report back into the ViewModel, whose emitted list redraws the screen. The flags
 * showEmptyState and scrollToTopPending are shared by the refresh, loading and list callbacks and
 * decide whether the empty state is hidden and where the list scrolls when new items arrive.
 */
package app.favorites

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
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zennetec.mobilesky.ui.SingleTabActivity
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationFactory
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.mobilesky.ui.environments.EnvironmentManagementActivity
import com.zennetec.mobilesky.utils.CustomSnackbar
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import com.zennetec.sdk.rest.models.application.report.documents.favorites.FavoriteModel
import com.zennetec.sdk.utils.AccessibilityUtils
import com.zennetec.sdk.utils.setGone
import com.zennetec.sdk.utils.setVisible
import app.alertdialog.FavoriteDialogFragment
import app.res.OfflineModeTracker
import com.zennetec.mobilesky.R
import app.databinding.FavoritesBinding
import app.debugdrawer.PerformanceTraceReporter
import app.environment.EnvironmentLauncherHost
import app.feedback.ColorIds
import app.feedback.DrawableIds
import app.feedback.Severity
import app.ui4.ColorUtils2
import javax.inject.Inject
import javax.inject.Provider
import logging.Logger
import app.model.ThemeColors
import app.ui.components.getDynamicMenuHost
import safeargs.SafeArgsDaggerSupportFragment
import app.report.list.SortBottomSheet

/**
 * Implements the adapter, dialog and sort-sheet listener interfaces so those components report
 * back here, and MenuProvider so the host activity routes the toolbar home item to
 * onMenuItemSelected.
 */
internal class FavoritesFragment() :
    SafeArgsDaggerSupportFragment(),
    FavoritesAdapter.FavoritesAdapterListener,
    FavoriteDialogFragment.Listener,
    SortBottomSheet.SortListener,
    MenuProvider {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var offlineModeTracker: OfflineModeTracker

    @Inject
    lateinit var analytics: Provider<AppseeAnalyticsTracker>

    @Inject
    lateinit var performanceTraceRepository: PerformanceTraceReporter

    /**
     * Observed for theme changes and handed to both the binding and the adapter, while themeColors
     * below supplies a current snapshot for one-off uses such as snackbar styling and icon tint.
     */
    @Inject
    lateinit var themeColorsLiveData: LiveData<ThemeColors>

    @Inject
    lateinit var themeColors: Provider<ThemeColors>

    @Inject
    lateinit var environmentManagementLauncherProvider: EnvironmentLauncherHost

    @Inject
    lateinit var favoritesAdapterTracker: FavoritesAdapterTracker

    /**
     * Non-null only between onCreateView and onDestroyView; helpers return early when it is null,
     * so observer or dialog callbacks arriving without a view do nothing.
     */
    private var binding: FavoritesBinding? = null
    /**
     * Starts true so the first fetch hides the empty state; it becomes false after a
     * pull-to-refresh or once a fetch report arrives outside the initial load, and it lives on the
     * fragment, so it survives view recreation.
     */
    private var showEmptyState = true

    private lateinit var favoritesAdapter: FavoritesAdapter
    lateinit var viewModel: FavoritesViewModel
    /**
     * Copied from viewModel.loadingState4 and cleared by scrollToTop; while true, the next
     * delivered list scrolls to position 0 instead of to the selected favorite.
     */
    private var scrollToTopPending = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The menu provider is registered against each new view lifecycle, so it is removed with
        // that view and re-added for a recreated one; the null owner emitted after destruction and
        // non-ComponentActivity hosts are skipped.
        viewLifecycleOwnerLiveData.observe(this) { lifecycleOwner ->
            if (lifecycleOwner != null && context is ComponentActivity) {
                context.addMenuProvider(this, lifecycleOwner)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built once per fragment instance, so it outlives view recreation; the offline flag is
        // only the value at creation and is updated later by setOfflineMode.
        favoritesAdapter = FavoritesAdapter(
            performanceTraceRepository = performanceTraceRepository,
            themeColorsLiveData = themeColorsLiveData,
            isOfflineMode = offlineModeTracker.isOffline(),
            favoritesAdapterTracker = favoritesAdapterTracker
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Set here and cleared in onDestroyView so the long-lived adapter holds no listener
        // reference while the fragment has no view.
        favoritesAdapter.setFavoriteActionListener(this)
        val binding: FavoritesBinding? = DataBindingUtil.inflate(inflater, R.layout.favorites, container, false)
        return binding?.let {
            this.binding = it
            with(it) {
                // Refresh starts disabled when offline; updateRefreshState and setOfflineMode
                // re-evaluate this later.
                swipeContainer.isEnabled = !offlineModeTracker.isOffline()
                tvSortType.setOnClickListener { showSortDialog() }
                swipeContainer.setOnRefreshListener { onSwipeRefresh() }
                themeColorsLiveData = this@FavoritesFragment.themeColorsLiveData
                lifecycleOwner = viewLifecycleOwner
                // Scoped to the fragment rather than its view, so a recreated view gets the same
                // ViewModel instance and calls loadFavorites on it again.
                viewModel = ViewModelProvider(this@FavoritesFragment, viewModelFactory)[FavoritesViewModel::class.java]
                viewModel.loadFavorites()
                vm = viewModel

                favoritesRecycler.adapter = favoritesAdapter
                favoritesRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                // The stored search query is passed to the adapter for highlighting and then
                // cleared, so the highlight applies to this view creation only.
                favoritesAdapter.highlightItem(viewModel.getSearchQuery(), false)
                viewModel.setSearchQuery("")
            }
            it.root
        }
    }

    override fun onDestroyView() {
        favoritesAdapter.setFavoriteActionListener(null)
        // Detaching the adapter from the recycler before the view is torn down stops the
        // long-lived adapter from staying linked to the destroyed RecyclerView.
        binding?.favoritesRecycler?.adapter = null

        super.onDestroyView()

        // Nulling the binding after super sends any later observer or dialog callback into the
        // early-return guards.
        binding?.unbind()
        binding = null
    }

    /**
     * No items are inflated; the provider exists only to receive the home item selection.
     */
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) = Unit

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Home acts as back when needsBackNavigation is true, and otherwise launches environment
        // management with StandardInstanceList(true). Only the back case consumes the event, so
        // false is returned after the launcher call and for every other item.
        if (menuItem.itemId == android.R.id.home) {
            if (needsBackNavigation()) {
                activity?.onBackPressed()
                return true
            } else {
                environmentManagementLauncherProvider.environmentManagementLauncher.launch(
                    EnvironmentManagementActivity.EnvironmentManagementType.StandardInstanceList(true)
                )
            }
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both calls depend on the ViewModel and binding that onCreateView has already set up.
        observeViewModel()
        setupActionBar()
    }

    private fun setupActionBar() {
        // The cast requires an AppCompatActivity host; the layout's toolbar becomes the support
        // action bar before the home action is configured.
        val binding = binding ?: return
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbarLayout.toolbar)

        viewModel.backNavigationLiveData().observe(viewLifecycleOwner) { hasBackNavigation ->
            updateHomeAction(binding, hasBackNavigation)
        }
    }

    private fun observeViewModel() {
        viewModel.favoritesLiveData.observe(viewLifecycleOwner) { favoriteList ->
            showFavoriteList(favoriteList)
        }

        viewModel.errorMessage.observe(viewLifecycleOwner) { errorMessage ->
            showErrorMessage(errorMessage)
        }

        // Each refresh trigger scrolls to the top immediately, whatever the pending flag says.
        viewModel.refreshTrigger.observe(viewLifecycleOwner) {
            scrollToTop()
        }

        viewModel.sortTypeLiveData.observe(viewLifecycleOwner) { sortType ->
            showSortType(sortType)
        }

        // Only records the flag; the scroll itself happens when the next list reaches
        // showFavoriteList.
        viewModel.loadingState4.observe(viewLifecycleOwner) { isScrollToTopPending ->
            scrollToTopPending = isScrollToTopPending
        }

        // The emitted fetching flag drives both the spinner and whether the swipe gesture is
        // enabled.
        viewModel.favoritesRepo.observe(viewLifecycleOwner) { isFetching ->
            updateRefreshState(isFetching)
        }

        offlineModeTracker.getOfflineState().observe(viewLifecycleOwner) { isOfflineMode ->
            setOfflineMode(isOfflineMode)
        }

        // On a theme change, the sort label's drawables are retinted, the theme colors are rebound
        // at once, and every row is redrawn so the adapter picks up the new colors.
        themeColorsLiveData.observe(viewLifecycleOwner) { themeColors ->
            binding?.let { binding ->
                binding.tvSortType.compoundDrawablesRelative.filterNotNull().forEach { drawable ->
                    drawable.setTint(themeColors.titleTextColor)
                }
                binding.setThemeColorsLiveData(themeColorsLiveData)
                binding.executePendingBindings()
                favoritesAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun onSwipeRefresh() {
        val binding = binding ?: return
        // Clearing showEmptyState first means fetches started by a pull leave the current empty
        // state as it is; the swipe stays disabled until updateRefreshState sees the fetch end.
        showEmptyState = false
        binding.swipeContainer.isEnabled = false
        viewModel.onScreenPulledToRefresh()
    }

    private fun scrollToTop() {
        binding?.let {
            it.favoritesRecycler.scrollToPosition(0)
            // Clearing the flag here means a pending request is consumed at most once.
            scrollToTopPending = false
        }
    }

    private fun updateRefreshState(isFetching: Boolean) {
        val binding = binding ?: return

        // Example: not fetching while offline gives false, not fetching while online gives true,
        // and fetching gives false either way.
        binding.swipeContainer.isEnabled = !isFetching && !offlineModeTracker.isOffline()
        binding.swipeContainer.isRefreshing = isFetching

        // The empty state is hidden only while the initial load is running
        if (isFetching && showEmptyState) {
            binding.emptyState.setGone()
        } else {
            // Any report other than fetching while showEmptyState is still true, including a first
            // report of not fetching, ends the initial-load phase for this fragment instance.
            showEmptyState = false
        }
    }

    private fun needsBackNavigation(): Boolean {
        // A fragment without a dynamic menu host counts as non-root. Examples: root in a normal
        // activity gives false, and root inside a SingleTabActivity gives true.
        val isRootFragment = getDynamicMenuHost()?.isRootFragment(tag) ?: false
        val isSingleTabHostActivity = activity is SingleTabActivity
        return !isRootFragment || isSingleTabHostActivity
    }

    private fun updateHomeAction(binding: FavoritesBinding, hasBackNavigation: Boolean) {
        val actionBar = (requireActivity() as AppCompatActivity).supportActionBar
        val needsBackNavigation = needsBackNavigation()
        actionBar?.apply {
            // There are three cases. If the ViewModel reports back navigation but
            // needsBackNavigation is false, ic_home_up is shown. If needsBackNavigation is true,
            // DrawableIds.drawableIconSuccess is shown with a description that includes the
            // toolbar title. Otherwise the home button is hidden and described by the title alone.
            if (hasBackNavigation && !needsBackNavigation) {
                setDisplayHomeAsUpEnabled(true)
                setHomeAsUpIndicator(
                    ColorUtils2.tintedDrawableFromResource(
                        context,
                        R.drawable.ic_home_up,
                        viewModel.themeColors.get().screenHeaderTextColor
                    )
                )
                setHomeActionContentDescription(R.string.home_action_description)
            } else if (needsBackNavigation) {
                setHomeAsUpIndicator(
                    ColorUtils2.tintedDrawableFromResource(
                        context,
                        DrawableIds.drawableIconSuccess,
                        themeColors.get().screenHeaderTextColor
                    )
                )
                setHomeActionContentDescription(
                    getString(R.string.home_action_description_with_title, binding.toolbarLayout.toolbar.title)
                )
                setDisplayHomeAsUpEnabled(true)
            } else {
                setHomeActionContentDescription(binding.toolbarLayout.toolbar.title)
                setDisplayHomeAsUpEnabled(false)
            }
        }
    }

    private fun showErrorMessage(errorMessage: String) {
        binding?.run {
            // The spinner is stopped here so an error leaves no spinning indicator, whatever the
            // fetching flag says; the snackbar uses the current theme snapshot.
            swipeContainer.isRefreshing = false
            CustomSnackbar
                .makeFromText(errorMessage, Severity.ERROR, themeColors.get())
                .makeSnackbarFor(view)
        }
    }

    private fun showSortDialog() {
        // The tag lookup stops a second sheet from opening when the label is tapped again while
        // one is showing, including a sheet restored after recreation.
        if (childFragmentManager.findFragmentByTag(SortBottomSheet.TAG) == null) {
            SortBottomSheet
                .newInstance()
                .show(childFragmentManager, SortBottomSheet.TAG)
        }
    }

    override fun onSortSelected(sortType: FavoritesViewModel.SortType) = viewModel.onSortingOptionSelected(sortType)

    private fun showSortType(sortType: FavoritesViewModel.SortType) {
        val binding = binding ?: return
        binding.tvSortType.text = getString(sortType.stringRes)
    }

    private fun showFavoriteList(favoriteList: List<FavoriteModel>) {
        val binding = binding ?: return

        // An empty list hides the sort label and shows the empty state, and a non-empty one does
        // the reverse; the adapter receives the list either way, so stale rows are cleared.
        if (favoriteList.isEmpty()) {
            binding.tvSortType.setGone()
            binding.emptyState.setVisible()
        } else {
            binding.tvSortType.setVisible()
            binding.emptyState.setGone()
        }
        favoritesAdapter.setItems(favoriteList)
        binding.swipeContainer.isRefreshing = false
        scrollToSelectedFavorite()
    }

    /**
     * Scrolls to the top when a scroll to top is pending,
     * otherwise to the selected favorite, if there is one.
     */
    private fun scrollToSelectedFavorite() {
        val binding = binding ?: return
        if (scrollToTopPending) {
            scrollToTop()
            return
        }

        // A negative index such as -1 means no favorite is selected, and the scroll position stays
        // as it is.
        val index = viewModel.getSelectedIndex()
        if (index > -1) {
            binding.favoritesRecycler.scrollToPosition(index)
        }
    }

    private fun setOfflineMode(isOfflineMode: Boolean) {
        val binding = binding ?: return

        // The adapter flag is updated before the full redraw so every row renders with the new
        // offline state.
        favoritesAdapter.isOfflineMode = isOfflineMode
        binding.swipeContainer.isEnabled = !isOfflineMode
        favoritesAdapter.notifyDataSetChanged()
    }

    override fun onFavoriteOpen(favoriteModel: FavoriteModel) {
        // Use is recorded before the detail screen is pushed; that screen is built from the
        // document metadata the ViewModel resolves for this favorite.
        viewModel.FavoriteItemUsed(favoriteModel)

        getDynamicMenuHost()
            ?.pushScreen(DestinationFactory.favoriteDetail(viewModel.getDocumentMetadata(favoriteModel), favoriteModel))
    }

    override fun onFavoriteDelete(favoriteModel: FavoriteModel) {
        Logger.d("Favorites Flow: onDeleteFavorite: favorite removed: %s", favoriteModel.title)
        viewModel.removeFavorite(favoriteModel)

        // Removal goes ahead even without a context; only the spoken announcement needs one, and
        // it is made only when an accessibility service is active.
        val context = context ?: return
        if (!AccessibilityUtils.isAccessibilityServiceDisabled(context)) {
            val successMessage = getString(R.string.favorite_removed_announcement)
            AccessibilityUtils.announce(context, successMessage)
        }
    }

    override fun onEditFavorite(favoriteModel: FavoriteModel) {
        Logger.d(
            "Favorites Flow: onEditFavorite: favorite renamed. favoriteId = ${favoriteModel.favoriteId} | title = ${favoriteModel.title}"
        )
        // A missing title or id becomes an empty string, and the dialog reports the new title back
        // through onSubmit.
        FavoriteDialogFragment
            .newEditInstance(
                defaultValue = favoriteModel.title.orEmpty(),
                favoriteId = favoriteModel.favoriteId.orEmpty()
            )
            .show(childFragmentManager, "FavoriteTitleNameDialog")
    }

    /**
     * A null id from the dialog is passed on as an empty string.
     */
    override fun onSubmit(favoriteTitle: String, favoriteId: String?) = viewModel.renameFavorite(favoriteId.orEmpty(), favoriteTitle)

    /**
     * Sets the sort label's trailing icon to ic_sort_dismissed when isDismissed is true and to
     * ic_sort_open otherwise. Both icons are tinted with the current theme's title color, or with
     * colorSnackbarText when no theme value has arrived yet.
     */
    override fun onDismissed(isDismissed: Boolean) {
        val binding = binding ?: return

        val defaultSearchIconColorDrawable = ColorUtils2.tintedDrawableFromResource(
            context,
            R.drawable.ic_sort_dismissed,
            themeColorsLiveData.value?.titleTextColor ?: ContextCompat.getColor(requireContext(), ColorIds.colorSnackbarText)
        )

        val closeIconColorDrawable = ColorUtils2.tintedDrawableFromResource(
            context,
            R.drawable.ic_sort_open,
            themeColorsLiveData.value?.titleTextColor ?: ContextCompat.getColor(requireContext(), ColorIds.colorSnackbarText)
        )

        binding.tvSortType.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            if (isDismissed) defaultSearchIconColorDrawable else closeIconColorDrawable,
            null
        )
    }

    companion object {

        /**
         * Produces the static FAVORITES destination used to navigate to this screen.
         */
        @JvmStatic
        fun createDestinationScreen(): DestinationScreen {
            return DestinationFactory.create(DestinationScreen.StaticDestinationScreen.Type.FAVORITES)
        }

        /**
         * A null bundle is replaced with an empty one, so every instance created here has non-null
         * safeArguments.
         */
        fun newInstance(args: Bundle? = null): FavoritesFragment {
            return FavoritesFragment().apply {
                safeArguments = args ?: Bundle()
            }
        }
    }
}
