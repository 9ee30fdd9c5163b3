/*
 * Shows a settings screen with a toggle that sets the user's analytics opt-in. onCreateView
 * inflates the binding, creates the view model and, on non-modern APIs, fetches consent
 * requirements. When that fetch ends, finishLoading sets the toggle, binds its listener, hides the
 * loading view and subscribes to the property and requirement streams. Those subscriptions start
 * only through finishLoading. A toggle change goes to the view model, and its listener callbacks
 * show snackbars, refresh the toggle or leave the screen. onResume re-reads the saved opt each
 * time, and onDestroyView disposes all three subscriptions before dropping the binding.
 */
package app.appsee.consent

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuProvider
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.zennetec.nowchat.viewmodel.ViewModelFactory
import com.zennetec.mobilesky.R
import app.databinding.AppseeSettingsBinding
import app.model.ThemeColors
import safeargs.SafeArgsDaggerSupportFragment
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationFactory
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.mobilesky.utils.SnackbarHelper
import com.zennetec.sdk.ApiVersion
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.analytics.AppseeAnalyticsManager
import com.zennetec.sdk.analytics.OptLevel
import com.zennetec.sdk.properties.AnalyticsPropertiesRepo
import com.zennetec.sdk.properties.PropertyChangeSet
import com.zennetec.sdk.rest.responces.AppseeConsentRequirements
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Analytics Preference fragment.
 * This fragment is responsible to handle user's Opt level in Appsee.
 */
class AppseeSettingsFragment : SafeArgsDaggerSupportFragment(), MenuProvider {

    /**
     * Non-null only between onCreateView and onDestroyView; helpers that need it return early when
     * it is null.
     */
    var binding: AppseeSettingsBinding? = null
        private set

    @javax.inject.Inject
    lateinit var themeColorsLiveData: LiveData<ThemeColors>

    @javax.inject.Inject
    lateinit var isDark: LiveData<Boolean>

    @javax.inject.Inject
    lateinit var appseeTrackerProvider: javax.inject.Provider<AppseeAnalyticsManager>

    @javax.inject.Inject
    lateinit var serviceNow: EnvironmentManager

    @javax.inject.Inject
    lateinit var apiVersionProvider: javax.inject.Provider<ApiVersion>

    @javax.inject.Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Assigned in initViewModel during onCreateView and scoped to this fragment's viewModelStore.
     */
    private lateinit var viewModel: AppseeConsentViewModel

    /**
     * Stays null until a fetch succeeds, and null makes isImplicitOptIn false in
     * updateCheckedState.
     */
    private var consentRequirements: AppseeConsentRequirements? = null

    /**
     * Each of these is disposed in onDestroyView if still active.
     */
    private var propertiesDisposable: Disposable? = null
    private var requirementsDisposable: Disposable? = null
    private var fetchDisposable: Disposable? = null

    companion object {
        fun createDestination() =
            DestinationFactory.create(DestinationScreen.StaticDestinationScreen.Type.APPSEE_SETTINGS)
    }

