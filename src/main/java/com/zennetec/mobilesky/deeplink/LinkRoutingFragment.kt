/*
 * Routes one incoming link request to its in-app destination: a deep link URI, a push
 * notification, an internal link or an action id, each read from the safe arguments. onCreateView
 * sets up the binding and view model, registers the error-dialog result listener and the toolbar,
 * then hands each request found in the arguments to DeepLinkViewModel and observes its LiveData.
 * Observed results replace the current stack entry, start TabsActivity, press back, show a
 * snackbar or show an error dialog through DeepLinkErrorDisplayer. Dialog choices return under
 * "deep_link_error_request_key" and may go back, open a URL, or log out with an instance switch
 * reason that carries intents to launch afterwards. The companion builds LINK_ROUTING destinations
 * and argument bundles whose keys match the ones initViewModel reads.
 */
package com.zennetec.mobilesky.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import host.DynamicMenuHost
import app.deeplink.DeepLinkViewModel
import app.feedback.Severity
import app.model.ThemeColors
import com.zennetec.sdk.CustomTabsCustomizer
import browser.ExternalBrowserManager
import com.zennetec.mobilesky.R
import com.zennetec.mobilesky.databinding.FragmentLinkRoutingBinding
import com.zennetec.mobilesky.deeplink.DeepLinkErrorDisplayer.DeepLinkErrorResult
import com.zennetec.mobilesky.repository.DocumentRepository
import com.zennetec.mobilesky.ui.PushNotificationLaunchRedirectionActivity
import com.zennetec.mobilesky.ui.SingleTabActivity
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationFactory
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.mobilesky.utils.CustomSnackbar
import com.zennetec.sdk.EnvironmentManager
import app.res.StringResources
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import com.zennetec.sdk.auth.AuthConfigProvider
import com.zennetec.sdk.auth.InstanceSwitchReason
import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateType
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.RedirectionActionModel
import com.zennetec.sdk.rest.models.notifications.PushNotification
import javax.inject.Inject
import javax.inject.Provider
import safeargs.SafeArgsDaggerSupportFragment

/**
 * Implements MenuProvider only to handle the Up button; no menu items are added.
 */
class LinkRoutingFragment : SafeArgsDaggerSupportFragment(), MenuProvider {

    /**
     * Used in onCreateView to get a DeepLinkViewModel scoped to this fragment's own
     * viewModelStore.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Bound to the layout and also read directly for the snackbar colours, where its current value
     * may be null.
     */
    @Inject
    lateinit var themeColors: LiveData<ThemeColors>

    /**
     * Shows the error dialogs whose results come back through registerResultListener.
     */
    @Inject
    lateinit var internalLinkRoutingErrorHandler: DeepLinkErrorDisplayer

    @Inject
    lateinit var externalBrowserManager: ExternalBrowserManager

    /**
     * Resolved through get() only when an external URL is actually opened.
     */
    @Inject
    lateinit var customTabsOptions: Provider<CustomTabsCustomizer>

    /**
     * Used only to log out with an instance switch reason and to build push redirect intents.
     */
    @Inject
    lateinit var serviceNow: EnvironmentManager

    @Inject
    lateinit var documentRepository: DocumentRepository

    /**
     * When get() yields null, analytics are skipped but routing still goes ahead.
     */
    @Inject
    lateinit var appseeAnalyticsTracker: Provider<AppseeAnalyticsTracker?>

    /**
     * Supplies the current instance URL passed to the external browser manager.
     */
    @Inject
    lateinit var browserMatcherProvider: Provider<AuthConfigProvider>

    /**
     * Set in onCreateView and cleared in onDestroyView, so helpers must tolerate null.
     */
    private var binding: FragmentLinkRoutingBinding? = null
    /**
     * Assigned in onCreateView before any observer, listener or helper that reads it can run.
     */
    private lateinit var viewModel: DeepLinkViewModel

