/*
 * Settings screen that switches the multi-banner preference on or off and shows the banner dismiss
 * duration. onAttach waits for each view lifecycle owner and registers the fragment as a menu
 * provider, so the toolbar up arrow reaches onMenuItemSelected. onCreateView inflates the binding,
 * binds the theme and multi-banner LiveData and starts a forever observer on the dismiss time,
 * which onDestroyView removes. Switch changes write the preference and track analytics, and
 * switching off dismisses the banner. Tapping the duration text shows a HomeViewModel through the
 * child fragment manager.
 */
package app.favorites

import android.app.TimePickerDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.TimePicker
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuProvider
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationFactory
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import com.zennetec.sdk.utils.AccessibilityUtils
import com.zennetec.storage.BannerPreferenceManager
import app.databinding.TemporaryBannerBinding
import app.model.ThemeColors
import app.res.ResourceIds2
import app.res.ResourceIdsMain
import dagger.android.support.DaggerFragment
import com.zennetec.mobilesky.utils.SnackbarHelper
import javax.inject.Inject
import javax.inject.Provider

class TemporaryBannerFragment : DaggerFragment(), TimePickerDialog.OnTimeSetListener, MenuProvider {

    @Inject
    internal lateinit var themeColorsProvider: Provider<ThemeColors>

    @Inject
    internal lateinit var themeColorsLiveData: LiveData<ThemeColors>

    /**
     * get() is called at each use, so registering in onCreateView and removing in onDestroyView
     * only pair up when both calls reach the same manager.
     */
    @Inject
    internal lateinit var preferenceProvider: Provider<BannerPreferenceManager>

    /**
     * Assigned in onCreateView; any read before that throws because the property is lateinit.
     */
    internal lateinit var binding: app.databinding.TemporaryBannerBinding

    @Inject
    internal lateinit var themeColors: ThemeColors

    @Inject
    internal lateinit var messageManager: SnackbarHelper

