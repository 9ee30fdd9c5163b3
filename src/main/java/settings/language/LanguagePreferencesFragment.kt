package settings.language

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuProvider
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import app.databinding.FragmentLanguagePreferencesBinding
import app.feedback.DrawableIds
import app.model.ThemeColors
import com.zennetec.nowchat.R
import app.ui.components.FragmentStackLocator
import app.ui.components.ToolbarHelper
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabEventListener
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationFactory
import com.zennetec.mobilesky.utils.AppPreferenceManager
import com.zennetec.sdk.ApiVersion
import com.zennetec.sdk.analytics.AppseeAnalyticsManager
import com.zennetec.sdk.utils.AccessibilityUtils.setupClipboardAccessibility
import javax.inject.Inject
import javax.inject.Provider
import safeargs.SafeArgsDaggerSupportFragment

/**
 * Fragment that displays the app language and the instance language.
 */
class LanguagePreferencesFragment : SafeArgsDaggerSupportFragment(), MenuProvider, TabEventListener {

    companion object {
        /**
         * Destination of the language preferences screen.
         */
        fun createDestination(): DestinationScreen =
            DestinationFactory.create(DestinationScreen.StaticDestinationScreen.Type.LANGUAGE_SCREEN, null)

        /**
         * Creates a new instance of [LanguagePreferencesFragment] with the provided arguments.
         *
         * @param args The arguments to be set on the fragment.
         * @return A new instance of [LanguagePreferencesFragment].
         */
        fun newInstance(
            args: Bundle,
        ): LanguagePreferencesFragment = LanguagePreferencesFragment().apply {
            safeArguments = args
        }
    }

    /**
     * [LiveData] that holds the theme colors.
     */
    @Inject
    lateinit var themeColorsLiveData: LiveData<ThemeColors>

    /**
     * Provider that supplies the current theme colors.
     */
    @Inject
    lateinit var themeColorsLazy: Provider<ThemeColors>

    /**
     * [ApiVersion] instance.
     */
    @Inject
    lateinit var apiVersion: ApiVersion

    /**
     * [ViewModelProvider.Factory] instance.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Provider for Appsee analytics tracker.
     */
    @Inject
    lateinit var appseeAnalyticsTracker: Provider<AppseeAnalyticsManager?>

    /**
     * User preferences. See [AppPreferenceManager].
     */
    @Inject
    lateinit var preferences: AppPreferenceManager

    /**
     * Binding of the fragment's view; null while no view exists.
     */
    private var binding: FragmentLanguagePreferencesBinding? = null

    /**
     * Runs from onStart, after the view exists; does nothing once the binding is cleared or if the
     * host is not an AppCompatActivity.
     */
    private fun setupToolbar() {
        binding?.let { binding ->
            binding.toolbarLayout.titleText.text = getString(R.string.profile_app_language)
            (activity as AppCompatActivity?)?.apply {
                // The toolbar becomes the action bar, so the home item arrives through
                // onMenuItemSelected.
                setSupportActionBar(binding.toolbarLayout.toolbar)
                supportActionBar?.apply {
                    setHomeAsUpIndicator(DrawableIds.drawableIconSuccess)
                    setDisplayHomeAsUpEnabled(true)
                    setDisplayShowHomeEnabled(true)
                }
            }
        }
    }

    private fun openLanguageScreen() {
        navigateTo(destination = SettingsLanguageFragment.getLanguageDestination())
    }

    /**
     * Pushes [destination] onto the enclosing fragment stack, if there is one.
     */
    private fun navigateTo(
        destination: DestinationScreen,
    ) {
        FragmentStackLocator.locate(this)?.pushScreen(
            destination,
        )
    }

    /**
     * Accessibility states mirror the visible labels, so they must use the same fallback: the
     * stored app language, or the tracker's user language when that is empty.
     */
    private fun updateLanguageLabels() {
        binding?.let { binding ->
            binding.language.setupClipboardAccessibility(
                role = Button::class.java.simpleName,
                state = "${getString(R.string.language)} ${preferences.getDisplayLanguage().ifEmpty { appseeAnalyticsTracker.get()?.getAppLocale() }}",
            )
            binding.instanceLanguage.setupClipboardAccessibility(
                role = Button::class.java.simpleName,
                state = "${getString(R.string.instance_language)} ${appseeAnalyticsTracker.get()?.getInstanceLocale()}",
            )
        }
    }

    override fun onPrimaryAction() {
        FragmentStackLocator.pop(this)
    }

    override fun onSecondaryAction() {
        binding?.let { binding ->
            ToolbarHelper.focusFirstImageButton(binding.toolbarLayout.toolbar, context)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The menu provider is tied to each new view lifecycle, so it is removed when the view is
        // destroyed and re-added on recreation; a null owner means no view exists yet.
        viewLifecycleOwnerLiveData.observe(this@LanguagePreferencesFragment) { viewLifecycleOwner ->
            if (viewLifecycleOwner != null && context is ComponentActivity) {
                // Only a ComponentActivity can host a MenuProvider; other contexts get no menu
                // handling.
                context.addMenuProvider(this, viewLifecycleOwner)
            }
        }
    }

    /**
     * Creates and returns the view for the LanguagePreferencesFragment.
     *
     * @param inflater The LayoutInflater object that can be used to inflate the layout.
     * @param container The parent view that this fragment's UI will be attached to.
     * @param savedInstanceState If non-null, this fragment is being re-constructed from a previous saved state.
     * @return The View for the fragment's UI.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The inflater from the fragment's context is used, not the one passed in.
        binding = DataBindingUtil.inflate<FragmentLanguagePreferencesBinding>(
            LayoutInflater.from(context),
            R.layout.fragment_language_preferences,
            container,
            false,
        ).apply {
            // The text is set even when the row is hidden below, so it is ready whenever the API
            // supports instance language.
            instanceLanguageText.text = appseeAnalyticsTracker.get()?.getInstanceLocale()
            instanceLanguage.visibility = if (apiVersion.supportsInstanceLanguage()) View.VISIBLE else View.GONE
            // An empty stored app language falls back to the tracker's user language, which may
            // itself be null.
            languageText.text = preferences.getDisplayLanguage().ifEmpty { appseeAnalyticsTracker.get()?.getAppLocale() }
            headerText.text =
                if (apiVersion.supportsInstanceLanguage()) getString(R.string.profile_language_info) else getString(R.string.profile_language_info_without_instance_language)
            language.setOnClickListener { openLanguageScreen() }
            themeColors = themeColorsLiveData
            // Needed so the bound LiveData colors update only while the view is alive.
            lifecycleOwner = viewLifecycleOwner
        }
        // Runs after the assignment above, because it reads the binding and does nothing while it
        // is null.
        updateLanguageLabels()

        return binding?.root
    }

    /**
     * Cleans up when the fragment's view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Unbinding stops data-binding observers before the binding reference is dropped, so the
        // old view is not kept alive.
        binding?.unbind()
        binding = null
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // Nothing to inflate; only the home action is handled.
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean =
        if (menuItem.itemId == android.R.id.home) {
            // The home arrow behaves like the back button, so any registered back callbacks still
            // run.
            requireActivity().onBackPressedDispatcher.onBackPressed()
            true
        } else false

    /**
     * This method is called when the fragment is started.
     */
    override fun onStart() {
        super.onStart()
        setupToolbar()
    }
}
