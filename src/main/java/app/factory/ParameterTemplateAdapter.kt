/*
 * Lists the fields of one form section and reacts to the edits made in them. updateInputs turns
 * the bound elements into rows, each paired with its value from the map by element name.
 * getItemViewType picks a view type from each element's kind and attributes, and
 * onCreateViewHolder builds the matching holder from the injected helpers and the collaborators
 * set through the setters. Holders report edits through setValue, which stores the value in the
 * row and forwards it to the screen's handler. viewModel and fragmentManager are lateinit, so the
 * matching setters must run before the first holder is created.
 */
package app.factory

import android.os.Handler
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.action.ParameterEventHandler
import app.action.PerformanceTraceTracker
import app.auth.networktoken.WebViewClientNetworkTokenHandler
import app.barcode.multiscan.BarcodeInputViewBinder
import app.barcode.multiscan.InputAdapter
import app.barcode.multiscan.InputGroupAdapter
import app.barcode.singlescan.ScanViewBinder
import app.barcode.multiscan.BottomSheetController
import app.cells.OfflineWebViewClient
import app.common.AccessibilityBinder
import app.common.DialogBuilder
import app.databinding.ActivityBannerBinding
import app.databinding.AttachmentBinding
import app.databinding.BannerSwitchBinding
import app.databinding.BaseFieldBinding
import app.databinding.BaseMapScreenBinding
import app.databinding.BaseParameterInputBinding
import app.databinding.CardBinding
import app.databinding.ChoiceBinding
import app.databinding.DateTimeBinding
import app.databinding.DescriptiveBinding
import app.databinding.DescriptiveElementBindingBase
import app.databinding.DetailBinding2
import app.databinding.DetailCardBinding
import app.databinding.ListPanelBinding
import app.databinding.NumberBinding
import app.databinding.ParameterBinding
import app.databinding.ParameterEditorBinding
import app.databinding.ParameterFormBinding
import app.databinding.ParameterItemBinding
import app.databinding.ParameterListBinding
import app.databinding.RankingBinding
import app.databinding.SectionListBinding
import app.databinding.UnitBinding
import app.indoormap.reservation.IndoorMapSelection
import app.indoormap.reservation.ReservationScreenDelegate
import app.inject.ReferenceListBinder
import app.inject.SingleSelectReferenceListAdapter
import app.injection.domain.SliderModelFactory
import app.injection.singleton.ParameterNumberItemFactory
import app.injection.singleton.ParameterNumberItemHelper
import app.model.ThemeColors
import app.parameter.ui.AttachmentViewHolder
import app.parameter.ui.BarcodeScannerViewHolder
import app.parameter.ui.BaseInputViewHolder
import app.parameter.ui.BooleanInputViewHolder
import app.parameter.ui.ChoiceParameterViewHolder
import app.parameter.ui.DescriptiveViewHolder
import app.parameter.ui.DropdownViewHolder
import app.parameter.ui.ImageParameterViewHolder
import app.parameter.ui.InputViewHolder
import app.parameter.ui.ParameterBarcodeMultiScanViewHolder
import app.parameter.ui.ParameterChoiceViewHolder
import app.parameter.ui.ParameterDateViewHolder
import app.parameter.ui.ParameterIndoorMapReservationViewHolder
import app.parameter.ui.ParameterMultiSelectViewHolder
import app.parameter.ui.ParameterRankingViewHolder
import app.parameter.ui.ParameterSliderViewHolder
import app.parameter.ui.ParameterTextViewHolder
import app.parameter.ui.ReferenceInputViewHolder
import app.parameter.ui.ReferenceListInputViewHolder
import app.parameter.ui.ReferenceListViewHolder
import app.parameter.ui.RenbeZoViewHolder
import app.parameter.ui.RichTextInputViewHolder
import app.parameter.ui.ScreenViewHolder
import app.parameter.ui.SgvParameterViewHolder
import app.parameter.ui.SignatureViewHolder
import app.parameter.ui.TextInputViewHolder
import app.res.OfflineModeManager
import app.webview2.WebViewClientDelegates
import com.zennetec.mobilesky.deeplink.DeepLinkNavigator
import com.zennetec.mobilesky.indoorMap.presentation.reservation.IndoorMapReservationViewModel
import com.zennetec.mobilesky.parameter.ParameterViewModel
import com.zennetec.mobilesky.utils.UrlLinkHandler
import com.zennetec.nowchat.viewmodel.ViewModelFactory
import com.zennetec.sdk.ApiVersion
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import com.zennetec.sdk.offline.OfflineCacheManager
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.DescriptiveElement
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.DescriptiveElementType
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.InputElement
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.InputType
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.RenderType
import com.zennetec.storage.SecureStorage
import custommap.CustomMapViewModel
import obrelia.CardsProvider
import obrelia.NotificationSettings
import javax.inject.Provider

