/*
 * Hosts an input-form screen whose setup travels in the safeArguments bundle, which the companion
 * factories build and the private getters read back key by key. In onAttach the view model is
 * created and filled from that bundle, either from the full document arguments or from an outbox
 * item id. Back handling and a keyboard layout listener are also registered there. onCreateView
 * then binds theme and snackbars, and onViewCreated starts observing fragment states, template
 * loads and the submit signal. When the form ends, a ParameterActivity host is finished directly;
 * any other host gets the result registered on the view model under the wba uuid, followed by a
 * dispatched back press. Because parameterViewModel is lateinit, every view callback depends on
 * onAttach having run first.
 */
package com.zennetec.mobilesky.parameter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabRegistry
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationFactory
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.mobilesky.utils.ActionManager
import com.zennetec.mobilesky.utils.ActivityResultData
import com.zennetec.mobilesky.utils.toCacheBundle
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import com.zennetec.sdk.offline.OutboxItem
import com.zennetec.sdk.rest.models.actions.AlertModel
import com.zennetec.sdk.rest.models.actions.LocationTracking
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.PresentationStyle
import com.zennetec.sdk.rest.models.application.report.params.values.ListParamFilterValue
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.rest.models.general.Redirection
import app.databinding.ParameterFragmentBinding
import javax.inject.Inject
import javax.inject.Provider
import app.action.BackPressCallback
import app.action.FragmentSwitcher
import org.parceler.Parcels
import app.ui4.LifecycleDisposer
import app.res.ResourceIds2
import safeargs.SafeArgsDaggerSupportFragment
import app.ui.components.SessionManager
import app.ui.components.AlertResultIntents
import app.model.ThemeColors
import app.appsee.consent.LabeledItem

/**
 * Screen for one input form, shown either inside ParameterActivity or inside another activity; the
 * finishing paths below branch on which host is present.
 */
class ParameterFragment : SafeArgsDaggerSupportFragment(), LabeledItem {

    @Inject
    lateinit var analytics: Provider<AppseeAnalyticsTracker>

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var themeColorsLiveData: LiveData<ThemeColors>

    @Inject
    lateinit var snackbarDisplayManager: SessionManager

    /**
     * Switches the child fragments of this screen through childFragmentManager; it is created in
     * onAttach, swapped by setFragment and emptied on submit or reset.
     */
    private lateinit var parameterScreenFragmentManager: FragmentSwitcher
    /**
     * Taken from this fragment's own viewModelStore, so the view model outlives the view while the
     * fragment sits on the back stack and is dropped with the fragment.
     */
    private lateinit var parameterViewModel: ParameterViewModel
    /**
     * The listener instance is kept so the same object can be removed before re-registering and
     * again in onDetach.
     */
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var binding: ParameterFragmentBinding? = null
    /**
     * Built on first access and reads parameterViewModel, so it must not be touched before
     * onAttach assigns the view model; the JvmName keeps the generated getter apart from the
     * getPresenter function below.
     */
    @get:JvmName("presenterLazy")
    private val presenter by lazy { createPresenter() }

