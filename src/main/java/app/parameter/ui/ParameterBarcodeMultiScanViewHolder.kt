/*
 * Renders a barcode multi-scan input inside a list item and ties it to a dedicated
 * BarcodeMultiScanViewModel that is created per holder and handed to the parent
 * ParameterViewModel. Construction wires the binding, both adapters and the banner listener to
 * that ViewModel. It then adds a QrScannerFragment under the tag "QrScannerFragmentTag", sets up
 * the bottom sheet and binds the ViewModel's callbacks, either at once when the item view is
 * attached or on its first attach. bindInput feeds the current input into the ViewModel as an Init
 * event. refreshScanner swaps in a fresh scanner fragment and reapplies the scanner state, but
 * only if one was already added.
 */
package app.parameter.ui

import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ActivityBannerBinding
import app.factory.InputValue
import app.factory.InputValueSetter
import app.model.ThemeColors
import app.reports.OfflineStateListener
import app.res.IdResources
import app.barcode.multiscan.BarcodeInputViewBinder
import app.barcode.multiscan.BarcodeMultiScanViewModel
import app.barcode.multiscan.BottomSheetController
import app.barcode.multiscan.InputAdapter
import app.barcode.multiscan.InputGroupAdapter
import app.barcode.multiscan.ScanEvent
import javax.inject.Provider
import logging.Logger
import com.zennetec.nowchat.viewmodel.ViewModelFactory
import com.zennetec.barcode.QrScannerFragment
import com.zennetec.mobilesky.parameter.ParameterViewModel
import com.zennetec.mobilesky.ui.offline.OfflineBannerPresenter
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input

/**
 * ViewHolder for the barcode multi-scan input.
 *
 * All barcode state is kept in a separate [BarcodeMultiScanViewModel] ([barcodeViewModel]),
 * which is handed to [parameterViewModel] right after creation.
 *
 * @param binding                  Binding for the barcode scan input layout.
 * @param parameterViewModel       Shared parent ViewModel.
 * @param barcodeMultiScanHelper   Binds the [QrScannerFragment] and the barcode ViewModel.
 */
