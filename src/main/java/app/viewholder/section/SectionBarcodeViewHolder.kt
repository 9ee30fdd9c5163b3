/*
 * Binds a page section to a multi-scan barcode flow. The constructor creates a scanner view model
 * and wires both adapters, the bottom sheet, the input binder and the optional parameter view
 * model to it. The binder's callbacks are routed into the parameter view model, and each bind
 * sends an Init event built from the section. The scanner fragment is swapped through a delayed
 * job kept in the companion object, so the scope and the pending job are shared by every instance,
 * and a new request cancels any request still waiting.
 */
package app.viewholder.section

import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.barcode.multiscan.BarcodeInputViewBinder
import app.barcode.multiscan.BarcodeMultiScanViewModel
import app.barcode.multiscan.BottomSheetController
import app.barcode.multiscan.InputAdapter
import app.barcode.multiscan.InputGroupAdapter
import app.barcode.multiscan.ScanEvent
import app.databinding.ActivityBannerBinding
import com.zennetec.nowchat.viewmodel.ViewModelFactory
import app.factory.InputValue
import app.factory.SectionElement
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import app.res.IdResources
import com.zennetec.barcode.QrScannerFragment
import com.zennetec.mobilesky.parameter.ParameterViewModel
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class SectionBarcodeViewHolder(
    private val binding: ActivityBannerBinding,
    private val lifecycleOwner: LifecycleOwner?,
    private val barcodeMultiScanHelper: BarcodeInputViewBinder,
    private val parameterViewModel: ParameterViewModel?,
    private val fragmentManager: FragmentManager,
    viewModelFactoryProvider: Provider<ViewModelFactory>,
    scanAdapter: InputAdapter,
    reviewAdapter: InputGroupAdapter,
    barcodeBottomSheetManager: BottomSheetController,
    viewPool: RecyclerView.RecycledViewPool?,
) : SectionViewHolderBase(binding) {

    /**
     * Set at the start of every bind before its section is read, and null until the first bind.
     */
    private var currentSectionElement: SectionElement.PageSection? = null

    /**
     * Created once per holder through the supplied factory. The adapters, bottom sheet, binder and
     * parameter view model all receive this same instance.
     */
    private val scannerViewModel: BarcodeMultiScanViewModel =
        viewModelFactoryProvider.get().create(BarcodeMultiScanViewModel::class.java)

    init {
        with(binding) {
            this.lifecycleOwner = lifecycleOwner
            banner = scannerViewModel
        }

        scanAdapter.setListener(scannerViewModel)
        reviewAdapter.setListener(scannerViewModel)

        // Initially, set the root view to GONE
        binding.scanLayout.root.visibility = GONE_VISIBILITY

        // With a null parameter view model this is skipped, and every scan callback below also
        // does nothing.
        parameterViewModel?.setViewModelState(scannerViewModel)

        // The controller receives the removal callback, which turns an index into a
        // BottomSheetStateChanged event.
        barcodeBottomSheetManager.setUp(
            binding,
            viewPool,
            scanAdapter,
            reviewAdapter,
            ::removeBarcodeAt
        )

        // Each binder callback is routed to a method of this class. What happens is decided by
        // that method, not by the parameter name: for example, the camera-permission callback only
        // shows progress.
        barcodeMultiScanHelper.bindViewModel(
            viewLifecycleOwner = lifecycleOwner,
            viewModel = scannerViewModel,
            binding = binding,
            handleValue = ::onBarcodesScanned,
            requestCameraPermissionForBarcode = ::onScanAborted,
            showErrorSnackBar = ::onBarcodeEntered,
            handleInfoSnackBar = ::onBarcodeSelected
        )
    }

    private fun removeBarcodeAt(index: Int) {
        scannerViewModel.onEvent(ScanEvent.BottomSheetStateChanged(index))
    }

    /**
     * For every input the scanner view model lists, the binder looks up that input's values by
     * input name and the result is stored in the parameter view model.
     */
    private fun onBarcodesScanned(barcodeList: List<List<InputValue<Input>>>) {
        scannerViewModel.inputList.forEach { input ->
            val values = barcodeMultiScanHelper.getValuesByInputName(input.name ?: "", barcodeList.subList(0, barcodeList.size - 1))
            parameterViewModel?.updateInputValue(input, values)
        }
    }

    private fun onScanAborted() {
        parameterViewModel?.showProgress()
    }

    private fun onBarcodeEntered(barcodeValue: String) {
        parameterViewModel?.postErrorMessage(barcodeValue)
    }

    private fun onBarcodeSelected(index: Int) {
        parameterViewModel?.showErrorRes(index)
    }

    /**
     * The inline-only flag is ignored, and every bind reinitialises the scanner with the current
     * section. For example, a labelled section with an entry limit of 5 yields an Init event with
     * that label as toolbar title and maxEntries 5, and isFromGroupScan is always true.
     */
    override fun onInlineOnlyChanged(sectionElement: SectionElement.PageSection, showingOnlyInlineInput: Boolean) {
        currentSectionElement = sectionElement
        parameterViewModel?.showLoading()

        val section = currentSectionElement?.section
        val inputElements = section?.inputs?.filterNotNull()
        val currentDocumentId = parameterViewModel?.getDocumentKey()
        val maxEntries = section?.attributes?.maxEntries
        val label = section?.label

        // Start the scanner flow
        scannerViewModel.onEvent(
            ScanEvent.Init(
                inputList = inputElements,
                documentKey = currentDocumentId,
                isFromGroupScan = true,
                maxEntries = maxEntries,
                groupScanToolbarTitle = label
            )
        )
        // Evaluates the banner binding immediately, so the views reflect the Init state now rather
        // than on the next binding pass.
        binding.executePendingBindings()
    }

    /**
     * Asks for a scanner fragment refresh for this holder. The work runs on the main thread after
     * the shared 750 ms delay.
     */
    fun checkIfAbleToRun() {
        launchScannerCheck(this)
    }

    fun onViewDetached() {
        Timber.d("onViewDetachedFromWindow")
    }

    /**
     * Removes the tagged fragment if one is found, and commits even when nothing was removed.
     * State-loss commits let this run after the host has saved its state.
     */
    fun removeScannerFragment() {
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentManager.findFragmentByTag(QR_SCANNER_FRAGMENT_TAG)
            ?.let { fragmentTransaction.remove(it) }
        fragmentTransaction.commitAllowingStateLoss()
    }

    fun addScannerFragment() {
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.setReorderingAllowed(true)
        // Adds a new fragment under the shared tag. In the delayed job the removal transaction is
        // committed first, so it is queued ahead of this one.
        fragmentTransaction.add(IdResources.qrScannerContainer, QrScannerFragment::class.java, null, QR_SCANNER_FRAGMENT_TAG)
        // Binding waits until the commit has executed, because only then can findFragmentByTag
        // return the new fragment.
        fragmentTransaction.runOnCommit {
            updateScannerFragment()
        }
        fragmentTransaction.commitAllowingStateLoss()
    }

    /**
     * Connects the fragment found by tag to this holder's scanner view model. If the lookup or
     * cast fails, null is passed to the binder and both scanner calls are skipped.
     */
    private fun updateScannerFragment() {
        val currentScannerFragment =
            fragmentManager.findFragmentByTag(QR_SCANNER_FRAGMENT_TAG) as? QrScannerFragment
        barcodeMultiScanHelper.bindScanner(
            qrScannerFragment = currentScannerFragment,
            viewModel = scannerViewModel,
            viewLifecycleOwner = lifecycleOwner,
            parameterViewModel = parameterViewModel
        )

        // Only an explicit true resets the scanner. A false result or a missing parameter view
        // model pauses it.
        if (parameterViewModel?.isFeatureEnabled() == true) {
            currentScannerFragment?.resetScanner(true)
        } else {
            currentScannerFragment?.pauseScanner()
        }
    }

    companion object {
        private const val GONE_VISIBILITY = View.GONE
        private const val QR_SCANNER_FRAGMENT_TAG = "QrScannerFragmentTag"
        /**
         * Companion state belongs to the class, so every holder shares this main-thread scope and
         * the single pending job below.
         */
        private val scope = CoroutineScope(Dispatchers.Main)
        private var scannerJob: Job? = null

        /**
         * Each call cancels the pending job before starting a new one. For example, calls at 0 ms
         * and 300 ms leave only the second, which swaps the fragment for its own holder at about
         * 1050 ms.
         */
        private fun launchScannerCheck(selectedView: SectionBarcodeViewHolder) {
            scannerJob?.cancel()  // Cancel any previous coroutine
            scannerJob = scope.launch {
                delay(750L)
                selectedView.removeScannerFragment()
                selectedView.addScannerFragment()
            }
        }
    }
}
