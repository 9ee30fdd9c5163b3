/*
 * Hosts a custom map screen as a container that swaps child fragments in response to navigation
 * actions emitted by CustomMapViewModel2. createViewModel must run before initViewModel and
 * observeViewModel, because both read the lateinit view model it assigns. initViewModel starts the
 * document load from the fragment arguments, and every action on getStateLiveData2 goes through
 * changeFragment, which adds a child to IdResources.fragmentContainer on the child back stack.
 * onBackPressed2 unwinds that stack and hands the last entry to the outer fragment stack manager,
 * while lifecycle callbacks start a performance trace, bind theme colors and report attach and
 * detach to the tab visibility handler.
 */
package custommap2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import app.custommap.PerformanceTraceRepository
import app.databinding.CustomMapBinding
import app.filter.ItemStreamFragment
import app.model.ThemeColors
import app.res.IdResources
import app.tabs.TabEvent
import app.tabs.TabVisibilityHandler
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.rest.models.general.UrlModel
import org.parceler.Parcels
import timber.log.Timber

class CustomMapFragment2 : ItemStreamFragment<ListTemplateItem>() {

    // region Dependencies
    @field:javax.inject.Inject
    internal lateinit var customMapPerformanceTracker: PerformanceTraceRepository

    /**
     * Handed to the layout binding in onCreateView so the views follow the current theme colors.
     */
    @field:javax.inject.Inject
    internal lateinit var themeColorsLiveData: LiveData<ThemeColors>

    /**
     * Receives a TabEvent.Attached from onAttach and a TabEvent.Detached from onDetach, each
     * carrying the host activity.
     */
    @field:javax.inject.Inject
    internal lateinit var customMapFragmentLifecycleEventHandler: TabVisibilityHandler
    // endregion

    private var binding: CustomMapBinding? = null

    // region ViewModel
    private lateinit var customMapParentFragmentViewModel: CustomMapViewModel2
    private lateinit var customMapViewModel: CustomMapViewModel
    // endregion

