package app.notifications

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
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
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.SwipeListBinding
import app.environment.EnvironmentLauncherHost
import app.feedback.DrawableIds
import app.model.applyButtonTextColors
import app.model.ThemeColors
import app.res.AlertDialogFactory
import app.res.DrawableIds2
import app.res.IdResources
import app.res.ResourceIds2
import app.res.ResourceIdsB
import app.res.ResourceIdsMain
import app.ui4.ColorUtils2
import dialogs.DialogHelper
import app.ui.components.FragmentStackLocator
import app.ui.components.ToolbarTextUtils
import app.ui.components.ToolbarHelper
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabEventListener
import com.zennetec.mobilesky.ui.environments.EnvironmentManagementActivity
import com.zennetec.mobilesky.utils.SnackbarHelper
import com.zennetec.nowchat.utilities.addRtlSupport
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import com.zennetec.sdk.utils.EndlessScrollListener
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import javax.inject.Provider

/**
 * Fragment that displays a list of notifications.
 */
class NotificationsFragment : DaggerFragment(),
    NotificationActionListener,
    MenuProvider,
    TabEventListener {

    companion object {
        /**
         * Creates a new [NotificationsFragment]
         */
        fun newInstance(): NotificationsFragment {
            return NotificationsFragment()
        }

    }

    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var adapter: NotificationAdapter

    @Inject
    lateinit var appseeAnalyticsTracker: Provider<AppseeAnalyticsTracker>

    @Inject
    lateinit var themeColorsLiveData: LiveData<ThemeColors>

    @Inject
    lateinit var themeColors: Provider<ThemeColors>

    @Inject
    lateinit var environmentManagementLauncherProvider: EnvironmentLauncherHost

    @Inject
    lateinit var themedAlertDialog: AlertDialogFactory

    private lateinit var viewModel: NotificationListViewModel
    private lateinit var binding: SwipeListBinding
    private lateinit var endlessRecyclerViewScrollListener: EndlessScrollListener

    private var tintPrimaryMenuItem: MenuItem? = null
    private var tintSecondaryMenuItem: MenuItem? = null
    private var tintTertiaryMenuItem: MenuItem? = null

    private fun setupToolbar() {
        val activity = this.activity as AppCompatActivity
        activity.setSupportActionBar(binding.toolbarBinding.toolbar)
        binding.toolbarBinding.titleView.setText(ResourceIds2.notificationsTitle)
        viewModel.bannerVisible.observe(viewLifecycleOwner, { showBackButton->
            updateHomeButton(showBackButton)
        })
    }


    private fun updateHomeButton(showBackButton: Boolean){
        val activity = this@NotificationsFragment.requireActivity()
        val actionBar = (activity as AppCompatActivity).supportActionBar ?: return

        when {
            // A nested fragment always shows the up button, whatever the banner state says; the
            // check order gives nesting priority over the banner.
            FragmentStackLocator.isNested(this) -> {
                actionBar.setDisplayHomeAsUpEnabled(true)
                actionBar.setHomeAsUpIndicator(ColorUtils2.tintedDrawableFromResource(
                    this.context,
                    DrawableIds.drawableIconSuccess,
                    viewModel.themeColors.get().screenHeaderTextColor)
                )
                val title = resources.getString(ResourceIds2.homeContentDescriptionFormat,
                    resources.getString(ResourceIds2.notificationsTitle)
                )
                actionBar.setHomeActionContentDescription(title)
            }
            showBackButton -> {
                actionBar.setDisplayHomeAsUpEnabled(true)
                actionBar.setHomeAsUpIndicator(ColorUtils2.tintedDrawableFromResource(
                    this.context,
                    DrawableIds2.homeIndicator,
                    viewModel.themeColors.get().screenHeaderTextColor)
                )
                actionBar.setHomeActionContentDescription(ResourceIds2.homeContentDescription)
            }
            else -> {
                actionBar.setDisplayHomeAsUpEnabled(false)
                // With no back button the title takes the toolbar's start padding in its place.
                ToolbarTextUtils.applyStartPadding(binding.toolbarBinding.titleView)
            }
        }


    }
    /**
     * Sets up the list adapter and the swipe refresh
     */
    private fun setupRecyclerView() {
        adapter.setActionListener(this)

        // Initialize the recycler list - adapter & layout manager
        binding.recyclerView.adapter = adapter
        val linearLayoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = linearLayoutManager

        binding.swipeRefresh.setOnRefreshListener { reloadNotifications() }
        endlessRecyclerViewScrollListener = EndlessScrollListener(linearLayoutManager) { page, totalItems ->
            loadMoreOnScroll(page, totalItems)
        }
        binding.recyclerView.addOnScrollListener(endlessRecyclerViewScrollListener)
    }

    /**
     * Reacts to a user scrolling down the list.
     * @param page The page that has been reached.
     * @param totalItemsCount The total number of items in the list.
     */
    private fun loadMoreOnScroll(page: Int, totalItemsCount: Int) {
        // Page and total count are not used; the view model decides what to load next.
        viewModel.load()
    }

    /**
     * Reads the current empty state of the list.
     * @return the current empty state, or false when it has no value
     */
    private fun isFilterActive(): Boolean {
        // Before the empty state has a value it counts as not empty, so the primary item starts
        // visible.
        return viewModel.emptyState.value ?: false
    }

    /**
     * Attaches the NotificationsFragment to the Activity's MenuProvider.
     *
     * @param context The Activity context used to attach the MenuProvider.
     * @param owner The LifecycleOwner that manages the MenuProvider lifecycle.
     *              If null, the MenuProvider will not be attached.
     */
    private fun attachMenuProvider(context: Context, owner: LifecycleOwner?) {
        // Only a ComponentActivity can host a MenuProvider; any other context or a null owner
        // leaves the menu unregistered, so none of the action items appear.
        if (owner != null && context is ComponentActivity) {
            context.addMenuProvider(this, owner)
        }
    }

    /**
     * Updates the visibility of the primary menu item based on the empty state of the screen.
     *
     * @param emptyState Indicates whether the screen is in an empty state.
     */
    private fun updateMenuVisibility(emptyState: Boolean) {
        // The menu item is null until onCreateMenu runs; an empty state arriving earlier is
        // applied there instead.
        tintPrimaryMenuItem?.isVisible = !emptyState
    }


    /**
     * Updates the UI theme colors based on the provided [ThemeColors].
     *
     * @param t An instance of [ThemeColors] containing the updated theme colors.
     */
    private fun onThemeColorsChanged(t: ThemeColors?) {
        // The binding receives the whole LiveData, not the passed value, so the layout keeps
        // following later colour changes on its own.
        binding.setStatus(themeColorsLiveData)
        tintPrimaryItem()
        tintTertiaryItem()
        tintSecondaryItem()
        // Rows read theme colours when bound, so every row is rebound after a colour change.
        adapter.notifyDataSetChanged()
    }

    /**
     * Marks all notifications as read.
     */
    private fun markAllAsRead() {
        viewModel.refreshAll()
    }


    /**
     * Submits a list of notifications to the adapter.
     * Additionally, it scrolls the RecyclerView to the top if necessary.
     *
     * @param notifications The list of [ListItem] notifications to be displayed.
     */
    private fun onNotificationsUpdated(notifications: List<ListItem>) {
        // The top position is read before submitting, because once the diff is applied the list
        // may have shifted and the check would no longer reflect where the user was.
        val scrollToTop = endlessRecyclerViewScrollListener.isAtTop()
        // The scroll runs in the commit callback so it acts on the new list rather than the one
        // being replaced.
        adapter.submitList(notifications) {
            scrollToTopIfNeeded(scrollToTop)
        }
    }


    /**
     * Scrolls the RecyclerView to the top and checks if more items need to be loaded.
     *
     * @param shouldScroll A boolean indicating whether the RecyclerView should scroll to the top.
     */
    private fun scrollToTopIfNeeded(shouldScroll: Boolean) {
        if (shouldScroll) {
            binding.recyclerView.scrollToPosition(0)
            // Check to see if we should load more once we've scrolled to the top
            endlessRecyclerViewScrollListener.checkAndLoadMore()
        }
    }


    /**
     * Reloads the notifications and resets the infinite scroll.
     */
    private fun reloadNotifications() {
        viewModel.startSync()
        // The endless scroll state is reset together with the sync so paging counts start again
        // from the first page of the reloaded list.
        endlessRecyclerViewScrollListener.reset()
    }

    /**
     * Tints the tertiary menu item based on the theme color.
     *
     * This method retrieves the tertiary color from the `themeColorsLiveData` and applies it to the icon and title
     * of the `tintTertiaryMenuItem`. If either the theme color or the menu item is not available, no tinting is applied.
     */
    private fun tintTertiaryItem(){
        // Colours come from the LiveData's current value, not from the value passed to
        // onThemeColorsChanged; until it has a value no tint is applied.
        themeColorsLiveData.value?.let{
            val tintTertiaryColor = it.textTertiaryColor
            tintTertiaryMenuItem?.apply {
                icon?.setTint(tintTertiaryColor)
                // The title is wrapped in a span covering its full length, so the colour applies
                // to the whole text.
                val s = SpannableString(title)
                s.setSpan(ForegroundColorSpan(tintTertiaryColor), 0, s.length, 0)
                title = s
            }
        }
    }

    /**
     * Tints the secondary menu item based on the theme color.
     *
     * This method retrieves the title text color from the `themeColorsLiveData` and applies it to the icon and title
     * of the `tintSecondaryMenuItem`. If either the theme color or the menu item is not available, no tinting is applied.
     */
    private fun tintSecondaryItem() {
        themeColorsLiveData.value?.let{
            val tintSecondaryColor = it.titleTextColor
            tintSecondaryMenuItem?.apply {
                icon?.setTint(tintSecondaryColor)
                val s = SpannableString(title)
                s.setSpan(ForegroundColorSpan(tintSecondaryColor), 0, s.length, 0)
                title = s
            }
        }

    }

    /**
     * Tints the primary menu item based on the theme color.
     *
     * This method retrieves the screen header text color from the `themeColorsLiveData` and applies it to the icon of the `tintPrimaryMenuItem`.
     * If either the theme color or the menu item is not available, no tinting is applied.
     */
    private fun tintPrimaryItem() {
        themeColorsLiveData.value?.let{
            val tintPrimaryColor = it.screenHeaderTextColor
            tintPrimaryMenuItem?.let { menuItem ->
                menuItem.icon?.setTint(tintPrimaryColor)
            }
        }
    }

    /**
     * Shows confirmation dialog
     */
    private fun showConfirmDialog() {
        // When offline the dialog is never shown; only an error snackbar appears.
        if (viewModel.isOffline) {
            showError(getString(ResourceIds2.offlineError))
        } else {
            // A detached fragment has no context, and then no dialog is built.
            context?.let { ctx ->
                themedAlertDialog.newBuilder(ctx)
                    .create()
                    .apply {
                        setMessage(getString(ResourceIds2.confirmDialogMessage))
                        setButton(DialogInterface.BUTTON_NEGATIVE,
                            getString(ResourceIds2.cancel)) { dialog, which ->
                            dismissDialog(dialog, which)
                        }
                        setButton(DialogInterface.BUTTON_POSITIVE,
                            getString(ResourceIds2.confirm)) { dialog, which ->
                            confirmAction(dialog, which)
                        }
                        addRtlSupport()
                        DialogHelper.show(this)
                        // Button colours are applied after the dialog is shown, since its buttons
                        // exist only from then on.
                        applyButtonTextColors(this, themeColors.get())
                    }
            }
        }
    }

    /**
     * dismiss dialog action for confirm dialog
     */
    private fun dismissDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss() // Dismiss confirm dialog
    }

    /**
     * positive action for confirm dialog
     */
    private fun confirmAction(dialog: DialogInterface, which: Int) {
        viewModel.refresh()
    }

    /**
     * Shows error message to the user
     * @param errorMessage The message that should be shown to the user
     */
    private fun showError(errorMessage: String) {
        SnackbarHelper.createErrorSnackbar(errorMessage, themeColorsLiveData.value).
            makeSnackbarFor(binding.root)
    }

    /**
     * Initialize the View Model.
     */
    private fun initViewModel() {
        viewModel = ViewModelProvider(this,mViewModelFactory).get(NotificationListViewModel::class.java)
    }

    /**
     * Notifies the UI that a specific notification has been marked as read, updating its state accordingly.
     *
     * @param requestId The unique identifier of the notification to be marked as read.
     */
    override fun onMarkReadClicked(requestId: String) {
        viewModel.markRead(requestId)
    }

    /**
     * Handles the deletion of a notification associated with the given request ID by updating the ViewModel's state.
     *
     * @param requestId The unique identifier of the notification to be deleted.
     */
    override fun onDeleteClicked(requestId: String) {
        viewModel.dismiss(requestId)
    }

    /**
     * Handles the click event on the "Details" button for a specific notification.
     *
     * This method navigates the user to the corresponding details screen for the given notification request.
     *
     * @param requestId The unique identifier of the notification for which the user clicked on "Details".
     */
    override fun onDetailsClicked(requestId: String) {
        viewModel.openNavigation(requestId, FragmentStackLocator.locate(this))
    }

    /**
     * Handles the primary action triggered by the user within the host activity.
     *
     * This method dismisses the current screen.
     */
    override fun onPrimaryAction() {
        FragmentStackLocator.pop(this)
    }

    /**
     * Handle secondary action triggered from the host activity
     */
    override fun onSecondaryAction() {
        binding.toolbarBinding.toolbar.let {
            ToolbarHelper.focusFirstImageButton(it, context)
        }
    }

    /**
     * Called when the fragment is attached to its parent context.
     *
     * @param context The Context to which the fragment is being attached.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The view lifecycle owner is observed from onAttach because the view does not exist yet;
        // each time a view is created the fragment is added as a menu provider scoped to that
        // view, so menu callbacks stop when the view is destroyed and are registered again for the
        // next view. A null owner, emitted after the view is destroyed, adds nothing.
        viewLifecycleOwnerLiveData.observe(this) { owner ->
            attachMenuProvider(context, owner)
        }
    }

    /**
     * Called to do initial creation of the fragment. This happens before the view is created.
     *
     * @param savedInstanceState The saved instance state bundle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel()
    }

    /**
     * Creates the options menu for the fragment.
     *
     * @param menu The menu to be inflated.
     * @param menuInflater The MenuInflater used to inflate the menu.
     */
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(ResourceIdsB.notificationsMenu, menu)

        menu.findItem(IdResources.primaryAction)?.let { item ->
            tintPrimaryMenuItem = item
            tintPrimaryItem()
            // The menu can be created after the empty state has already been emitted, so
            // visibility is set from its current value here as well as in updateMenuVisibility.
            item.isVisible = !isFilterActive()
        }

        menu.findItem(IdResources.secondaryAction)?.let { item ->
            tintSecondaryMenuItem = item
            // The plain title is copied to the content description before tinting turns the title
            // into a styled span.
            item.contentDescription = item.title
            tintSecondaryItem()
        }

        menu.findItem(IdResources.tertiaryAction)?.let { item ->
            tintTertiaryMenuItem = item
            item.contentDescription = item.title
            tintTertiaryItem()
        }
    }

    /**
     * Called to create the view hierarchy associated with the fragment.
     *
     * @param inflater The LayoutInflater used to inflate the view.
     * @param container The view to which the fragment's UI should be attached.
     * @param savedInstanceState The saved instance state bundle.
     * @return The root view for the fragment's UI.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view model must already exist here; it is created in onCreate, which always runs
        // before onCreateView.
        binding = DataBindingUtil.inflate(inflater, ResourceIdsMain.swipeListLayout, container, false)
        binding.setViewModel(viewModel)
        viewModel.notifications.observe(viewLifecycleOwner, ::onNotificationsUpdated)
        viewModel.messages.observe(viewLifecycleOwner, ::showError)
        viewModel.emptyState.observe(viewLifecycleOwner) { emptyState -> updateMenuVisibility(emptyState) }

        //To ensure changes to status are reflected
        themeColorsLiveData.observe(viewLifecycleOwner) { t ->
            onThemeColorsChanged(t)
        }

        // Adds lifecycle owner to the binding object
        binding.setLifecycleOwner(this.viewLifecycleOwner)
        setupRecyclerView()
        // The toolbar is set up after the observers and the recycler view, since its banner
        // observer can update the home button straight away.
        setupToolbar()
        // The provider may return null, in which case no event is tracked.
        appseeAnalyticsTracker.get()?.trackEvent(AppseeAnalyticsTracker.Event.PUSH_NOTIFICATIONS.eventName)
        return binding.root
    }

    /**
     * Called when the view previously created by `onCreateView` has been detached from the fragment.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        // onCreateView may have failed before the binding was assigned, so it is checked before it
        // is used.
        if (this::binding.isInitialized) {
            // The adapter is injected and can outlive this view, so it is detached from the
            // recycler view to avoid holding the old view.
            binding.recyclerView.adapter = null
            binding.unbind()
        }
    }

    /**
     * Handles menu item selection.
     *
     * @param menuItem The selected menu item.
     * @return True if the event was handled, false otherwise.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            IdResources.secondaryAction -> {
                markAllAsRead()
                return true
            }

            IdResources.tertiaryAction -> {
                showConfirmDialog()
                return true
            }

            // The home item returns false after acting, so other handlers may still receive it.
            android.R.id.home -> {
                if (FragmentStackLocator.isNested(this)) {
                    // Nested fragments go back through the dispatcher so any registered back
                    // callbacks still run.
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                } else {
                    // At the root, the up button opens environment management with the standard
                    // instance list instead of going back.
                    environmentManagementLauncherProvider.environmentManagementLauncher.launch(
                        EnvironmentManagementActivity.EnvironmentManagementType.StandardInstanceList(true))
                }
            }
        }

        return false
    }
}
