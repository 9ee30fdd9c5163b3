/*
 * Builds a data-bound settings screen whose rows each push a destination screen onto a fragment
 * stack. Before most pushes, the chosen row is stored in an activity-scoped SettingsViewModel. The
 * next time the view is created, onCreateView reads that state, resets it to None and animates the
 * matching row's background. The analytics header row is shown or hidden once at creation and
 * again whenever either of two Rx streams emits; both subscriptions are disposed in onDestroyView.
 * A Compose dialog is shown while the view model's update-pending flag is true and is removed when
 * the flag turns false.
 */
package app.favorites

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.ComponentActivity
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.core.view.MenuProvider
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import app.appsee.consent.AppseeSettingsFragment
import app.databinding.ProfileBinding
import app.factories.NotificationSettingsFragment
import app.filter2.PinLockManager
import app.filter2.PinSettingsFragment
import app.inject2.FirstDayOfWeekPreferencesFragment
import app.inject3.MapsSettingsFragment
import app.model.ThemeColors
import app.res.OfflineModeManager
import app.res.ResourceIds2
import app.res.ResourceIdsE
import app.settings.theme.AccessibilityVoiceOver
import app.settings.theme.SettingsThemeFragment
import app.ui.components.FragmentStackLocator
import app.ui.components.ToolbarHelper
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabEventListener
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationFactory
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.mobilesky.ui.pin.fragment.AuthPinActivity
import com.zennetec.mobilesky.utils.NetworkHelper
import com.zennetec.mobilesky.utils.TitledDialogFragment
import com.zennetec.mobilesky.utils.animateBackgroundTheme
import com.zennetec.sdk.ApiVersion
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import com.zennetec.sdk.utils.AccessibilityUtils
import com.zennetec.sdk.utils.ViewUtils
import di.session.ThemeRepository
import impersonation.ImpersonationViewModel
import settings.language.LanguageBinder
import settings.language.LanguagePreferencesFragment
import theming.NowThemeFromLiveData

/**
 * Implements MenuProvider only so the toolbar's up button can go back, and TabEventListener so tab
 * actions can pop this screen or move focus into its toolbar.
 */
class SettingsPreferencesFragment : dagger.android.support.DaggerFragment(), MenuProvider, TabEventListener {

    @javax.inject.Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @javax.inject.Inject
    lateinit var themeRepository: ThemeRepository

    @javax.inject.Inject
    lateinit var analyticsTrackerProvider: javax.inject.Provider<AppseeAnalyticsTracker>

    @javax.inject.Inject
    lateinit var impersonationRepositoryProvider: javax.inject.Provider<ImpersonationViewModel>

    @javax.inject.Inject
    lateinit var pinManager: PinLockManager

    /**
     * Read through get() at every use: for header visibility, both subscriptions and the tracking
     * reset on navigation.
     */
    @javax.inject.Inject
    lateinit var appseeAnalyticsTrackerProvider: javax.inject.Provider<AppseeAnalyticsTracker>

    @javax.inject.Inject
    lateinit var settingsAccessibilityVoiceOver: AccessibilityVoiceOver

    @javax.inject.Inject
    lateinit var settingsLanguageAccessibilityVoiceOver: LanguageBinder

    @javax.inject.Inject
    lateinit var apiVersionProvider: javax.inject.Provider<ApiVersion>

    /**
     * Bound into the layout and passed to every row highlight and to the dialog theme; its value
     * may be null until the LiveData first emits.
     */
    @javax.inject.Inject
    lateinit var themeColors: LiveData<ThemeColors>

    @javax.inject.Inject
    lateinit var isDark: LiveData<Boolean>

    @javax.inject.Inject
    lateinit var networkHelper: NetworkHelper

    /**
     * Decides whether tapping row7 opens its destination or raises the cannot-change-theme dialog,
     * and how faded row7 is drawn.
     */
    @javax.inject.Inject
    lateinit var offlineModeTracker: OfflineModeManager