    companion object {
        /**
         * The bundle becomes safeArguments, which every private getter below reads; keys missing
         * from it make those getters return null, false or the -1 outbox default.
         */
        fun newInstance(safeArguments: Bundle): ParameterFragment {
            val parameterFragment = ParameterFragment()
            parameterFragment.safeArguments = safeArguments

            return parameterFragment
        }

        /**
         * Most values come from the write-back action itself: its redirection becomes the action
         * model, and its action metadata id is stored as the button id. The caller supplies the
         * ids, filters, uuid and style.
         */
        @JvmStatic
        fun createWriteBackDestination(
            parameterDocumentId: String, writeBackAction: ActionManager.WriteBackAction,
            documentParamValues: List<ParamValue<*>>?, documentId: String?,
            filterValues: List<ListParamFilterValue>?, selectedGroupId: String?,
            uuid: String, presentationStyle: PresentationStyle
        ): DestinationScreen {
            val actionModel = writeBackAction.redirection

            return createDestinationScreen(
                createArgumentsBundle(
                    actionModel, parameterDocumentId, writeBackAction.embeddedOrFetchedParameterDocument,
                    writeBackAction.parameterData, writeBackAction.previousDocumentId, documentParamValues,
                    writeBackAction.actionMetadata.id, documentId, filterValues, selectedGroupId,
                    writeBackAction.locationTracking, writeBackAction.offlineDataSourceDocumentCacheKey,
                    uuid, presentationStyle, writeBackAction.parameterDocumentProperties.parameterDocumentRedirection
                )
            )
        }

        /**
         * Only the outbox id and style are stored, and the presence of outbox_id is what sends
         * initViewModel down the resumeFromOutbox path.
         */
        fun createOutboxDestination(
            outboxItem: OutboxItem,
            presentationStyle: PresentationStyle
        ): DestinationScreen {
            return createDestinationScreen(createOutboxBundle(outboxItem.id, presentationStyle))
        }

        /**
         * Produces a parameterized input form with a document and redirection only, so the param
         * values, filters and location tracking getters return null for it.
         */
        @JvmStatic
        fun createDocumentDestination(
            parameterDocument: FullDocumentNetworkModel,
            redirection: Redirection,
            uuid: String?
        ): DestinationScreen {
            return createDestinationScreen(createDocumentBundle(redirection, parameterDocument, uuid))
        }

        /**
         * getOutboxId treats -1 as "no outbox item", so the id stored here is read back unchanged
         * for any other value.
         */
        private fun createOutboxBundle(outboxItemId: Int, presentationStyle: PresentationStyle): Bundle {
            return Bundle().apply {
                putInt("outbox_id", outboxItemId)
                putSerializable("presentation_style", presentationStyle)
            }
        }

        private fun createDocumentBundle(
            redirection: Redirection,
            parameterDocument: FullDocumentNetworkModel,
            uuid: String?
        ) = Bundle().apply {
            putBoolean("is_parameterized_input_form", true)
            putString("parameter_document_id", parameterDocument.id)
            putParcelable("parameter_document", Parcels.wrap(parameterDocument))
            putParcelable("action_model", Parcels.wrap(redirection))
            // The uuid is written only when present, so readWbaUuid returns null for destinations
            // created without one.
            uuid?.let { putString("wba_uuid", it) }
        }

        /**
         * Every key written here is read by a matching private getter in the fragment, so renaming
         * a key on one side alone makes that getter return null.
         */
        private fun createArgumentsBundle(
            actionModel: Redirection,
            parameterDocumentId: String,
            parameterDocument: FullDocumentNetworkModel?,
            parameterData: ParameterData?,
            previousDocumentId: String?,
            documentParamValues: List<ParamValue<*>>?,
            buttonId: String?,
            documentId: String?,
            filterValues: List<ListParamFilterValue>?,
            selectedGroupId: String?,
            locationTracking: LocationTracking?,
            offlineDataSourceCacheKey: String?,
            uuid: String,
            presentationStyle: PresentationStyle,
            parameterDocumentRedirection: Redirection?
        ) = Bundle().apply {
            // save the input form (and action model)
            putParcelable("action_model", Parcels.wrap(actionModel))
            putString("parameter_document_id", parameterDocumentId)

            // save the locationTracking to retrieve later
            putParcelable("location_tracking", Parcels.wrap(locationTracking))

            // save InputFormParamValues
            putParcelable(
                "parameter_document_params_value",
                ParamValue.wrapParcelList(documentParamValues)
            )

            // save the parameterData
            putParcelable("DOCUMENT_PARAMETER_DATA", Parcels.wrap(parameterData))

            //save documentModel
            putParcelable("parameter_document", Parcels.wrap(parameterDocument))

            // Null strings are stored as null values, and the getters simply return null for them.
            putString("PREVIOUS_DOCUMENT_ID", previousDocumentId)
            putString("parameter_button_id", buttonId)
            putString("DOCUMENT_ID", documentId)
            putString("selected_group_id", selectedGroupId)
            putParcelable(
                "filter_values",
                ParamValue.wrapParcelList(filterValues)
            )
            putString("OFFLINE_DATA_SOURCE_DOCUMENT_CACHE_KEY", offlineDataSourceCacheKey)
            putString("wba_uuid", uuid)
            putSerializable("presentation_style", presentationStyle)
            putParcelable("parameter_document_redirection", Parcels.wrap(parameterDocumentRedirection))
        }

        /**
         * All three public factories converge here, producing an INPUT_FORM destination that
         * carries the bundle as its arguments.
         */
        private fun createDestinationScreen(safeArguments: Bundle): DestinationScreen {
            return DestinationFactory.create(
                DestinationScreen.StaticDestinationScreen.Type.INPUT_FORM,
                safeArguments
            )
        }
    }

