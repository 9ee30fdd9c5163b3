/*
 * Shows a document's item sections as a vertical list and sends what the user does with them to a
 * shared view model. onAttach picks the view model, and onCreateView inflates the binding,
 * attaches the footer, registers LiveData observers, opens the document or static template on
 * first creation, and builds the SectionAdapter. The observers use sectionsAdapter, which
 * setupRecyclerView assigns later in onCreateView; this works because LiveData only delivers
 * values once the view lifecycle is started. Item taps, action-sheet picks and redirects all end
 * in view model calls, except attachments, which the fragment handles itself. Adapter scroll state
 * is written to the arguments or the saved state and read back in onViewStateRestored.
 */
package app.injection.root

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.FragmentItemSectionsBinding
import app.debugdrawer.PerformanceTraceReporter
import app.feedback.Severity
import app.homepage.ItemActionListener
import app.homepage.SectionDividerDecoration
import app.report.list.PhoneOptionsDialogFragment
import app.res.OfflineModeManager
import com.zennetec.mobilesky.R
import footer.FooterActionListener
import footer.FooterControl
import com.zennetec.mobilesky.repository.DocumentRepository
import com.zennetec.mobilesky.utils.CustomSnackbar
import com.zennetec.mobilesky.utils.IntentFactory
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import com.zennetec.sdk.properties.ChartAccessibilityRepo
import com.zennetec.sdk.properties.ServerPropertiesStore
import com.zennetec.sdk.utils.NetworkMonitor
import com.zennetec.sdk.rest.models.application.report.documents.templates.BaseTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionType
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.AttachmentActionModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.RedirectionActionModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.itemsections.ItemSectionsTemplateModel
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.rest.models.clp.sections.AlpItemSectionModel
import com.zennetec.sdk.rest.models.general.Phone
import com.zennetec.sdk.rest.models.general.Redirection
import com.zennetec.sdk.rest.models.general.UrlModel
import javax.inject.Inject
import javax.inject.Provider
import timber.log.Timber
import obrelia.NotificationSettings
import org.parceler.Parcels
import app.homepage.ActionSheetFragment
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel
import app.reports.ActionCacheKeyResolver
import viewmodel.AbstractDocumentFragment

/**
 * Fragment to render a list of sections
 * Construct this through [newDocumentFragment] or [newStaticFragment]
 */
