/*
 * Shows one page's SectionElement list in a RecyclerView. getItemViewType maps each element to one
 * of four ResourceIdsMain layout types, and onCreateViewHolder builds the matching holder. The
 * holders are built from the injected services and from public properties read at creation time.
 * onBindViewHolder only forwards the item and readOnly to holders that implement
 * SectionVisibilityListener. SectionBarcodeViewHolder instances are also told when they attach to
 * and detach from the window. SectionDiffCallback diffs the list by element key.
 */
package app.factory

import android.os.Handler
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.action.ParameterEventHandler
import app.barcode.multiscan.BarcodeInputViewBinder
import app.barcode.multiscan.BottomSheetController
import app.barcode.multiscan.InputAdapter
import app.barcode.multiscan.InputGroupAdapter
import app.common.DialogBuilder
import app.databinding.ActivityBannerBinding
import app.databinding.BaseTextBinding
import app.databinding.SectionItemBinding
import app.databinding.SectionListBinding
import app.indoormap.reservation.IndoorMapSelection
import app.model.ThemeColors
import app.res.ResourceIdsMain
import app.viewholder.section.BindingViewHolder
import app.viewholder.section.ParameterSectionViewHolder
import app.viewholder.section.SectionBarcodeViewHolder
import app.viewholder.section.SectionInputViewHolder
import app.viewholder.section.SectionThemeViewHolder
import com.zennetec.mobilesky.indoorMap.presentation.reservation.IndoorMapReservationViewModel
import com.zennetec.mobilesky.parameter.ParameterViewModel
import custommap.CustomMapViewModel
import javax.inject.Inject
import javax.inject.Provider
import com.zennetec.nowchat.viewmodel.ViewModelFactory