    /**
     * Packs the action model, location tracking and write-back parameter data, passes the extras
     * through toCacheBundle under "safe_args_result", and puts that result back on the intent;
     * finishWithResult uses it only on the non-activity path.
     */
    private fun buildResultIntent(): Intent {
        val intent = Intent().apply {
            putExtra("action_model", Parcels.wrap(getActionRedirection()))
            putExtra("location_tracking", Parcels.wrap(getLocationTracking()))
            putExtra("DOCUMENT_PARAMETER_DATA", Parcels.wrap(parameterViewModel.getWritebackParameterData()))
        }
        val resultBundle = intent.extras?.toCacheBundle("safe_args_result")
        intent.extras?.clear()
        if (resultBundle != null) {
            intent.putExtras(resultBundle)
        }
        return intent
    }

    private fun getParameterDocumentId(): String? {
        return safeArguments.getString("parameter_document_id")
    }

    private fun getDocumentId(): String? = safeArguments.getString("DOCUMENT_ID")

    private fun getParamValues(): List<ParamValue<*>>? {
        return ParamValue.unwrapParcelList(safeArguments.getParcelable("parameter_document_params_value"))
    }

    private fun getFilterValues(): List<ParamValue<*>>? {
        return ParamValue.unwrapParcelList(safeArguments.getParcelable("filter_values"))
    }

    private fun isParameterizedInputForm(): Boolean {
        return safeArguments.getBoolean("is_parameterized_input_form")
    }

    private fun getLocationTracking(): LocationTracking? {
        return Parcels.unwrap(safeArguments.getParcelable("location_tracking"))
    }

    private fun getOfflineDataSourceCacheKey(): String? {
        return safeArguments.getString("OFFLINE_DATA_SOURCE_DOCUMENT_CACHE_KEY")
    }

    /**
     * Analytics label for this screen, taken from the tracker's INPUT_FROM screen type.
     */
    override val label: String get() = AppseeAnalyticsTracker.ScreenType.INPUT_FROM.value

    private fun getPresenter() = presenter

    private fun createPresenter(): BackPressCallback = BackPressCallback(parameterViewModel)

    /**
     * -1 is the default when the key is absent. An outbox bundle with id 7 yields 7, while a
     * document bundle, which has no outbox_id, yields null.
     */
    private fun getOutboxId(): Int? {
        val outboxId = safeArguments.getInt("outbox_id", -1)

        return if (outboxId != -1) outboxId else null
    }

    private fun getParameterData(): ParameterData? {
        return Parcels.unwrap(safeArguments.getParcelable("DOCUMENT_PARAMETER_DATA"))
    }

    private fun getParameterDocument(): FullDocumentNetworkModel? {
        return Parcels.unwrap(safeArguments.getParcelable("parameter_document"))
    }

    private fun getParameterDocumentRedirection(): Redirection? {
        return Parcels.unwrap(safeArguments.getParcelable("parameter_document_redirection"))
    }

    private fun getPresentationStyle(): PresentationStyle? {
        // The safe cast turns a missing key or a value of another type into null rather than
        // throwing.
        return safeArguments.getSerializable("presentation_style") as? PresentationStyle
    }

    private fun getActionRedirection(): Redirection? {
        return Parcels.unwrap(safeArguments.getParcelable("action_model"))
    }

    private fun getSelectedGroupId(): String? {
        return safeArguments.getString("selected_group_id")
    }

    private fun readWbaUuid(): String? {
        return safeArguments.getString("wba_uuid")
    }

