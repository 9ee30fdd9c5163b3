/*
 * Hosts a fragment stack kept in an ActionViewModel and drives the screen from it. onCreate wires
 * observers that show progress, push resolved destinations, toast errors and hand each current
 * fragment state to the FragmentNavigator. It then seeds the stack from the intent only when the
 * view model's stack is empty. The companion builds the intents, which carry either a wrapped
 * DestinationScreen or a push ActionModelAction.
 */
package com.zennetec.mobilesky.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.ui3.ServiceNowActivity
import app.viewmodel.ActionViewModel
import com.zennetec.mobilesky.R
import com.zennetec.mobilesky.database.app.ActionModelAction
import com.zennetec.mobilesky.ui.dynamic_menu.core.BottomTabsSnapshot
import com.zennetec.mobilesky.ui.dynamic_menu.core.FragmentNavigator
import com.zennetec.mobilesky.ui.dynamic_menu.core.FragmentStackManager
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.mobilesky.utils.ActionManager
import host.DynamicMenuHost
import javax.inject.Inject
import javax.inject.Provider
import org.parceler.Parcels

/**
 * Shows one destination, or the destination of a push notification action, in a single fragment
 * stack without the tab bar. Going back past the first screen finishes the activity.
 */
class SingleTabActivity : ServiceNowActivity(), DynamicMenuHost {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var fragmentNavigator: FragmentNavigator

    @Inject
    lateinit var actionManager: ActionManager

    /**
     * Set in onCreate; stackManager reads menuState through it on every access, so touching
     * stackManager before that assignment throws.
     */
    private lateinit var viewModel: ActionViewModel

    private val stackManager: FragmentStackManager
        get() = viewModel.menuState

    override fun onCreate(savedInstanceState: Bundle?) {
        // ServiceNowActivity.onCreate injects the factory: the view model comes after it.
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory)[ActionViewModel::class.java]
        setContentView(R.layout.activity_single_tab)
        viewModel.setActionManager(actionManager)

        // setContentView must come first; the non-null assertion throws if the layout lacks this
        // progress bar.
        val progress = findViewById<ProgressBar>(R.id.single_tab_progress)!!
        viewModel.state.observe(this) { state ->
            progress.visibility = if (state == ActionViewModel.LoadState.LOADING) View.VISIBLE else View.GONE
        }
        // A null destination is ignored; each non-null one is pushed onto the stack.
        viewModel.destination.observe(this) { screen -> screen?.let { stackManager.pushScreen(it) } }
        viewModel.errorMessage.observe(this) { message ->
            Toast.makeText(this, message, Toast.LENGTH_LONG).show()
            // Finishes only while the stack is empty, so an error with no screen shown closes the
            // activity; once a screen is on the stack, the error is only toasted.
            if (stackManager.fragmentStates.isEmpty()) finish()
        }
        stackManager.currentFragmentState.observe(this) { state ->
            val tags = stackManager.existingTags()
            // The same tag list goes in as both arguments of the snapshot, together with the
            // stack's root tag, and the fragment is placed in single_tab_container.
            fragmentNavigator.navigateTo(
                state, this, BottomTabsSnapshot(tags, tags, stackManager.rootTag), R.id.single_tab_container
            )
        }
        stackManager.emptyStackSignal.observe(this) { finish() }

        // A recreated activity keeps the stack of its view model.
        if (stackManager.fragmentStates.isEmpty()) {
            val screen: DestinationScreen? = Parcels.unwrap(intent.getParcelableExtra(EXTRA_DESTINATION))
            val action: ActionModelAction? = intent.getParcelableExtra(EXTRA_PUSH_ACTION)
            // The destination extra is checked first, so an intent carrying both opens the screen
            // and ignores the action; with neither, the activity finishes at once.
            when {
                screen != null -> stackManager.pushScreen(screen)
                action != null -> viewModel.loadAction(action)
                else -> finish()
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // When popFragment returns false, the back press falls through to the default handling.
        if (!stackManager.popFragment()) {
            super.onBackPressed()
        }
    }

    /**
     * The Provider reads stackManager on each get, so it stays tied to the current view model.
     */
    override fun getStackManagerProvider(): Provider<FragmentStackManager> = Provider { stackManager }

    companion object {
        private const val EXTRA_DESTINATION = "destination_screen"
        private const val EXTRA_PUSH_ACTION = "push_action_extra"
        private const val EXTRA_SINGLE_TAB = "single_tab_flag"

        /**
         * The screen is wrapped with Parcels to match the Parcels.unwrap in onCreate.
         */
        @JvmStatic
        fun createDestinationIntent(context: Context, screen: DestinationScreen): Intent =
            Intent(context, SingleTabActivity::class.java)
                .putExtra(EXTRA_DESTINATION, Parcels.wrap(screen))

        /** As above; [singleTab] travels with the intent as an extra. */
        @JvmStatic
        fun createDestinationIntent(context: Context, screen: DestinationScreen, singleTab: Boolean): Intent =
            createDestinationIntent(context, screen).putExtra(EXTRA_SINGLE_TAB, singleTab)

        /** Opens the screen that the push notification [action] leads to, once it is resolved. */
        @JvmStatic
        fun createPushIntent(context: Context, action: ActionModelAction): Intent =
            Intent(context, SingleTabActivity::class.java).putExtra(EXTRA_PUSH_ACTION, action)

        @JvmStatic
        fun start(context: Context, screen: DestinationScreen) {
            val intent = createDestinationIntent(context, screen)
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