    /**
     * Picks the switch reason: if the view model knows an environment for instanceId it returns
     * DeepLink with that environment, otherwise PrefillInstance with the raw id, name and URL. For
     * example, an unknown instanceId yields PrefillInstance(instanceId, instanceName, instanceUrl,
     * null, false, intents).
     */
    private fun buildDeepLinkReason(
        deepLinkUrl: String,
        instanceId: String?,
        instanceName: String?,
        instanceUrl: String?
    ): InstanceSwitchReason.DeepLink {
        // Built before the lookup so both reason kinds carry the same intent list.
        val intents = createDeepLinkIntents(deepLinkUrl)
        val destEnv = viewModel.getEnvironmentByInstance(instanceId)
        return destEnv?.let { env ->
            InstanceSwitchReason.DeepLink(
                instanceName,
                instanceUrl,
                null,
                false,
                env,
                intents
            )
        } ?: InstanceSwitchReason.PrefillInstance(
            instanceId,
            instanceName,
            instanceUrl,
            null,
            false,
            intents
        )
    }

    // Intents to launch once the instance switch has completed.
    private fun createDeepLinkIntents(deepLinkUrl: String): MutableList<Intent> {
        // The list holds the tabs entry first and the link destination second.
        val intents = mutableListOf<Intent>()

        // start with the TabsActivity intent
        val entryIntent = TabsActivity.createIntent(requireContext())
        intents.add(entryIntent)

        // The URL is wrapped back into a LINK_ROUTING destination, so after the switch this
        // fragment routes it again from the start, with isAppStoreAwareDeeplink left false.
        val uri = Uri.parse(deepLinkUrl)
        val screen = createUriDestination(uri)
        val intent = SingleTabActivity.createDestinationIntent(requireContext(), screen)
        // Only the destination intent gets FLAG_ACTIVITY_NEW_TASK; the entry intent is added
        // without flags.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intents.add(intent)

        return intents
    }

    /**
     * Acts on the choice made in an error dialog, as delivered in the fragment result bundle.
     */
    private fun handleErrorResult(result: Bundle) {
        // A missing key gives the string "null" and an unknown name also fails, so valueOf throws
        // IllegalArgumentException in both cases.
        val errorResult = DeepLinkErrorResult.valueOf(result.get("error_result_key").toString())
        when (errorResult) {
            // Cancelling simply leaves this routing screen.
            DeepLinkErrorResult.ON_CANCELLED -> {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }

            DeepLinkErrorResult.ON_LOAD_INTERNAL -> {
                // The cast throws if the key is absent; the URL becomes a screen that replaces
                // this one.
                val internalUrl = result.get("internal_url_key") as String
                navigateToDestination(
                    viewModel.buildUrlScreen(internalUrl)
                )
            }

            DeepLinkErrorResult.ON_LOAD_EXTERNAL -> {
                val externalUrl = result.get("external_url_key") as String
                externalBrowserManager.openUrl(
                    requireContext(),
                    customTabsOptions.get(),
                    externalUrl,
                    StringResources.EXTERNAL_LINK,
                    instanceUrl = browserMatcherProvider.get().getInstanceUrl()
                )
                // Backs out after opening the browser so the user does not return to the routing
                // screen.
                activity?.onBackPressedDispatcher?.onBackPressed()
            }

            DeepLinkErrorResult.ON_SWITCH_INSTANCE -> {
                val switchUrl = result.get("switch_instance_url_key") as String
                // Nullable casts let these three keys be absent; the nulls flow into the switch
                // reason.
                val instanceUrl = result.get("error_environment_url_key") as String?
                val instanceName = result.get("error_environment_name_key") as String?
                val instanceId = result.get("error_environment_id_key") as String?
                val reason = buildDeepLinkReason(
                    switchUrl, instanceId, instanceName, instanceUrl
                )
                // Logging out with the reason starts the instance switch; the intents inside it
                // run once the switch completes.
                serviceNow.logoutWithReason(reason)
            }

            DeepLinkErrorResult.ON_SWITCH_INSTANCE_PUSH_NOTIFICATION -> {
                // The cast throws if the bundle has no notification under this key.
                val pushNotification = result.get("error_push_notification_key") as PushNotification
                // Retrieve the destination environment using the instanceId from PushNotification
                val destEnv = viewModel.getEnvironment(pushNotification.instanceId)

                // When no environment matches the notification's instanceId, this branch does
                // nothing: no logout, no navigation.
                destEnv?.let {
                    // The redirect intents travel with the switch reason so they run after the switch.
                    val redirectIntents = PushNotificationLaunchRedirectionActivity.buildRedirectIntents(
                        requireContext(),
                        pushNotification,
                        true,
                        false,
                        serviceNow
                    )

                    val reason = InstanceSwitchReason.Notification(
                        it,
                        false,
                        redirectIntents
                    )

                    serviceNow.logoutWithReason(reason)
                }
            }
        }
    }