class ItemSectionsFragment @JvmOverloads constructor(templateListener: BaseTemplateModel.TemplateListener? = null) :
    AbstractDocumentFragment<ItemSectionsViewModel>(),
    ItemActionListener, FooterActionListener,
    PhoneOptionsDialogFragment.PhoneNumberOptionListener,
    ActionSheetFragment.ButtonsCallback, ActionSheetFragment.ActionClickListener {

    @Inject
    lateinit var serverPropertiesRepo: Provider<ServerPropertiesStore>

    @Inject
    lateinit var featureFlags: NetworkMonitor

    @Inject
    lateinit var appseeAnalyticsTracker: Provider<AppseeAnalyticsTracker>

    @Inject
    lateinit var footerControl: FooterControl

    @Inject
    lateinit var documentRepository: DocumentRepository

    @Inject
    lateinit var offlineModeTracker: OfflineModeManager

    @Inject
    lateinit var performanceTraceRepository: PerformanceTraceReporter

    @set:Inject
    var actionListener: ChartAccessibilityRepo? = null

    @Inject
    lateinit var intentFactory: IntentFactory

    @Inject
    lateinit var mobileCardsPropertyProvider: NotificationSettings

    @Inject
    lateinit var isDark: LiveData<Boolean>

    @Inject
    lateinit var cacheKeyResolver: ActionCacheKeyResolver

    /**
     * Set in onCreateView; bindFooter and setupRecyclerView do nothing while it is null.
     */
    private var binding: FragmentItemSectionsBinding? = null
    /**
     * Assigned in onAttach, which runs before onCreateView and createViewModel read it.
     */
    private lateinit var viewModel: ItemSectionsViewModel
    private var templateListener = templateListener
    private lateinit var sectionsAdapter: SectionAdapter

    /**
     * A missing key, or an empty arguments bundle, gives null; the empty case is only logged and
     * does not stop the lookup.
     */
    private fun getParentOfflineDocumentCacheKey(): String? {
        val args = safeArguments
        if (args.isEmpty()) {
            Timber.d("Fragment without arguments, unable to get parentOfflineDocumentCacheKey")
        }
        return args.getString("OFFLINE_DATA_SOURCE_DOCUMENT_CACHE_KEY")
    }

    /**
     * Reads the template that newStaticFragment wrapped with Parcels under "TEMPLATE_MODEL";
     * document-based fragments never store that key.
     */
    private fun getTemplateModelArgument(): ItemSectionsTemplateModel? {
        val args = safeArguments
        if (args.isEmpty()) {
            Timber.d("Fragment without arguments")
        }
        val parcelable = args.getParcelable<android.os.Parcelable>("TEMPLATE_MODEL")
        return Parcels.unwrap<ItemSectionsTemplateModel>(parcelable)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val parentFragment = parentFragment
        if (parentFragment != null) {
            // Shares the view model through the parent's store, keyed by document and record
            val databaseKey = documentId ?: getTemplateModelArgument()?.id
            // For example, documentId "doc1" and recordIdFromContext "r7" give the key "doc1-r7",
            // so siblings under the same parent with the same pair get one instance; a null record
            // id becomes "doc1-null" through string interpolation.
            val allTemplateId = if (databaseKey != null) "$databaseKey-${recordIdFromContext}" else null
            val parentViewModel = allTemplateId?.let {
                ViewModelProvider(
                    parentFragment.viewModelStore,
                    viewModelFactory,
                ).get(it, ItemSectionsViewModel::class.java)
            }
            if (parentViewModel != null) {
                viewModel = parentViewModel
                return
            }
        }
        // Used when there is no parent fragment or no document or template id, so the model
        // belongs to this fragment alone.
        viewModel = ViewModelProvider(
            this,
            viewModelFactory,
        ).get(ItemSectionsViewModel::class.java)
    }

    override fun isEmbedded(): Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val dataBinding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater,
            R.layout.fragment_item_sections,
            container,
            false,
        ) as FragmentItemSectionsBinding
        binding = dataBinding
        dataBinding.viewModel = viewModel
        dataBinding.lifecycleOwner = viewLifecycleOwner
        bindFooter()
        observeViewModel()
        // Opening runs only on a fresh creation; after recreation the retained view model already
        // holds the loaded state.
        if (savedInstanceState == null) {
            initViewModel()
        }
        observeScreenHeader()
        // Replaces the layout's no-data text with the server-provided label whenever the
        // properties store is available.
        if (serverPropertiesRepo.get() != null) {
            dataBinding.noDataLabel.text = serverPropertiesRepo.get()?.uiNoDataAvailableLabel
        }
        setupRecyclerView()
        return dataBinding.root
    }

    override fun onFragmentStart() {
        super.onFragmentStart()
        // Writes the adapter state into the arguments bundle, so it is still there when the view
        // is rebuilt from the arguments rather than from saved state.
        sectionsAdapter.saveState(safeArguments)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Without a view, setupRecyclerView has never run and the lateinit sectionsAdapter would
        // throw on access.
        if (view != null) {
            sectionsAdapter.saveState(outState)
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        val args = safeArguments
        // Saved instance state wins; the arguments copy is applied only when none exists and is
        // then removed so later restorations don't reapply it.
        if (savedInstanceState != null) {
            sectionsAdapter.restoreState(savedInstanceState)
        } else if (args.containsKey("ScrollStateBundle")) {
            sectionsAdapter.restoreState(args)
            args.remove("ScrollStateBundle")
        }
    }

    private fun setupRecyclerView() {
        binding?.recyclerView?.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(context)

            // The dark flag is read once, when the adapter is built; a null value counts as light.
            val isDark = isDark.value ?: false

            val sectionsAdapter = SectionAdapter(
                offlineModeTracker,
                screenTitleProvider,
                performanceTraceRepository,
                appseeAnalyticsTracker.get(),
                viewLifecycleOwner,
                mobileCardsPropertyProvider,
                getParentOfflineDocumentCacheKey(),
                isDark,
                cacheKeyResolver,
            )
            this.sectionsAdapter = sectionsAdapter
            // Registers this fragment for item action clicks and for quick-action button lists
            // from the adapter.
            sectionsAdapter.setActionModelListener(this)
            sectionsAdapter.setQuickActionsListener(this)
            context?.let { context ->
                recyclerView.addItemDecoration(SectionDividerDecoration(context, 1, screenTitleProvider).apply { setShowLastDivider(false) })
            }
            recyclerView.adapter = sectionsAdapter
        }
    }

    override fun onActionClicked(actionModel: ActionModel?) {
        actionModel?.let {
            // Only redirection actions carry a cache key; other action types pass null.
            val cacheKey = (it as? RedirectionActionModel)?.redirection?.cacheKey

            handleAction(it, null, cacheKey)
        }
    }

    /** An item's quick actions open in an action sheet; a picked button comes back through onActionSelected. */
    override fun onActionButtons(buttons: List<ActionButtonModel>) {
        // The sheet gets the offline state as it is at the moment it opens.
        ActionSheetFragment.newInstance(buttons, offlineModeTracker.isOffline)
            .show(childFragmentManager, ActionSheetFragment.TAG)
    }

    override fun onActionSelected(actionButtonModel: ActionButtonModel) {
        // Choices from the action sheet carry the button title but no offline cache key.
        handleAction(actionButtonModel.actionModel, actionButtonModel.title, null)
    }

    override fun onActionSelected(actionModel: ActionModel?, title: String?, offlineDataSourceDocumentCacheKey: String?) {
        handleAction(actionModel, title, offlineDataSourceDocumentCacheKey)
    }

    private fun handleAction(actionModel: ActionModel?, title: String?, offlineDataSourceDocumentCacheKey: String?) {
        // Only an action whose type is ATTACHMENT takes the attachment path, and it is cast to
        // AttachmentActionModel; everything else, including a null action, goes to the view model.
        if (actionModel != null &&
            actionModel.type == ActionType.ATTACHMENT
        ) {
            startAttachmentAction(actionModel as AttachmentActionModel)
        } else {
            viewModel.openTemplateAction(actionModel, title, offlineDataSourceDocumentCacheKey)
        }
    }

    /**
     * Returns the instance chosen in onAttach, so the base class and this fragment work on the
     * same view model.
     */
    override fun createViewModel(): ItemSectionsViewModel {
        return viewModel
    }

    private fun observeViewModel() {
        viewModel.getSectionsLiveData().observe(
            viewLifecycleOwner,
            Observer(::setSections),
        )
        viewModel.getTemplateLiveData().observe(
            viewLifecycleOwner,
            Observer(::setTemplateModel),
        )
        viewModel.errorSubject.observe(
            viewLifecycleOwner,
            Observer(::onErrorLoadingSectionsItems),
        )
        viewModel.getRetryTrigger().observe(
            viewLifecycleOwner,
        ) { refreshSections() }
        // The offline notice uses the current header colors for its snackbar.
        OfflineMessage.shown.observe(viewLifecycleOwner) {
            showMessage(
                CustomSnackbar.makeFromRes(
                    R.string.item_sections_offline_message,
                    Severity.WARNING,
                    screenHeaderProvider.value,
                ),
            )
        }
        viewModel.loading.observe(
            viewLifecycleOwner,
            Observer(::setLoading),
        )
    }

    /**
     * Only the true value acts: it fills the list with one placeholder per template section, for
     * example three for a three-section template, or none when the template or its sections are
     * null. Real rows replace them when setSections runs.
     */
    private fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            val size = viewModel.getItemSectionsTemplate()?.sections?.size ?: 0
            sectionsAdapter.showPlaceholders(size)
        }
    }

    private fun setSections(sections: List<AlpItemSectionModel>) {
        sectionsAdapter.setSections(sections)
    }

    /** The retry signal reloads the document's sections. */
    private fun refreshSections() {
        viewModel.refreshDocument2()
    }

    /**
     * For a template named "Sales", the message reads "[Sales]  | " followed by the exception's
     * text (two spaces, from the joined literals); a missing template gives "[null]". The list is
     * then emptied.
     */
    private fun onErrorLoadingSectionsItems(throwable: Throwable) {
        showMessage(
            CustomSnackbar.makeFromText(
                message = "[${viewModel.getItemSectionsTemplate()?.name}] " + " | $throwable",
                style = Severity.WARNING,
                themeColors = screenHeaderProvider.value,
            ),
        )
        sectionsAdapter.setSections(ArrayList())
    }

    /**
     * Content is shown only if the footer reports itself shown after binding; any other template
     * type hides content and clears the sections.
     */
    private fun setTemplateModel(templateModel: TemplateModel) {
        if (templateModel is ItemSectionsTemplateModel) {
            footerControl.bind(templateModel.footer, null, this)
            viewModel.setShowContent(footerControl.isShown)

        } else {
            viewModel.setShowContent(false)
            sectionsAdapter.setSections(null)
        }
    }

    private fun bindFooter() {
        val binding = binding ?: return
        // Connects the footer container once per view so that footer actions come back to this
        // fragment.
        footerControl.attach(
            footerView = binding.footerContainer,
            footerActionListener = this
        )
    }

    /**
     * Dialing records an analytics event first; every other choice, null included, builds an SMS
     * intent. A null intent ends quietly, and a blocked intent shows a toast.
     */
    override fun onPhoneOptionSelected(selected: PhoneOptionsDialogFragment.PhoneAction?, phoneNumber: Phone) {
        val context = requireContext()
        val intent = try {
            when (selected) {
                PhoneOptionsDialogFragment.PhoneAction.DIAL_NUMBER -> {
                    recordDialAnalytics()
                    intentFactory.createDialIntentChecked(phoneNumber)
                }

                else -> intentFactory.createSmsIntentChecked(phoneNumber)
            } ?: return
        } catch (e: IntentFactory.MAMBlockedException) {
            Toast.makeText(context, R.string.file_open_blocked, Toast.LENGTH_LONG).show()
            return
        }
        // Launches the chooser only when some installed app can handle the intent; otherwise it
        // tells the user the action can't be completed.
        if (intent.resolveActivity(context.packageManager) != null) {
            val chooserTitle = context.getString(R.string.launch_selector_phone_message)
            context.startActivity(Intent.createChooser(intent, chooserTitle))
        } else {
            Toast.makeText(context, R.string.no_phone_call_cant_complete_action, Toast.LENGTH_LONG).show()
        }
    }

    private fun recordDialAnalytics() {
        appseeAnalyticsTracker.get()?.trackRecordEvent(
            pageIds = TrackingIds.create(),
            contentType = AppseeAnalyticsTracker.ContentType.RECORD,
        )
    }

    /**
     * Content starts hidden and is shown later by setTemplateModel once a template arrives.
     */
    private fun initViewModel() {
        viewModel.setShowContent(false)

        if (isNotStatic) {
            // Document mode loads by id; a null documentId is passed as an empty string.
            viewModel.openDocument(
                documentId ?: "",
                parentDocumentId,
                parentParamValues,
                documentContext,
                previousDocumentId,
                label,
                masterItemId,
            )
        } else {
            // Static mode opens the parceled template with its own document context; if the
            // argument is missing, nothing is opened and content stays hidden.
            getTemplateModelArgument()?.let { templateModel ->
                viewModel.openTemplate(
                    templateModel,
                    templateModel.documentContext?.toString(),
                    parentDocumentId,
                    parentParamValues,
                    documentContext,
                    previousDocumentId,
                    label,
                )
            }
        }
    }

    private fun observeScreenHeader() {
        // Every header change rebinds all rows so they take the new colors.
        screenHeaderProvider.observe(viewLifecycleOwner) {
            sectionsAdapter.notifyDataSetChanged()
        }
    }

    override fun getUrlModel(name: String): UrlModel? = null

    /**
     * Always true here, because isEmbedded returns true.
     */
    override fun isHomeNavigationHandled(): Boolean = isEmbedded()

    override fun onRedirect(redirection: Redirection?) {
        // Redirections go straight to the view model, as other navigation does.
        viewModel.openRedirection2(redirection)
    }

    override fun onAcknowledged(functionId: String?, functionName: String, acceptance: String) {
        appseeAnalyticsTracker.get()?.trackAcceptance(
            referenceId = functionId,
            screenTitle = functionName,
            acceptance = acceptance,
            pageIds = TrackingIds.create(),
            contentType = AppseeAnalyticsTracker.ContentType.RECORD,
        )
    }

    override fun onSecondaryAction() {
        // Do Nothing
    }

    override fun onAnalyticsEvent(trackName: String, analyticsProperties: Map<String, Any>) {
    }

    /**
     * Both builders mark the fragment embedded. Only newStaticFragment stores a parceled template
     * and sets IS_STATIC, and only newDocumentFragment stores DOCUMENT_ID and MASTER_ITEM_ID.
     */
    companion object FACTORY {

        @JvmStatic
        fun newDocumentFragment(
            documentId: String?,
            parentParamValues: List<ParamValue<*>?>?,
            parentDocumentId: String?,
            documentRequestContext: String?,
            previousDocumentId: String?,
            masterItemId: String?,
            templateListener: BaseTemplateModel.TemplateListener?,
            offlineDataSourceDocumentCacheKey: String?,
        ): ItemSectionsFragment {
            // The template listener goes through the constructor, not into the arguments bundle.
            val fragment = ItemSectionsFragment(templateListener)
            val bundle = Bundle()
            bundle.putBoolean("IS_EMBEDDED", true)
            bundle.putString("DOCUMENT_ID", documentId)
            // Parent parameter values are wrapped into a parcelable list so they fit in the
            // bundle.
            bundle.putParcelable("PARENT_PARAM_VALUES", ParamValue.wrapParcelList(parentParamValues))
            bundle.putString("PARENT_DOCUMENT_ID", parentDocumentId)
            bundle.putString("DOCUMENT_CONTEXT", documentRequestContext)
            bundle.putString("PREVIOUS_DOCUMENT_ID", previousDocumentId)
            bundle.putString("MASTER_ITEM_ID", masterItemId)
            bundle.putString("OFFLINE_DATA_SOURCE_DOCUMENT_CACHE_KEY", offlineDataSourceDocumentCacheKey)
            fragment.safeArguments = bundle
            return fragment
        }

        @JvmStatic
        fun newStaticFragment(
            templateModel: ItemSectionsTemplateModel,
            parentDocumentId: String?,
            parentParamValues: List<ParamValue<*>?>?,
            documentRequestContext: String?,
            previousDocumentId: String?,
            templateListener: BaseTemplateModel.TemplateListener?,
            offlineDataSourceDocumentCacheKey: String?,
        ): ItemSectionsFragment {
            val fragment = ItemSectionsFragment(templateListener)
            val bundle = Bundle()
            bundle.putBoolean("IS_EMBEDDED", true)
            // The template travels as a Parcels wrapper that getTemplateModelArgument unwraps.
            bundle.putParcelable("TEMPLATE_MODEL", Parcels.wrap(templateModel))
            bundle.putString("PARENT_DOCUMENT_ID", parentDocumentId)
            bundle.putParcelable("PARENT_PARAM_VALUES", ParamValue.wrapParcelList(parentParamValues))
            bundle.putString("DOCUMENT_CONTEXT", documentRequestContext)
            bundle.putBoolean("IS_STATIC", true)
            bundle.putString("PREVIOUS_DOCUMENT_ID", previousDocumentId)
            bundle.putString("OFFLINE_DATA_SOURCE_DOCUMENT_CACHE_KEY", offlineDataSourceDocumentCacheKey)
            fragment.safeArguments = bundle
            return fragment
        }
    }
}
