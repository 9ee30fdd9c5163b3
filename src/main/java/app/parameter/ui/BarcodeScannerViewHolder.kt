/*
 * Shows a single-scan barcode input inside a list row. It creates a scanner view model, embeds a
 * QR scanner fragment in the row and sends each scanned value to the adapter and to the parameter
 * view model. The fragment can only be added once the row's root view is attached to a window, so
 * the constructor either adds it at once or waits for an attach callback. After the add commits,
 * the fragment is found again by tag and configured. bindInput later passes the input and its
 * value to the scanner view model through an Init action. resetScannerIfAttached swaps in a new
 * fragment only when one already exists, and removeScannerFragment drops it.
 */
package app.parameter.ui

import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.barcode.singlescan.BarcodeScannerAction
import app.barcode.singlescan.BarcodeSingleScanViewModel
import app.barcode.singlescan.ScanViewBinder
import app.databinding.BannerSwitchBinding
import app.factory.InputValue
import app.factory.InputValueSetter
import app.model.ThemeColors
import app.reports.OfflineStateListener
import app.res.IdResources
import com.zennetec.barcode.QrScannerFragment
import com.zennetec.mobilesky.parameter.ParameterViewModel
import com.zennetec.mobilesky.ui.offline.OfflineBannerPresenter
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import javax.inject.Provider
import logging.Logger
import com.zennetec.nowchat.viewmodel.ViewModelFactory

/**
 * Every add, lookup, replace and remove in this class goes through this one tag, so only the
 * fragment registered under it is ever configured or removed.
 */
private const val QR_SCANNER_FRAGMENT_TAG = "QrScannerFragmentTag"

