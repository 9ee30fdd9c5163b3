/*
 * A view model for one barcode input field that can be filled by the camera or by an external
 * scanner, depending on a camera toggle stored in ServerPropertiesStore. UI callbacks become
 * BarcodeScannerAction values passed to dispatch, which routes them to private handlers. The
 * handlers rewrite SingleScanViewState in a StateFlow and emit one-off ScanEvent effects on
 * viewModelScope. Init must be dispatched first: it stores the Input, sets initialized from the
 * external-scan setting, loads the starting value, then enables the camera or the scanner. The
 * initialized and scanPending flags together decide whether the camera toggle is offered.
 */
package app.barcode.singlescan

import android.Manifest
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.EventFlow
import app.common.emitAll
import app.common.updateState
import app.permission.PermissionController
import barcode.BarcodeItem
import barcode.ScanSource
import barcode.SelectionMode
import zaldebex.ScanAnalyticsHelper
import com.zennetec.mobilesky.repository.ParameterDocumentRepository
import com.zennetec.mobilesky.utils.DocumentKey
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import com.zennetec.sdk.properties.ServerPropertiesStore
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.getParameterData
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class BarcodeSingleScanViewModel @Inject constructor(
    private val parameterDocumentRepository: ParameterDocumentRepository,
    private val permissionHelper: PermissionController,
    private val serverPropertiesRepoProvider: Provider<ServerPropertiesStore>,
    private val appseeAnalyticsTracker: Provider<AppseeAnalyticsTracker>
) : ViewModel() {
    private val mutableState = MutableStateFlow(SingleScanViewState())
    val state = mutableState.asStateFlow()

    private val effects = EventFlow<ScanEvent>()
    val effectsFlow = effects.asSharedFlow()

    /**
     * Set by checkCameraSetting to the external-scan setting, so it is true only when both camera
     * and external scanning are available.
     */
    private var initialized: Boolean = false
    /**
     * Becomes true when a barcode arrives and is cleared only by resetToInitState; while it is
     * set, the toggle is hidden and the scanner stays out of view.
     */
    private var scanPending: Boolean = false
    private var currentInput: Input? = null

    /**
     * Example: initialized true and scanPending false gives true, so the toggle shows; after
     * onBarcodeScanned sets scanPending, it gives false.
     */
    private fun isScanAllowed() = initialized && !scanPending

    private fun createInputModel(
        input: Input,
        currentValue: String,
        showDivider: Boolean
    ): BarcodeItem {
        // Every callback loops back into dispatch, so field edits, rescans, focus and external
        // scans all take the same path; the scan button shows only for a non-blank value.
        return BarcodeItem(
            isMandatory = input.mandatory,
            isReadOnly = input.readOnly,
            label = input.label.orEmpty(),
            inputString = currentValue,
            description = input.description.orEmpty(),
            descriptionRenderType = input.attributes?.descriptionRenderType.orEmpty(),
            placeholder = input.placeholder.orEmpty(),
            isDividerShow = showDivider,
            isScanButtonShow = !currentValue.isBlank(),
            onTextChanged = { _, textChanged ->
                dispatch(BarcodeScannerAction.OnBarcodeScanTextChanged(textChanged))
            },
            onRescanButtonClicked = {
                dispatch(BarcodeScannerAction.OnScanReset)
            },
            onScanTextFieldFocusChanged = { isChecked, _, _ ->
                if (isChecked) {
                    // Only gaining focus reacts; resetCameraState then hides the scanner by
                    // forcing full screen.
                    dispatch(BarcodeScannerAction.OnScanStarted)
                }
            },
            onBluetoothExternalScannerTabButtonTapped = { inputName, inputStr ->
                dispatch(BarcodeScannerAction.OnBarcodeScanned(inputStr))
            }
        )
    }

    private fun clearInputText() {
        // The item is copied from the current state, so only the text is blanked and every other
        // field is kept.
        val input = mutableState.value.barcodeItem.copy(inputString = "")
        mutableState.updateState {
            copy(barcodeItem = input)
        }
    }

    private fun handleCameraPermissionGranted() {
        viewModelScope.launch {
            effects.emitAll(ScanEvent.ShowCamera)
        }
        val currentInput = mutableState.value.barcodeItem.inputString
        // Blank text restarts scanning; otherwise the text already in the field is treated as a
        // scanned result, which sets scanPending.
        if (currentInput.isBlank()) {
            dispatch(BarcodeScannerAction.OnScanReset)
        } else {
            dispatch(BarcodeScannerAction.OnBarcodeScanned(currentInput))
        }
    }

    private fun handleCameraPermissionDenied() {
        // In camera mode without permission, this restart leads to a Dismiss effect through
        // OnRetryRequested before the input is focused.
        dispatch(BarcodeScannerAction.OnScanReset)
        viewModelScope.launch {
            effects.emitAll(ScanEvent.FocusInput)
        }
    }

    private fun restartScanning() {
        clearInputText()
        if (isCameraScanMode()) {
            enableCamera()
        } else {
            enableScanner()
        }
    }

    private fun enableCamera() {
        // Without CAMERA permission the state is left as it is, and only Dismiss and then
        // FocusInput are emitted.
        if (permissionHelper.hasPermissions(arrayOf(Manifest.permission.CAMERA))) {
            resetToInitState()
            updateScannerEnabled()
            updateScannerVisibility()
        } else {
            dispatch(BarcodeScannerAction.OnRetryRequested)
            viewModelScope.launch {
                effects.emitAll(ScanEvent.FocusInput)
            }
        }
    }

    private fun resetCameraState() {
        // With forceShow the scan button shows when nothing is pending; forceHide makes
        // showScanner false, so setFullScreen becomes true.
        updateScannerEnabled(forceShow = true)
        updateScannerVisibility(forceHide = true)
    }

    private fun loadSavedValue(documentKey: DocumentKey, input: Input): Any? {
        // A missing document or a missing entry for the input name yields null.
        val document = parameterDocumentRepository.getDocument(documentKey).value
        val data = document?.getParameterData()
        return data?.inputValues.orEmpty()[input.name]
    }

    private fun onTextChanged(textChanged: String) {
        // The guard skips the state update when the field echoes back the value it already holds.
        if (textChanged != mutableState.value.barcodeItem.inputString) {
            val input = mutableState.value.barcodeItem.copy(inputString = textChanged)
            mutableState.updateState {
                copy(barcodeItem = input)
            }
        }
    }

    private fun onBarcodeScanned(barcode: String) {
        // The flag is set before the update, so isScanAllowed returns false in that same update
        // and the toggle is hidden.
        scanPending = true
        val input = mutableState.value.barcodeItem.copy(
            inputString = barcode,
            isScanButtonShow = true
        )
        mutableState.updateState {
            copy(
                barcodeItem = input,
                setCameraToggleVisibility = isScanAllowed()
            )
        }
    }

    private fun updateScannerEnabled(forceShow: Boolean = false) {
        // && binds tighter than ||, so this is (!scanPending && forceShow) || (scanPending &&
        // camera mode); for example, a pending scan in external mode gives false.
        val item = mutableState.value.barcodeItem.copy(
            isScanButtonShow = !scanPending && forceShow || scanPending && isCameraScanMode()
        )
        mutableState.updateState {
            copy(barcodeItem = item)
        }
    }

    private fun updateScannerVisibility(forceHide: Boolean = false) {
        // Example: nothing pending, no forceHide and camera mode give showScanner true, so
        // setFullScreen is false.
        val showScanner = !scanPending && !forceHide && isCameraScanMode()
        mutableState.updateState {
            copy(
                setFullScreen = !showScanner,
                setCameraToggleVisibility = isScanAllowed()
            )

        }
    }

    private fun refreshInput(
        input: Input,
        currentValue: String,
        showDivider: Boolean
    ) {
        val inputModel = createInputModel(input, currentValue, showDivider)
        mutableState.updateState {
            // A fresh state is built instead of a copy, so every field not listed here returns to
            // its SingleScanViewState default.
            SingleScanViewState(
                barcodeItem = inputModel,
                setFullScreen = !isCameraScanMode(),
                setCameraToggleVisibility = isScanAllowed(),
                isScannerDisabled = input.readOnly,
            )
        }
    }

    private fun requestCameraPermission() {
        viewModelScope.launch {
            effects.emitAll(ScanEvent.Dismiss)
        }
    }

    private fun resetToInitState() {
        scanPending = false
        // A local copy is needed because Kotlin will not smart-cast the mutable property
        // currentInput.
        val input = currentInput
        if (input != null) {
            refreshInput(
                input,
                currentValue = mutableState.value.barcodeItem.inputString,
                showDivider = mutableState.value.barcodeItem.isDividerShow
            )
        }
        // In external mode, focus goes to the input so the scanner's keystrokes land in the field.
        if (!isCameraScanMode()) {
            viewModelScope.launch {
                effects.emitAll(ScanEvent.FocusInput)
            }
        }
    }

    private fun enableScanner() {
        resetToInitState()
        updateScannerEnabled()
        updateScannerVisibility()
        // Both effects are emitted in order within one coroutine, so FocusInput comes before
        // HideKeyboard.
        viewModelScope.launch {
            effects.emitAll(ScanEvent.FocusInput)
            effects.emitAll(ScanEvent.HideKeyboard)
        }
    }

    fun dispatch(viewAction: BarcodeScannerAction) {
        when (viewAction) {
            is BarcodeScannerAction.Init -> {
                initialize(
                    viewAction.input,
                    viewAction.documentKey,
                    viewAction.value,
                    viewAction.showDivider
                )
            }

            is BarcodeScannerAction.OnBarcodeScanTextChanged -> {
                onTextChanged(viewAction.textChanged)
            }

            is BarcodeScannerAction.OnBarcodeScanned -> {
                onBarcodeScanned(viewAction.barcode)
            }

            is BarcodeScannerAction.OnScanStarted -> {
                resetCameraState()
            }

            is BarcodeScannerAction.OnCameraPermissionGranted -> {
                handleCameraPermissionGranted()
            }

            is BarcodeScannerAction.OnScanDismissed -> {
                handleCameraPermissionDenied()
            }

            is BarcodeScannerAction.OnRetryRequested -> {
                requestCameraPermission()
            }

            is BarcodeScannerAction.OnScanReset -> {
                restartScanning()
            }

            is BarcodeScannerAction.OnCameraToggleChanged -> {
                // The choice is saved before the UI switches, so isCameraScanMode in enableCamera
                // and enableScanner already reads the new value.
                serverPropertiesRepoProvider.get()
                    .setBarcodeScanCameraToggle(viewAction.state)
                clearInputText()
                // change the underlying UI and fire any effects
                if (viewAction.state) {
                    enableCamera()
                } else {
                    enableScanner()
                }
            }
        }
    }

    private fun initialize(
        input: Input?,
        documentKey: DocumentKey?,
        value: Any?,
        showDivider: Boolean,
    ) {
        // A null input is ignored and leaves currentInput as it was.
        if (input == null) return
        currentInput = input

        ScanAnalyticsHelper.trackScanType(appseeAnalyticsTracker.get(), scanType = SelectionMode.Single)

        // This must run before isCameraScanMode is read below, because it can force the camera
        // toggle on and it sets initialized.
        checkCameraSetting()
        if (input.readOnly) {
            mutableState.updateState {
                copy(isScannerDisabled = true)
            }
        }
        // An explicit value wins over the saved one; with neither a value nor a document key, the
        // method returns before the barcode item is built.
        val currentValue = value?.toString() ?: run {
            if (documentKey != null) loadSavedValue(
                documentKey,
                input
            ).toString() else return
        }
        val inputModel = createInputModel(
            input,
            currentValue,
            showDivider,
        )
        mutableState.updateState {
            copy(barcodeItem = inputModel)
        }
        // When external scanning exists, the stored toggle picks the mode and the source is
        // reported; otherwise the toggle was forced on, so the camera is used.
        if (initialized) {
            if (isCameraScanMode()) {
                enableCamera()
            } else {
                enableScanner()
                viewModelScope.launch {
                    effects.emitAll(ScanEvent.Navigate)
                }
            }
            reportScanSource()
        } else {
            enableCamera()
        }
    }

    fun isCameraScanMode(): Boolean {
        // The toggle is read on every call, so each caller sees the latest value written by
        // setBarcodeScanCameraToggle.
        return serverPropertiesRepoProvider.get().isBarcodeScanCameraToggle
    }

    fun getInput() = currentInput

    fun logScanSource() {
        reportScanSource()
    }

    fun onCameraToggled(isChecked: Boolean) {
        // The checked state passes unchanged into OnCameraToggleChanged.
        if (isChecked) {
            dispatch(BarcodeScannerAction.OnCameraToggleChanged(true))
        } else {
            dispatch(BarcodeScannerAction.OnCameraToggleChanged(false))

        }
    }

    private fun reportScanSource() {
        // The reported source comes from the toggle at call time: Camera when it is on, External
        // when it is off.
        ScanAnalyticsHelper.trackScanSource(
            appseeAnalyticsTracker.get(),
            if (isCameraScanMode()) ScanSource.Camera else ScanSource.External
        )
    }

    private fun checkCameraSetting() {
        val scanEnabled = serverPropertiesRepoProvider.get().isExternalScanEnabled
        // without external scanning the camera toggle is forced on
        if (!scanEnabled) {
            // The forced value is saved, so it persists for later reads of isCameraScanMode as
            // well as this session.
            serverPropertiesRepoProvider.get().setBarcodeScanCameraToggle(true)
        }
        initialized = scanEnabled
    }
}
