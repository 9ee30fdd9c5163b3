/*
 * Shows the theme variants as a list and lets the user pick one. onCreateView inflates the
 * binding, sets up the toolbar and the recycler, creates the view model and seeds it, then
 * observes it. Each state controls the blocking loader dialog and the adapter's list. A ShowError
 * side effect hides the loader and shows an error snackbar. Tapping an inactive variant sends
 * VariantSelected to the view model. A menu provider is registered for each view lifecycle so the
 * toolbar's home button goes back.
 */
package app.settings.theme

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
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ThemeSettingsBinding
import app.feedback.Severity
import app.model.ThemeColors
import app.progress.dialog.ProgressDialogFragment
import app.res.ResourceIds2
import app.ui.components.FragmentStackLocator
import app.ui.components.ToolbarHelper
import com.google.android.material.snackbar.Snackbar
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabEventListener
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationFactory
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.mobilesky.utils.CustomSnackbar
import app.res.StringResources
import com.zennetec.sdk.rest.models.theme.Variant
import dagger.android.support.DaggerFragment
import di.session.ThemeRepository
import javax.inject.Inject

class SettingsThemeFragment : DaggerFragment(), MenuProvider, TabEventListener {

  @Inject
  lateinit var settingsThemeViewHolderBinder: SettingsThemeViewHolderBinder

  @Inject
  lateinit var themeRepository: ThemeRepository

  @Inject
  lateinit var settingsAccessibilityVoiceOver: AccessibilityVoiceOver

  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory

  @Inject
  lateinit var themeColors: LiveData<ThemeColors>

  private lateinit var binding: ThemeSettingsBinding

  private lateinit var settingsThemeAdapter: ThemeVariantAdapter

  /**
   * Non-null while a dialog opened by showLoader is considered showing; showLoader uses it as a
   * guard against stacking dialogs, and hideLoader clears it.
   */
  private var loaderDialog: DialogFragment? = null

  private lateinit var viewModel: SettingsThemeViewModel

  private fun showErrorSnackbar(
      sideEffect: ThemeContract.SideEffect
  ) {
    when (sideEffect) {
      ThemeContract.SideEffect.ShowError -> {
        hideLoader()

        // themeColors.value is passed as is, so it is null until the LiveData has a value; the
        // snackbar is anchored to snackbarAnchor rather than the root.
        CustomSnackbar.makeFromText(binding.root.context.getString(ResourceIds2.errorMessage), Severity.ERROR, themeColors.value)
            .setAction(StringResources.snackbarAction, ::ignoreSnackbar)
            .withDuration(2)
            .withMargins(0,0,0,0)
            .makeSnackbarFor(binding.snackbarAnchor)
      }
    }
  }

  // The action only dismisses the snackbar.
  private fun ignoreSnackbar(snackbar: Snackbar) {

  }

  private fun renderState(state: ThemeContract.State2) {
    when (state) {
      // Idle also hides the loader, so a dialog left open by an earlier Loading state is closed.
      ThemeContract.State2.Idle -> hideLoader()
      ThemeContract.State2.Loading -> showLoader()
      is ThemeContract.State2.Ready -> {
        hideLoader()
        settingsThemeAdapter.submitList(state.variants)
      }
    }
  }

  private fun handleVariantSelected(newVariant: Variant) {
    // Tapping the variant that is already active sends nothing to the view model.
    if (!newVariant.isActive) {
      viewModel.onAction(ThemeContract.Action.VariantAction.VariantSelected(newVariant))
    }
  }

