/*
 * Connects a camera-preview and barcode-decoding SDK to BarcodeDetector, and tracks progress in
 * isSetup while shouldRun remembers whether start or stop was last asked for. setCallback starts
 * license initialization, and after the license succeeds a router is built on a background
 * coroutine. attachPreview builds the camera view and enhancer and passes the enhancer to
 * setUpWithCamera, which binds it to the router and starts capture if shouldRun asks for it.
 * License init and preview attach can finish in either order: if the router is still missing,
 * setup waits in SETUP_WAITING_FOR_INIT and the license coroutine completes it. Decoded results go
 * through processResult to the callback on the main thread.
 */
package com.zennetec.barcode

import android.app.Application
import android.view.ViewGroup
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.talreren.core.basic_structures.DSRect
import com.talreren.cvr.CaptureVisionRouter
import com.talreren.cvr.CapturedResultReceiver
import com.talreren.dbr.DecodedBarcodesResult
import com.talreren.dce.CameraEnhancer
import com.talreren.dce.CameraEnhancerException
import com.talreren.dce.CameraView
import com.talreren.core.basic_structures.CompletionListener
import com.talreren.license.LicenseManager
import com.talreren.dbr.BarcodeResultItem
import com.zennetec.barcode.BarcodeDetector.BarcodeListener
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import provider.QrScannerParamsHolder
import app.di.BarcodeResult
import app.di.StringIds
import app.di.ScannerState
import logging.Logger

