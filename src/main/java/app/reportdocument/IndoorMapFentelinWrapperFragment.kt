/*
 * Hosts an indoor map document screen: it keeps the document arguments in its safe-arguments
 * bundle, feeds them to a CustomMapViewModel as an Initialize event, and reacts to the states the
 * view model emits. On first creation onCreate starts the load trace and dispatches the event;
 * onResume collects states, showing the error layout on ErrorState and, on SuccessState, asking
 * the conductor to place the map fragment into the activity's container. Attach and detach are
 * reported to the bottom navigation helper.
 */
package app.reportdocument

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import databinding.IndoorMapWayfindingWrapperBinding
import app.indoormap.container.ActivityContainerResolver
import app.model.ThemeColors
import com.zennetec.sdk.rest.models.application.report.documents.custom_map.CustomMapTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.nowchat.viewmodel.ViewModelFactory
import indoormap.performance.FentelinMetric
import indoormap.performance.FentelinPerformanceTracker
import kotlinx.coroutines.flow.collectLatest
import org.parceler.Parcels
import safeargs.SafeArgsDaggerSupportFragment
import tabs.visibility.BottomNavVisibilityHelper
import tabs.visibility.BottomNavVisibilityHelperEvent
import javax.inject.Inject

class IndoorMapFentelinWrapperFragment : SafeArgsDaggerSupportFragment() {

    companion object WrapperFragmentFactory {

        /**
         * Packs the arguments under the same keys initViewModel reads; the param list and
         * parameter data are wrapped into Parcelables here and unwrapped there, so both sides must
         * change together.
         */
        fun newInstance(
            documentId: String?,
            documentParams: List<ParamValue<*>>?,
            parameterData: ParameterData?,
            documentContext: String?
        ): Fragment = IndoorMapFentelinWrapperFragment()
            .apply {
                safeArguments = Bundle().apply {
                    putString(BUNDLE_KEY_DOCUMENT_ID, documentId)
                    putParcelable(
                        BUNDLE_KEY_DOCUMENT_PARAMS,
                        ParamValue.wrapParcelList(documentParams)
                    )
                    putString(BUNDLE_KEY_DOCUMENT_CONTEXT, documentContext)
                    putParcelable(
                        BUNDLE_KEY_DOCUMENT_PARAMETER_DATA,
                        Parcels.wrap(parameterData)
                    )
                }
            }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var indoorMapFentelinConductor: IndoorMapFentelinConductor

    @Inject
    lateinit var bottomNavVisibilityHelper: BottomNavVisibilityHelper

    @Inject
    lateinit var indoorMapFentelinPerformanceTracker: FentelinPerformanceTracker

    @Inject
    lateinit var themeColorsLiveData: LiveData<ThemeColors>

    @Inject
    lateinit var fentelinFragmentContainerProvider: ActivityContainerResolver

    private lateinit var indoorMapFentelinWrapperViewModel: CustomMapViewModel
    private lateinit var binding: IndoorMapWayfindingWrapperBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // bottomNavVisibilityHelper is used right after super.onAttach, so it must be injected by
        // the time that call returns.
        bottomNavVisibilityHelper.onBottomNavVisibilityEvent(
            requireActivity(),
            BottomNavVisibilityHelperEvent.WrapperFragmentAttached
        )
    }