    /**
     * Observation uses viewLifecycleOwner, which only exists once the view is created;
     * publishShownState pairs with publishInBackStackState in onDestroyView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        parameterViewModel.publishShownState()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root itself.
        val binding = ParameterFragmentBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.apply {
            setThemeColors(themeColorsLiveData)
            lifecycleOwner = viewLifecycleOwner
        }

        // Snackbars from the view model's action manager are anchored to the template container
        // and stop with the view lifecycle.
        snackbarDisplayManager.observeSnackbars(
            viewLifecycleOwner,
            parameterViewModel.actionManager,
            binding.parameterTemplateContainer
        )

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Only the view goes away here, while the fragment and its view model stay, so the view
        // model is told the screen is now in the back stack.
        parameterViewModel.publishInBackStackState()
    }

    @SuppressLint("CheckResult", "RxJavaSubscribeWithoutOnErrorIssue")
    private fun observeViewModel() {
        // Each emitted ParameterFragmentType replaces the visible child fragment and refreshes the
        // back-enabled state.
        parameterViewModel.getFragmentStates().observe(viewLifecycleOwner) { currentFragment ->
            setFragment(currentFragment)
        }
        // The loaded template is passed on only to trigger back-callback registration;
        // handleTemplateLoaded does not read the model.
        parameterViewModel.templateLiveData2.observe(viewLifecycleOwner) { model ->
            handleTemplateLoaded(model)
        }
        // The subscription is tied to the fragment lifecycle by LifecycleDisposer. On every
        // submit, the child fragments are cleared first, then the host is finished or popped.
        LifecycleDisposer.bindObservableToFragment(this, parameterViewModel.getSubmitSignal()).subscribe { resumable ->
            val parameterScreenFragmentManager = parameterScreenFragmentManager
            parameterScreenFragmentManager.removeAllFragments()

            val parameterActivity = activity as? ParameterActivity
            if (parameterActivity != null) {
                // A resumable submit with a view model that is not ready ends with the
                // offline_input_form_saved info alert. Any other submit finishes with no alert.
                if (resumable && !parameterViewModel.isReady) {
                    parameterActivity.finishWithAlerts(
                        listOf(AlertModel(null, getString(ResourceIds2.offline_input_form_saved), AlertModel.AlertType.info)),
                        false,
                        null,
                        null,
                        false
                    )
                } else {
                    parameterActivity.finish()
                }
            } else {
                // Without a ParameterActivity, the alert intent is registered under request code
                // 3335 for the wba uuid instead of being delivered through an activity result.
                if (resumable && !parameterViewModel.isReady) {
                    val alerts = listOf(
                        AlertModel(
                            null,
                            getString(ResourceIds2.offline_input_form_saved),
                            AlertModel.AlertType.info
                        )
                    )
                    parameterViewModel.registerWbaParameters(
                        readWbaUuid(),
                        ActivityResultData(
                            3335,
                            AlertResultIntents.buildResultIntent(alerts, false, null, null, false)
                        )
                    )
                }

                // Back handling on the presenter is turned off before the dispatcher's back press
                // is triggered, so the pop runs after the presenter state has changed.
                getPresenter().setBackEnabled(false)
                (activity as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed()
            }
        }
    }

    /**
     * Registering with viewLifecycleOwner removes this callback automatically when the view is
     * destroyed. The enabled state then follows canProceed for the loaded template.
     */
    private fun handleTemplateLoaded(model: ParameterTemplateModel?) {
        activity?.apply {
            onBackPressedDispatcher.addCallback(viewLifecycleOwner, getPresenter())
        }
        getPresenter().setBackEnabled(parameterViewModel.canProceed())
    }

    /**
     * Order matters here: the switcher and view model must exist before initViewModel runs and
     * before the presenter is first created by getPresenter.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        parameterScreenFragmentManager = FragmentSwitcher(childFragmentManager)
        parameterViewModel = ViewModelProvider(viewModelStore, viewModelFactory)[ParameterViewModel::class.java]
        initViewModel()
        (activity as? FragmentActivity)?.let {
            getPresenter().setBackEnabled(parameterViewModel.canProceed())
            // This registration is tied to the fragment's own lifecycle, not the view's, so it
            // stays active while the view is torn down.
            it.onBackPressedDispatcher.addCallback(this, getPresenter())
            registerLayoutListener(it)
        }
        // The tab is looked up only when the host context implements TabRegistry and the fragment
        // has a tag; otherwise null is set.
        parameterViewModel.setCurrentTab(tag?.let { (context as? TabRegistry)?.findTab(it) })
        // With no tag, an empty string is stored.
        parameterViewModel.fragmentTag = tag ?: ""
    }

    /**
     * With an outbox id the form resumes from that item. Otherwise it is initialized from the
     * bundle, and a missing action model or document id returns early, skipping setupActionManager
     * as well.
     */
    private fun initViewModel() {
        val outboxId = getOutboxId()

        if (outboxId == null) {
            val actionRedirection = getActionRedirection() ?: return
            val parameterDocumentId = getParameterDocumentId() ?: return
            parameterViewModel.initialize(
                actionRedirection,
                parameterDocumentId,
                isParameterizedInputForm(),
                getParameterData(),
                getParameterDocument(),
                getOfflineDataSourceCacheKey(),
                getParamValues(),
                getParameterButtonId(),
                getFilterValues(),
                getDocumentId(),
                getSelectedGroupId(),
                getLocationTracking(),
                getPresentationStyle(),
                getParameterDocumentRedirection()
            )
        } else {
            parameterViewModel.resumeFromOutbox(outboxId, getPresentationStyle())
        }
        parameterViewModel.setupActionManager(
            this,
            tag
        )
    }

    private fun getParameterButtonId(): String? {
        return safeArguments.getString("parameter_button_id")
    }

