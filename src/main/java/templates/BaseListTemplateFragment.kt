package templates

import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.core.view.MenuProvider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.injection.ui.DebugPreferences
import app.res.OfflineModeTracker
import app.res.ResourceIds2
import app.feedback.SnackbarBuilder
import app.res.IdResources
import com.zennetec.mobilesky.utils.CustomSnackbar
import com.zennetec.mobilesky.R
import com.zennetec.mobilesky.utils.ActionManager
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.AttachmentActionModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData
import com.zennetec.sdk.rest.models.application.report.params.values.ListParamFilterValue
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import javax.inject.Inject
import javax.inject.Provider
import org.parceler.Parcels
import safeargs.SafeArgsDaggerSupportFragment
import viewmodel.ActionSheetFragment
import viewmodels.BaseDocumentViewModel

/**
 * Base of the list template screens (calendar2): reads the document arguments that the
 * subclasses' newInstance packs, creates and starts the view model in onCreate, registers the
 * menu and the observers once the view exists, and runs item actions through an ActionManager.
 */
abstract class BaseListTemplateFragment<T : ListTemplateItem> : SafeArgsDaggerSupportFragment(), MenuProvider {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var baseOfflineModeTracker: OfflineModeTracker

    @Inject
    lateinit var debugPreferences: DebugPreferences

    @Inject
    lateinit var analyticsTrackerProvider: Provider<AppseeAnalyticsTracker>

    /** The view snackbars are shown from (the host's snackbar anchor, else this screen's view). */
    val snackbarAnchor = MutableLiveData<View>()

    private var actionManager: ActionManager? = null

    abstract fun getDocumentViewModel(): BaseDocumentViewModel<T>

    /** The parameter values the document is cached under. */
    abstract val cacheKey: List<ParamValue<*>>

    /** Creates the view model; called first thing in onCreate. */
    abstract fun createViewModel()

    val documentId: String?
        get() = safeArguments.getString("DOCUMENT_ID")

    val documentParameterData: ParameterData?
        get() = Parcels.unwrap<ParameterData>(safeArguments.getParcelable<Parcelable>("DOCUMENT_PARAMETER_DATA"))

    @Suppress("UNCHECKED_CAST")
    val documentFilters: List<ListParamFilterValue>
        get() = (ParamValue.unwrapParcelList(safeArguments.getParcelable<Parcelable>("ARG_DOCUMENT_FILTERS"))
            ?: ArrayList()) as List<ListParamFilterValue>

    val autoRedirectionItemId: String?
        get() = safeArguments.getString("AUTO_REDIRECTION_ITEM_ID")

    val offlineDataSourceDocumentCacheKey: String?
        get() = safeArguments.getString("OFFLINE_DATA_SOURCE_DOCUMENT_CACHE_KEY")

    /** Starts the view model on the document arguments; subclasses pass them on. */
    open fun initViewModel() {}

    /** Observers of the view model, registered once the view exists. */
    open fun setupObservers() {}

    /** Applies the theme to the screen's toolbar. */
    open fun updateToolbarStyle() {}

    /** Pull to refresh or a retry asked for fresh data. */
    open fun onRefreshRequested() {}

    /** The text of the active filters changed. */
    open fun onFilterTextChanged(filterText: String) {}

    open fun isFilterable(): Boolean = true

    /** An item can be opened when it carries an embedded document. */
    fun canOpenItem(item: T?): Boolean = item?.embeddedFullDocumentNetworkModel != null

    open fun isClickable(item: T?): Boolean = canOpenItem(item)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        actionManager = ActionManager(this, tag)
        createViewModel()
        initViewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        snackbarAnchor.value = requireActivity().findViewById(IdResources.snackbarAnchor) ?: view
        requireActivity().addMenuProvider(this, viewLifecycleOwner)
        updateToolbarStyle()
        setupObservers()
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {}

    override fun onPrepareMenu(menu: Menu) {}

    /** Up closes the screen; other items are left to the host. */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean =
        if (menuItem.itemId == android.R.id.home) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
            true
        } else {
            false
        }

    /**
     * Sets Up as the arguments ask. Returns whether the title was drawn elsewhere than in the
     * action bar; this screen keeps it in the action bar, so false.
     */
    protected fun configureActionBar(actionBar: ActionBar, title: String): Boolean {
        actionBar.setDisplayHomeAsUpEnabled(safeArguments.getBoolean("SHOULD_DISPLAY_HOME_AS_UP_ENABLED"))
        actionBar.setDisplayShowTitleEnabled(true)
        actionBar.setHomeActionContentDescription(title)
        return false
    }

    /** Loads the document again. */
    protected open fun reloadItems() {
        initViewModel()
    }

    /** Asks before dropping the filters the screen was opened with, then reloads without them. */
    protected fun showClearFiltersDialog() {
        AlertDialog.Builder(requireContext())
            .setMessage(ResourceIds2.clear_filters_message)
            .setPositiveButton(ResourceIds2.clear_filters_confirm) { _, _ ->
                safeArguments = safeArguments.apply { remove("ARG_DOCUMENT_FILTERS") }
                onFilterTextChanged("")
                reloadItems()
            }
            .setNegativeButton(R.string.no, null)
            .show()
    }

    fun getAnalyticsTracker(): AppseeAnalyticsTracker? = analyticsTrackerProvider.get()

    /** Shows the snackbar from [snackbarAnchor]. */
    protected fun showSnackbar(snackbar: SnackbarBuilder) {
        val anchor = snackbarAnchor.value
        if (snackbar is CustomSnackbar) snackbar.makeSnackbarFor(anchor) else snackbar.show(anchor)
    }

    protected fun executeAction(actionModel: ActionModel?) {
        actionModel ?: return
        actionManager?.executeModel(actionModel, null)
    }

    protected fun startAttachmentAction(attachmentActionModel: AttachmentActionModel) {
        executeAction(attachmentActionModel)
    }

    /** Lets the user pick one of several action buttons. */
    protected fun showActionButtons(buttons: List<ActionButtonModel>) {
        ActionSheetFragment.newInstance(buttons).show(childFragmentManager, "actions")
    }

    /** Runs the item's own action when it is clickable. */
    protected fun handleItemClick(item: T?) {
        if (item == null || !isClickable(item)) return
        executeAction(item.actionModel)
    }
}
