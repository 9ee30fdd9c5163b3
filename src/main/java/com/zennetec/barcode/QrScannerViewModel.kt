/*
 * Tracks the scanner screen's state in LiveData and supplies the listener that BarcodeDetector
 * calls with results and errors. Each detected barcode moves the state to Processing. In UNLIMITED
 * mode the value is posted and the state returns to Ready after 750 ms. Other modes post the value
 * and wait for ready or resume. Messages, torch and camera readiness sit alongside for the view to
 * observe.
 */
package com.zennetec.barcode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di.BarcodeResult
import app.di.StringIds
import com.zennetec.barcode.QrScannerFragment.ScanType
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import javax.inject.Inject

class QrScannerViewModel @Inject constructor() : ViewModel() {
    private val state = MutableLiveData<ScanState>(ScanState.Initializing)
    private val torchEnabled = MutableLiveData(false)
    private val barcodeValue: MutableLiveData<String> = MutableLiveData()
    private var scanMode: QrScannerFragment.ScanType = ScanType.UNLIMITED
    private val message = MutableLiveData(ScanMessage.None)
    private val cameraReady = MutableLiveData(false)

    private val listener = object : BarcodeDetector.BarcodeListener {
        override fun onBarcodeScanned(barcode: BarcodeResult) {
            Logger.forest.info("Barcode detected: ${barcode.value}")
            onBarcodeDetected(barcode.value)
        }

        override fun onScannerError(status: ScanStatus) {
            // Only the first failure is recorded; later ones are ignored while the state is still
            // Error.
            if (status is ScanStatus.Failure && state.value !is ScanState.Error) {
                Logger.forest.info("Error: ${status.message}")
                state.postValue(ScanState.Error(code = status.code, message = status.message))
            }
        }
    }

    fun getListener() = listener

    fun getBarcodeValue(): LiveData<String> = barcodeValue
    fun getCameraReady(): LiveData<Boolean> = cameraReady
    fun getState(): MutableLiveData<ScanState> = state
    fun getMessage(): ScanMessage = message.value ?: ScanMessage.None
    fun getMessageLive(): LiveData<ScanMessage> = message

    fun onBarcodeDetected(barcode: String?) {
        // Drops detections while an earlier one is Processing; a null value leaves the state
        // untouched.
        if (state.value is ScanState.Processing) return

        barcode?.let {
            // showSuccess true marks a real scan, whereas showProcessing sets Processing(false).
            state.postValue(ScanState.Processing(true))
            if (scanMode == ScanType.UNLIMITED) {
                processBarcodeForUnlimited(it)
            } else {
                barcodeValue.postValue(it)
            }
        }
    }

    fun getTorchEnabled(): LiveData<Boolean> = torchEnabled

    fun setCameraReady(value: Boolean) {
        cameraReady.value = value
    }

    fun resume(force: Boolean) {
        // Unless force is set, only a Paused state becomes Ready; any other state is just logged.
        if (state.value is ScanState.Paused || force) {
            Logger.forest.info("Was paused so set state to ready")
            state.value = ScanState.Ready
        } else Logger.forest.info("Not really resuming ${state.value}")
    }

    fun showProcessing() {
        state.value = ScanState.Processing(false)
    }

    fun pause() {
        Logger.forest.info("Setting state to paused")
        state.value = ScanState.Paused
    }

    fun disable() {
        Logger.forest.info("Setting state to disabled")
        state.value = ScanState.Disabled
    }

    fun setScanMode(mode: QrScannerFragment.ScanType) {
        scanMode = mode
    }

    fun setMessage(value: ScanMessage) {
        message.value = value
    }

    fun toggleTorch() {
        // The value starts as false, so each call flips it; a null value would stay null.
        torchEnabled.value = torchEnabled.value?.not()
    }

    private fun processBarcodeForUnlimited(barcode: String) {
        // Skips the Processing update while the scan-limit message is shown, but the barcode is
        // still posted below.
        if (getMessageLive().value != ScanMessage.ScanLimitReached) {
            Logger.forest.info("barcode scan processing Setting state to processing")
            state.postValue(ScanState.Processing(true))
        }

        // A pause blocks both the barcode post and the timed return to Ready.
        if (state.value is ScanState.Paused) return
        barcodeValue.postValue(barcode)
        // After 750 ms the state is posted back to Ready, so onBarcodeDetected accepts the next
        // scan.
        viewModelScope.launch {
            delay(750)
            state.postValue(ScanState.Ready)
        }
    }

    fun resetTorch() {
        torchEnabled.value = false
    }

    fun ready(force: Boolean) {
        // Initializing stays in place unless forced; every other state becomes Ready.
        if (state.value == ScanState.Initializing && !force) Logger.forest.info("Still setting up camera")
        else {
            Logger.forest.info("Setting state to ready")
            state.value = ScanState.Ready
        }
    }

    companion object {}

    /**
     * messageStringRes is null only for None, which has no text to show.
     */
    enum class ScanMessage(val messageStringRes: Int?) {
        None(null),
        CameraStopped(StringIds.LABEL_OK),
        ScanLimitReached(StringIds.LABEL_TITLE),
        Disabled(StringIds.LABEL_SCAN)
    }

    /**
     * Processing carries showSuccess, and Error carries the failure's code and message.
     */
    sealed class ScanState {
        class Processing(val showSuccess: Boolean) : ScanState()
        object Paused : ScanState()
        object Ready : ScanState()
        class Error(val code: Int, val message: String) : ScanState()
        object Initializing : ScanState()
        object Disabled : ScanState()
    }
}