    override fun onDetach() {
        super.onDetach()
        bottomNavVisibilityHelper.onBottomNavVisibilityEvent(
            requireActivity(),
            BottomNavVisibilityHelperEvent.WrapperFragmentDetached
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With a saved state bundle neither the trace nor the view model is started here; only a
        // fresh creation does both.
        savedInstanceState.let { bundle ->
            if (bundle == null) {
                indoorMapFentelinPerformanceTracker.startTrace(FentelinMetric.FENTELIN_LOAD)
                initViewModel()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = IndoorMapWayfindingWrapperBinding
        .inflate(inflater, container, false)
        .also {
            // The content container starts visible and the error layout hidden until an ErrorState
            // arrives.
            binding = it.applyThemeColor()
            showContent()
        }.root

    private fun showContent() {
        binding.fentelinContainer.visibility = View.VISIBLE
        binding.errorLayout.errorContainer.visibility = View.INVISIBLE
    }

    /**
     * INVISIBLE keeps both views' space in the layout; the back button is wired up only once an
     * error is shown, and it sends a back press through the activity's dispatcher.
     */
    private fun showError() {
        binding.fentelinContainer.visibility = View.INVISIBLE
        binding.errorLayout.errorContainer.visibility = View.VISIBLE
        binding.header.backButton.setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // Each state is handled as it is collected; collectLatest cancels unfinished handling of a
        // previous state when a newer one arrives.
        lifecycleScope.launchWhenResumed {
            indoorMapFentelinWrapperViewModel.state.collectLatest {
                when (it) {
                    // EmptyState and LoadingState change nothing on screen.
                    DocumentState
                        .EmptyState -> {
                    }

                    is DocumentState
                        .ErrorState -> {
                        // Both the load trace and the screen-load trace are stopped before the
                        // error layout appears.
                        indoorMapFentelinPerformanceTracker.stopTrace(FentelinMetric.FENTELIN_LOAD)
                        indoorMapFentelinPerformanceTracker.stopTrace(FentelinMetric.FENTELIN_SCREEN_LOAD)
                        showError()
                    }

                    DocumentState
                        .LoadingState -> {
                    }

                    is DocumentState
                        .SuccessState -> {
                        // SuccessState carries everything loadMap needs, so the map is placed from
                        // the state alone, not from the fragment arguments.
                        loadMap(
                            it.customMapTemplateModel,
                            it.documentId,
                            it.documentContext,
                            it.documentParams,
                            it.parameterData
                        )
                    }
                }
            }
        }
    }

    /**
     * The view model is scoped to this fragment through ViewModelProvider; getString and
     * getParcelable may return null, and Initialize accepts null for every field.
     */
    private fun initViewModel() {
        indoorMapFentelinWrapperViewModel =
            ViewModelProvider(this, viewModelFactory)[CustomMapViewModel::class.java]
        indoorMapFentelinWrapperViewModel
            .dispatch(
                FentelinEvent.Initialize(
                    safeArguments.getString(BUNDLE_KEY_DOCUMENT_ID),
                    safeArguments.getString(BUNDLE_KEY_DOCUMENT_CONTEXT),
                    ParamValue.unwrapParcelList(
                        safeArguments.getParcelable(
                            BUNDLE_KEY_DOCUMENT_PARAMS
                        )
                    ),
                    Parcels.unwrap<ParameterData>(
                        safeArguments.getParcelable(
                            BUNDLE_KEY_DOCUMENT_PARAMETER_DATA
                        )
                    )
                )
            )
    }

    /**
     * The map fragment is committed through parentFragmentManager into a container id resolved
     * from the activity, and this fragment's own tag is passed on, which the conductor uses as the
     * fragment tag for ServiceNow.
     */
    private fun loadMap(
        customMapTemplateModel: CustomMapTemplateModel,
        documentId: String,
        documentContext: String,
        documentParams: List<ParamValue<*>>?,
        parameterData: ParameterData?
    ) {
        fentelinFragmentContainerProvider.resolveContainerId(requireActivity())
            .mapCatching { resID ->
                indoorMapFentelinConductor.conduct(
                    parentFragmentManager,
                    customMapTemplateModel,
                    documentId,
                    documentParams,
                    parameterData,
                    documentContext,
                    resID,
                    this.tag
                )
            }.onFailure {
                // Runs when the container id cannot be resolved or the conduct call throws.
                showError()
            }
    }

    /**
     * Hands the theme colors LiveData to the binding and returns the same binding, so onCreateView
     * can assign it in one expression.
     */
    private fun IndoorMapWayfindingWrapperBinding.applyThemeColor(): IndoorMapWayfindingWrapperBinding = apply {
        setThemeColors(themeColorsLiveData)
    }

}