    /**
     * Set first thing in onCreateView; every helper below reads it, so none may run before the
     * view exists.
     */
    private lateinit var binding: ProfileBinding
    /**
     * Obtained with requireActivity() as owner, so it outlives this fragment's view and carries
     * the clicked-row state across navigation.
     */
    private lateinit var settingsViewModel: SettingsViewModel

    /**
     * Lateinit so onDestroyView can use isInitialized to skip disposal when the subscription was
     * never made.
     */
    private lateinit var analyticsDisposable: io.reactivex.rxjava3.disposables.Disposable
    private lateinit var consentDisposable: io.reactivex.rxjava3.disposables.Disposable

    /**
     * The observer follows the fragment's own lifecycle but registers the menu provider against
     * each new view lifecycle owner. The provider is therefore registered once per created view
     * and dropped when that view is destroyed. Hosts that are not a ComponentActivity get no menu
     * provider.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        val lifecycleOwner = viewLifecycleOwnerLiveData
        lifecycleOwner.observe(this, androidx.lifecycle.Observer { lifecycleOwner: LifecycleOwner? ->
            if (lifecycleOwner != null) {
                if (context is ComponentActivity) {
                    context.addMenuProvider(this, lifecycleOwner)
                }
            }
        })
    }

    /**
     * Order matters: the view model must exist before it is bound. The lifecycle owner must be set
     * so the bound LiveData updates. Rows and listeners must be configured before the pending
     * highlight is replayed.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ProfileBinding.inflate(inflater, container, false)
        initViewModel()
        binding.setStatus(themeColors)
        binding.setVisible(isDark)
        binding.setViewModel(settingsViewModel)
        binding.setLifecycleOwner(viewLifecycleOwner)

        setupToolbar()
        setupClickListeners()
        refreshThemeLabels()
        setupObservers()

        // Reading and then clearing this state in handleClickedItem makes each row highlight play
        // only once, on the first view creation after that row was used.
        val state = settingsViewModel.getCurrentState()
        handleClickedItem(state)

        settingsAccessibilityVoiceOver.bind(binding)
        settingsLanguageAccessibilityVoiceOver.checkContext(binding)

        return binding.getRoot()
    }

    /**
     * The host activity must be an AppCompatActivity or this cast throws; the up arrow it enables
     * is answered in onMenuItemSelected.
     */
    private fun setupToolbar() {
        val activity = getActivity() as AppCompatActivity
        activity.setSupportActionBar(binding.toolbarBinding.toolbar)
        val actionBar = activity.getSupportActionBar()
        actionBar?.setDisplayHomeAsUpEnabled(true)

        binding.toolbarBinding.titleView.setText(getString(ResourceIds2.settingsPreferencesTitle))
    }

    /**
     * Both observers use the view lifecycle, so they stop with the view. The footer's content
     * description joins the footer text, a banner description and a plural count, for example "…,
     * <description> 3 <items>" when count is 3.
     */
    private fun initViewModel() {
        settingsViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(SettingsViewModel::class.java)

        settingsViewModel.getStorageCount().observe(viewLifecycleOwner) { count ->
            AccessibilityUtils.setDescriptions(
                binding.footerLayout, Button::class.qualifiedName,
                binding.text10.getText().toString() + ", " + getString(ResourceIds2.temporaryBannerDescription) + " " +
                        getResources().getQuantityString(ResourceIdsE.temporaryBannerItemCount, count!!, count)
            )
            binding.text12.setText(
                getResources().getQuantityString(
                    ResourceIdsE.temporaryBannerItemCount,
                    count,
                    count
                )
            )
        }

        // When true, the Compose view shows the themed dialog. When false, it is cleared with
        // empty content, which is how the dialog's own buttons close it.
        settingsViewModel.getUpdatePending().observe(viewLifecycleOwner) { isDark ->
            if (isDark) {
                binding.composeView.setContent {
                    NowThemeFromLiveData(themeColors) {
                        showCannotChangeThemeDialog()
                    }
                }
            } else binding.composeView.setContent {}
        }
    }