/**
 * Adapter for one section's inputs and descriptive elements: each element gets the holder of its
 * type (and render attributes), bound with its current value. The section holder hands it the
 * screen's collaborators through the setters before the list is shown.
 */
class ParameterTemplateAdapter(
    private val fileVault: SecureStorage,
    private val offlineModeTracker: OfflineModeManager,
    private val singleSelectReferenceListAdapterProvider: Provider<SingleSelectReferenceListAdapter>,
    private val scanAdapterProvider: Provider<InputAdapter>,
    private val reviewAdapterProvider: Provider<InputGroupAdapter>,
    private val performanceTraceTracker: PerformanceTraceTracker,
    private var themeColorsLiveData: LiveData<ThemeColors>,
    private val isDarkLiveData: LiveData<Boolean>,
    private val apiVersionProvider: Provider<ApiVersion>,
    private val indoorMapReservationConductor: Provider<ReservationScreenDelegate>,
    private val mainThreadHandler: Handler,
    private val referenceListHelper: ReferenceListBinder,
    private val barcodeSingleScanHelper: ScanViewBinder,
    private val barcodeMultiScanHelper: BarcodeInputViewBinder,
    private val viewModelFactoryProvider: Provider<ViewModelFactory>,
    private val barcodeBottomSheetManager: BottomSheetController,
    private val inputFormScreenPropertyProvider: CardsProvider,
    private val parameterVoiceOver: AccessibilityBinder,
    private val parameterDialogHelper: DialogBuilder,
    private val parameterNumberItemHelperProvider: Provider<ParameterNumberItemHelper>,
    private val offlineRepository: OfflineCacheManager,
    private val linkManager: UrlLinkHandler,
    private val linkHandlingResultRouter: DeepLinkNavigator,
    private val webViewClientNetworkTokenHandler: WebViewClientNetworkTokenHandler,
    private val webViewClientDelegates: WebViewClientDelegates,
    private val sliderModelFactory: SliderModelFactory,
    private val mobileCardsPropertyProvider: NotificationSettings,
    private val appseeAnalyticsTracker: Provider<AppseeAnalyticsTracker>,
) : RecyclerView.Adapter<BaseInputViewHolder>(), InputValueSetter {

    // One row per bound element, with its mutable current value. It is replaced as a whole by
    // updateInputs and changed in place by setValue.
    private var items: List<InputValue<out InputElement>> = emptyList()

    // Read only when a barcode holder is created; creating one before setFragmentManager throws
    // UninitializedPropertyAccessException.
    private lateinit var fragmentManager: FragmentManager
    // Read by getItemViewType for cards and by almost every holder, so setViewModel must come
    // before the list lays out any row.
    private lateinit var viewModel: ParameterViewModel
    // May stay null; setValue then keeps the edit in the row only, and the date, dropdown and
    // reference rows get a null handler for their taps.
    private var actionsHandler: ParameterEventHandler? = null
    private var parameterCustomMapViewModel: CustomMapViewModel? = null
    private var indoorMapReservationWrapperViewModel: IndoorMapSelection? = null
    private var indoorMapReservationViewModel: IndoorMapReservationViewModel? = null
    private var lifecycleOwner: LifecycleOwner? = null
    private var recycledViewPool: RecyclerView.RecycledViewPool? = null
    // No-ops until the section sets them; they are passed to the reference list and map holders.
    private var hideParentSectionLabel: () -> Unit = {}
    private var showParentSectionLabel: () -> Unit = {}

    /** Position of the owning section in the page list, handed to the holders' input forms. */
    private var selectedPosition: Int = RecyclerView.NO_POSITION

    // Like the other setters, this changes only holders created after the call, because each
    // holder gets these values in its constructor.
    fun setFragmentManager(fragmentManager: FragmentManager) {
        this.fragmentManager = fragmentManager
    }

    fun setActionHandler(actionsHandler: ParameterEventHandler?) {
        this.actionsHandler = actionsHandler
    }

    fun setViewModel(viewModel: ParameterViewModel) {
        this.viewModel = viewModel
    }

    fun setReservationBinder(parameterCustomMapViewModel: CustomMapViewModel?) {
        this.parameterCustomMapViewModel = parameterCustomMapViewModel
    }

    fun setIndoorMapSelection(indoorMapReservationWrapperViewModel: IndoorMapSelection?) {
        this.indoorMapReservationWrapperViewModel = indoorMapReservationWrapperViewModel
    }

    fun setReservationFlow(indoorMapReservationViewModel: IndoorMapReservationViewModel?) {
        this.indoorMapReservationViewModel = indoorMapReservationViewModel
    }

    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        this.lifecycleOwner = lifecycleOwner
    }

    fun setRecycledViewPool(recycledViewPool: RecyclerView.RecycledViewPool?) {
        this.recycledViewPool = recycledViewPool
    }

    fun setHideParentSectionLabel(hideParentSectionLabel: () -> Unit) {
        this.hideParentSectionLabel = hideParentSectionLabel
    }

    fun setShowParentSectionLabel(showParentSectionLabel: () -> Unit) {
        this.showParentSectionLabel = showParentSectionLabel
    }

    /** The inputs take the theme colors of the section they are listed in. */
    fun setParameterTheme(binding: SectionListBinding) {
        // A binding without a status keeps the current theme. The new LiveData reaches holders
        // created afterwards and every later bind, because onBindViewHolder passes the field as it
        // is at that moment.
        binding.status?.let { themeColorsLiveData = it }
    }

    // Holders take the position in their constructor, so a later change reaches only holders made
    // after it.
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    /**
     * Shows [boundInputs] with their values from [values] (keyed by element name). [inputs] and
     * [showingOnlyInlineInput] come from the section; the rows depend on the bound inputs only.
     */
    fun updateInputs(
        inputs: List<Input>,
        boundInputs: List<InputElement>,
        values: Map<String, Any?>,
        showingOnlyInlineInput: Boolean?,
    ) {
        // An element without a name gets a null value. Example: values {"a" to 5} and elements
        // named a and b give rows (a, 5) and (b, null). Edits held in the old rows are dropped in
        // favor of the map.
        items = boundInputs.map { element -> InputValue(element, element.name?.let { values[it] }) }
        // Every row is rebound and its type asked for again, since the whole list may have
        // changed.
        notifyDataSetChanged()
    }

    /** A holder's edit is kept for later binds and passed on to the screen. */
    override fun setValue(input: Input, value: Any?) {
        // The first row whose element equals the input takes the value, so a rebind shows the
        // edit. If no row matches, the edit still goes to the handler.
        items.firstOrNull { it.inputElement == input }?.value = value
        actionsHandler?.setInputValue(input, value)
    }

    override fun getItemCount(): Int = items.size

    // The checks run top to bottom and the first match wins, which fixes which attribute has
    // priority.
    override fun getItemViewType(position: Int): Int {
        val element = items[position].inputElement
        // Any element that is not a DescriptiveElement is cast to Input below, so a third kind of
        // element would throw ClassCastException.
        if (element is DescriptiveElement) {
            return when (element.type) {
                DescriptiveElementType.Image -> TYPE_IMAGE
                // Each card layout gets its own view type: the key its SGV model is found by.
                DescriptiveElementType.Card -> viewModel.getItemViewKey(element.id)
                else -> TYPE_RICH_TEXT
            }
        }
        val input = element as Input
        val attributes = input.attributes
        return when (input.type) {
            InputType.BOOLEAN -> TYPE_BOOLEAN
            // maxEntries is a string. "3" gives 3 > 1 and the summary row. "1", an empty value or
            // a non-number like "x" fall back to 0 or 1 and give the plain text row.
            InputType.STRING, InputType.STRING_TEMPLATE ->
                if ((attributes?.maxEntries?.toIntOrNull() ?: 0) > 1) TYPE_TEXT_SUMMARY else TYPE_TEXT
            // Only the slider render type changes the row; a number with any other or no render
            // type uses TYPE_NUMBER.
            InputType.NUMBER -> if (attributes?.renderType == RenderType.SLIDER) TYPE_SLIDER else TYPE_NUMBER
            InputType.DATE_TIME -> TYPE_DATE
            InputType.ATTACHMENT, InputType.MEDIA -> TYPE_ATTACHMENT
            // readOnly is checked first, so a read-only choice shows the summary even if it has
            // chip or inline attributes. Chips need a non-null max items value. Otherwise image
            // rendering or inline gives the list, and everything else gets the dropdown.
            InputType.CHOICE -> when {
                input.readOnly -> TYPE_CHOICE_SUMMARY
                attributes?.getRenbeZoMaxItems() != null -> TYPE_CHOICE_CHIPS
                attributes?.renderType == RenderType.IMAGE || attributes?.inline == true -> TYPE_CHOICE_LIST
                else -> TYPE_DROPDOWN
            }
            // Screen inputs share the reference rows. Read-only comes first, then inline or
            // multiSelect gives the list, and the rest open a list from a single row.
            InputType.REFERENCE, InputType.SCREEN -> when {
                input.readOnly -> TYPE_REFERENCE_SUMMARY
                attributes?.inline == true || attributes?.multiSelect == true -> TYPE_REFERENCE_LIST
                else -> TYPE_REFERENCE
            }
            InputType.SIGNATURE -> TYPE_SIGNATURE
            InputType.RANKING -> TYPE_RANKING
            InputType.CUSTOM_MAP -> TYPE_MAP
            // multiSelect picks between the multi-scan holder and the single-scan holder.
            InputType.BARCODE -> if (attributes?.multiSelect == true) TYPE_BARCODE_MULTI else TYPE_BARCODE
            InputType.RICH_TEXT -> TYPE_TEXT_SUMMARY
            // An input without a type is shown as plain text.
            null -> TYPE_TEXT
        }
    }

    // Each view type maps to one holder class and one layout binding. Helpers from a Provider are
    // requested once per holder created.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseInputViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_BOOLEAN -> BooleanInputViewHolder(
                NumberBinding.inflate(inflater, parent, false), isDarkLiveData, themeColorsLiveData,
                offlineModeTracker, viewModel, parameterDialogHelper, selectedPosition,
            )
            TYPE_TEXT -> TextInputViewHolder(
                ParameterItemBinding.inflate(inflater, parent, false), isDarkLiveData, this, viewModel,
                mainThreadHandler, parameterDialogHelper, offlineModeTracker, themeColorsLiveData, selectedPosition,
            )
            TYPE_TEXT_SUMMARY -> ParameterTextViewHolder(
                ChoiceBinding.inflate(inflater, parent, false), isDarkLiveData, viewModel, mainThreadHandler,
                parameterDialogHelper, selectedPosition,
            )
            // The number and slider rows are the only holders wrapped in a ScreenViewHolder; both
            // get the screen handler and this adapter as the value setter.
            TYPE_NUMBER -> ScreenViewHolder(
                ParameterMultiSelectViewHolder(
                    ParameterBinding.inflate(inflater, parent, false), actionsHandler, this, parent.context,
                    viewModel, mainThreadHandler, themeColorsLiveData, offlineModeTracker, parameterDialogHelper,
                    selectedPosition, sliderModelFactory, isDarkLiveData,
                )
            )
            TYPE_SLIDER -> ScreenViewHolder(
                ParameterSliderViewHolder(
                    ParameterFormBinding.inflate(inflater, parent, false), actionsHandler, this, parent.context,
                    viewModel, mainThreadHandler, themeColorsLiveData, offlineModeTracker, parameterDialogHelper,
                    selectedPosition, sliderModelFactory, isDarkLiveData,
                )
            )
            TYPE_DATE -> ParameterDateViewHolder(
                // a tap on the row goes to the screen, which opens the date picker
                DateTimeBinding.inflate(inflater, parent, false).apply { setHandler(actionsHandler) }, mainThreadHandler, themeColorsLiveData,
                isDarkLiveData, offlineModeTracker, ParameterNumberItemFactory(inputFormScreenPropertyProvider, viewModel),
                viewModel, parameterDialogHelper, selectedPosition,
            )
            TYPE_ATTACHMENT -> AttachmentViewHolder(
                AttachmentBinding.inflate(inflater, parent, false), isDarkLiveData, lifecycleOwner, viewModel,
                mainThreadHandler, parameterDialogHelper, selectedPosition,
            )
            TYPE_CHOICE_SUMMARY -> ParameterChoiceViewHolder(
                DetailBinding2.inflate(inflater, parent, false), viewModel, isDarkLiveData, mainThreadHandler,
                parameterDialogHelper, selectedPosition,
            )
            TYPE_CHOICE_CHIPS -> RenbeZoViewHolder(
                ListPanelBinding.inflate(inflater, parent, false), isDarkLiveData, viewModel, offlineModeTracker,
                themeColorsLiveData, actionsHandler, parameterDialogHelper, selectedPosition,
            )
            TYPE_CHOICE_LIST -> ChoiceParameterViewHolder(
                ParameterListBinding.inflate(inflater, parent, false), this, viewModel, recycledViewPool,
                themeColorsLiveData, offlineModeTracker,
            )
            TYPE_DROPDOWN -> DropdownViewHolder(
                // a tap on the row goes to the screen, which opens the input's choices
                CardBinding.inflate(inflater, parent, false).apply { setHandler(actionsHandler) }, isDarkLiveData, viewModel, mainThreadHandler,
                offlineModeTracker, themeColorsLiveData, parameterDialogHelper, selectedPosition,
            )
            // The read-only reference summary and the ranking row get only their binding, none of
            // the adapter's collaborators.
            TYPE_REFERENCE_SUMMARY -> ReferenceListViewHolder(BaseFieldBinding.inflate(inflater, parent, false))
            TYPE_REFERENCE_LIST -> ReferenceListInputViewHolder(
                ParameterEditorBinding.inflate(inflater, parent, false), lifecycleOwner, viewModel, this,
                singleSelectReferenceListAdapterProvider.get(), apiVersionProvider.get(), hideParentSectionLabel,
                showParentSectionLabel, recycledViewPool, offlineModeTracker, referenceListHelper, themeColorsLiveData,
            )
            TYPE_REFERENCE -> ReferenceInputViewHolder(
                // a tap on the row goes to the screen, which opens the input's list
                RankingBinding.inflate(inflater, parent, false).apply { setHandler(actionsHandler) }, isDarkLiveData, viewModel, mainThreadHandler,
                offlineModeTracker, parameterVoiceOver, themeColorsLiveData, parameterDialogHelper, selectedPosition,
            )
            TYPE_SIGNATURE -> SignatureViewHolder(
                BaseParameterInputBinding.inflate(inflater, parent, false), isDarkLiveData, viewModel,
                parameterDialogHelper, selectedPosition,
            )
            TYPE_RANKING -> ParameterRankingViewHolder(UnitBinding.inflate(inflater, parent, false))
            // The map holder takes all three map-related view models, each possibly null, together
            // with a new reservation delegate from its provider.
            TYPE_MAP -> ParameterIndoorMapReservationViewHolder(
                BaseMapScreenBinding.inflate(inflater, parent, false), indoorMapReservationWrapperViewModel,
                indoorMapReservationViewModel, parameterCustomMapViewModel, viewModel, indoorMapReservationConductor.get(),
                lifecycleOwner, hideParentSectionLabel,
            )
            TYPE_BARCODE -> BarcodeScannerViewHolder(
                BannerSwitchBinding.inflate(inflater, parent, false), lifecycleOwner, barcodeSingleScanHelper,
                viewModel, this, viewModelFactoryProvider, fragmentManager,
            )
            TYPE_BARCODE_MULTI -> ParameterBarcodeMultiScanViewHolder(
                ActivityBannerBinding.inflate(inflater, parent, false), lifecycleOwner, barcodeMultiScanHelper,
                viewModel, this, viewModelFactoryProvider, fragmentManager, scanAdapterProvider.get(),
                reviewAdapterProvider.get(), barcodeBottomSheetManager, recycledViewPool,
            )
            // Each rich-text holder gets its own web view client, built with no value for its
            // fifth argument.
            TYPE_RICH_TEXT -> RichTextInputViewHolder(
                DescriptiveBinding.inflate(inflater, parent, false), viewModel, mainThreadHandler,
                OfflineWebViewClient(
                    offlineRepository, offlineModeTracker, linkManager, linkHandlingResultRouter, null,
                    webViewClientNetworkTokenHandler,
                ),
                webViewClientDelegates, offlineModeTracker, themeColorsLiveData,
            )
            TYPE_IMAGE -> ImageParameterViewHolder(
                DetailCardBinding.inflate(inflater, parent, false), viewModel, mainThreadHandler,
                offlineModeTracker, themeColorsLiveData, isDarkLiveData,
            )
            else -> SgvParameterViewHolder(
                DescriptiveElementBindingBase.inflate(inflater, parent, false), viewModel,
                viewModel.findSgvModel(viewType), mainThreadHandler, offlineModeTracker, themeColorsLiveData,
                isDarkLiveData, mobileCardsPropertyProvider, appseeAnalyticsTracker,
            )
        }
    }

    // The cast cannot be checked at runtime because of generic erasure. It relies on
    // getItemViewType having given Input elements input holders and descriptive elements
    // descriptive holders.
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: BaseInputViewHolder, position: Int) {
        // alone and first let a holder adjust its look. Example: with 3 rows, position 0 binds
        // with alone false and first true. With a single row, it binds with alone true and first
        // true.
        val item = items[position]
        val alone = items.size == 1
        val first = position == 0
        // A holder that is neither kind is left unbound.
        when (holder) {
            is InputViewHolder -> holder.bindInput(item as InputValue<Input>, alone, first, themeColorsLiveData)
            is DescriptiveViewHolder ->
                holder.bindInput(item as InputValue<DescriptiveElement>, alone, first, themeColorsLiveData)
        }
    }

    /** A holder's own lifecycle follows its attachment to the list. */
    override fun onViewAttachedToWindow(holder: BaseInputViewHolder) {
        holder.start()
    }

    // Pairs with start in onViewAttachedToWindow, so a holder off screen is stopped until it is
    // attached again.
    override fun onViewDetachedFromWindow(holder: BaseInputViewHolder) {
        holder.stop()
    }

    // Fixed view types 1 to 21. Card rows use the keys the view model gives, and
    // onCreateViewHolder's else branch handles those keys.
    private companion object {
        const val TYPE_BOOLEAN = 1
        const val TYPE_TEXT = 2
        const val TYPE_TEXT_SUMMARY = 3
        const val TYPE_NUMBER = 4
        const val TYPE_SLIDER = 5
        const val TYPE_DATE = 6
        const val TYPE_ATTACHMENT = 7
        const val TYPE_CHOICE_SUMMARY = 8
        const val TYPE_CHOICE_CHIPS = 9
        const val TYPE_CHOICE_LIST = 10
        const val TYPE_DROPDOWN = 11
        const val TYPE_REFERENCE_SUMMARY = 12
        const val TYPE_REFERENCE_LIST = 13
        const val TYPE_REFERENCE = 14
        const val TYPE_SIGNATURE = 15
        const val TYPE_RANKING = 16
        const val TYPE_MAP = 17
        const val TYPE_BARCODE = 18
        const val TYPE_BARCODE_MULTI = 19
        const val TYPE_RICH_TEXT = 20
        const val TYPE_IMAGE = 21
    }
}
