/*
 * Wires a BarcodeSingleScanViewModel to one of two banner layouts and, where present, a QR scanner
 * fragment. Each bind method subscribes to slices of the view model's state and to its effectsFlow
 * of ScanEvent, using the lifecycle owner it receives. It turns them into motion-layout
 * transitions, focus and keyboard changes, scanner pause, reset or restart calls, and
 * caller-supplied callbacks. Scanned codes go the other way, as OnBarcodeScanned actions
 * dispatched to the view model. With a null owner, or a null view model where that parameter is
 * nullable, a bind method returns without subscribing.
 */
package app.barcode.singlescan

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.common.observeEvent
import app.common.observeState
import app.databinding.BannerLayoutBinding
import app.databinding.BannerSwitchBinding
import app.di.QrScanListener
import app.res.IdResources
import app.res.ResourceIds2
import logging.Logger
import com.zennetec.barcode.QrScannerFragment
import com.zennetec.mobilesky.parameter.ParameterViewModel
import com.zennetec.sdk.utils.AccessibilityUtils
import javax.inject.Inject
import app.util.DimensionUtils

/**
 * Has no fields; all its behaviour comes from the observers that each bind call registers against
 * the lifecycle owner it is given.
 */
class ScanViewBinder @Inject constructor() {

    /**
     * Binds the switch-style banner, which has no scanner fragment, so camera visibility is shown
     * only through motion-layout states and the parameter view model's loading indicator.
     */
    fun bindSingleScan(
        viewLifecycleOwner: LifecycleOwner?,
        viewModel: BarcodeSingleScanViewModel?,
        binding: BannerSwitchBinding,
        handleValue: (String) -> Unit,
        requestCameraPermissionForBarcode: () -> Unit,
        handleInfoSnackBar: (Int) -> Unit,
        parameterViewModel: ParameterViewModel?
    ) {
        // Without a lifecycle owner nothing can be observed, so binding is skipped silently; a
        // null view model is treated the same way.
        if (viewLifecycleOwner == null) return
        if (viewModel == null) return

        // Passes the current item's input string to the caller each time this state slice is
        // delivered.
        viewModel.state.observeState(viewLifecycleOwner, SingleScanViewState::barcodeItem) { item ->
            handleValue(item.inputString)
        }

        // Picks one of four motion states from the two flags; for example, camera shown with the
        // toggle hidden goes to cameraShownToggleHidden over 500 ms.
        viewModel.state.observeState(viewLifecycleOwner, SingleScanViewState::viewExpansions) {
            // Both flags must be known; if either is still null, the whole update is skipped,
            // including the focus and loading changes.
            val isQrCameraShown = it.isQRCameraShown ?: return@observeState
            val cameraToggleShown = it.isCameraToggleShown ?: return@observeState
            if (isQrCameraShown) {
                if (cameraToggleShown) {
                    binding.motionLayout.transitionToState(IdResources.cameraShownToggleShown, 500)
                } else {
                    binding.motionLayout.transitionToState(IdResources.cameraShownToggleHidden, 500)
                }
                // When the accessibility check does not report disabled, the input takes focus;
                // otherwise the keyboard is hidden and focus is cleared from it.
                if (!AccessibilityUtils.isAccessibilityServiceDisabled(binding.root.context)) {
                    binding.includedView.input.requestFocus()
                } else {
                    DimensionUtils.hideKeyboard(binding.includedView.input)
                    binding.includedView.input.clearFocus()
                }
                // Loading is shown while the camera is visible and hidden again in the other
                // branch.
                parameterViewModel?.showLoading()
            } else {
                if (cameraToggleShown) {
                    binding.motionLayout.transitionToState(IdResources.cameraHiddenToggleShown, 500)
                } else {
                    binding.motionLayout.transitionToState(IdResources.cameraHiddenToggleHidden, 500)
                }
                parameterViewModel?.hideProgress()
            }
        }

        // ShowCamera is ignored in this binding because it has no scanner fragment to restart.
        viewModel.effectsFlow.observeEvent(viewLifecycleOwner) { event ->
            when (event) {
                is ScanEvent.Navigate -> {
                    handleInfoSnackBar(ResourceIds2.barcodeInfoMessage)
                }

                is ScanEvent.Dismiss -> {
                    requestCameraPermissionForBarcode()
                }

                is ScanEvent.ShowCamera -> {}

                is ScanEvent.FocusInput -> {
                    binding.includedView.input.requestFocus()
                }

                is ScanEvent.HideKeyboard -> {
                    DimensionUtils.hideKeyboard(binding.includedView.input)
                }
            }
        }
    }