    /**
     * The tracker may be null, and trackBannerToggle then skips tracking.
     */
    @Inject
    internal lateinit var appseeAnalyticsTrackerProvider: Provider<AppseeAnalyticsTracker?>

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The owner LiveData emits a new owner for each created view and null once it is
        // destroyed; registerMenuProvider ignores null, and addMenuProvider ties the registration
        // to that view's lifecycle.
        viewLifecycleOwnerLiveData.observe(this) { vLifecycleOwner ->
            registerMenuProvider(context, this, vLifecycleOwner)
        }
    }

    /**
     * No items are inflated; the provider exists only to handle the home item.
     */
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // do nothing
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            // Routes the up arrow through the back dispatcher and returns true to consume it;
            // other items return false so other providers can handle them.
            android.R.id.home -> {
                activity?.onBackPressedDispatcher?.onBackPressed()
                true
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
        binding = DataBindingUtil.inflate(
            inflater,
            ResourceIdsMain.fragmentTemporaryBanner,
            container,
            false
        )
        binding.setThemeColors(themeColorsLiveData)
        setupToolbar()
        // observeForever is not tied to a lifecycle and may deliver the current value at once, so
        // the binding must already be assigned here and the observer must be removed in
        // onDestroyView.
        preferenceProvider.get().getDismissTimeLiveData().observeForever(durationObserver)
        binding.setMultiBanner(preferenceProvider.get().multiBannerLiveData)

        binding.durationText.setOnClickListener { openDurationPicker(it) }
        // Screen readers read the header as "title, description " in one announcement.
        binding.temporaryBannerHeader.contentDescription =
            resources.getString(ResourceIds2.temporaryBannerHeaderTitle) + ", " + resources.getString(
                ResourceIds2.temporaryBannerHeaderDescription
            ) + " "
        binding.temporaryBannerSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            onBannerToggled(
                buttonView,
                isChecked
            )
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        preferenceProvider.get().getDismissTimeLiveData().removeObserver(durationObserver)
    }

    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        // Intentionally left empty.
    }

    /**
     * The stored value is compared first, so a check that only echoes the bound value writes and
     * tracks nothing; e.g. stored true and the user switches off gives false, which differs, so it
     * stores false, tracks false, then dismisses. A null stored value always counts as a change.
     */
    private fun onBannerToggled(view: CompoundButton, isChecked: Boolean) {
        if (isChecked != preferenceProvider.get().multiBannerLiveData.value) {
            preferenceProvider.get().setMultiBannerEnabled(isChecked)
            trackBannerToggle(isChecked)
        }
        // Runs whenever the switch ends unchecked, even when nothing changed.
        if (!isChecked) {
            messageManager.dismissBanner()
        }
    }

    private fun trackBannerToggle(enabled: Boolean) {
        appseeAnalyticsTrackerProvider.get()?.trackTemporaryBannerToggled(enabled)
    }

    /**
     * Requires the host to be an AppCompatActivity; the cast throws otherwise, including while
     * detached.
     */
    fun setupToolbar() {
        val activity = activity as AppCompatActivity
        activity.setSupportActionBar(binding.toolbarLayout.toolbar)
        binding.toolbarLayout.toolbarTitle.setText(ResourceIds2.temporaryBannerToolbarTitle)
        // The up arrow sends android.R.id.home, handled in onMenuItemSelected.
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * The lets skip the update while the fragment has no context; e.g. duration 15 fills
     * durationFormat with "15" and then refreshes the accessibility text.
     */
    private val durationObserver =
        Observer<Int> { duration ->
            context?.let { context ->
                context.resources?.let { resources ->
                    val durationString = binding.durationText
                    durationString.text = String.format(
                        resources.getString(ResourceIds2.durationFormat),
                        duration.toString()
                    )
                    showDurationBanner(duration)
                }
            }
        }

    private fun showDurationBanner(duration: Int) {
        val context = requireContext()
        // The spoken description is only built while an accessibility service is on.
        if (!AccessibilityUtils.isAccessibilityServiceEnabled(context)) {
            return
        }

        val title = resources.getString(ResourceIds2.temporaryBannerTitle)
        val bannerDescription = resources.getString(ResourceIds2.temporaryBannerDescription)
        val time = resources.getString(ResourceIds2.durationAccessibilityFormat).format(duration)
        // Joins title, formatted duration and description with commas into one string for the
        // container.
        val text = "$title, $time, $bannerDescription\n"
        AccessibilityUtils.setDescriptions(
            binding.temporaryBannerContainer,
            Button::class.java.simpleName,
            text
        )
    }

    /**
     * Tagged with the simple class name and shown on the child fragment manager, so the dialog
     * belongs to this fragment.
     */
    private fun openDurationPicker(view: View) {
        HomeViewModel().show(
            childFragmentManager,
            HomeViewModel::class.simpleName
        )
    }

    companion object {
        /**
         * Banner duration options
         */
        val durationOptions = intArrayOf(3, 5, 10, 15, 20, 25, 30, 35, 40, 45, 50, 55, 60)

        fun newInstance(): TemporaryBannerFragment {
            return TemporaryBannerFragment()
        }

        /**
         * Builds the static settings destination for this screen's type.
         */
        fun createTemporaryBannerDestination(): DestinationScreen = DestinationFactory.create(
            DestinationScreen.StaticDestinationScreen.Type.SETTINGS_TEMPORARY_BANNER
        )

        private fun registerMenuProvider(
            context: Context,
            fragment: TemporaryBannerFragment,
            vLifecycleOwner: LifecycleOwner?
        ) {
            // Only a ComponentActivity can take a menu provider, and a null owner means the view
            // is gone, so either case skips registration.
            if (vLifecycleOwner != null && context is ComponentActivity) {
                context.addMenuProvider(fragment, vLifecycleOwner)
            }
        }
    }
}