class ParameterBarcodeMultiScanViewHolder(
    val binding: ActivityBannerBinding,
    val lifecycleOwner: LifecycleOwner?,
    val barcodeMultiScanHelper: BarcodeInputViewBinder,
    val parameterViewModel: ParameterViewModel?,
    private val adapterValueUpdater: InputValueSetter,
    private val viewModelFactoryProvider: Provider<ViewModelFactory>,
    val fragmentManager: FragmentManager,
    val scanAdapter: InputAdapter,
    val reviewAdapter: InputGroupAdapter,
    val barcodeBottomSheetManager: BottomSheetController,
    val viewPool: RecyclerView.RecycledViewPool?,
) :
    InputViewHolder(binding), OfflineStateListener, InputBinder<Input> {

    // Holds all barcode scanning state for this holder
    private val barcodeViewModel: BarcodeMultiScanViewModel =
        viewModelFactoryProvider.get()
            .create(BarcodeMultiScanViewModel::class.java)

    /**
     * Layout and adapter wiring runs straight away, while fragment work waits for the view to be
     * attached, because the fragment is added into a container inside this item view.
     */
    init {

        Logger.log("ParameterBarcodeMultiScanViewHolder created")

        // Wire lifecycle owner so DataBinding observes LiveData correctly
        binding.lifecycleOwner = lifecycleOwner

        // Bind the barcode ViewModel to the layout and both adapters
        binding.banner = barcodeViewModel
        // Both the scan list and the grouped review list report to the same barcode ViewModel, so
        // user actions from either list reach one shared state.
        scanAdapter.setListener(barcodeViewModel)
        reviewAdapter.setListener(barcodeViewModel)

        // Hide the empty state view of the bottom sheet
        binding.emptyStateView.root.visibility = View.GONE

        // This holder receives banner state changes through onStateChanged, which hides the banner
        // message.
        binding.bannerMessage.setBannerMessageViewStateChangeListener(this)

        // Hand the barcode ViewModel to the parent ViewModel
        parameterViewModel?.setViewModelState(barcodeViewModel)

        // Add the scanner fragment now if attached, otherwise once the view gets attached
        if (itemView.isAttachedToWindow) {
            // The fragment goes into the qr_scanner_container view and is registered under a fixed
            // tag, which later lookups and replaceQrScannerFragment depend on.
            val transaction: FragmentTransaction = fragmentManager.beginTransaction()
            transaction.setReorderingAllowed(true)
            transaction.add(IdResources.qr_scanner_container, QrScannerFragment::class.java, null, "QrScannerFragmentTag")
            // runOnCommit runs only after the transaction is applied, so the tag lookup can find
            // the newly added fragment; the safe cast yields null if the tag holds some other
            // fragment type.
            transaction.runOnCommit {
                val qrFragment =
                    fragmentManager.findFragmentByTag("QrScannerFragmentTag") as? QrScannerFragment
                barcodeMultiScanHelper.bindScanner(
                    qrFragment,
                    barcodeViewModel,
                    lifecycleOwner,
                    parameterViewModel,
                )
            }
            // commitNowAllowingStateLoss applies the add synchronously, so the fragment and its
            // runOnCommit binding exist before the bottom sheet and ViewModel setup below, and it
            // does not throw if the host state is already saved.
            transaction.commitNowAllowingStateLoss()

            // The bottom sheet shares the given RecycledViewPool and both adapters, and each sheet
            // state change is sent to the barcode ViewModel as a BottomSheetStateChanged event.
            barcodeBottomSheetManager.setUp(
                binding = binding,
                sharedRecycledViewPool = viewPool,
                scanInputAdapter = scanAdapter,
                groupInputAdapter = reviewAdapter,
            ) { newState ->
                barcodeViewModel.onEvent(ScanEvent.BottomSheetStateChanged(newState))
            }

            // The four callbacks handle, in order, a finished barcode list, a progress signal, an
            // error message and an error resource, each routed to the parent ViewModel where one
            // exists.
            barcodeMultiScanHelper.bindViewModel(
                lifecycleOwner,
                barcodeViewModel,
                binding,
                { barcodeList ->
                    barcodeViewModel.inputList.forEach { input ->
                        val inputName = input.name.orEmpty()
                        // Every entry but the last is searched; with scans [a, b, c] only a and b
                        // are looked up for this input's name, and a null name is looked up as an
                        // empty string.
                        val resultToSave = barcodeMultiScanHelper.getValuesByInputName(
                            inputName,
                            barcodeList.subList(0, barcodeList.size - 1),
                        )
                        // The same value goes to the adapter's setter and to the parent ViewModel,
                        // so the list item and the parameter state stay in step.
                        adapterValueUpdater.setValue(input, resultToSave)
                        parameterViewModel?.updateInputValue(input, resultToSave)
                    }
                },
                { parameterViewModel?.showProgress() },
                { parameterViewModel?.postErrorMessage(it) },
                { parameterViewModel?.showErrorRes(it) },
            )
        } else {
            // When not yet attached, the same setup is deferred to the first attach.
            itemView.addOnAttachStateChangeListener(
                object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        // Removing the listener first makes the setup run only once, so a later
                        // re-attach cannot add a second scanner fragment under the same tag.
                        itemView.removeOnAttachStateChangeListener(this)

                        val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                        transaction.setReorderingAllowed(true)
                        transaction.add(IdResources.qr_scanner_container, QrScannerFragment::class.java, null, "QrScannerFragmentTag")
                        transaction.runOnCommit {
                            val qrFragment =
                                fragmentManager.findFragmentByTag("QrScannerFragmentTag") as? QrScannerFragment
                            barcodeMultiScanHelper.bindScanner(
                                qrFragment,
                                barcodeViewModel,
                                lifecycleOwner,
                                parameterViewModel,
                            )
                        }
                        transaction.commitNowAllowingStateLoss()

                        barcodeBottomSheetManager.setUp(
                            binding = binding,
                            sharedRecycledViewPool = viewPool,
                            scanInputAdapter = scanAdapter,
                            groupInputAdapter = reviewAdapter,
                        ) { newState ->
                            barcodeViewModel.onEvent(ScanEvent.BottomSheetStateChanged(newState))
                        }

                        barcodeMultiScanHelper.bindViewModel(
                            lifecycleOwner,
                            barcodeViewModel,
                            binding,
                            { barcodeList ->
                                barcodeViewModel.inputList.forEach { input ->
                                    val inputName = input.name.orEmpty()
                                    val resultToSave = barcodeMultiScanHelper.getValuesByInputName(
                                        inputName,
                                        barcodeList.subList(0, barcodeList.size - 1),
                                    )
                                    adapterValueUpdater.setValue(input, resultToSave)
                                    parameterViewModel?.updateInputValue(input, resultToSave)
                                }
                            },
                            { parameterViewModel?.showProgress() },
                            { parameterViewModel?.postErrorMessage(it) },
                            { parameterViewModel?.showErrorRes(it) },
                        )
                    }

                    override fun onViewDetachedFromWindow(v: View) {
                        // Not needed
                    }
                },
            )
        }
    }

    /**
     * Exposes the constructor's InputValueSetter to callers without making the field itself
     * public.
     */
    val valueUpdater: InputValueSetter
        get() = adapterValueUpdater

    /**
     * Sends [ScanEvent.ScanInit] with the current input from [inputValue] to the barcode ViewModel.
     */
    override fun bindInput(
        inputValue: InputValue<Input>,
        isInputAloneInPage: Boolean,
        isInputFirstInPage: Boolean,
        themeColorsLiveData: LiveData<ThemeColors>,
    ) {
        // Fire ScanInit on the barcode ViewModel.
        barcodeViewModel.onEvent(
            ScanEvent.Init(
                inputList = listOf(inputValue.inputElement),
                documentKey = parameterViewModel?.documentKey,
            ),
        )

        // Ensure any pending binding updates are applied immediately
        binding.executePendingBindings()

        // Loading is shown on the parent ViewModel after the Init event has been sent and pending
        // bindings applied.
        parameterViewModel?.showLoading()
    }

    /**
     * The banner message is hidden on every state change, whatever newState holds.
     */
    override fun onStateChanged(newState: OfflineBannerPresenter.BannerState) {
        binding.bannerMessage.visibility = View.GONE
    }

    /**
     * Replaces the tagged scanner fragment with a new instance and rebinds it through
     * applyScannerState.
     */
    private fun replaceQrScannerFragment() {
        // Returns early when no tagged fragment exists, so a refresh before the initial add does
        // nothing.
        fragmentManager.findFragmentByTag("QrScannerFragmentTag") ?: return

        val removeTx = fragmentManager.beginTransaction()
        fragmentManager.findFragmentByTag("QrScannerFragmentTag")?.let { removeTx.remove(it) }
        // The removal is applied synchronously before the add starts, so the old and the new
        // fragment never share the tag at the same time.
        removeTx.commitNowAllowingStateLoss()

        val addTx = fragmentManager.beginTransaction()
        addTx.setReorderingAllowed(true)
        addTx.add(IdResources.qr_scanner_container, QrScannerFragment::class.java, null, "QrScannerFragmentTag")
        // State is applied only after the new fragment is committed, so applyScannerState finds it
        // by tag.
        addTx.runOnCommit { applyScannerState() }
        addTx.commitNowAllowingStateLoss()
    }

    /**
     * Replaces the scanner right away when attached; otherwise it waits for the next attach.
     */
    fun refreshScanner() {
        if (itemView.isAttachedToWindow) {
            replaceQrScannerFragment()
        } else if (itemView.isAttachedToWindow) {
            replaceQrScannerFragment()
        } else {
            itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // The listener removes itself so one refresh request causes one replacement.
                    itemView.removeOnAttachStateChangeListener(this)
                    replaceQrScannerFragment()
                }

                override fun onViewDetachedFromWindow(v: View) {}
            })
        }
    }

    /**
     * Binds the current tagged fragment to the barcode ViewModel, then resets or pauses it.
     */
    private fun applyScannerState() {

        val qrFragment =
            fragmentManager.findFragmentByTag("QrScannerFragmentTag")

        barcodeMultiScanHelper.bindScanner(
            qrFragment as? QrScannerFragment,
            barcodeViewModel,
            lifecycleOwner,
            parameterViewModel,
        )

        // A true result resets the scanner with true; false, or a null parent ViewModel, pauses it
        // instead.
        if (parameterViewModel?.isFeatureEnabled() == true) {
            (qrFragment as? QrScannerFragment)?.resetScanner(true)
        } else {
            (qrFragment as? QrScannerFragment)?.pauseScanner()
        }
    }
}
