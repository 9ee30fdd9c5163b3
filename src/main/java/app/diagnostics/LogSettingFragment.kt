/*
 * Shows a screen with one switch that starts or force-stops client script logging, plus buttons to
 * restart (clear) and share the log. The switch follows the logger: loggingState values arriving
 * on the main thread go through updateToggleState, which sets the switch and enables or dims the
 * two buttons. User taps on the switch, clear and export launch suspend logger calls in
 * lifecycleScope. The toolbar's up arrow is handled through a MenuProvider that is registered
 * again for each view lifecycle.
 */
package app.diagnostics

import android.annotation.SuppressLint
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
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.MenuProvider
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope

import app.databinding.FragmentLogSettingBinding
import app.model.ThemeColors
import app.di.LayoutIds
import app.di.StringIds

import com.zennetec.mobilesky.parameter.clientscript.ClientScriptLogger
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabEventListener
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationFactory
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.mobilesky.utils.AppPreferenceManager
import com.zennetec.sdk.utils.AccessibilityUtils

import dagger.android.support.DaggerFragment

import kotlinx.coroutines.launch

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import io.reactivex.rxjava3.functions.Consumer

import javax.inject.Inject

import reactive.LifecycleBinding

class LogSettingFragment : DaggerFragment(), TabEventListener, MenuProvider {

    @Inject
    lateinit var clientScriptLogger: ClientScriptLogger

    @Inject
    lateinit var themeColors: LiveData<ThemeColors>

    @Inject
    lateinit var menuHelper: AppPreferenceManager

    private lateinit var binding: FragmentLogSettingBinding


    /**
     * Observing with the fragment itself as owner means each new view lifecycle gets its own
     * registration; a null owner, posted when the view is destroyed, is skipped.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Register the menu provider once the view lifecycle owner is available
        viewLifecycleOwnerLiveData.observe(this) { lifecycleOwner ->
            lifecycleOwner?.registerMenuProvider(context, this)
        }
    }

    /**
     * Tab callbacks required by TabEventListener have no effect on this screen.
     */
    override fun onPrimaryAction() {}

    override fun onSecondaryAction() {}

    @SuppressLint("RxJavaSubscribeWithoutOnErrorIssue", "CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every emitted logging state goes to updateToggleState on the main thread, so the
        // view-touching code there never runs on the logger's thread.
        LifecycleBinding
            .bind(this, clientScriptLogger.loggingState
            .observeOn(AndroidSchedulers.mainThread()))
            .subscribe(Consumer {
                updateToggleState(it)
            })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            LayoutIds.fragment_log_setting,
            container,
            false
        )
        binding.setThemeColors(themeColors)
        // Both branches also check isLogging(), so when updateToggleState sets isChecked to a
        // value that isLogging() already matches, neither start nor forceStop is called again.
        binding.toggleSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (!clientScriptLogger.isLogging() && isChecked) {
                lifecycleScope.launch {
                    clientScriptLogger.start()
                }
            } else if (!isChecked && clientScriptLogger.isLogging()) {
                lifecycleScope.launch {
                    clientScriptLogger.forceStop()
                }
            }

        }
        AccessibilityUtils.setDescriptions(binding.clearText, Button::class.simpleName, binding.clearText.text.toString())
        AccessibilityUtils.setDescriptions(binding.export, Button::class.simpleName, binding.export.text.toString())
        // Describes the switch to screen readers from its live checked state each time the node
        // info is built, so checked gives role switch_role, state and content description both
        // state_on, and a click action labelled toggle_action.
        ViewCompat.setAccessibilityDelegate(
            binding.toggleSwitch,
            object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    info.roleDescription =
                        binding.root.context.getString(StringIds.switch_role)
                    // Create a string variable to store the current state text
                    var stateDescription: String
                    // Pick the state text depending on whether the toggle switch is checked
                    stateDescription = if (binding.toggleSwitch.isChecked) {
                        binding.root.context.getString(StringIds.state_on)
                    } else {
                        binding.root.context.getString(StringIds.state_off)
                    }
                    // Set the state description of the toggle switch to the current state
                    info.stateDescription = stateDescription
                    // Add the click action with its own label to the toggle switch
                    info.addAction(
                        AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                            AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK.id,
                            binding.root.context.getString(StringIds.toggle_action)
                        )
                    )
                    info.contentDescription = stateDescription
                }
            }
        )

        // Restarting only happens while logging is on; otherwise the tap does nothing, and
        // updateToggleState also disables this button in that state.
        binding.clearText.setOnClickListener {
            if (clientScriptLogger.isLogging()) {
                lifecycleScope.launch {
                    clientScriptLogger.restart()
                }
            }
        }

        // Unlike clear, export launches share() without checking isLogging(); the button's enabled
        // state is the only gate.
        binding.export.setOnClickListener {
            lifecycleScope.launch {
                clientScriptLogger.share()
            }
        }
        setupToolbar()
        return binding.root
    }

    /**
     * Does nothing if the host is not an AppCompatActivity, leaving no toolbar or title set.
     */
    private fun setupToolbar() {
        val activity = activity as? AppCompatActivity ?: return
        activity.setSupportActionBar(binding.toolbarLayout.toolbar)

        val supportActionBar = activity.supportActionBar
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true)
        }

        binding.toolbarLayout.toolbarTitle.text = activity.getString(StringIds.log_settings_title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * No menu items are added, yet the provider is still needed so home presses reach
     * onMenuItemSelected.
     */
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {}

    /**
     * The up arrow is reported as android.R.id.home and is sent to the back dispatcher and
     * consumed; any other item returns false so other providers can handle it.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == android.R.id.home) {
            activity?.onBackPressedDispatcher?.onBackPressed()
            return true
        }

        return false
    }


    /**
     * On gives alpha 1 and enabled buttons; off gives alpha 0.25 and disabled buttons, and the
     * switch is moved to match either way.
     */
    private fun updateToggleState(isOn: Boolean) {
        binding.clearText.apply {
            alpha = if (isOn) 1f else 0.25f
        }
        binding.export.apply {
            alpha = if (isOn) 1f else 0.25f
        }
        binding.clearText.isEnabled = isOn
        binding.export.isEnabled = isOn
        binding.toggleSwitch.isChecked = isOn
    }

    /**
     * Passing the view lifecycle owner to addMenuProvider makes the provider be removed
     * automatically when that lifecycle is destroyed; hosts that are not a ComponentActivity get
     * no menu provider.
     */
    private fun LifecycleOwner.registerMenuProvider(
        context: Context,
        fragment: LogSettingFragment
    ) {
        if (context is ComponentActivity) {
            context.addMenuProvider(fragment, this)
        }
    }

    companion object {
        /**
         * Builds the navigation destination for this screen from its destination type with a null
         * second argument.
         */
        @JvmStatic
        fun createScreen(): DestinationScreen {
            return DestinationFactory.create(
                DestinationScreen.StaticDestinationScreen.Type.SETTING_LOG_FRAGMENT,
                null
            )
        }

        /**
         * Creates the fragment with no arguments bundle, since nothing here reads arguments.
         */
        fun newInstance(): LogSettingFragment {
            return LogSettingFragment()
        }
    }
}