class TalrerenBarcodeDetector @Inject constructor(
    private val application: Application,
    private val qrScannerParamsRepository: QrScannerParamsHolder,
) : BarcodeDetector() {
    // current state of the scanner and the state it should reach once setup completes
    private var isSetup: ScannerState = ScannerState.DESTROYED
    /**
     * Starts as RUNNING, so capture begins as soon as setup completes unless stop comes first and
     * overwrites it with a different state.
     */
    private var shouldRun: ScannerState = ScannerState.RUNNING
    private var enhancer: CameraEnhancer? = null
    private var cameraView: CameraView? = null
    private var router: CaptureVisionRouter? = null

    /**
     * License follow-up and result handling run on this Default-dispatcher scope, and every
     * callback invocation is switched to Main.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default)

    // creates a router using the speed-first barcode template
    private fun createRouter(): CaptureVisionRouter {
        val captureVisionRouter = CaptureVisionRouter(application)
        val template = "ReadBarcodes_SpeedFirst"
        val setting = captureVisionRouter.getSimplifiedSettings(template)

        // update interval to "reasonable"
        setting.minImageCaptureInterval = 1000
        captureVisionRouter.updateSettings(template, setting)
        return captureVisionRouter
    }

    /**
     * If a different enhancer is bound, capture stops and the input is cleared first. If the
     * router is still null (license not ready) or already has this enhancer, the state becomes
     * SETUP_WAITING_FOR_INIT and nothing is bound. Otherwise the enhancer becomes the input, a
     * result receiver is added and the state becomes SETUP_COMPLETE.
     */
    private fun setUpWithCamera(cameraEnhancer: CameraEnhancer) {
        if (router?.input != null) {
            if (router?.input != cameraEnhancer) {
                router?.stopCapturing()
                router?.input = null
            }
        }
        if (router == null || router?.input == cameraEnhancer) {
            Logger.debug("=======setUpWithCamera returning before running captureVisionRouter: $router input: ${router?.input}")
            isSetup = ScannerState.SETUP_WAITING_FOR_INIT
            return
        }
        router?.input = cameraEnhancer
        val captureVisionRouter = router
        // Each decoded-barcodes result from this router is forwarded to processResult.
        captureVisionRouter?.addResultReceiver(object : CapturedResultReceiver {
            override fun onDecodedBarcodesReceived(result: DecodedBarcodesResult) {
                processResult(result)
            }
        })

        isSetup = ScannerState.SETUP_COMPLETE
        Logger.debug("=======setUpWithCamera ${isSetup.name}")
        // Calling start here passes its guard because the state is now SETUP_COMPLETE, so any
        // start request that arrived during setup takes effect now.
        if (shouldRun == ScannerState.RUNNING) {
            start()
        }
    }

    // should only be called once for every onCreate, whenever we destroy the router (e.g. onDestroy)
    override fun setCallback(callback: BarcodeListener) {
        super.setCallback(callback)
        // Any state other than DESTROYED keeps the new callback but skips license initialization,
        // so the license runs once per release cycle.
        if (isSetup != ScannerState.DESTROYED) {
            Logger.debug("=======init returning before running Already initialized")
            return
        }
        isSetup = ScannerState.INIT
        // With a missing key the state stays INIT and no router is ever created, so start keeps
        // returning early.
        if (qrScannerParamsRepository.params.talreRenBarcodeDetectorLicenseKey.isEmpty()) {
            val errorString = application.getString(StringIds.LABEL_CLOSE)
            callback.onScannerError(ScanStatus.Failure(-1, errorString))
            return
        }

        Logger.debug("=======Initializing Talreren License")
        LicenseManager.initLicense(qrScannerParamsRepository.params.talreRenBarcodeDetectorLicenseKey, application) { isSuccess, error ->
            Logger.debug("=======Talreren init license: $isSuccess")
            if (isSuccess) {
                scope.launch {
                    delay(750L)
                    // create new router after getting initialized
                    router = createRouter()
                    // finish a camera setup that was waiting for the license
                    if (isSetup == ScannerState.SETUP_WAITING_FOR_INIT) {
                        enhancer?.let { setUpWithCamera(it) }
                    }
                }
            }

            // Errors are checked separately from isSuccess, so any error passed to the listener
            // reaches the callback as a failure with code -1.
            error?.let {
                Logger.error(it)
                val message = it.message ?: application.getString(StringIds.LABEL_ERROR)
                callback.onScannerError(ScanStatus.Failure(-1, message))
            }
        }
    }

    override fun release() {
        // Returning to DESTROYED lets the next setCallback run license initialization again and
        // build a fresh router.
        isSetup = ScannerState.DESTROYED
        router = null
        Logger.debug("=======Talreren onDestroy")
    }

    override fun setTorch(isOn: Boolean) {
        when(isOn){
            true -> enhancer?.turnOnTorch()
            false -> enhancer?.turnOffTorch()
        }
    }

    override fun attachPreview(parentView: ViewGroup) {
        isSetup = ScannerState.SETUP_START
        Logger.debug("=======Setting up camera in parent scannerState = ${isSetup.name}")
        val view = CameraView(parentView.context)
        parentView.addView(view)
        Logger.debug("=======Setting up camera in parent view added to parent")
        // The CameraView has already been added to parentView when this throws.
        val lifecycleOwner = parentView.findViewTreeLifecycleOwner()
            ?: throw IllegalStateException("=======No lifecycle owner found")
        val cameraEnhancer = CameraEnhancer(view, lifecycleOwner)
        Logger.debug("=======Setting up camera in parent cameraEnhancer created")
        enhancer = cameraEnhancer
        cameraView = view
        val dsRect = DSRect(0.14f, 0.35f, 0.86f, 0.65f, true)
        enhancer?.setScanRegion(dsRect)
        Logger.debug("=======Setting up camera in parent scanRegion set and opening cameraEnhancer")
        // A failure to open is reported to the callback, but setup still continues with this
        // enhancer below.
        try {
            cameraEnhancer.open()
        } catch (ex: Exception) {
            Logger.error(ex)
            val errorMessage = ex.message
            val errorCode = (ex as CameraEnhancerException).errorCode
            callback?.get()?.onScannerError(ScanStatus.Failure(errorCode, errorMessage ?: ""))
        }
        Logger.debug("=======Setting up camera in parent cameraEnhancer opened")
        setUpWithCamera(cameraEnhancer)
    }

    override fun start() {
        // In these states capture cannot start yet, so the request is only recorded in shouldRun
        // for setUpWithCamera to act on later. States such as SETUP_COMPLETE or STOPPED pass on to
        // the coroutine.
        if (isSetup == ScannerState.RUNNING || isSetup == ScannerState.DESTROYED || isSetup == ScannerState.INIT || isSetup == ScannerState.SETUP_START || isSetup == ScannerState.SETUP_WAITING_FOR_INIT) {
            Logger.debug("=======start returning before running scannerState: ${isSetup.name}")
            shouldRun = ScannerState.RUNNING
            return
        }
        scope.launch(Dispatchers.Main) {
            Logger.debug("=======trying to Start Talreren scannerState: ${isSetup.name}")

            // This is checked again on Main because another queued start may already have set
            // RUNNING after the guard above was passed.
            if (isSetup == ScannerState.RUNNING) {
                // already running
                Logger.debug("=======start returning before running scannerState: ${isSetup.name}")
                return@launch
            }

            // RUNNING is set before startCapturing, so a second queued launch returns at the check
            // above.
            isSetup = ScannerState.RUNNING
            shouldRun = isSetup

            val templateName = "ReadBarcodes_SpeedFirst"
            router?.startCapturing(templateName,
                object : CompletionListener {
                    override fun onSuccess() {
                    }

                    override fun onFailure(errorCode: Int, errorString: String?) {
                        Logger.debug("=======Talreren startCapturing failed: $errorCode, $errorString")
                        callback?.get()?.onScannerError(ScanStatus.Failure(errorCode, errorString ?: ""))
                    }
                },
            )
        }
    }

    override fun stop() {
        // In these states nothing is open yet. Copying isSetup into shouldRun cancels a pending
        // start, because setUpWithCamera only starts when shouldRun is RUNNING.
        // SETUP_WAITING_FOR_INIT is not listed, so stop goes ahead in that state too.
        if (isSetup == ScannerState.DESTROYED || isSetup == ScannerState.STOPPED || isSetup == ScannerState.INIT || isSetup == ScannerState.SETUP_START) {
            Logger.debug("=======stop returning before running scannerState: ${isSetup.name}")
            shouldRun = isSetup
            return
        }
        Logger.debug("=======Stopping Talreren")
        isSetup = ScannerState.STOPPED
        shouldRun = isSetup
        enhancer?.close()
        if (router != null) {
            router?.stopCapturing()
        }
        // Once the enhancer is cleared, setTorch does nothing and a later license completion finds
        // nothing to bind, so attachPreview must run again before capture can resume.
        enhancer = null
    }


    /**
     * A non-zero errorCode is reported as a failure and its items are ignored. Otherwise only the
     * first item's text is passed to onBarcodeScanned, and an empty item list produces no
     * callback.
     */
    private fun processResult(result: DecodedBarcodesResult) {
        scope.launch {
            if (result.errorCode != 0) {
                withContext(Dispatchers.Main) {
                    callback?.get()?.onScannerError(
                        ScanStatus.Failure(
                            result.errorCode,
                            result.errorMessage,
                        ),
                    )
                }
                return@launch
            }

            if (result.items.isNotEmpty()) {
                val item = result.items[0] as BarcodeResultItem
                Logger.debug(
                    "Barcode found! ${item.text}; " +
                        "confidence: ${item.confidence}; " +
                        "location: ${item.location}"
                )
                withContext(Dispatchers.Main){
                    callback?.get()?.onBarcodeScanned(
                        BarcodeResult(
                            item.text,
                        ),
                    )
                }
            }
        }
    }
}
