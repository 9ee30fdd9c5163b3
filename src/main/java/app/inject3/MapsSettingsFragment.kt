/*
 * Shows the map settings screen: the cache size with a clear-cache option, plus a zoom switch and
 * a map-patterns switch, all driven by MapSettingsViewModel. onCreateView wires the views and then
 * sends Init. The view model answers on two flows: state, which is rendered into the views, and
 * effects, whose one case shows the confirm dialog. User input goes back only as MapSettingsAction
 * values, from clicks, switch changes and the dialog's confirm button. The toolbar's Up item is
 * handled through a menu provider tied to each view lifecycle.
 */
package app.inject3

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuProvider
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.databinding.MapsSettingsBinding
import dialogs.DialogHelper
import app.feedback.DrawableIds
import app.inject3.MapSettingsContract.MapSettingsAction
import app.inject3.MapSettingsContract.MapSettingsEffect
import app.inject3.MapSettingsContract.MapSettingsState
import app.model.ThemeColors
import app.res.AlertDialogFactory.ThemedAlertDialogBuilder
import app.di.StringIds
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationFactory
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.nowchat.utilities.addRtlSupport
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class MapsSettingsFragment : DaggerFragment(), MenuProvider {

    /**
     * Assigned in onCreateView; binding throws if read before that, so every helper that touches
     * views must run after the assignment.
     */
    private var _binding: MapsSettingsBinding? = null
    private val binding
        get() = _binding!!

    @Inject
    lateinit var themeColorsLiveData: LiveData<ThemeColors>

    @Inject
    lateinit var themeColors: Provider<ThemeColors>

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: MapSettingsViewModel

    /**
     * Passed to the layout binding and read once by setupClearCacheDialog to pick the dialog
     * theme.
     */
    @Inject
    lateinit var isDark: LiveData<Boolean>
    /**
     * Built once per view in setupClearCacheDialog; showing or dismissing it before then throws
     * because it is lateinit.
     */
    lateinit var alertDialog: AlertDialog

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // viewLifecycleOwnerLiveData emits a new owner each time a view is created and null when
        // it is destroyed, so the provider is added again for every view instance.
        viewLifecycleOwnerLiveData.observe(this) { lifecycleOwner ->
            registerMenuProvider(context, this, lifecycleOwner)
        }
    }

    // The menu provider is bound to the view lifecycle, so it goes away with the view.
    private fun registerMenuProvider(
        context: Context,
        fragment: MapsSettingsFragment,
        lifecycleOwner: LifecycleOwner?
    ) {
        // A null owner means the view is gone and there is nothing to bind to; a host that is not
        // a ComponentActivity gets no provider, so Up is not handled here.
        lifecycleOwner ?: return
        (context as? ComponentActivity)?.addMenuProvider(fragment, lifecycleOwner)
    }

    /**
     * No items are inflated; only the toolbar's home item, enabled in setupToolbar, reaches
     * onMenuItemSelected.
     */
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) = Unit

    /**
     * Returns true only for home, which becomes a back press; false lets other providers handle
     * the item.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            android.R.id.home -> {
                requireActivity().onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> false
        }
    }
    /**
     * Inside also, _binding is assigned first so the helpers can read binding; observers,
     * listeners and the dialog are all ready before Init asks the view model for its first state.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = MapsSettingsBinding.inflate(inflater, container, false).also {
        _binding = it
        binding.themeColors = themeColorsLiveData
        binding.isDark = isDark
        binding.lifecycleOwner = viewLifecycleOwner
        // Scoped to the fragment rather than the view, so the same view model is returned when the
        // view is recreated.
        viewModel = ViewModelProvider(this, viewModelFactory)[MapSettingsViewModel::class.java]
        setUpViewModelObservers()
        setupToolbar()
        bindClearCache()
        bindThemeSwitch()
        bindMapPatternsSwitch()
        setupClearCacheDialog()
        viewModel.onAction(MapSettingsAction.Init)
    }.root

    private fun setUpViewModelObservers() {
        // Both collectors run in the view's lifecycle scope and are cancelled when the view is
        // destroyed, so each new view starts its own.
        viewModel.state.onEach { renderState(it) }.launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.effects.onEach { handleSideEffect(it) }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun renderState(event: MapSettingsState) {
        when (event) {
            // Loading changes nothing, so views keep their layout defaults until Ready arrives.
            MapSettingsState.Loading -> Unit
            is MapSettingsState.Ready -> {
                showCacheSize(event.cacheSizeReadable)
                setClearCacheOptionVisible(event.showClearCacheOption)
                // Setting isChecked fires the switch's checked-change listener when the value
                // differs, so rendering can send a toggle action carrying the rendered value back
                // to the view model.
                setZoomChecked(event.showZoomIsEnabled)
                setMapPatternsChecked(event.showMapPatternIsEnabled)
            }
        }
    }

    private fun handleSideEffect(event: MapSettingsEffect) {
        when (event) {
            MapSettingsEffect.ShowClearCacheDialog -> showDialog()
        }
    }

    private fun setupToolbar() {
        // Without an AppCompatActivity host nothing here is set up, the title included.
        val activity = activity as? AppCompatActivity ?: return
        activity.setSupportActionBar(binding.toolbarLayout.toolbar)
        binding.toolbarLayout.toolbarTitle.text = getString(StringIds.mapsSettingsTitle)
        activity.supportActionBar?.run {
            setHomeAsUpIndicator(DrawableIds.drawableIconSuccess)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }

    private fun setupClearCacheDialog() {
        // Read once when the dialog is built; null counts as not dark, and later changes do not
        // restyle this dialog.
        val isDark = this.isDark.value ?: false
        alertDialog = ThemedAlertDialogBuilder(requireContext(), isDark).run {
            // The title string is parsed as HTML so markup in the resource is rendered.
            setTitle(Html.fromHtml(getString(StringIds.clearCacheDialogTitle), Html.FROM_HTML_MODE_LEGACY))
            setMessage(StringIds.clearCacheDialogMessage)
            // Confirm only reports to the view model; AlertDialog closes itself after a button
            // click.
            setPositiveButton(StringIds.confirmButtonText) { _, _ ->
                viewModel.onAction(MapSettingsAction.ClearCacheConfirmed)
            }
            setNegativeButton(StringIds.LABEL_CANCEL) { _, _ ->
                dismissDialog()
            }
            create()
        }
        // getButton returns the buttons only once the dialog has been shown, so styling happens in
        // the show listener, with colors fetched from themeColors.get() on every show.
        alertDialog.setOnShowListener { _ ->
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).run {
                setTextColor(themeColors.get().negativeButtonColor)
                isAllCaps = false
                letterSpacing = 0.0f
            }
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).run {
                setTextColor(themeColors.get().positiveButtonColor)
                isAllCaps = false
                letterSpacing = 0.0f
            }
        }
        alertDialog.addRtlSupport()
    }

    private fun bindClearCache() {
        // The click does not open the dialog itself; it opens when the view model answers with
        // ShowClearCacheDialog.
        binding.clearCacheTextView.setOnClickListener {
            viewModel.onAction(MapSettingsAction.ClearCacheRequested)
        }
    }

    private fun bindThemeSwitch() {
        // Sends ZoomSwitchToggled with the zoom switch's new state.
        binding.zoomSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onAction(MapSettingsAction.ZoomSwitchToggled(isChecked))
        }
    }

    private fun bindMapPatternsSwitch() {
        binding.mapPatternsSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onAction(MapSettingsAction.PatternsSwitchToggled(isChecked))
        }
    }

    private fun showDialog() {
        DialogHelper.show(alertDialog)
    }

    private fun dismissDialog() {
        alertDialog.dismiss()
    }

    private fun showCacheSize(cacheSizeReadable: String) {
        binding.cacheSizeTextView.text = cacheSizeReadable
    }

    /**
     * GONE removes the helper text and the clear-cache button from layout rather than only hiding
     * them.
     */
    private fun setClearCacheOptionVisible(visible: Boolean) {
        if (visible) {
            binding.helperTextView.visibility = View.VISIBLE
            binding.clearCacheTextView.visibility = View.VISIBLE
        } else {
            binding.helperTextView.visibility = View.GONE
            binding.clearCacheTextView.visibility = View.GONE
        }
    }

    private fun setZoomChecked(isChecked: Boolean) {
        binding.zoomSwitch.isChecked = isChecked
    }

    private fun setMapPatternsChecked(isChecked: Boolean) {
        binding.mapPatternsSwitch.isChecked = isChecked
    }

    companion object {
        fun newInstance() = MapsSettingsFragment()

        /**
         * Created anew on each read by DestinationFactory with the INDOOR_NAVIGATION type and a
         * null second argument.
         */
        val indoorNavigationDestination: DestinationScreen
            get() = DestinationFactory.create(
                DestinationScreen.StaticDestinationScreen.Type.INDOOR_NAVIGATION,
                null
            )
    }
}
