/*
 * Shows a diagnostics screen with the version name, build info, an auth-version section shown only
 * when auth is enabled, and a button that resets the app configuration. onCreateView builds the
 * binding first, then the toolbar, then the view model, and only then fills the views, because
 * bindViews reads the view model. Menu handling is tied to the view lifecycle: once a view
 * lifecycle owner appears, this fragment is registered as a menu provider. Tab events either pop
 * the fragment or move focus into the toolbar.
 */
package app.diagnostics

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
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import app.ui.components.FragmentStackLocator
import app.ui.components.ToolbarHelper
import app.databinding.DiagnosticsBinding
import app.model.ThemeColors
import app.res.ResourceIds2
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabEventListener
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationFactory
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import dagger.android.support.DaggerFragment
import javax.inject.Inject

class DiagnosticsFragment : DaggerFragment(), MenuProvider, TabEventListener {

    /**
     * Used by initViewModel; DaggerFragment injects it in onAttach, so it is set before
     * onCreateView runs.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Given to the binding; layout expressions follow its changes because the binding's lifecycle
     * owner is set below.
     */
    @Inject
    lateinit var themeColors: LiveData<ThemeColors>

    /**
     * Both are set in onCreateView; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: DiagnosticsViewModel
    private lateinit var binding: DiagnosticsBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The menu provider is registered once the view lifecycle owner becomes available
        viewLifecycleOwnerLiveData.observe(
            this,
            FunctionObserver { lifecycleOwner: LifecycleOwner? ->
                registerMenuProvider(
                    context,
                    this,
                    lifecycleOwner
                )
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root itself.
        binding = DiagnosticsBinding.inflate(inflater, container, false)
        binding.setThemeColors(themeColors)
        // Without a lifecycle owner, LiveData bound in the layout, such as themeColors, would not
        // be observed.
        binding.setLifecycleOwner(viewLifecycleOwner)
        setupToolbar()
        initViewModel()
        // Must come after initViewModel, since every value shown here comes from the view model.
        bindViews()
        return binding.root
    }

    private fun bindViews() {
        binding.versionText.text = viewModel.getVersionName()
        // GONE, not INVISIBLE, so the section takes no layout space when auth is off.
        if (viewModel.isAuthEnabled()) {
            binding.authVersionContainer.visibility = View.VISIBLE
        } else {
            binding.authVersionContainer.visibility = View.GONE
        }
        binding.buildInfoText.text = viewModel.getBuildInfo()
        binding.resetConfigButton.setOnClickListener { onViewClick(it) }
    }

    private fun onViewClick(view: View) {
        // The clicked view is not used; only the fragment's context is passed to the reset.
        viewModel.resetConfig(requireContext())
    }

    private fun initViewModel() {
        // Using the fragment's own store scopes the view model to this fragment, not to the
        // activity.
        viewModel = ViewModelProvider(viewModelStore, viewModelFactory).get(DiagnosticsViewModel::class.java)
    }

    private fun setupToolbar() {
        // The host must be an AppCompatActivity; any other host makes this cast throw.
        val appCompatActivity = activity as AppCompatActivity
        appCompatActivity.setSupportActionBar(binding.toolbarLayout.toolbar)
        appCompatActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbarLayout.toolbarTitle.text =
            getString(ResourceIds2.diagnosticsTitle)
    }

    /**
     * No items are inflated; only the up arrow enabled in setupToolbar is handled.
     */
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {}

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // The up arrow reports android.R.id.home; it is routed to the activity's back handling.
        if (menuItem.itemId == android.R.id.home) {
            activity?.let {
                it.onBackPressed()
                return true
            }
        }

        // Returns false for other items or when detached, so other providers may handle them.
        return false
    }

    override fun onPrimaryAction() {
        // Primary tab action removes this screen via FragmentStackLocator.
        FragmentStackLocator.pop(this)
    }

    override fun onSecondaryAction() {
        // context is null if the fragment is detached.
        ToolbarHelper.focusFirstImageButton(binding.toolbarLayout.toolbar, context)
    }

    companion object {

        @JvmStatic
        fun createDiagnosticsScreen(): DestinationScreen {
            return DestinationFactory.create(DestinationScreen.StaticDestinationScreen.Type.DIAGNOSTICS, null)
        }

        private fun registerMenuProvider(
            context: Context,
            menuProvider: MenuProvider,
            lifecycleOwner: LifecycleOwner?
        ) {
            // Only a ComponentActivity can host menu providers; otherwise nothing is registered.
            // Passing the owner removes the provider when that view lifecycle is destroyed.
            if (lifecycleOwner != null && context is ComponentActivity) {
                context.addMenuProvider(menuProvider, lifecycleOwner)
            }
        }

        fun newFragment(): DiagnosticsFragment {
            return DiagnosticsFragment()
        }

    }
}