    /**
     * Follows the same flow as bindSingleScan for the banner that hosts a QrScannerFragment; it
     * also sets the header title and drives the scanner directly instead of a loading indicator.
     */
    fun bindFragment(
        viewLifecycleOwner: LifecycleOwner?,
        viewModel: BarcodeSingleScanViewModel?,
        binding: BannerLayoutBinding,
        qrScannerFragment: QrScannerFragment?,
        handleValue: (String) -> Unit,
        requestCameraPermissionForBarcode: () -> Unit,
        handleInfoSnackBar: (Int) -> Unit,
    ) {
        if (viewLifecycleOwner == null) return
        if (viewModel == null) return

        bindScanner(qrScannerFragment, viewModel, viewLifecycleOwner)

        // The header title follows the item's label, and the input string goes to the caller.
        viewModel.state.observeState(viewLifecycleOwner, SingleScanViewState::barcodeItem) { item ->
            binding.barcodeScannerHeader.setTitleText(item.label)
            handleValue(item.inputString)
        }

        viewModel.state.observeState(viewLifecycleOwner, SingleScanViewState::viewExpansions) { expansion ->
            val isQrCameraShown = expansion.isQRCameraShown ?: return@observeState
            val cameraToggleShown = expansion.isCameraToggleShown ?: return@observeState
            if (isQrCameraShown) {
                if (cameraToggleShown) {
                    binding.motionLayout.transitionToState(IdResources.cameraShownToggleShown, 500)
                } else {
                    binding.motionLayout.transitionToState(IdResources.cameraShownToggleHidden, 500)
                }
                if (!AccessibilityUtils.isAccessibilityServiceDisabled(binding.root.context)) {
                    binding.toolbar.input.requestFocus()
                } else {
                    DimensionUtils.hideKeyboard(binding.toolbar.input)
                    binding.toolbar.input.clearFocus()
                    // Only in the non-focus branch is the scanner also reset; the focused branch
                    // leaves it as it is.
                    qrScannerFragment?.resetScanner(true)
                }

            } else {
                // The scanner is paused before the hide transition is requested.
                qrScannerFragment?.pauseScanner()
                if (cameraToggleShown) {
                    binding.motionLayout.transitionToState(IdResources.cameraHiddenToggleShown, 500)
                } else {
                    binding.motionLayout.transitionToState(IdResources.cameraHiddenToggleHidden, 500)
                }
            }
        }

        viewModel.effectsFlow.observeEvent(viewLifecycleOwner) { event ->
            when (event) {
                is ScanEvent.Navigate -> {
                    handleInfoSnackBar(ResourceIds2.barcodeInfoMessage)
                }

                is ScanEvent.Dismiss -> {
                    requestCameraPermissionForBarcode()
                }

                is ScanEvent.ShowCamera -> {
                    // A null fragment makes this call, and every other scanner call here, a no-op
                    // through the safe calls.
                    qrScannerFragment?.restartScanning(true)
                }

                is ScanEvent.FocusInput -> {
                    binding.toolbar.input.requestFocus()
                }

                is ScanEvent.HideKeyboard -> {
                    DimensionUtils.hideKeyboard(binding.toolbar.input)
                }
            }
        }
    }

    /**
     * Routes every decoded QR string into the view model as an OnBarcodeScanned action, and
     * cancels the scan whenever isScannerDisabled arrives as true; null or false leave the scanner
     * alone.
     */
    private fun bindScanner(
        qrScannerFragment: QrScannerFragment?,
        viewModel: BarcodeSingleScanViewModel,
        viewLifecycleOwner: LifecycleOwner
    ) {
        qrScannerFragment?.setListener(object : QrScanListener {
            override fun onQrCodeScanned(qrCode: String) {
                viewModel.dispatch(BarcodeScannerAction.OnBarcodeScanned(qrCode))
            }
        })

        viewModel.state.observeState(viewLifecycleOwner, SingleScanViewState::isScannerDisabled) {
            if (it == true) {
                qrScannerFragment?.cancelScan()
            }
        }
    }

    /**
     * A scanner-only binding with no layout changes: it pauses or resets from isQRCameraShow,
     * cancels on isScannerDisabled, restarts on ShowCamera, and pauses then resets whenever
     * save-enabled emits true.
     */
    fun bindParameters(
        qrScannerFragment: QrScannerFragment?,
        viewModel: BarcodeSingleScanViewModel,
        parameterViewModel: ParameterViewModel?,
        viewLifecycleOwner: LifecycleOwner?
    ) {
        // Only the owner is checked here, because this view model parameter is non-null.
        if (viewLifecycleOwner == null) return

        qrScannerFragment?.setListener(object : QrScanListener {
            override fun onQrCodeScanned(qrCode: String) {
                viewModel.dispatch(BarcodeScannerAction.OnBarcodeScanned(qrCode))
            }
        })

        viewModel.state.observeState(viewLifecycleOwner, SingleScanViewState::isQRCameraShow) {
            // A null value, which occurs while the full-screen flag is unset, leaves the scanner
            // untouched; true resets it and false pauses it.
            it?.run {
                if (it) {
                    qrScannerFragment?.resetScanner(true)
                } else {
                    qrScannerFragment?.pauseScanner()
                }
            }
        }

        viewModel.state.observeState(viewLifecycleOwner, SingleScanViewState::isScannerDisabled) {
            if (it == true) {
                qrScannerFragment?.cancelScan()
            }
        }

        // Only ShowCamera is acted on in this binding; every other event is ignored.
        viewModel.effectsFlow.observeEvent(viewLifecycleOwner) { event ->
            when (event) {
                is ScanEvent.ShowCamera -> {
                    qrScannerFragment?.restartScanning(true)
                }
                else -> {}
            }
        }

        // If getSaveEnabled returns null, no observer is added; a false emission only logs.
        parameterViewModel?.getSaveEnabled()?.observe(viewLifecycleOwner, Observer { enabled ->
            Logger.forest.log("resumeScannerLiveData single scan $enabled")
            if (enabled) {
                qrScannerFragment?.pauseScanner()
                qrScannerFragment?.resetScanner(true)
            }
        })
    }
}