    /**
     * Maps each stored row to its layout: Gamma row3, Epsilon row5, Theta row7, Alpha header,
     * Delta row4, Zeta row6, Beta row1, Eta footer. None and any other value do nothing. The Gamma
     * branch needs theme colors to be set already, while the other branches skip the animation
     * when they are missing.
     */
    private fun handleClickedItem(clickedItemType: Option2) {
        if (clickedItemType == Option2.Choice2.Gamma) {
            settingsViewModel.setCurrentState(Option2.None)
            animateBackgroundTheme(binding.row3Layout, themeColors.getValue()!!)
        } else if (clickedItemType == Option2.Choice2.Epsilon) {
            settingsViewModel.setCurrentState(Option2.None)
            themeColors.getValue()?.let { animateBackgroundTheme(binding.row5Layout, it) }
        } else if (clickedItemType == Option2.Choice2.Theta) {
            settingsViewModel.setCurrentState(Option2.None)
            themeColors.getValue()?.let { animateBackgroundTheme(binding.row7Layout, it) }
        } else if (clickedItemType == Option2.Choice2.Alpha) {
            settingsViewModel.setCurrentState(Option2.None)
            themeColors.getValue()?.let { animateBackgroundTheme(binding.headerLayout, it) }
        } else if (clickedItemType == Option2.Choice2.Delta) {
            settingsViewModel.setCurrentState(Option2.None)
            themeColors.getValue()?.let { animateBackgroundTheme(binding.row4Layout, it) }
        } else if (clickedItemType == Option2.Choice2.Zeta) {
            settingsViewModel.setCurrentState(Option2.None)
            themeColors.getValue()?.let { animateBackgroundTheme(binding.row6Layout, it) }
        } else if (clickedItemType == Option2.Choice2.Beta) {
            settingsViewModel.setCurrentState(Option2.None)
            themeColors.getValue()?.let { animateBackgroundTheme(binding.row1Layout, it) }
        } else if (clickedItemType == Option2.Choice2.Eta) {
            settingsViewModel.setCurrentState(Option2.None)
            themeColors.getValue()?.let { animateBackgroundTheme(binding.footerLayout, it) }
        }
    }

    /**
     * Row7 does not navigate while offline; it sets update pending, which shows the dialog. Row1
     * is hidden unless a modern API version is present, but it gets its listener either way. Row5
     * first goes through PIN authentication when a lock is required.
     */
    private fun setupClickListeners() {
        binding.row7Layout.setOnClickListener { onClick: View? ->
            if (offlineModeTracker.isOffline()) {
                settingsViewModel.setUpdatePending(true)
            } else navigateToOfflineMode()
        }
        binding.row3Layout.setOnClickListener { onClick: View? -> navigateToPreferences() }
        binding.row2Layout.setOnClickListener { onClick: View? -> navigateToLanguages() }
        binding.row6Layout.setOnClickListener { onClick: View? -> navigateToPrivacy() }
        binding.headerLayout.setOnClickListener { onClick: View? -> navigateToHelp() }
        binding.row4Layout.setOnClickListener { onClick: View? -> navigateToAccountSettings() }
        val apiVersion = apiVersionProvider.get()
        if (apiVersion != null && apiVersion.isModernApi()) {
            ViewUtils.show(binding.row1Layout)
        } else {
            ViewUtils.hide(binding.row1Layout)
        }
        binding.row1Layout.setOnClickListener { onClick: View? -> navigateToTimeZoneSettings() }
        binding.row5Layout.setOnClickListener { onClick: View? ->
            if (pinManager.isLockRequired) {
                // Request code 100 is handled in onActivityResult
                AuthPinActivity.startFromFragment(this, false, 100)
            } else navigateToSecurity()
        }
        binding.footerLayout.setOnClickListener { onClick: View? -> navigateToNotifications() }
    }

