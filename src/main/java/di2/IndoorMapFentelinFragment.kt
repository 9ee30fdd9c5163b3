/*
 * Hosts the fentelin (directions) screen. onCreate gets a fragment-scoped
 * IndoorMapFentelinViewModel and, on a fresh start, sends it Init with the template and document
 * id taken from the arguments. Two view-lifecycle coroutines collect the view model's states into
 * render and its effects into handleEffect, and the close button sends CloseRequested. Resume,
 * pause and detach are reported to the lifecycle listener together with the activity. create
 * writes the template and the document's values into safeArguments; the template getter throws
 * without them.
 */
package di2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.core.EventHandler
import app.indoormap.lifecycle.IndoorMapFragmentLifecycleEvent
import app.indoormap.lifecycle.IndoorMapFragmentLifecycleListener
import app.indoormap.ui.ItemListDialogPresenter
import app.indoormap.ui.MapLegendDialogPresenter
import app.model.ThemeColors
import app.popups.PopupHost
import app.sheet.contentdescription.AccessibilityBinder
import app.sheet.contentdescription.BottomSheetBinder
import bottomsheet.BottomSheetViewManager
import app.sheet.contentdescription.TopSheetContentDescriptionMapper
import com.zennetec.mobilesky.R
import com.zennetec.mobilesky.indoorMap.domain.model.IndoorMapTemplateModel
import com.zennetec.mobilesky.utils.ActionManager
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import di2.FentelinContract.FentelinAction
import di2.FentelinContract.FentelinEffect
import di2.FentelinContract.FentelinState
import kotlinx.coroutines.launch
import mapview.MapViewProvider
import org.parceler.Parcels
import safeargs.SafeArgsDaggerSupportFragment
import topsheet.TopSheetViewManager

/**
 * The fentelin (directions) screen of an indoor map document: it opens [IndoorMapFentelinViewModel]
 * on the fentelin template it is created with, shows the view model's loading and error states,
 * and carries out the effects that close the screen or open the legend and attribution lists.
 * Its fields are set by [IndoorMapFentelinFragmentMembersInjector].
 */
class IndoorMapFentelinFragment : SafeArgsDaggerSupportFragment() {

    /**
     * Each lateinit field throws UninitializedPropertyAccessException if it is read before
     * injection sets it, and onCreate needs viewModelFactory.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var themeColorsLiveData: LiveData<ThemeColors>
    lateinit var isDark: LiveData<Boolean>
    lateinit var indoorMapLogger: EventHandler
    lateinit var mapViewProvider: MapViewProvider
    lateinit var handleShowDrareVel: ItemListDialogPresenter
    lateinit var handleShowMapLegendUseCase: MapLegendDialogPresenter
    lateinit var indoorMapFragmentLifecycleEventHandler: IndoorMapFragmentLifecycleListener
    lateinit var topSheetViewManager: TopSheetViewManager
    lateinit var topSheetContentDescriptionFactory: TopSheetContentDescriptionMapper
    lateinit var welmeNoContentDescriptionFactory: BottomSheetBinder
    lateinit var bottomSheetViewManager: BottomSheetViewManager
    lateinit var indoorMapAccessibilityVoiceOver: AccessibilityBinder

    /**
     * ViewModelProvider scopes it to this fragment, so it outlives configuration changes and still
     * holds its state when onCreate runs again.
     */
    private lateinit var viewModel: IndoorMapFentelinViewModel

    /**
     * These belong to the view: onCreateView sets them and onDestroyView clears them, so render
     * does nothing while no view exists.
     */
    private var progressView: ProgressBar? = null
    private var errorView: TextView? = null

