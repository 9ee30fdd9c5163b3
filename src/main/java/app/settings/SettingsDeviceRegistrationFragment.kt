/*
 * Shows the device registration screen in a Dagger-injected fragment that inflates a data-bound
 * layout, binds it to the injected theme colors and installs a toolbar with an up arrow. The
 * fragment adds itself as a menu provider on the host activity once per view lifecycle. onAttach
 * watches the view lifecycle owner, and each non-null owner ties the provider to that view's
 * lifetime. Selecting the home item sends a back press through the activity's dispatcher, and
 * other items are left unhandled. The companion supplies this screen's navigation destination and
 * a factory for new instances.
 */
package app.settings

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
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.databinding.DeviceRegistrationBinding
import app.feedback.DrawableIds
import app.model.ThemeColors
import app.res.ResourceIds2
import app.res.ResourceIdsMain
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationFactory
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import dagger.android.support.DaggerFragment
import javax.inject.Inject

class SettingsDeviceRegistrationFragment : DaggerFragment(), MenuProvider {

    lateinit var binding: DeviceRegistrationBinding

    @Inject
    internal lateinit var themeColors: LiveData<ThemeColors>

    private fun setupToolbar() {
        // If the host is not an AppCompatActivity, the toolbar is neither set as the action bar
        // nor given its title.
        val activity = activity as? AppCompatActivity
        activity?.apply {
            setSupportActionBar(binding.toolbarLayout.toolbar)
            binding.toolbarLayout.toolbarTitle.text = getString(ResourceIds2.deviceRegistrationTitle)
            supportActionBar?.apply {
                setHomeAsUpIndicator(DrawableIds.drawableIconSuccess)
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
            }
        }
    }
    private fun attachMenuProvider(context: Context, menuProvider: SettingsDeviceRegistrationFragment, owner: LifecycleOwner?) {
        // The owner is null after the view is destroyed, and nothing is registered when the
        // context is not a ComponentActivity.
        if (owner != null && context is ComponentActivity) {
            // Passing the owner makes the activity remove this provider when that view's lifecycle
            // is destroyed, so it is not added twice across view recreations.
            context.addMenuProvider(menuProvider, owner)
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The observation is tied to the fragment's own lifecycle, so it outlives single views and
        // sees each new view owner.
        viewLifecycleOwnerLiveData.observe(this) { owner ->
            attachMenuProvider(context, this, owner)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is not attached to the container here; the root is returned so the fragment
        // manager can attach it.
        binding =
            DataBindingUtil.inflate(
                LayoutInflater.from(context),
                ResourceIdsMain.deviceRegistration,
                container,
                false
            )
        binding.setThemeColors(themeColors)
        // The lifecycle owner is needed for the bound LiveData theme colors to update the views;
        // without it, later changes would not reach the layout.
        binding.setLifecycleOwner(viewLifecycleOwner)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after onCreateView because it reads the binding.
        setupToolbar()
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            android.R.id.home -> {
                // Returning true marks the item as consumed, so it is not passed on to other
                // handlers.
                requireActivity().onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> false
        }
    }

    /**
     * No items are added; the provider is used only to handle item selection.
     */
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {

    }

    companion object {

        @JvmStatic
        fun getDestination() = DestinationFactory.create(
            DestinationScreen.StaticDestinationScreen.Type.SETTINGS_DEVICE_REGISTRATION
        )

        fun newInstance() =
            SettingsDeviceRegistrationFragment()
    }
}