    /**
     * Row7 stays clickable at 0.25 alpha when offline, so a tap there reaches the dialog path. The
     * label shows the first active variant of the first theme entry; an empty list or no active
     * variant sets null text.
     */
    private fun refreshThemeLabels() {
        binding.row7Layout.setAlpha(if (offlineModeTracker.isOffline()) 0.25f else 1f)
        binding.row7Layout.setVisibility(if (apiVersionProvider.get().isModernApi()) View.VISIBLE else View.GONE)
        val themeInformation = themeRepository.themesInformation.firstOrNull()
        binding.label2Text.setText(
            themeInformation?.variants?.firstOrNull { it.isActive }?.name
        )
    }

    /**
     * Only the home item is consumed, and only while an activity is attached; every other item
     * returns false so other providers can handle it.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.getItemId() == android.R.id.home) {
            val activity = getActivity()
            if (activity != null) {
                activity.onBackPressed()
                return true
            }
        }
        return false
    }

    /**
     * Adds no items; the provider exists only to receive the home selection.
     */
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
    }

    /**
     * Each navigate method stores its row before pushing, so handleClickedItem can highlight that
     * row when this view is recreated.
     */
    private fun navigateToAccountSettings() {
        settingsViewModel.setCurrentState(Option2.Choice2.Delta)
        navigateTo(MapsSettingsFragment.Companion.indoorNavigationDestination)
    }

    /**
     * While impersonating, a dialog is shown instead, and neither state nor navigation changes.
     * This check also applies when coming back from a successful PIN entry.
     */
    private fun navigateToSecurity() {
        if (settingsViewModel.isImpersonating()) {
            showImpersonatingDialog(ResourceIds2.securityWhileImpersonating)
        } else {
            settingsViewModel.setCurrentState(Option2.Choice2.Epsilon)
            navigateTo(PinSettingsFragment.Companion.destination)
        }
    }

    private fun navigateToTimeZoneSettings() {
        settingsViewModel.setCurrentState(Option2.Choice2.Beta)
        navigateTo(FirstDayOfWeekPreferencesFragment.Companion.getDestinationScreen())
    }

    /**
     * Pushes the theme settings destination and then resets tracking on the analytics tracker,
     * when the provider supplies one.
     */
    private fun navigateToOfflineMode() {
        settingsViewModel.setCurrentState(Option2.Choice2.Theta)
        navigateTo(SettingsThemeFragment.Companion.createDestination())

        val appseeTracker = appseeAnalyticsTrackerProvider.get()
        if (appseeTracker != null) {
            appseeTracker.resetTracking()
        }
    }

    private fun navigateToPrivacy() {
        settingsViewModel.setCurrentState(Option2.Choice2.Zeta)
        navigateTo(SwipeFromEdgeFragment.createDestinationScreen())
    }

    private fun navigateToHelp() {
        settingsViewModel.setCurrentState(Option2.Choice2.Alpha)
        navigateTo(AppseeSettingsFragment.Companion.createDestination())
    }

    private fun navigateToNotifications() {
        settingsViewModel.setCurrentState(Option2.Choice2.Eta)
        navigateTo(TemporaryBannerFragment.Companion.createTemporaryBannerDestination())
    }

    /**
     * Stores no state, so returning from languages highlights no row.
     */
    private fun navigateToLanguages() {
        navigateTo(LanguagePreferencesFragment.Companion.createDestination())
    }

    private fun navigateToPreferences() {
        settingsViewModel.setCurrentState(Option2.Choice2.Gamma)
        navigateTo(NotificationSettingsFragment.Factory.getDestination())
    }

    /**
     * If no stack locator is found nothing is pushed, although the caller has already stored its
     * row state.
     */
    private fun navigateTo(destination: DestinationScreen) {
        val stackLocator = FragmentStackLocator.locate(this)
        if (stackLocator != null) {
            stackLocator.pushScreen(destination)
        }
    }

    /**
     * The immediate call sets the header state before either stream has emitted; after that, each
     * emission recomputes it.
     */
    private fun setupObservers() {
        updateAnalyticsVisibility()
        subscribeToAnalytics()
        subscribeToConsent()
    }

    /**
     * Work runs on the IO scheduler, but results are delivered on the main thread because
     * updateAnalyticsVisibility changes views. An error is logged and ends the stream, so later
     * changes from it no longer update the header.
     */
    private fun subscribeToAnalytics() {
        analyticsDisposable = appseeAnalyticsTrackerProvider.get()
            .observePropertyChanges()
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ this.updateAnalyticsVisibility() },
                    { t: Throwable ->
                        timber.log.Timber.e(t)
                    })
    }

    private fun subscribeToConsent() {
        consentDisposable = appseeAnalyticsTrackerProvider.get()
            .observeConsentRequirements()
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ this.updateAnalyticsVisibility() },
                    { t: Throwable ->
                        timber.log.Timber.e(t)
                    })
    }

    /**
     * All four conditions must hold. For example, analytics enabled and not impersonating, but
     * with no network, hides the header. requireContext means this must only run while attached,
     * which disposing in onDestroyView keeps true for the stream callbacks.
     */
    private fun updateAnalyticsVisibility() {
        val shouldShow = appseeAnalyticsTrackerProvider.get() != null && appseeAnalyticsTrackerProvider.get().isAnalyticsEnabled() &&
                !impersonationRepositoryProvider.get().isImpersonating() && networkHelper.isConnected(requireContext())

        if (shouldShow) {
            binding.headerLayout.setVisibility(View.VISIBLE)
        } else {
            binding.headerLayout.setVisibility(View.GONE)
        }
    }

    /**
     * Disposing before super stops late emissions from touching the binding of a destroyed view.
     */
    override fun onDestroyView() {
        if (this::analyticsDisposable.isInitialized && !analyticsDisposable.isDisposed()) analyticsDisposable.dispose()
        if (this::consentDisposable.isInitialized && !consentDisposable.isDisposed()) consentDisposable.dispose()
        super.onDestroyView()
    }

    /**
     * Removes this screen from the fragment stack it was pushed on.
     */
    override fun onPrimaryAction() {
        FragmentStackLocator.pop(this)
    }

    /**
     * Reads the binding, so it relies on the view still existing when the tab action arrives.
     */
    override fun onSecondaryAction() {
        ToolbarHelper.focusFirstImageButton(binding.toolbarBinding.toolbar, getContext())
    }

    /**
     * Only request code 100 with RESULT_OK continues to security. A cancelled PIN entry, or any
     * other request, goes to super and navigates nowhere.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            navigateToSecurity()
        } else super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Does nothing when detached; otherwise shows the message in a titled dialog on the parent
     * fragment manager.
     */
    private fun showImpersonatingDialog(@StringRes message: Int) {
        val context = getContext()

        if (context != null) {
            TitledDialogFragment.fromResource(context, message)
                .show(parentFragmentManager, "ImpersonatingTag")
        }
    }

    /**
     * Both the dismiss request and the OK button clear the pending flag, and the initViewModel
     * observer then replaces the Compose content with nothing.
     */
    @Composable
    private fun showCannotChangeThemeDialog() {
        AlertDialog(onDismissRequest = {
            settingsViewModel.setUpdatePending(false)
        },
            confirmButton = {
                TextButton(
                    onClick = {
                        settingsViewModel.setUpdatePending(false)
                    }
                ) { Text(text = "OK") }
            },
            title = { Text(text = stringResource(id = ResourceIds2.cannotChangeThemeTitle)) },
            text = { Text(text = stringResource(id = ResourceIds2.cannotChangeThemeMessage)) })
    }

    /**
     * getSettingsDestination is exposed as a static for Java callers and builds the static
     * SETTINGS_PREFERENCES destination; createFragment returns a new instance with no arguments.
     */
    companion object {
        @JvmStatic
        fun getSettingsDestination(): DestinationScreen {
            return DestinationFactory.create(DestinationScreen.StaticDestinationScreen.Type.SETTINGS_PREFERENCES)
        }

        fun createFragment(): SettingsPreferencesFragment {
            return SettingsPreferencesFragment()
        }
    }
}
