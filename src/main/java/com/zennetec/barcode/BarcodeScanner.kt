/*
 * Wraps CameraX and ML Kit into a barcode detector that shows a back-camera preview inside a given
 * view and reports barcodes whose bounding box covers the frame center. Callers use setCallback,
 * which creates the ML Kit client, then attachPreview, which builds the preview and analysis use
 * cases, then start, which binds them to the view's lifecycle, and finally stop or release. A
 * ScannerState field gates each step, so calls out of order are logged and ignored. Frames flow
 * from the analyzer into processImage, which throttles results before passing them to the
 * callback.
 */
package com.zennetec.barcode

import android.annotation.SuppressLint
import android.util.Size
import android.view.ViewGroup
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.di.BarcodeResult
import app.di.ScannerState
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import logging.Logger
import provider.QrScannerParamsHolder
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

class BarcodeScanner @Inject constructor(
    private val paramsRepository: QrScannerParamsHolder
) :
    BarcodeDetector() {

    /**
     * Created lazily by setCallback and closed by release.
     */
    private var barcodeDetector: com.google.mlkit.vision.barcode.BarcodeScanner? = null
    private var cameraProvider: ProcessCameraProvider? = null
    private var preview: Preview? = null
    private var imageAnalysis: ImageAnalysis? = null
    private var cameraSelector: CameraSelector? = null
    private var camera: Camera? = null
    private var parentView: ViewGroup? = null
    private var previewView: PreviewView? = null
    /**
     * Time of the last reported barcode in epoch millis; starting at 0 lets the first detection
     * pass the 1500 ms throttle.
     */
    private var lastScanTime = 0L

    /**
     * Set only around the synchronous callback; results that arrive while it is set are discarded.
     */
    private val processing: AtomicBoolean = AtomicBoolean(false)
    private val delayMillis = 1500L

    private var state = ScannerState.INIT

    @SuppressLint("UnsafeOptInUsageError")
    private fun setupAnalysis(parentView: ViewGroup) {
        // With the flag on, uses the highest video quality size the bound camera reports; before
        // bindCamera has set camera, this falls back to 960x540, as with the flag off.
        val resolution = if (paramsRepository.params.isMaxCameraResolutionEnabled) {
            camera?.cameraInfo?.let { QualitySelector.getResolution(it, Quality.HIGHEST) }
                ?: Size(960, 540)
        } else {
            Size(960, 540)
        }

        imageAnalysis = ImageAnalysis.Builder()
            .setTargetResolution(resolution)
            .build()

        // Frames are analysed on the main thread, and each ImageProxy must be closed, which
        // processImage does, before CameraX delivers the next one.
        imageAnalysis?.setAnalyzer(ContextCompat.getMainExecutor(parentView.context)) {
            processImage(it)
        }
    }

    private fun setupPreview(parentView: ViewGroup) {
        // Repeated attach calls add only one PreviewView; stop clears preview, so the next attach
        // adds a fresh view to the parent.
        if (preview != null) return
        preview = Preview.Builder().build()
        this.previewView = PreviewView(parentView.context)
        parentView.addView(previewView)
        cameraSelector =
            CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK)
                .build()
    }

    override fun setCallback(callback: BarcodeListener) {
        super.setCallback(callback)

        // Reuses an existing client; otherwise creates one and resets state to INIT, so
        // attachPreview must run before start is accepted.
        barcodeDetector?.let {
            Logger.forest.info("Barcode detector is operational")
        } ?: run {
            Logger.forest.info("Barcode detector is not initialized")
            state = ScannerState.INIT
            barcodeDetector = BarcodeScanning.getClient()
        }
    }


    override fun release() {
        // Refuses before setup finishes or after a previous release; unbinding the camera is left
        // to stop.
        if (state == ScannerState.INIT || state == ScannerState.SETUP_START || state == ScannerState.DESTROYED
        ) {
            Logger.forest.info("Scanner isnt able to onDestroy")
            return
        }
        cameraProvider = null
        barcodeDetector?.close()
        barcodeDetector = null
        state = ScannerState.DESTROYED
        Logger.forest.info("Scanner is destroyed")
    }

    override fun setTorch(isOn: Boolean) {
        // Does nothing until bindCamera has set camera, or on devices without a flash unit.
        camera?.cameraInfo?.let {
            if (it.hasFlashUnit()) {
                camera?.cameraControl?.enableTorch(isOn)
            }
        }
    }

    override fun attachPreview(parentView: ViewGroup) {
        state = ScannerState.SETUP_START
        // get() blocks the calling thread until the camera provider is available.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(parentView.context)
        cameraProvider = cameraProviderFuture.get()
        this@BarcodeScanner.parentView = parentView
        setupPreview(parentView)
        setupAnalysis(parentView)
        state = ScannerState.SETUP_COMPLETE
    }

    override fun start() {
        if (state == ScannerState.RUNNING || state == ScannerState.INIT || state == ScannerState.SETUP_START) {
            Logger.forest.info("Scanner isnt able to run")
            return
        }
        // Posting defers binding until the view can supply its view-tree lifecycle owner; stop
        // clears parentView, so attachPreview must be called again before a restart binds
        // anything.
        parentView?.post { bindCamera() }
        state = ScannerState.RUNNING
        Logger.forest.info("Scanner is running")
    }

    override fun stop() {
        if (state == ScannerState.STOPPED || state == ScannerState.INIT || state == ScannerState.SETUP_START || state == ScannerState.DESTROYED) {
            Logger.forest.info("Scanner isnt able to stop: current state: ${state.name}")
            return
        }
        // Unbinds all use cases and drops them, so the next attachPreview rebuilds the preview and
        // the analysis.
        cameraProvider?.unbindAll()
        parentView = null
        preview = null
        cameraSelector = null
        imageAnalysis = null
        state = ScannerState.STOPPED
        Logger.forest.info("Scanner is stopped")
    }

    private fun bindCamera() {
        cameraSelector?.let {
            val lifecycleOwner =
                checkNotNull(parentView?.let { it.findViewTreeLifecycleOwner() }) { "No lifecycle owner found" }

            cameraProvider?.unbindAll()
            this.camera =
                cameraProvider?.bindToLifecycle(
                    lifecycleOwner,
                    it,
                    preview,
                    imageAnalysis
                )
            // Attaching the surface provider connects the bound preview to the PreviewView created
            // in setupPreview.
            preview?.setSurfaceProvider(previewView?.surfaceProvider)
            Logger.forest.info("Scanner is started")
        }
    }

    @OptIn(ExperimentalGetImage::class)
    fun processImage(imageProxy: ImageProxy) {
        val image = imageProxy.image ?: return
        // Rotation 0 is passed, so detection and the center test both use the unrotated image
        // buffer.
        val input = InputImage.fromMediaImage(image, 0)
        barcodeDetector?.process(input)?.apply {
            addOnSuccessListener { barcodes ->
                val imageWidth = image.width
                val imageHeight = image.height

                if (processing.get()) {
                    return@addOnSuccessListener
                }
                val currentTime = System.currentTimeMillis()

                // Example: a barcode reported at 10,000 ms blocks a frame finishing at 11,000 ms
                // (gap 1,000) and allows one at 11,600 ms (gap 1,600).
                if ((currentTime - lastScanTime) < delayMillis) {
                    Logger.forest.info("mlkit Barcode processing is delayed")
                    return@addOnSuccessListener
                }

                // The throttle is checked once per frame, so every centered barcode with a raw
                // value in the same frame is reported.
                barcodes.forEach { barcode ->
                    if (isBarcodeCentered(barcode, imageWidth, imageHeight)) {
                        barcode.rawValue?.let { value ->
                            Logger.forest.info("mlkit Barcode detected: $value")
                            processing.set(true)
                            callback?.get()?.onBarcodeScanned(BarcodeResult(value = value))
                            lastScanTime = currentTime
                            processing.set(false)
                        }
                    }
                }
            }
            // Runs on both success and failure, returning the frame to CameraX.
            addOnCompleteListener {
                imageProxy.close()
            }
        }
    }

    private fun isBarcodeCentered(barcode: Barcode, imageWidth: Int, imageHeight: Int): Boolean {
        val centerY = imageHeight / 2
        val centerX = imageWidth / 2

        // Integer halves give the center, so 960x540 yields (480, 270); a barcode without a
        // bounding box never counts as centered.
        return barcode.boundingBox?.contains(centerX, centerY) ?: false
    }
}