    /**
     * Forwards a result to the child template fragment found by its tag, and returns false when
     * that fragment is absent or does not handle the result.
     */
    fun onChildActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return (childFragmentManager.findFragmentByTag(
            "ParameterTemplateFragment"
        ) as ParameterTemplateFragment?)?.handleActivityResult(requestCode, resultCode, data) ?: false
    }

    /**
     * With reset-after-submit on, the alerts are not shown: the child fragments are removed and
     * the form is reset once removal completes.
     */
    fun showAlerts(
        alerts: List<AlertModel>, dismissScreen: Boolean,
        destinationScreen: DestinationScreen?, redirection: Redirection?, alertsRequireDismissal: Boolean
    ) {
        if (parameterViewModel.getResetAfterSubmit() == true) {
            parameterScreenFragmentManager.removeAllFragments {
                onSessionRefresh()
            }
        } else {
            getPresenter().setBackEnabled(parameterViewModel.canProceed())
            val parameterActivity = activity as? ParameterActivity
            if (parameterActivity != null) {
                // The activity host receives all five arguments unchanged.
                parameterActivity.finishWithAlerts(alerts, dismissScreen, destinationScreen, redirection, alertsRequireDismissal)
            } else {
                // The back press only happens when registerWbaParameters reports true, so a failed
                // registration leaves the screen in place.
                if (parameterViewModel.registerWbaParameters(
                        readWbaUuid(),
                        ActivityResultData(
                            3335,
                            AlertResultIntents.buildResultIntent(alerts, dismissScreen, destinationScreen, redirection, alertsRequireDismissal)
                        )
                    )) {
                    getPresenter().setBackEnabled(false)
                    (activity as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed()
                }
            }
        }
    }

    /**
     * An activity host gets RESULT_OK with the three extras added directly. Any other host gets
     * the cached-bundle intent from buildResultIntent under request code 6666, and the screen is
     * then popped.
     */
    fun finishWithResult() {
        val parameterActivity = activity as? ParameterActivity
        if (parameterActivity != null) {
            parameterActivity.finishWithResult(
                Activity.RESULT_OK,
                Intent().apply {
                    putExtra("action_model", Parcels.wrap(getActionRedirection()))
                    putExtra("location_tracking", Parcels.wrap(getLocationTracking()))
                    putExtra("DOCUMENT_PARAMETER_DATA", Parcels.wrap(parameterViewModel.getWritebackParameterData()))
                }
            )
            parameterActivity.finish()
        } else {
            parameterViewModel.registerWbaParameters(readWbaUuid(), ActivityResultData(6666, buildResultIntent()))
            getPresenter().setBackEnabled(false)
            (activity as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    /**
     * canProceed is rechecked after every switch, because the new child fragment can change
     * whether back is allowed.
     */
    private fun setFragment(currentState: ParameterFragmentType) {
        parameterScreenFragmentManager.showFragment(currentState)
        getPresenter().setBackEnabled(parameterViewModel.canProceed())
    }

    /**
     * The listener was added to the activity's content view, which outlives this fragment, so it
     * is removed here.
     */
    override fun onDetach() {
        super.onDetach()
        unregisterLayoutListener()
    }

    /**
     * Nothing is removed when no listener was ever registered, for example when the host was not a
     * FragmentActivity.
     */
    private fun unregisterLayoutListener() {
        if (globalLayoutListener != null) {
            activity?.window?.decorView?.findViewById<View?>(android.R.id.content)
                ?.let { view ->
                    view.viewTreeObserver?.let { viewTreeObserver ->
                        viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
                    }
                }
        }
    }

    /**
     * Any earlier listener is removed before a new one is added, so attaching again does not leave
     * two listeners reporting keyboard changes.
     */
    private fun registerLayoutListener(activity: FragmentActivity) {
        activity.window?.decorView?.findViewById<View?>(android.R.id.content)?.let { view ->
            view.viewTreeObserver?.let { viewTreeObserver ->
                viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
                globalLayoutListener =
                    ViewTreeObserver.OnGlobalLayoutListener { onGlobalLayout(view) }
                viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
            }
        }
    }

    /**
     * Passes the visible window frame and the root view height to the view model for comparison.
     * For example, a frame bottom of 1200 against a root height of 2000 leaves 800 pixels outside
     * the visible frame.
     */
    private fun onGlobalLayout(view: View) {
        val r = Rect()
        view.getWindowVisibleDisplayFrame(r)
        val screenHeight: Int = view.rootView.height
        parameterViewModel.onKeyboardVisibilityChanged(r, screenHeight)
    }

    /**
     * Runs as the completion callback of removeAllFragments in showAlerts, so the form is reset
     * only after the child fragments are gone.
     */
    private fun onSessionRefresh() = parameterViewModel.resetForm()
}