class BarcodeScannerViewHolder(
        val binding: BannerSwitchBinding,
        val lifecycleOwner: LifecycleOwner?,
        val barcodeSingleScanHelper: ScanViewBinder,
        val parameterViewModel: ParameterViewModel?,
        val adapterValueUpdater: InputValueSetter,
        private val viewModelFactoryProvider: Provider<ViewModelFactory>,
        val fragmentManager: FragmentManager

) : InputViewHolder(binding),  OfflineStateListener {

    /**
     * Assigned at the start of init, so it is set before any other member can use it.
     */
    private lateinit var scannerViewModel: BarcodeSingleScanViewModel

    init {
        scannerViewModel = viewModelFactoryProvider.get().create(BarcodeSingleScanViewModel::class.java)
        // With a null owner, data binding does not observe LiveData, so LiveData-backed views
        // would not update.
        binding.lifecycleOwner = lifecycleOwner
        binding.viewModel = scannerViewModel

        // Set this ViewHolder as the listener for banner state changes
        binding.bannerView.setBannerMessageViewStateChangeListener(this)

        // The parameter view model is handed this row's scanner view model so both act on the same
        // scan state.
        parameterViewModel?.setViewModel(scannerViewModel)

        // Handle connected container attach
        if (binding.root.isAttachedToWindow) {
            // The fragment is added and committed synchronously before the scan binding below, so
            // it already exists when the binding is set up.
            addScannerFragment()
            // The handleValue callback writes a scan to both the adapter and the parameter view
            // model, but only when getInput() is non-null; otherwise the scanned value is dropped.
            barcodeSingleScanHelper.bindSingleScan(
                viewLifecycleOwner = lifecycleOwner,
                viewModel = scannerViewModel,
                binding = binding,
                handleValue = { barcodeValue ->
                    scannerViewModel.getInput()?.let { input ->
                        adapterValueUpdater.setValue(input, barcodeValue)
                        parameterViewModel?.updateInputValue(input, barcodeValue)
                    }
                },
                requestCameraPermissionForBarcode = { parameterViewModel?.showProgress() },
                handleInfoSnackBar = { parameterViewModel?.showErrorRes(it) },
                parameterViewModel = parameterViewModel
            )
        } else {
            // Wait for container attach if not attached
            val root = binding.root
            // The listener removes itself on the first attach, so the fragment is added and bound
            // once, even if the row is detached and reattached later.
            root.addOnAttachStateChangeListener(
                object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        root.removeOnAttachStateChangeListener(this)
                        addScannerFragment()
                        barcodeSingleScanHelper.bindSingleScan(
                            viewLifecycleOwner = lifecycleOwner,
                            viewModel = scannerViewModel,
                            binding = binding,
                            handleValue = { barcodeValue ->
                                scannerViewModel.getInput()?.let { input ->
                                    adapterValueUpdater.setValue(input, barcodeValue)
                                    parameterViewModel?.updateInputValue(input, barcodeValue)
                                }
                            },
                            requestCameraPermissionForBarcode = { parameterViewModel?.showProgress() },
                            handleInfoSnackBar = { parameterViewModel?.showErrorRes(it) },
                            parameterViewModel = parameterViewModel
                        )
                    }

                    // Detaching does nothing here; the fragment stays until removeScannerFragment
                    // is called.
                    override fun onViewDetachedFromWindow(v: View) {}
                }
            )
        }
    }

    override fun bindInput(
        inputValue: InputValue<Input>,
        isInputAloneInPage: Boolean,
        isInputFirstInPage: Boolean,
        themeColorsLiveData: LiveData<ThemeColors>
    ) {
        // The divider shows only for the first input on a page that holds other inputs. For
        // example, first and not alone gives true, and first but alone gives false.
        scannerViewModel.dispatch(BarcodeScannerAction.Init(
            input = inputValue.inputElement,
            value = inputValue.value,
            showDivider = isInputFirstInPage && !isInputAloneInPage
        ))
        binding.setState(themeColorsLiveData)
        // Bindings are applied now rather than on the next frame, so a recycled row does not
        // briefly show the previous input's state.
        binding.executePendingBindings()
    }
    
    // OfflineStateListener implementation for banner state changes

    override fun onStateChanged(newState: OfflineBannerPresenter.BannerState) {
        // Any banner state change hides the banner; newState is not read.
        binding.bannerView.visibility = android.view.View.GONE
    }
    
    /**
     * Clean up the scanner fragment if it exists
     */
    fun removeScannerFragment() {
        val existingFragment = fragmentManager.findFragmentByTag(QR_SCANNER_FRAGMENT_TAG)
        if (existingFragment == null) return
        
        val tx = fragmentManager.beginTransaction()
        val fragment = fragmentManager.findFragmentByTag(QR_SCANNER_FRAGMENT_TAG)
        fragment?.let { tx.remove(it) }
        // This commit is asynchronous, so the fragment can still be found by tag until the manager
        // runs its pending transactions. Allowing state loss avoids an exception after the host's
        // state has been saved.
        tx.commitAllowingStateLoss()
    }

    /**
     * Resets the scanner fragment now if the view is attached, otherwise once it gets attached.
     */
    fun resetScannerIfAttached() {
        if (itemView.isAttachedToWindow) {
            replaceScannerFragment()
        } else {
            // If not attached, wait for attachment and then reset
            val itemView = this@BarcodeScannerViewHolder.itemView
            if (itemView.isAttachedToWindow) {
                replaceScannerFragment()
            } else {
                // Used when the row is not yet attached. The listener removes itself after the
                // first attach, so the reset runs once.
                itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        itemView.removeOnAttachStateChangeListener(this)
                        replaceScannerFragment()
                    }
                    override fun onViewDetachedFromWindow(v: View) {}
                })
            }
        }
    }

    // Add the scanner fragment and configure it once the transaction is committed
    private fun addScannerFragment() {
        val tx = fragmentManager.beginTransaction()
        // The runOnCommit callback fires only after the transaction commits, so
        // bindFragmentFromTag can find the new fragment by its tag.
        tx.setReorderingAllowed(true)
        tx.add(IdResources.barcode_scanner_fragment, QrScannerFragment::class.java, null, QR_SCANNER_FRAGMENT_TAG)
        tx.runOnCommit {
            bindFragmentFromTag()
        }
        // A synchronous commit, so the fragment exists when this method returns.
        tx.commitNowAllowingStateLoss()
    }

    // Replace the scanner fragment to ensure a fresh instance
    private fun replaceScannerFragment() {
        // Check if fragment already exists - if not, no need to remove and add
        val existingFragment = fragmentManager.findFragmentByTag(QR_SCANNER_FRAGMENT_TAG)
        // A reset never creates the first scanner; only addScannerFragment does that.
        if (existingFragment == null) {
            return // Don't create new fragment if none exists
        }
        
        // Fragment exists, safe to remove and re-add
        var tx = fragmentManager.beginTransaction()
        val fragment = fragmentManager.findFragmentByTag(QR_SCANNER_FRAGMENT_TAG)
        fragment?.let { tx.remove(it) }
        // The remove and the add are two asynchronous commits queued in that order. The callback
        // on the second one configures the new fragment.
        tx.commitAllowingStateLoss()

        tx = fragmentManager.beginTransaction()
        tx.setReorderingAllowed(true)
        tx.add(IdResources.barcode_scanner_fragment, QrScannerFragment::class.java, null, QR_SCANNER_FRAGMENT_TAG)
        tx.runOnCommit {
            bindFragmentFromTag()
        }
        Logger.forest.info("Scanner reset")
        tx.commitAllowingStateLoss()
    }

    private fun bindFragmentFromTag() {
        // The safe cast gives null when nothing is under the tag or it is another type.
        // configureScanner still calls bindParameters with that null.
        val scannerFragment = fragmentManager.findFragmentByTag(QR_SCANNER_FRAGMENT_TAG) as? QrScannerFragment
        configureScanner(scannerFragment)
    }

    private fun configureScanner(qrScannerFragment: QrScannerFragment?) {
        // The scanner is forced into single-scan mode before it is bound to the view models.
        qrScannerFragment?.setScanType(QrScannerFragment.ScanType.SINGLE)
        barcodeSingleScanHelper.bindParameters(
            qrScannerFragment = qrScannerFragment,
            viewModel = scannerViewModel,
            parameterViewModel = parameterViewModel,
            viewLifecycleOwner = lifecycleOwner
        )
    }
}