    private fun fetchConsentRequirements() {
        // On the modern API nothing is fetched, so the loading view, finishLoading and the update
        // subscriptions are all skipped.
        if (apiVersionProvider.get().isModernApi()) return

        fetchDisposable = appseeTrackerProvider.get().getConsentRequirements()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                binding?.loadingView?.visibility = View.VISIBLE
            }
            .doAfterTerminate {
                finishLoading()
            }
            .subscribe(
                { requirements -> consentRequirements = requirements },
                { timber.log.Timber.e(it, "Unable to fetch consent requirements") }
            )
    }

    private fun finishLoading() {
        updateCheckedState()
        bindToggleListener()
        binding?.loadingView?.visibility = View.GONE
        startSubscriptions()
    }

    private fun showSnackbar() {
        val currentBinding = binding ?: return
        SnackbarHelper.createErrorSnackbar(getString(R.string.unable_to_set_your_analytics), themeColorsLiveData.value).show(currentBinding.root)
    }

    private fun onPropertiesUpdated(changes: PropertyChangeSet<AnalyticsPropertiesRepo.AnalyticsProperty>) {
        changes.getChanged().forEach {
            // Only a change to this property matters, and each matching entry re-checks the
            // enabled state.
            if (it.name == "ANALYTICS_IS_ENABLED") {
                updateToggleState()
            }
        }
    }

    private fun updateToggleState() {
        // Leaves the screen when analytics is turned off; otherwise makes sure the toggle and text
        // are shown.
        if (!appseeTrackerProvider.get().isAnalyticsEnabled) {
            showDisabledMessageAndExit()
        } else {
            showContent()
        }
    }

    private fun applyConsentRequirements(requirements: AppseeConsentRequirements) {
        // Emissions from consentRequirementsFlow go through this check; the one-time fetch only
        // stores its result.
        if (requirements.isTrackingDisabled) {
            showDisabledMessageAndExit()
        } else {
            showContent()
        }
    }

    private fun setupToolbar(binding: AppseeSettingsBinding) {
        (activity as AppCompatActivity?)?.let {
            it.setSupportActionBar(binding.toolbarInclude.toolbar)
            it.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    private fun registerMenuProvider(context: Context, lifecycleOwner: LifecycleOwner?) {
        // viewLifecycleOwnerLiveData emits null once the view is destroyed, so no provider is
        // added then.
        if (lifecycleOwner == null) return

        val activity = context as? ComponentActivity
        // Tied to the view lifecycle, so the provider is removed when that lifecycle is destroyed.
        activity?.addMenuProvider(this, lifecycleOwner)
    }

    private fun showDisabledMessageAndExit() {
        // When the fragment is not visible, there is no toast and no back navigation.
        if (this.isVisible) {
            Toast.makeText(requireActivity(), R.string.analytics_tracking_is_disabled, Toast.LENGTH_LONG).show()
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun subscribeToUpdates() {
        // Both streams are delivered on the main thread because handlers touch views; errors are
        // only logged.
        propertiesDisposable = appseeTrackerProvider.get().getPropertiesFlow()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ changeSet -> onPropertiesUpdated(changeSet) }, { timber.log.Timber.e(it) })

        requirementsDisposable = appseeTrackerProvider.get()
            .consentRequirementsFlow
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ requirements ->
                applyConsentRequirements(requirements)
            }, { timber.log.Timber.e(it) })
    }

    private fun showContent() {
        val currentBinding = binding ?: return
        with(currentBinding) {
            trackingToggle.visibility = View.VISIBLE
            descriptionView.visibility = View.VISIBLE
            learnMoreView.visibility = View.VISIBLE
            // INVISIBLE hides the disabled message but keeps its layout space.
            disabledView.visibility = View.INVISIBLE
        }
    }

    private fun updateCheckedState() {
        val currentBinding = binding ?: return

        val tracker = appseeTrackerProvider.get()
        // Checked only when analytics is enabled and the saved opt is FULL.
        val currentOpt = tracker.isAnalyticsEnabled && tracker.getSavedOpt() == OptLevel.FULL

        val isImplicitOptIn =
            when (tracker.isAnalyticsEnabled) {
                // With NOTICE or NO_CONSENT_REQUIRED, a user who never chose is treated as opted
                // in.
                true -> consentRequirements?.trackingConsent == AppseeConsentRequirements.Consent.NOTICE ||
                    consentRequirements?.trackingConsent == AppseeConsentRequirements.Consent.NO_CONSENT_REQUIRED
                else -> false
            }

        val checkedState = when {
            // With analytics enabled, NOTICE and NO_OPT saved, the toggle is checked; with NOTICE
            // and DISABLED saved, currentOpt is false, so it is unchecked.
            isImplicitOptIn -> if (tracker.getSavedOpt() == OptLevel.NO_OPT) true else currentOpt
            else -> currentOpt
        }

        currentBinding.trackingToggle.isChecked = checkedState
    }

    /**
     * Its parameters match OnCheckedChangeListener so it can be passed as ::saveOpt; the button is
     * ignored.
     */
    private fun saveOpt(_unused: CompoundButton, isOptIn: Boolean) {
        viewModel.saveConsent(isOptIn)
    }

    private fun startSubscriptions() {
        subscribeToUpdates()
    }

    private fun refreshUi() {
        // Clearing first means setting isChecked here cannot call saveOpt and write the displayed
        // value back as a new choice.
        clearToggleListener()
        updateCheckedState()
        bindToggleListener()
    }

    private fun clearToggleListener() {
        val currentBinding = this.binding ?: return
        // An empty lambda is set rather than null, so later checked changes do nothing.
        currentBinding.trackingToggle.setOnCheckedChangeListener{ _, _ -> }
    }

    private fun bindToggleListener() {
        val currentBinding = this.binding ?: return

        // While offline no listener is bound, so flipping the toggle saves nothing.
        if (viewModel.isOnline()) {
            currentBinding.trackingToggle.setOnCheckedChangeListener(::saveOpt)
        }
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(viewModelStore, viewModelFactory).get(
            AppseeConsentViewModel::class.java
        )

        viewModel.setUpdateConsentListener(object : AppseeConsentViewModel.UpdateConsentListener {
            override fun onConsentChanged(isUserOptIn: Boolean) {
                // A callback can arrive after the view is gone; the view check prevents touching
                // destroyed UI.
                if (view != null) {
                    showSnackbar()
                    // The argument is not used; the toggle is redrawn from the tracker's saved
                    // state instead.
                    refreshUi()
                }
            }
            override fun onConsentFailed() {
                val currentBinding = binding ?: return
                if (view != null) {
                    SnackbarHelper.createWarningSnackbar(getString(R.string.net_access_in_analytics_settings), themeColorsLiveData.value).show(currentBinding.root)
                    // Also leaves the screen after warning that network access is needed.
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }
            }
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The fragment is the observer's owner, so each new view lifecycle registers the menu
        // provider again.
        viewLifecycleOwnerLiveData.observe(this) { lifecycleOwner ->
            registerMenuProvider(context, lifecycleOwner)
        }
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // no need to create menu
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // The toolbar up button acts like back; other items are not handled here.
        return if (menuItem.itemId == android.R.id.home) {
            activity?.onBackPressedDispatcher?.onBackPressed()
            true
        } else {
            false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // initViewModel must run before setViewModel because viewModel is lateinit.
        binding = DataBindingUtil.inflate(inflater, R.layout.appsee_settings, container, false)
        binding?.apply {
            setThemeColors(themeColorsLiveData)
            setIsDark(this@AppseeSettingsFragment.isDark)
            lifecycleOwner = viewLifecycleOwner
            initViewModel()
            setViewModel(this@AppseeSettingsFragment.viewModel)
            setupToolbar(this)

            // Started after the binding exists so the loading view can be shown on subscribe.
            fetchConsentRequirements()

            return root
        } ?: return null
    }

    override fun onDestroyView() {
        // Disposed before the binding is cleared so stream handlers stop touching views.
        propertiesDisposable?.let {
            if (!it.isDisposed) it.dispose()
        }

        requirementsDisposable?.let {
            if (!it.isDisposed) it.dispose()
        }

        fetchDisposable?.let {
            if (!it.isDisposed) it.dispose()
        }

        super.onDestroyView()
        binding?.unbind()
        binding = null
    }

    override fun onResume() {
        // Re-reads the saved opt on every resume, so the toggle matches changes made elsewhere.
        refreshUi()
        super.onResume()
    }
}