    private fun changeFragment(customMapState: MapNavigationAction) {
        // Each branch either yields the fragment and tag to add, or returns early when nothing
        // needs adding; for example, a NodeTargetAction whose header is already on the stack only
        // pops back to it.
        val (fragmentToShow: Fragment, tag: String) = when (customMapState) {
            is MapNavigationAction.NodeTargetAction -> CustomMapFragment.tagName.let { headerFragmentName ->
                childFragmentManager.findFragmentByTag(headerFragmentName)?.let { foundHeaderFragment ->
                    foundHeaderFragment.view?.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)
                    // Flags 0 pops every entry above the named one but keeps the header entry, so
                    // the map becomes the top child again.
                    childFragmentManager.popBackStack(headerFragmentName, 0)
                    // Leaves changeFragment without running the add transaction below, because the
                    // header is already shown.
                    return
                } ?: Pair(CustomMapFragment.newInstance(getDocumentId(), getDocumentParams(), getDocumentContext()), headerFragmentName)
            }
            // The edit fragment is added on top of the map rather than replacing it, so the map
            // view is hidden from accessibility services to stop screen readers reaching it
            // underneath.
            MapNavigationAction.EmptyAction -> {
                childFragmentManager
                    .findFragmentByTag(CustomMapFragment.tagName)?.view
                    ?.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS)
                CustomMapEditFragment.factory.run {
                    val editFragmentTag = tagName
                    // Returns when the edit fragment is already present, so repeated EmptyAction
                    // emissions do not stack duplicates.
                    if (childFragmentManager.findFragmentByTag(editFragmentTag) != null) {
                        return
                    }
                    Pair(newInstance(), editFragmentTag)
                }
            }
            // The empty state is built from the current value of emptyStateLiveData, which may be
            // null, and EmptyStateFragment.newInstance accepts null.
            MapNavigationAction.DefaultAction -> EmptyStateFragment.logTag.let { emptyStateTag ->
                Pair(
                    childFragmentManager.findFragmentByTag(emptyStateTag)
                        ?: EmptyStateFragment.newInstance(customMapParentFragmentViewModel.emptyStateLiveData.value),
                    emptyStateTag
                )
            }
        }

        Timber.d("Changing fragment to $fragmentToShow")
        // The tag serves both as the fragment tag and the back stack name, which is what lets
        // popBackStack(headerFragmentName, 0) above find the header entry.
        childFragmentManager
            .beginTransaction()
            .add(IdResources.fragmentContainer, fragmentToShow, tag)
            .addToBackStack(tag)
            .commit()
    }

    /**
     * Returns true when the back press is handled. With 2 entries one is popped; with exactly 1
     * the whole fragment leaves the outer stack through popFragment, and true is returned even
     * when getFragmentStackManager gives null; with 0 it returns false.
     */
    override fun onBackPressed2(): Boolean {
        if (childFragmentManager.backStackEntryCount > 0) {
            if (childFragmentManager.backStackEntryCount == 1) {
                return getFragmentStackManager().let { fm ->
                    fm?.popFragment()
                    true
                }
            }
            childFragmentManager.popBackStack()
            return true
        }
        return false
    }

    override val label: String
        get() = AppseeAnalyticsTracker.Screen.CUSTOM_MAP.screenName

    override fun getUrlModel(name: String?): UrlModel? = null

    override fun executeFunction(functionId: String?, functionName: String?, acceptance: String?) {
    }

    override fun initViewModel() {
        super.initViewModel()
        // Auto-load is turned off just before the explicit loadDocument call, which reads all
        // inputs from the fragment arguments.
        getViewModel().shouldAutoLoad = false
        customMapParentFragmentViewModel.loadDocument(getDocumentId(), getDocumentParams(), getParameterData(), getDocumentContext(), favoriteId)
    }

    override fun refresh() {

    }

    override fun isFilterEnabled() = false

    override fun reloadItems() {

    }

    override fun getDocumentParams(): List<ParamValue<*>> {
        // Reads the list stored by newInstance through ParamValue.wrapParcelList under the same
        // key.
        return ParamValue.unwrapParcelList(safeArguments.getParcelable("DOCUMENT_PARAMS"))
    }

    /**
     * Base class code that calls getViewModel works on the parent CustomMapViewModel2 rather than
     * on customMapViewModel.
     */
    override fun getViewModel(): CustomMapViewModel2 {
        return customMapParentFragmentViewModel
    }

    override fun observeViewModel() {
        Timber.d("observeViewModel")

        // Observing with viewLifecycleOwner stops the observer when the view is destroyed, so
        // changeFragment is not called without a view.
        customMapParentFragmentViewModel.getStateLiveData2().observe(viewLifecycleOwner) {
            changeFragment(it)
        }
    }

    override fun createViewModel() {
        Timber.d("createViewModel")
        // Both models are scoped to this fragment through ViewModelProvider, so they outlive
        // configuration changes and are built by the injected viewModelFactory.
        customMapParentFragmentViewModel =
                ViewModelProvider(this, viewModelFactory).get(CustomMapViewModel2::class.java)
        customMapViewModel = ViewModelProvider(this, viewModelFactory).get(CustomMapViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The trace is started once per fragment instance, in onCreate, before any view exists.
        customMapPerformanceTracker.startTrace()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = CustomMapBinding.inflate(inflater, container, false)
        binding?.let {
            it.setThemeColors(themeColorsLiveData)
            return it.root
        }
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unbinding and clearing the field drops view references once the view is gone while the
        // fragment itself may live on in the back stack.
        binding?.unbind()
        binding = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        customMapFragmentLifecycleEventHandler.onEvent(TabEvent.Attached(requireActivity()))
    }

    override fun onDetach() {
        super.onDetach()
        customMapFragmentLifecycleEventHandler.onEvent(TabEvent.Detached(requireActivity()))
    }

    companion object {
        /**
         * Packs the arguments under the keys that getDocumentParams and the base class read back;
         * null inputs are stored as they are.
         */
        fun newInstance(
                documentId: String?,
                paramValues: List<ParamValue<*>>?,
                parameterData: ParameterData?,
                documentContext: String?
        ): Fragment {
            return CustomMapFragment2().apply {
                val bundle = Bundle()
                bundle.putString("DOCUMENT_ID", documentId)
                bundle.putParcelable("DOCUMENT_PARAMS", ParamValue.wrapParcelList(paramValues))
                bundle.putParcelable("DOCUMENT_PARAMETER_DATA", Parcels.wrap(parameterData))
                bundle.putString("DOCUMENT_CONTEXT", documentContext)
                safeArguments = bundle
            }
        }
    }
}