class SectionAdapter @Inject constructor(
    private val inputAdapterProvider: Provider<ParameterTemplateAdapter>,
    private val scanAdapterProvider: Provider<InputAdapter>,
    private val reviewAdapterProvider: Provider<InputGroupAdapter>,
    private val barcodeMultiScanHelper: BarcodeInputViewBinder,
    private val viewModelFactoryProvider: Provider<ViewModelFactory>,
    private val barcodeBottomSheetManager: BottomSheetController,
    private var isDark: LiveData<Boolean>,
    private val themeColorsLiveData: LiveData<ThemeColors>,
    private val mainThreadHandler: Handler,
    private val parameterDialogHelper: DialogBuilder,
) : ListAdapter<SectionElement, BindingViewHolder>(SectionDiffCallback) {
    /**
     * Lateinit: needed by the barcode section and input section holders, so creating either one
     * before this is set throws.
     */
    lateinit var fragmentManager: FragmentManager
    var callbacks: ParameterEventHandler? = null
    /**
     * Lateinit: used by the barcode, inline barcode and input holders; only the title holder can
     * be created without it.
     */
    lateinit var viewModel: ParameterViewModel
    var sessionHolder: CustomMapViewModel? = null
    var scrollState: IndoorMapSelection? = null
    var reservationHandler: IndoorMapReservationViewModel? = null
    var lifecycleOwner: LifecycleOwner? = null
    /**
     * Read on every bind, unlike the other properties, so a change shows up the next time an item
     * is rebound.
     */
    var readOnly = false
    /**
     * Passed only to inline barcode holders, and only when they are created.
     */
    var pendingScan: Pair<Boolean, String>? = null

    private var recycledViewPool: RecyclerView.RecycledViewPool? = null
    /**
     * Copied into each inline barcode holder as currentPositionInRecyclerView when that holder is
     * created.
     */
    var lastSelectedPosition: Int = RecyclerView.NO_POSITION

    override fun onBindViewHolder(
        holder: BindingViewHolder,
        position: Int,
    ) {
        // The star-projected check is followed by an unchecked cast, because the element type is
        // erased at runtime. Holders without this interface get no per-bind update from this
        // adapter.
        if (holder is SectionVisibilityListener<*>) {
            (holder as SectionVisibilityListener<SectionElement>).onInlineOnlyChanged(
                getItem(position),
                readOnly
            )
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BindingViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // A page whose only section is a barcode section. Each holder gets its own scan and
            // review adapters from the providers.
            ResourceIdsMain.barcodeSection -> SectionBarcodeViewHolder(
                ActivityBannerBinding.inflate(inflater, parent, false).apply { setBannerInfo(themeColorsLiveData) },
                lifecycleOwner = lifecycleOwner,
                barcodeMultiScanHelper = barcodeMultiScanHelper,
                parameterViewModel = viewModel,
                fragmentManager = fragmentManager,
                viewModelFactoryProvider = viewModelFactoryProvider,
                scanAdapter = scanAdapterProvider.get(),
                reviewAdapter = reviewAdapterProvider.get(),
                barcodeBottomSheetManager = barcodeBottomSheetManager,
                viewPool = recycledViewPool,
            )

            // A barcode section on a page that also has other sections. It receives pendingScan
            // and lastSelectedPosition as they stand at creation.
            ResourceIdsMain.inlineBarcodeSection -> ParameterSectionViewHolder(
                binding = SectionItemBinding.inflate(inflater, parent, false).apply { setStatus(themeColorsLiveData) },
                isDarkLiveData = isDark,
                parameterViewModel = viewModel,
                actionsHandler = callbacks,
                lifecycleOwner = lifecycleOwner,
                openFirstGroupScan = pendingScan,
                mainThreadHandler = mainThreadHandler,
                parameterDialogHelper = parameterDialogHelper,
                currentPositionInRecyclerView = lastSelectedPosition,
            )

            // Titles need only the text binding and the theme colours.
            ResourceIdsMain.sectionTitle -> SectionThemeViewHolder(
                binding = BaseTextBinding.inflate(inflater, parent, false),
                themeColorsLiveData = themeColorsLiveData,
            )

            else -> SectionInputViewHolder(
                binding = SectionListBinding.inflate(inflater, parent, false).apply { setStatus(themeColorsLiveData) },
                inputAdapter = inputAdapterProvider.get(),
                actionsHandler = callbacks,
                fragmentManager = fragmentManager,
                viewModel = viewModel,
                parameterCustomMapViewModel = sessionHolder,
                indoorMapReservationWrapperViewModel = scrollState,
                indoorMapReservationViewModel = reservationHandler,
                lifecycleOwner = lifecycleOwner,
                viewPool = recycledViewPool,
                themeColorsLiveData = themeColorsLiveData,
                isDark = isDark,
            )
        }
    }

    override fun getItemViewType(position: Int): Int {
        val element = getItem(position)
        return when (element) {
            is SectionElement.PageTitle -> ResourceIdsMain.sectionTitle
            is SectionElement.PageSection -> {
                // Counts the PageSection items in the whole currentList on each call. For [title,
                // barcode] the barcode section gets barcodeSection, while for [title, barcode,
                // input] it gets inlineBarcodeSection and the input gets inputSection. Null
                // attributes or any other sectionType gives inputSection.
                if (currentList.filterIsInstance<SectionElement.PageSection>().size > 1 && element.section.attributes?.sectionType == "barcode") {
                    ResourceIdsMain.inlineBarcodeSection
                } else {
                    if (element.section.attributes?.sectionType == "barcode") ResourceIdsMain.barcodeSection else ResourceIdsMain.inputSection
                }
            }
        }
    }

    override fun onViewAttachedToWindow(holder: BindingViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Called on every attach, not only the first, after the superclass call.
        if (holder is SectionBarcodeViewHolder) {
            holder.checkIfAbleToRun()
        }
    }

    override fun onViewDetachedFromWindow(holder: BindingViewHolder) {
        super.onViewDetachedFromWindow(holder)

        // Called on every detach, after the superclass call, to pair with the attach check.
        if (holder is SectionBarcodeViewHolder) {
            holder.onViewDetached()
        }
    }

}