    /**
     * Makes the binding's toolbar the support action bar with Up enabled; Up is then handled in
     * onMenuItemSelected. Does nothing if the view or an AppCompatActivity is absent.
     */
    private fun setupToolbar() {
        val binding = this.binding ?: return

        (activity as AppCompatActivity?)?.apply {
            setSupportActionBar(binding.statusView.toolbar)
            val actionBar = supportActionBar
            actionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    /**
     * Does nothing when the activity is not a DynamicMenuHost or any link of the provider chain is
     * null.
     */
    private fun navigateToDestination(screen: DestinationScreen) {
        (activity as? DynamicMenuHost)?.getStackManagerProvider()?.get()?.replaceCurrent(screen)
    }

    /**
     * All observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
     */
    private fun observeViewModel() {
        // Action-button screens start an activity and leave; other non-null screens, redirections
        // included, replace the current screen; null is ignored.
        viewModel.getDestinationScreenLive().observe(viewLifecycleOwner) { destinationScreen ->
            if (destinationScreen is DestinationScreen.ActionButtonDestinationScreen) {
                // Tracking only happens for a RedirectionActionModel whose embedded parameter
                // document has a LIST, CALENDAR or CALENDAR2 template; any other template type or
                // action kind gives null metadata and nothing is sent.
                appseeAnalyticsTracker.get()?.let { tracker ->
                    val metadata: DocumentMetadata? =
                        destinationScreen.actionButtonModel.actionModel.let { actionModel ->
                        when (actionModel) {
                            is RedirectionActionModel -> {
                                val templateType =
                                    actionModel.parameterDocumentProperties?.embeddedParameterDocument?.getTemplate()?.type
                                // takeIf keeps the type only when it is in the tracked set; its
                                // enum name becomes the third metadata argument.
                                val templateTypeMatches = templateType.takeIf { type ->
                                    type in arrayOf(
                                        TemplateType.LIST,
                                        TemplateType.CALENDAR,
                                        TemplateType.CALENDAR2
                                    )
                                }
                                templateTypeMatches?.let {
                                    DocumentMetadata(
                                        actionModel.parameterDocumentProperties?.embeddedParameterDocument?.id,
                                        actionModel.parameterDocumentProperties?.embeddedParameterDocument?.name,
                                        it.name,
                                        null,
                                        null,
                                        null
                                    )
                                }
                            }

                            else -> null
                        }
                    }
                    metadata?.let {
                        tracker.trackDocumentOpened(
                            metadata,
                            mapOf()
                        )
                    }
                }
                // The action runs in TabsActivity rather than in place, then this screen is
                // popped; the return skips navigateToDestination.
                startActionActivity(destinationScreen.actionButtonModel)
                activity?.onBackPressedDispatcher?.onBackPressed()
                return@observe
            }

            if (destinationScreen is DestinationScreen.RedirectionDestinationScreen) {

                // Redirections are tracked from repository metadata looked up by document id,
                // which may itself be null.
                appseeAnalyticsTracker.get()?.let { tracker ->
                    val documentId =
                        destinationScreen.redirection?.destination?.documentId
                    documentRepository.getDocumentMetadata(documentId)?.let { metadata ->
                        // send analytics if it's a list or calendar template
                        val templateType = metadata.getTemplateType()
                        val tracked = arrayOf(
                            TemplateType.LIST,
                            TemplateType.CALENDAR,
                            TemplateType.CALENDAR2
                        ).contains(templateType)
                        if (tracked) {
                            tracker.trackDocumentOpened(
                                metadata,
                                mapOf()
                            )
                        }
                    }
                }

            }
            // Reached by every non-null destination except action buttons.
            navigateToDestination(destinationScreen ?: return@observe)
        }
        // Fires when there is nothing to route, so the screen just closes.
        viewModel.getEmptyEvent().observe(viewLifecycleOwner) {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        // The dialog is shown on the activity's fragment manager, the same one the result listener
        // watches.
        viewModel.getErrorLive().observe(viewLifecycleOwner) { appError ->
            activity?.supportFragmentManager?.let {
                internalLinkRoutingErrorHandler.showDeepLinkError(appError, it)
            }
        }
        // The title text is shown as an error-severity snackbar with a dismiss action.
        viewModel.getTitleLive().observe(viewLifecycleOwner) { title ->
            CustomSnackbar.makeFromText(
                title,
                Severity.ERROR,
                themeColors.value
            ).setAction(R.string.dismiss) {
                it.dismiss()
            }.withDuration(3).makeSnackbarFor(view)
        }
        // A tab DTO from the view model is shown as a push notification error dialog.
        viewModel.getTabLive().observe(viewLifecycleOwner) { tabDto ->
            activity?.supportFragmentManager?.let {
                internalLinkRoutingErrorHandler.showPushNotificationError(tabDto, it)
            }
        }
    }

    /**
     * Registered on the activity's fragment manager and bound to viewLifecycleOwner, so it is
     * removed with the view and re-registered with each new one.
     */
    private fun registerResultListener() {
        activity?.supportFragmentManager?.setFragmentResultListener(
            "deep_link_error_request_key",
            viewLifecycleOwner
        ) { _, result ->
            handleErrorResult(result)
        }
    }

    /**
     * Returns silently when the fragment has no context. CLEAR_TOP with SINGLE_TOP clears anything
     * above an existing TabsActivity and delivers the intent to that instance instead of creating
     * a new one.
     */
    private fun startActionActivity(actionButtonModel: ActionButtonModel) {
        val context = this@LinkRoutingFragment.context ?: return
        val intent = TabsActivity.createDeepLinkIntent(context, actionButtonModel).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
        startActivity(intent)
    }

    /**
     * Each argument key is checked on its own, so a bundle with several keys starts several
     * requests, in the order deep link, push notification, internal link, action.
     */
    private fun initViewModel() {
        // If the deeplink is coming from safe args
        val deepLinkUri = safeArguments.getParcelable<Uri>("key_mobile_deep_link_uri")
        if (deepLinkUri != null) {
            val isAppStoreAwareDeeplink = safeArguments.getBoolean("key_is_app_store_aware_deeplink")
            viewModel.openDeepLink(deepLinkUri, isAppStoreAwareDeeplink)
        }
        // We check for a PushNotification from safe args
        val pushNotification = safeArguments.getParcelable<PushNotification>(
            "key_push_notification_entity"
        )
        if (pushNotification != null) {
            viewModel.openPushNotification(pushNotification, requireContext())
        }
        // We check for an internal link from safe args
        val internalLink = safeArguments.getString("key_internal_link")
        if (internalLink != null) {
            viewModel.openInternalLink(internalLink)
        }
        // handle an Action
        val actionId = safeArguments.getString("key_action_id")
        // Only the action id is required; table and record id may be null.
        if (null != actionId) {
            val table = safeArguments.getString("key_table")
            val recordId = safeArguments.getString("key_record_id")
            viewModel.openAction(actionId, table, recordId)
        }
    }

    /**
     * Each time a view lifecycle appears, this fragment is added as a menu provider bound to it,
     * so it is removed when that view is destroyed; only ComponentActivity hosts get it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewLifecycleOwnerLiveData.observe(this) { lifecycleOwner ->
            if (lifecycleOwner != null) {
                if (context is ComponentActivity) {
                    context.addMenuProvider(
                        this,
                        lifecycleOwner
                    )
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val binding =
            DataBindingUtil.inflate<FragmentLinkRoutingBinding>(
                inflater,
                R.layout.fragment_link_routing,
                container,
                false
            )
        this.binding = binding
        // Scoped to this fragment's store, so it survives configuration changes with the fragment.
        viewModel =
            ViewModelProvider(viewModelStore, viewModelFactory).get(DeepLinkViewModel::class.java)
        binding.viewModel = viewModel
        binding.stateData = themeColors
        // Lets LiveData bindings in the layout update with the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        // The listener is registered before any request starts so dialog results are caught, and
        // viewModel must already be set for the three calls that follow.
        registerResultListener()
        setupToolbar()
        initViewModel()
        // Observing after initViewModel still works because LiveData hands its latest value to an
        // observer once it becomes active.
        observeViewModel()
        return binding.root
    }

    /**
     * Unbinds and drops the binding so the destroyed view is not kept.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding?.unbind()
        binding = null
    }

    /**
     * Intentionally empty: this provider adds no items.
     */
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
    }

    /**
     * Up (android.R.id.home) acts like back; any other item returns false so other providers may
     * handle it.
     */
    override fun onMenuItemSelected(menuItem: MenuItem) = when (menuItem.itemId) {
        android.R.id.home -> {
            activity?.apply {
                onBackPressedDispatcher.onBackPressed()
            }
            true
        }
        else -> false
    }

    /**
     * Factories for arguments and destinations; the bundle keys must match those read in
     * initViewModel.
     */
    companion object {
        /**
         * Table and record id may be null; initViewModel only requires the action id.
         */
        fun buildActionArgs(actionId: String, table: String?, recordId: String?): Bundle {
            return Bundle().apply {
                putString("key_action_id", actionId)
                putString("key_table", table)
                putString("key_record_id", recordId)
            }
        }

        /**
         * Wraps an internal link as a LINK_ROUTING destination read back by initViewModel.
         */
        fun buildLinkRoutingScreen(url: String): DestinationScreen {
            val args = Bundle().apply {
                putString("key_internal_link", url)
            }
            return DestinationFactory.create(
                DestinationScreen.StaticDestinationScreen.Type.LINK_ROUTING,
                args
            )
        }

        /**
         * isAppStoreAwareDeeplink defaults to false and is read back alongside the URI.
         */
        @JvmStatic
        fun createUriDestination(
            uri: Uri,
            isAppStoreAwareDeeplink: Boolean = false
        ): DestinationScreen {
            val args = bundleOf(
                "key_mobile_deep_link_uri" to uri,
                "key_is_app_store_aware_deeplink" to isAppStoreAwareDeeplink
            )

            return DestinationFactory.create(
                DestinationScreen.StaticDestinationScreen.Type.LINK_ROUTING,
                args
            )
        }

        /**
         * Wraps a push notification as a LINK_ROUTING destination, later handled by
         * openPushNotification.
         */
        @JvmStatic
        fun createPushDestination(pushNotification: PushNotification): DestinationScreen {
            val args = Bundle().apply {
                putParcelable("key_push_notification_entity", pushNotification)
            }
            return DestinationFactory.create(
                DestinationScreen.StaticDestinationScreen.Type.LINK_ROUTING,
                args
            )
        }

        /**
         * A null bundle becomes an empty one, so initViewModel finds no keys and starts no
         * request.
         */
        fun newInstance(args: Bundle?) = LinkRoutingFragment().apply {
            safeArguments = args ?: Bundle()
        }
    }
}