    /** Throws when the fragment was not made through [create], which puts the template here. */
    private val fentelinTemplate: IndoorMapTemplateModel.FentelinTemplateModel
        get() = safeArguments.getParcelable(BUNDLE_KEY_TEMPLATE)
            ?: throw IllegalStateException("IndoorMapFentelinFragment needs a template: create it with create()")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory)[IndoorMapFentelinViewModel::class.java]
        // Only a fresh screen starts the view model; after a restore it already holds its state.
        if (savedInstanceState == null) {
            // Init is sent only when the activity is a PopupHost with a popupController; otherwise
            // this method sends no Init.
            val popupManager = (activity as? PopupHost)?.popupController
            if (popupManager != null) {
                // A missing document id becomes the empty string, and fentelinTemplate throws if
                // create stored no template.
                viewModel.onAction(
                    FentelinAction.Init.InitWithSdk(
                        safeArguments.getString(BUNDLE_KEY_DOCUMENT_ID).orEmpty(),
                        fentelinTemplate,
                        ActionManager(this, tag),
                        popupManager
                    )
                )
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_indoor_map_fentelin, container, false)
        progressView = root.findViewById(R.id.fentelinProgress)
        errorView = root.findViewById(R.id.fentelinErrorText)
        // The button only sends CloseRequested. The screen is left in handleEffect, when a close
        // effect arrives.
        root.findViewById<View>(R.id.fentelinCloseButton)?.setOnClickListener {
            viewModel.onAction(FentelinAction.Screen.CloseRequested)
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each collect suspends until it is cancelled, so states and effects need separate
        // coroutines. Both are tied to the view lifecycle, so they stop when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.stateFlow().collect { render(it) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.effectFlow().collect { handleEffect(it) }
        }
    }

    private fun render(state: FentelinState) {
        // Loading shows only the progress bar, Error shows only the error text, and every Loaded
        // state hides both.
        progressView?.visibility = if (state is FentelinState.Loading) View.VISIBLE else View.GONE
        errorView?.visibility = if (state is FentelinState.Error) View.VISIBLE else View.GONE
        if (state is FentelinState.Error) {
            // localizedMessage may be null, which leaves the text empty.
            errorView?.text = state.throwable.localizedMessage
        }
    }

    private fun handleEffect(effect: FentelinEffect) {
        // Only the close, legend, attribution and error effects are handled; every other effect
        // reaches else and does nothing here.
        when (effect) {
            // Both close effects go through the back dispatcher, so a registered back callback
            // runs before the default back handling.
            FentelinEffect.CloseMap,
            FentelinEffect.CloseScreen -> activity?.onBackPressedDispatcher?.onBackPressed()
            is FentelinEffect.MapLegendLoaded -> handleShowMapLegendUseCase.showLegend(
                requireContext(), themeColorsLiveData, effect.toolbar, effect.items
            )
            is FentelinEffect.MapAttributionsLoaded -> handleShowDrareVel.showItemList(
                requireContext(), themeColorsLiveData, effect.toolbar, effect.items
            )
            is FentelinEffect.ShowError -> indoorMapLogger.onEvent(effect.error)
            else -> Unit
        }
    }

    override fun onResume() {
        super.onResume()
        // The visible event on resume and the hidden event on pause pair up over each resumed
        // period.
        indoorMapFragmentLifecycleEventHandler.handleLifecycleEvent(
            IndoorMapFragmentLifecycleEvent.IndoorMapFragmentVisibleEvent(requireActivity())
        )
    }

    override fun onPause() {
        super.onPause()
        indoorMapFragmentLifecycleEventHandler.handleLifecycleEvent(
            IndoorMapFragmentLifecycleEvent.IndoorMapFragmentHiddenEvent(requireActivity())
        )
    }

    override fun onDetach() {
        // The event is sent before super.onDetach, and activity?.let skips it when no activity is
        // set.
        activity?.let {
            indoorMapFragmentLifecycleEventHandler.handleLifecycleEvent(
                IndoorMapFragmentLifecycleEvent.IndoorMapFragmentDetachedEvent(it)
            )
        }
        super.onDetach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        progressView = null
        errorView = null
    }

    companion object {
        /**
         * create writes these argument keys, and the code in this class reads the template and
         * document id back.
         */
        private const val BUNDLE_KEY_TEMPLATE = "bundle_key_fentelin_template"
        private const val BUNDLE_KEY_DOCUMENT_ID = "bundle_key_document_id"
        private const val BUNDLE_KEY_DOCUMENT_PARAMS = "bundle_key_document_params"
        private const val BUNDLE_KEY_PARAMETER_DATA = "bundle_key_parameter_data"
        private const val BUNDLE_KEY_DOCUMENT_CONTEXT = "bundle_key_document_context"

        /** The screen for one fentelin template of a document, with the document's values. */
        fun create(
            fentelinTemplateModel: IndoorMapTemplateModel.FentelinTemplateModel,
            documentId: String?,
            paramValues: List<ParamValue<*>>?,
            parameterData: ParameterData?,
            documentContext: String?
        ): IndoorMapFentelinFragment = IndoorMapFentelinFragment().apply {
            // The parameter list and the parameter data are wrapped so they can go into the Bundle
            // as Parcelables.
            safeArguments = Bundle().apply {
                putParcelable(BUNDLE_KEY_TEMPLATE, fentelinTemplateModel)
                putString(BUNDLE_KEY_DOCUMENT_ID, documentId)
                putParcelable(BUNDLE_KEY_DOCUMENT_PARAMS, ParamValue.wrapParcelList(paramValues))
                putParcelable(BUNDLE_KEY_PARAMETER_DATA, Parcels.wrap(parameterData))
                putString(BUNDLE_KEY_DOCUMENT_CONTEXT, documentContext)
            }
        }
    }
}