  private fun setupToolbar() {
    (activity as AppCompatActivity).apply {
      setSupportActionBar(binding.toolbarLayout.toolbar)
      supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    binding.toolbarLayout.title.text = getString(ResourceIds2.themeSettingsTitle)
  }


  private fun setupRecycler() {
    settingsThemeAdapter = ThemeVariantAdapter(
        settingsThemeViewHolderBinder,
        viewLifecycleOwner,
        ::handleVariantSelected
    )

    binding.recycler.apply {
      layoutManager = LinearLayoutManager(context)
      adapter = settingsThemeAdapter
    }
  }

  private fun observeViewModel() {
    viewModel.apply {
      themeState.asLiveData().observe(viewLifecycleOwner) { renderState(it) }
      eventFlow.asLiveData().observe(viewLifecycleOwner) { showErrorSnackbar(it) }
    }
  }

  private fun showLoader() {
    if (loaderDialog != null) { return }
    // With no activity attached, nothing is shown and loaderDialog stays null, so a later Loading
    // state tries again.
    activity?.let { activity ->
      loaderDialog = ProgressDialogFragment.newInstance(activity.getString(ResourceIds2.loadingMessage)).apply { isCancelable = false }
      loaderDialog?.show(activity.supportFragmentManager, PROGRESS_DIALOG_TAG)
    }
  }

  private fun initViewModel() {
    // The view model is scoped to this fragment's viewModelStore. This runs on every onCreateView,
    // so Init is sent again each time the view is recreated.
    viewModel = ViewModelProvider(viewModelStore, viewModelFactory)[SettingsThemeViewModel::class.java]

    // Only the first theme's variants are used; an empty themesInformation seeds Init with an
    // empty list.
    viewModel.onAction(ThemeContract.Action.Init(themeRepository.themesInformation.firstOrNull()?.variants ?: emptyList()))
  }

  private fun hideLoader() {
    (parentFragmentManager.findFragmentByTag(PROGRESS_DIALOG_TAG) as? DialogFragment)?.dismiss()
    loaderDialog = null
  }

  override fun onPrimaryAction() {
    FragmentStackLocator.pop(this)
  }

  override fun onSecondaryAction() {
    ToolbarHelper.focusFirstImageButton(binding.toolbarLayout.toolbar, context)
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Fires for each new view lifecycle owner. Binding the provider to that owner removes it again
    // when that view is destroyed, so registrations do not pile up.
    viewLifecycleOwnerLiveData.observe(this) {
      if (context is ComponentActivity && it != null) {
        context.addMenuProvider(this, it)
      }
    }
  }

  /**
   * No items are inflated; the provider exists only to handle the home button in
   * onMenuItemSelected.
   */
  override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = ThemeSettingsBinding.inflate(inflater, container, false).apply {
      themeColors = this@SettingsThemeFragment.themeColors
      lifecycleOwner = viewLifecycleOwner
    }

    // Order matters: renderState needs the adapter from setupRecycler, and observeViewModel reads
    // viewModel, which initViewModel sets.
    setupToolbar()
    setupRecycler()
    initViewModel()
    observeViewModel()

    settingsAccessibilityVoiceOver.attach(binding)

    return binding.root
  }

  override fun onDestroy() {
    super.onDestroy()
  }

  override fun onDestroyView() {
    // The loader is dismissed only while the activity is still alive; otherwise loaderDialog keeps
    // its value.
    activity?.takeIf { !it.isDestroyed }?.let {
      hideLoader()
    }
    super.onDestroyView()
  }

  override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
    return when (menuItem.itemId) {
      // Home is consumed by going back through the activity; with no activity attached it returns
      // false, so the event is left unhandled.
      android.R.id.home -> {
        activity?.let {
          it.onBackPressed()
          true
        } ?: false
      }
      else -> false
    }
  }

  companion object {

    /**
     * Used both when showing the dialog and when hideLoader looks it up, so the two must match.
     */
    private const val PROGRESS_DIALOG_TAG = "loader"

    fun createDestination(): DestinationScreen {
      return DestinationFactory.create(DestinationScreen.StaticDestinationScreen.Type.SETTINGS_THEME)
    }

    fun create(): SettingsThemeFragment {
      return SettingsThemeFragment()
    }

  }

}
